// Stands in for Minecraft, which no registry here serves; no part of the mod.
package net.minecraft;

/** Damage tracker: remembers what last hurt its entity. */
public class class_1283 {
    private final class_1309 entity;
    class_1282 lastSource;

    class_1283(class_1309 entity) {
        this.entity = entity;
    }

    public class_2561 method_5548() {
        return class_2561.method_43470(lastSource.deathMessage().formatted(entity.method_5477().getString()));
    }
}
