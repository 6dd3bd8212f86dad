// Stands in for Minecraft, which no registry here serves; no part of the mod.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

/** Client world: one dimension; keeps each particle added to it. */
public class class_638 {
    private final class_5321 dimension;
    public final List<class_2390> particles = new ArrayList<>();

    public class_638(class_5321 dimension) {
        this.dimension = dimension;
    }

    public class_5321 method_27983() {
        return dimension;
    }

    /** Adds a particle at x, y, z, as the mod calls it. */
    public void method_2932(double x, double y, double z, double velocityX, double velocityY, class_2390 particle) {
        particles.add(particle);
    }
}
