// Stands in for Minecraft, which no registry here serves; no part of the mod.
package net.minecraft;

/** A path inside the world folder. */
public record class_5218(String relativePath) {
    /** The world folder itself. */
    public static final class_5218 field_24188 = new class_5218(".");
}
