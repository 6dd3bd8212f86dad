// Stands in for Minecraft, which no registry here serves; no part of the mod.
package net.minecraft;

/** Custom payload: a packet's content, known by its id. */
public interface class_8710 {
    class_9154<? extends class_8710> method_56479();

    record class_9154<T extends class_8710>(class_2960 id) {}
}
