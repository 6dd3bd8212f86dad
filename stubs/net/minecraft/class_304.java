// Stands in for Minecraft, which no registry here serves; no part of the mod.
package net.minecraft;

/** Key binding: counts the presses of its key until they are taken. */
public class class_304 {
    public enum class_11900 { field_62556 }

    public final int keyCode;
    public int presses;

    public class_304(String translationKey, class_3675.class_307 type, int keyCode, class_11900 category) {
        this.keyCode = keyCode;
    }

    /** Takes one press, if any. */
    public boolean method_1436() {
        if (presses == 0) return false;
        presses--;
        return true;
    }
}
