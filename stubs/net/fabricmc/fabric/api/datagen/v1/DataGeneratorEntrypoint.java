// Stands in for Fabric, which no registry here serves; no part of the mod.
package net.fabricmc.fabric.api.datagen.v1;

/** The mod's "fabric-datagen" entrypoint. */
public interface DataGeneratorEntrypoint {
    void onInitializeDataGenerator(FabricDataGenerator fabricDataGenerator);
}
