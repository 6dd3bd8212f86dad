// Stands in for Fabric, which no registry here serves; no part of the mod.
package net.fabricmc.fabric.api.networking.v1;

import java.util.HashMap;
import java.util.Map;

import io.netty.buffer.Unpooled;
import net.minecraft.class_2540;
import net.minecraft.class_8710;
import net.minecraft.class_9139;

/** The codec of each payload id, for one direction. */
public final class PayloadTypeRegistry {
    private static final PayloadTypeRegistry S2C = new PayloadTypeRegistry();
    private static final PayloadTypeRegistry C2S = new PayloadTypeRegistry();

    private final Map<class_8710.class_9154<?>, class_9139<class_2540, ? extends class_8710>> codecs = new HashMap<>();

    public static PayloadTypeRegistry playS2C() { return S2C; }
    public static PayloadTypeRegistry playC2S() { return C2S; }

    public <T extends class_8710> void register(class_8710.class_9154<T> id, class_9139<class_2540, T> codec) {
        codecs.put(id, codec);
    }

    /** Encodes the payload with the codec registered for its id. */
    public class_2540 encode(class_8710 payload) {
        class_2540 buf = new class_2540(Unpooled.buffer());
        codec(payload.method_56479()).encode(buf, payload);
        return buf;
    }

    public class_8710 decode(class_8710.class_9154<?> id, class_2540 buf) {
        return codec(id).decode(buf);
    }

    @SuppressWarnings("unchecked")
    private class_9139<class_2540, class_8710> codec(class_8710.class_9154<?> id) {
        var codec = codecs.get(id);
        if (codec == null) throw new IllegalStateException("No codec registered for payload " + id);
        return (class_9139<class_2540, class_8710>) codec;
    }
}
