// Stands in for Minecraft, which no registry here serves; no part of the mod.
package net.minecraft;

/** Draw context of the HUD and screens: fills and scissors draw nothing; texts go to the text renderer. */
public class class_332 {
    public void method_25294(int x1, int y1, int x2, int y2, int color) {}
    public void method_44379(int x1, int y1, int x2, int y2) {}
    public void method_44380() {}

    public void method_25303(class_327 renderer, String text, int x, int y, int color) {
        renderer.draw(text, x, y, color);
    }

    /** Draws the text centred on x. */
    public void method_25300(class_327 renderer, String text, int centerX, int y, int color) {
        renderer.draw(text, centerX - renderer.method_1727(text) / 2, y, color);
    }

    public void method_27534(class_327 renderer, class_2561 text, int centerX, int y, int color) {
        method_25300(renderer, text.getString(), centerX, y, color);
    }
}
