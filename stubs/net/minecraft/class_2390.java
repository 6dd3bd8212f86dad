// Stands in for Minecraft, which no registry here serves; no part of the mod.
package net.minecraft;

/** Dust particle: an RGB colour and a scale. */
public record class_2390(int color, float scale) {}
