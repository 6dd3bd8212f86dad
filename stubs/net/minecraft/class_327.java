// Stands in for Minecraft, which no registry here serves; no part of the mod.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

import org.joml.Matrix4f;

/** Text renderer at a fixed advance per character; it renders nothing, but keeps each text drawn, in order. */
public class class_327 {
    private static final int ADVANCE = 6;

    public enum class_6415 { field_33994 }

    public record Drawn(String text, float x, float y, int color) {}

    public final int field_2000 = 9;
    public final List<Drawn> drawn = new ArrayList<>();

    public int method_1727(String text) {
        return text.codePointCount(0, text.length()) * ADVANCE;
    }

    /** The longest start of the text that fits in the width. */
    public String method_27523(String text, int width) {
        int chars = Math.max(0, width / ADVANCE);
        return method_1727(text) <= chars * ADVANCE ? text : text.substring(0, text.offsetByCodePoints(0, chars));
    }

    /** Draws a string in the world. */
    public void method_27521(String text, float x, float y, int color, boolean shadow, Matrix4f matrix,
            class_4597 consumers, class_6415 layer, int background, int light) {
        draw(text, x, y, color);
    }

    void draw(String text, float x, float y, int color) {
        drawn.add(new Drawn(text, x, y, color));
    }
}
