// Stands in for Fabric, which no registry here serves; no part of the mod.
package net.fabricmc.fabric.api.client.rendering.v1.world;

import net.minecraft.class_4587;
import net.minecraft.class_4597;

/** What the world render hands to its listeners. */
public record WorldRenderContext(class_4587 matrices, class_4597 consumers) {}
