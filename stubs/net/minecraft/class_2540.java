// Stands in for Minecraft, which no registry here serves; no part of the mod.
package net.minecraft;

import io.netty.buffer.ByteBuf;

import java.nio.charset.StandardCharsets;

/** Packet byte buffer over a netty buffer; a string goes as its UTF-8 length, then its bytes. */
public class class_2540 {
    private final ByteBuf buf;

    public class_2540(ByteBuf buf) {
        this.buf = buf;
    }

    public void method_53002(int value) { buf.writeInt(value); }
    public int readInt() { return buf.readInt(); }
    public void method_52940(double value) { buf.writeDouble(value); }
    public double readDouble() { return buf.readDouble(); }
    public void method_52974(long value) { buf.writeLong(value); }
    public long readLong() { return buf.readLong(); }
    public int readableBytes() { return buf.readableBytes(); }

    public void method_10814(String value) {
        byte[] bytes = value.getBytes(StandardCharsets.UTF_8);
        buf.writeInt(bytes.length);
        buf.writeBytes(bytes);
    }

    public String method_19772() {
        byte[] bytes = new byte[buf.readInt()];
        buf.readBytes(bytes);
        return new String(bytes, StandardCharsets.UTF_8);
    }
}
