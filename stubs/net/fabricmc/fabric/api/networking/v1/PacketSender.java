// Stands in for Fabric, which no registry here serves; no part of the mod.
package net.fabricmc.fabric.api.networking.v1;

import net.minecraft.class_8710;

/** One end of a connection: sends a payload to the other end. */
public interface PacketSender {
    void sendPacket(class_8710 payload);
}
