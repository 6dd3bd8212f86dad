// Stands in for Minecraft, which no registry here serves; no part of the mod.
package net.minecraft;

/** Render tick counter. */
public class class_9779 {
}
