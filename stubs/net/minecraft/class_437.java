// Stands in for Minecraft, which no registry here serves; no part of the mod.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

/** Screen: a title and the buttons it holds; its render draws each button's label. */
public class class_437 {
    protected final class_2561 field_22785;
    protected class_310 field_22787;
    protected class_327 field_22793;
    protected int field_22789;
    protected int field_22790;
    public final List<class_4185> children = new ArrayList<>();

    protected class_437(class_2561 title) {
        this.field_22785 = title;
    }

    void init(class_310 client, int width, int height) {
        field_22787 = client;
        field_22793 = client.field_1772;
        field_22789 = width;
        field_22790 = height;
        method_25426();
    }

    protected void method_25426() {}
    protected void method_37067() { children.clear(); }

    protected class_4185 method_37063(class_4185 button) {
        children.add(button);
        return button;
    }

    /**
     * Unlike Minecraft, where each widget draws itself, this stub draws only each button's label,
     * centred, and grey when the button is inactive.
     */
    public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
        for (class_4185 b : children) {
            context.method_25300(field_22793, b.message.getString(), b.x + b.width / 2, b.y + (b.height - 8) / 2,
                    b.field_22763 ? 0xFFFFFFFF : 0xFFA0A0A0);
        }
    }

    public void method_25419() {
        field_22787.method_1507(null);
    }

    public boolean method_25401(double mouseX, double mouseY, double horizontalAmount, double verticalAmount) {
        return false;
    }

    public boolean method_25421() {
        return true;
    }
}
