// Stands in for Minecraft, which no registry here serves; no part of the mod.
package net.minecraft;

import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.fabricmc.fabric.api.networking.v1.PacketSender;
import net.fabricmc.fabric.api.networking.v1.PayloadTypeRegistry;

/** Client end of the connection. */
public class class_634 implements PacketSender {
    private final class_310 client;
    private final class_3244 server;

    public class_634(class_310 client, class_3244 server) {
        this.client = client;
        this.server = server;
    }

    @Override
    public void sendPacket(class_8710 payload) {
        server.receive(payload.method_56479(), PayloadTypeRegistry.playC2S().encode(payload));
    }

    void receive(class_8710.class_9154<?> id, class_2540 buf) {
        ClientPlayNetworking.receive(PayloadTypeRegistry.playS2C().decode(id, buf), new ClientPlayNetworking.Context(client));
    }
}
