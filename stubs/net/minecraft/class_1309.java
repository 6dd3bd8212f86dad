// Stands in for Minecraft, which no registry here serves; no part of the mod.
package net.minecraft;

import java.util.UUID;

import net.fabricmc.fabric.api.entity.event.v1.ServerLivingEntityEvents;

/** Living entity: a name, an id, a position and a facing. */
public class class_1309 {
    public double x, y, z;
    public float yaw;
    public int field_6012;
    private final String name;
    private final UUID uuid;
    private final class_1283 damageTracker = new class_1283(this);

    public class_1309(String name, UUID uuid) {
        this.name = name;
        this.uuid = uuid;
    }

    public double method_23317() { return x; }
    public double method_23318() { return y; }
    public double method_23321() { return z; }
    public float method_36454() { return yaw; }
    public UUID method_5667() { return uuid; }
    public class_2561 method_5477() { return class_2561.method_43470(name); }
    public class_1283 method_6066() { return damageTracker; }

    /** The game's part: this entity dies of the source; AFTER_DEATH fires. */
    public void die(class_1282 source) {
        damageTracker.lastSource = source;
        ServerLivingEntityEvents.AFTER_DEATH.fire(l -> l.afterDeath(this, source));
    }
}
