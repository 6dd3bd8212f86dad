// Stands in for Minecraft, which no registry here serves; no part of the mod.
package net.minecraft.server;

import java.nio.file.Path;

import net.minecraft.class_5218;

/** The server of one world folder; it runs each task at once, on the caller's thread. */
public class MinecraftServer {
    private final Path worldDir;

    public MinecraftServer(Path worldDir) {
        this.worldDir = worldDir;
    }

    public Path method_27050(class_5218 savePath) {
        return worldDir.resolve(savePath.relativePath()).normalize();
    }

    public void execute(Runnable task) {
        task.run();
    }
}
