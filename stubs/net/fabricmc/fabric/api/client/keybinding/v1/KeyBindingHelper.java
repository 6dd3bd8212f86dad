// Stands in for Fabric, which no registry here serves; no part of the mod.
package net.fabricmc.fabric.api.client.keybinding.v1;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.class_304;

public final class KeyBindingHelper {
    private static final List<class_304> BINDINGS = new ArrayList<>();

    public static class_304 registerKeyBinding(class_304 binding) {
        BINDINGS.add(binding);
        return binding;
    }

    /** The game's part: the key with this code is pressed once. */
    public static void press(int keyCode) {
        for (class_304 binding : BINDINGS) {
            if (binding.keyCode == keyCode) binding.presses++;
        }
    }
}
