// Stands in for Fabric, which no registry here serves; no part of the mod.
package net.fabricmc.api;

/** The mod's "main" entrypoint. */
public interface ModInitializer {
    void onInitialize();
}
