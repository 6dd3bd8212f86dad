// Stands in for Fabric, which no registry here serves; no part of the mod.
package net.fabricmc.api;

/** The mod's "client" entrypoint. */
public interface ClientModInitializer {
    void onInitializeClient();
}
