// Stands in for Minecraft, which no registry here serves; no part of the mod.
package net.minecraft;

import java.util.function.Consumer;

/** Button: a label in a box; a click presses it while it is active. */
public class class_4185 {
    public final class_2561 message;
    public final int x, y, width, height;
    private final Consumer<class_4185> onPress;
    public boolean field_22763 = true;

    private class_4185(Builder builder) {
        message = builder.message;
        onPress = builder.onPress;
        x = builder.x;
        y = builder.y;
        width = builder.width;
        height = builder.height;
    }

    public static Builder method_46430(class_2561 message, Consumer<class_4185> onPress) {
        return new Builder(message, onPress);
    }

    /** The game's part: a click on the button. */
    public void click() {
        if (field_22763) onPress.accept(this);
    }

    public static final class Builder {
        private final class_2561 message;
        private final Consumer<class_4185> onPress;
        private int x, y, width, height;

        private Builder(class_2561 message, Consumer<class_4185> onPress) {
            this.message = message;
            this.onPress = onPress;
        }

        public Builder method_46434(int x, int y, int width, int height) {
            this.x = x;
            this.y = y;
            this.width = width;
            this.height = height;
            return this;
        }

        /** Tooltips show on hover, which the stand-in has not. */
        public Builder method_46436(class_7919 tooltip) {
            return this;
        }

        public class_4185 method_46431() {
            return new class_4185(this);
        }
    }
}
