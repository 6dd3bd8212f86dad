package net.taldeno.data;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import net.taldeno.DeathRecord;

/**
 * Manages death log entries stored on disk in the world save folder.
 *
 * <p>Each player's death history is stored as a separate JSON file under
 * {@code <world>/deathrecord/<uuid>.json}.
 */
public class DeathLogManager {

    private static final Gson GSON = new GsonBuilder().setPrettyPrinting().create();

    /** Root directory: {@code <worldSaveFolder>/deathrecord/} */
    private final Path storageDir;

    /** In-memory cache: playerUUID → list of death entries. */
    private final Map<UUID, List<DeathLogEntry>> cache = new ConcurrentHashMap<>();

    // ── Construction ──────────────────────────────────────────────────────────

    public DeathLogManager(Path worldDir) {
        // If this fails the error is only logged; every later save will then fail and log on its
        // own.
        this.storageDir = worldDir.resolve("deathrecord");
        try {
            Files.createDirectories(storageDir);
        } catch (IOException e) {
            DeathRecord.LOGGER.error("Failed to create deathrecord directory", e);
        }
    }

    // ── Public API ────────────────────────────────────────────────────────────

    /** Appends a new death to the player's history and persists it immediately. */
    public void addEntry(UUID playerUuid, DeathLogEntry entry) {
        // getEntries returns the cached list itself, so this add changes the cache before save
        // writes the whole list.
        List<DeathLogEntry> entries = getEntries(playerUuid);
        entries.add(entry);
        save(playerUuid, entries);
    }

    /** Returns all death records for the player (from disk or cache). */
    public List<DeathLogEntry> getEntries(UUID playerUuid) {
        // Each player is loaded at most once until clearCache. A missing or unreadable file caches
        // an empty list, and callers share and mutate the same list.
        return cache.computeIfAbsent(playerUuid, this::load);
    }

    /**
     * Deletes a specific entry by ID.
     *
     * @return {@code true} if found and deleted.
     */
    public boolean deleteEntry(UUID playerUuid, String entryId) {
        List<DeathLogEntry> entries = getEntries(playerUuid);
        // This removes every entry with that id. An unknown id leaves the file untouched and
        // returns false.
        boolean removed = entries.removeIf(e -> e.getId().equals(entryId));
        if (removed) save(playerUuid, entries);
        return removed;
    }

    // ── Persistence ───────────────────────────────────────────────────────────

    private Path getPlayerFile(UUID playerUuid) {
        return storageDir.resolve(playerUuid.toString() + ".json");
    }

    private List<DeathLogEntry> load(UUID playerUuid) {
        Path file = getPlayerFile(playerUuid);
        // No file is created until the first save.
        if (!Files.exists(file)) return new ArrayList<>();
        try {
            String content = Files.readString(file);
            // The content must be a JSON array. Any parse or entry error falls to the catch block
            // and discards the whole file's entries.
            JsonArray array = JsonParser.parseString(content).getAsJsonArray();
            List<DeathLogEntry> entries = new ArrayList<>();
            for (JsonElement element : array) {
                entries.add(DeathLogEntry.fromJson(element.getAsJsonObject()));
            }
            return entries;
        } catch (Exception e) {
            DeathRecord.LOGGER.error("Failed to load death log for player {}", playerUuid, e);
            // The millisecond suffix keeps repeated set-aside copies from overwriting each other.
            try {
                // Set the unreadable file aside so the next save does not erase it
                Files.move(file, file.resolveSibling(file.getFileName() + "." + System.currentTimeMillis() + ".corrupted"));
            } catch (IOException moveError) {
                DeathRecord.LOGGER.error("Failed to set aside death log for player {}", playerUuid, moveError);
            }
            return new ArrayList<>();
        }
    }

    private void save(UUID playerUuid, List<DeathLogEntry> entries) {
        Path file = getPlayerFile(playerUuid);
        JsonArray array = new JsonArray();
        for (DeathLogEntry entry : entries) {
            array.add(entry.toJson());
        }
        try {
            // This replaces the whole file with the full list each time.
            Files.writeString(file, GSON.toJson(array));
        } catch (IOException e) {
            DeathRecord.LOGGER.error("Failed to save death log for player {}", playerUuid, e);
        }
        // The cache is updated even when the write failed, so reads keep returning the new list
        // until clearCache.
        cache.put(playerUuid, entries);
    }

    /** Clears the in-memory cache so files are re-read on next access. */
    public void clearCache() {
        // Lists already handed out stay detached from the cache, and the next getEntries reloads
        // from disk.
        cache.clear();
    }
}
