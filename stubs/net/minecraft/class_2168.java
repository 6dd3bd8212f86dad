// Stands in for Minecraft, which no registry here serves; no part of the mod.
package net.minecraft;

/** Command source of a player: where it stands. */
public record class_2168(class_3218 world) {
    public class_3218 method_9225() {
        return world;
    }
}
