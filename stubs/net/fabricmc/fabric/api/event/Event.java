// Stands in for Fabric, which no registry here serves; no part of the mod.
package net.fabricmc.fabric.api.event;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

/** Keeps its listeners in the order they were registered; the game fires them in that order. */
public final class Event<T> {
    private final List<T> listeners = new ArrayList<>();

    public void register(T listener) {
        listeners.add(listener);
    }

    /** The game's part: calls each listener. */
    public void fire(Consumer<T> call) {
        // Fabric's own events call their listeners through invoker(), not fire.
        listeners.forEach(call);
    }
}
