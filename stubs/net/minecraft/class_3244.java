// Stands in for Minecraft, which no registry here serves; no part of the mod.
package net.minecraft;

import net.fabricmc.fabric.api.networking.v1.PacketSender;
import net.fabricmc.fabric.api.networking.v1.PayloadTypeRegistry;
import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;

/** Server end of a player's connection. */
public class class_3244 implements PacketSender {
    private final class_3222 player;
    class_634 client;

    public class_3244(class_3222 player) {
        this.player = player;
    }

    public class_3222 method_32311() {
        return player;
    }

    @Override
    public void sendPacket(class_8710 payload) {
        client.receive(payload.method_56479(), PayloadTypeRegistry.playS2C().encode(payload));
    }

    void receive(class_8710.class_9154<?> id, class_2540 buf) {
        ServerPlayNetworking.receive(PayloadTypeRegistry.playC2S().decode(id, buf),
                new ServerPlayNetworking.Context(player.world.method_8503(), player));
    }
}
