// Stands in for Fabric, which no registry here serves; no part of the mod.
package net.fabricmc.fabric.api.networking.v1;

import net.fabricmc.fabric.api.event.Event;
import net.minecraft.class_3244;
import net.minecraft.server.MinecraftServer;

public final class ServerPlayConnectionEvents {
    public static final Event<Join> JOIN = new Event<>();

    public interface Join {
        void onJoin(class_3244 handler, PacketSender sender, MinecraftServer server);
    }
}
