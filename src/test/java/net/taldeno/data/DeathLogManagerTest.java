/*
 * Checks DeathLogManager against the disk: each new manager on the same world folder must see what
 * an earlier one saved or deleted, a file that does not parse must read as empty and be kept aside
 * on the next save, and deleting an unknown id must leave the file as it was. Records live in
 * deathrecord/<uuid>.json under the folder.
 */
package net.taldeno.data;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.UUID;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class DeathLogManagerTest {

    @TempDir
    Path world;

    /**
     * JUnit makes a new instance per test, so each test gets its own UUID and file.
     */
    private final UUID player = UUID.randomUUID();
    private final DeathLogEntry entry = new DeathLogEntry(1, 2, 3, "minecraft:overworld", "Steve fell", 1000);

    @Test
    void aSecondManagerOnTheSameFolderReadsWhatTheFirstSaved() {
        // A fresh manager for every step, so only what reached the disk can pass.
        new DeathLogManager(world).addEntry(player, entry);

        List<DeathLogEntry> read = new DeathLogManager(world).getEntries(player);
        assertEquals(List.of(entry.getId()), read.stream().map(DeathLogEntry::getId).toList());
        assertTrue(new DeathLogManager(world).deleteEntry(player, entry.getId()));
        assertTrue(new DeathLogManager(world).getEntries(player).isEmpty());
    }

    @Test
    void aBrokenFileReadsAsAnEmptyListAndTheNextSaveKeepsIt() throws IOException {
        Files.createDirectories(file().getParent());
        // Truncated JSON, which cannot parse.
        Files.writeString(file(), "[{\"id\": ");
        DeathLogManager manager = new DeathLogManager(world);
        assertTrue(manager.getEntries(player).isEmpty());

        manager.addEntry(player, entry);
        try (var files = Files.list(file().getParent())) {
            // After the save the folder must hold one more file besides the record file, keeping
            // the broken text unchanged.
            Path setAside = files.filter(f -> !f.equals(file())).findFirst().orElseThrow();
            assertEquals("[{\"id\": ", Files.readString(setAside));
        }
    }

    @Test
    void deletingAnUnknownIdReturnsFalseAndLeavesTheFile() throws IOException {
        DeathLogManager manager = new DeathLogManager(world);
        manager.addEntry(player, entry);
        String saved = Files.readString(file());

        assertFalse(manager.deleteEntry(player, "no-such-id"));
        // The file must be byte for byte the same, so a miss does not rewrite it.
        assertEquals(saved, Files.readString(file()));
    }

    private Path file() {
        return world.resolve("deathrecord").resolve(player + ".json");
    }
}
