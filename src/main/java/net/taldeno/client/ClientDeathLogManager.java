/*
 * Keeps the client copy of the death list, newest first, and at most one pinned entry. Full syncs
 * go through setEntries, single new deaths through addEntry, and clear resets both.
 */
package net.taldeno.client;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import net.taldeno.data.DeathLogEntry;

import org.jetbrains.annotations.Nullable;

/**
 * Client-side singleton holding player death logs and the active waypoint state.
 */
public class ClientDeathLogManager {

    private static final ClientDeathLogManager INSTANCE = new ClientDeathLogManager();

    private final List<DeathLogEntry> entries = new ArrayList<>();

    @Nullable
    private DeathLogEntry activeWaypoint = null;

    private ClientDeathLogManager() {}

    public static ClientDeathLogManager getInstance() {
        return INSTANCE;
    }

    public void setEntries(List<DeathLogEntry> newEntries) {
        entries.clear();
        entries.addAll(newEntries);
        // Descending timestamps put the newest at index 0, so 100, 300, 200 becomes 300, 200, 100;
        // addEntry depends on this order.
        entries.sort((a, b) -> Long.compare(b.getTimestamp(), a.getTimestamp()));
    }

    public void addEntry(DeathLogEntry entry) {
        entries.add(0, entry);
    }

    public List<DeathLogEntry> getEntries() {
        return Collections.unmodifiableList(entries);
    }

    public void setActiveWaypoint(@Nullable DeathLogEntry entry) {
        this.activeWaypoint = entry;
    }

    public void clearWaypoint() {
        this.activeWaypoint = null;
    }

    @Nullable
    public DeathLogEntry getActiveWaypoint() {
        return activeWaypoint;
    }

    public boolean isActiveWaypoint(DeathLogEntry entry) {
        // Matches by id, not by reference, so an entry with the same id from a later sync still
        // counts as pinned.
        return activeWaypoint != null && activeWaypoint.getId().equals(entry.getId());
    }

    public void clear() {
        entries.clear();
        activeWaypoint = null;
    }
}
