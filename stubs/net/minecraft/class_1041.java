// Stands in for Minecraft, which no registry here serves; no part of the mod.
package net.minecraft;

/** Window, measured in GUI pixels. */
public class class_1041 {
    public final int width;
    public final int height;

    public class_1041(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public int method_4486() {
        return width;
    }
}
