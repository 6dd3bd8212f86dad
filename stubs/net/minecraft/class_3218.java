// Stands in for Minecraft, which no registry here serves; no part of the mod.
package net.minecraft;

import net.minecraft.server.MinecraftServer;

/** Server world: one dimension of a server. */
public class class_3218 {
    private final MinecraftServer server;
    private final class_5321 dimension;

    public class_3218(MinecraftServer server, class_5321 dimension) {
        this.server = server;
        this.dimension = dimension;
    }

    public class_5321 method_27983() { return dimension; }
    public MinecraftServer method_8503() { return server; }
}
