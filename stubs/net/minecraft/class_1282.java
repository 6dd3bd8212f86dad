// Stands in for Minecraft, which no registry here serves; no part of the mod.
package net.minecraft;

/** Damage source; its death message names the victim at %s. */
public record class_1282(String deathMessage) {}
