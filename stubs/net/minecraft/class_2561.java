// Stands in for Minecraft, which no registry here serves; no part of the mod.
package net.minecraft;

/** Text: a literal string. */
public final class class_2561 {
    private final String string;

    private class_2561(String string) {
        this.string = string;
    }

    public static class_2561 method_43470(String string) {
        return new class_2561(string);
    }

    public String getString() {
        return string;
    }
}
