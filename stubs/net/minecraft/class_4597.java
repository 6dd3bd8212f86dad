// Stands in for Minecraft, which no registry here serves; no part of the mod.
package net.minecraft;

/** Vertex consumer provider: where world text would be drawn. */
public class class_4597 {
}
