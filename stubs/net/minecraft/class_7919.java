// Stands in for Minecraft, which no registry here serves; no part of the mod.
package net.minecraft;

/** Tooltip of a widget. */
public record class_7919(class_2561 text) {
    public static class_7919 method_47407(class_2561 text) {
        return new class_7919(text);
    }
}
