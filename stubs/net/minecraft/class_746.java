// Stands in for Minecraft, which no registry here serves; no part of the mod.
package net.minecraft;

import java.util.UUID;

/** Client player. */
public class class_746 extends class_1309 {
    private static final double EYE_HEIGHT = 1.62;

    public class_746(String name, UUID uuid) {
        super(name, uuid);
    }

    public double method_23320() {
        return y + EYE_HEIGHT;
    }
}
