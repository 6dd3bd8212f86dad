// Stands in for Fabric, which no registry here serves; no part of the mod.
package net.fabricmc.fabric.api.datagen.v1;

/** The data generator handed to the "fabric-datagen" entrypoint; the mod adds nothing to it. */
public final class FabricDataGenerator {
}
