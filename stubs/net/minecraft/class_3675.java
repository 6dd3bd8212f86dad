// Stands in for Minecraft, which no registry here serves; no part of the mod.
package net.minecraft;

/** Input utilities: the kinds of input a key binding listens to. */
public final class class_3675 {
    public enum class_307 { field_1668 }
}
