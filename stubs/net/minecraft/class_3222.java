// Stands in for Minecraft, which no registry here serves; no part of the mod.
package net.minecraft;

import java.util.UUID;

/** Server player: stands in one world, connected to its client by its network handler. */
public class class_3222 extends class_1309 {
    public class_3218 world;
    public class_3244 field_13987;

    public class_3222(class_3218 world, String name, UUID uuid) {
        super(name, uuid);
        this.world = world;
    }

    public class_2168 method_64396() {
        return new class_2168(world);
    }
}
