// Stands in for Minecraft, which no registry here serves; no part of the mod.
package net.minecraft;

/** Registry key, such as a dimension's. */
public record class_5321(class_2960 value) {
    public class_2960 method_29177() {
        return value;
    }
}
