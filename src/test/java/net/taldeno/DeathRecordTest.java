/*
 * Exercises the mod end to end: Launcher.launch() runs its entrypoints once, a static
 * MinecraftServer and class_310 are built on one shared temporary world folder, and each test
 * joins a new class_3222 with a random UUID. That UUID gives every test its own
 * deathrecord/<uuid>.json. Tests cause deaths through die(), then read the saved file through
 * savedRecords() and the client's copy through ClientDeathLogManager. The tests expect the
 * client's copy newest first and the file oldest first. Screens, the HUD and world labels are
 * checked as the texts one render() draws, and keys and particles are driven by pressR() and
 * client.tick().
 */
package net.taldeno;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.google.gson.JsonArray;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.UUID;

import net.fabricmc.fabric.api.client.keybinding.v1.KeyBindingHelper;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.fabricmc.loader.Launcher;
import net.minecraft.class_1041;
import net.minecraft.class_1282;
import net.minecraft.class_1309;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_327;
import net.minecraft.class_4185;
import net.minecraft.class_5321;
import net.minecraft.class_638;
import net.minecraft.server.MinecraftServer;
import net.taldeno.client.ClientDeathLogManager;
import net.taldeno.client.gui.DeathLogScreen;
import net.taldeno.data.DeathLogEntry;
import net.taldeno.network.DeathRecordNetworking;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** The jobs, through the mod as its entrypoints join it to the game: one server and one client per run. */
class DeathRecordTest {

    /**
     * Dimension keys handed to class_3218 in die(); the tests expect their ids, such as
     * "minecraft:the_nether", in the saved records.
     */
    private static final class_5321 OVERWORLD = new class_5321(class_2960.method_60655("minecraft", "overworld"));
    private static final class_5321 NETHER = new class_5321(class_2960.method_60655("minecraft", "the_nether"));

    /**
     * Static, so JUnit makes one folder for the whole class and the server built in startGame()
     * keeps writing there; only the per-test player UUID keeps the tests' files apart.
     */
    @TempDir
    static Path worldDir;
    private static MinecraftServer server;
    private static class_310 client;

    private final ClientDeathLogManager log = ClientDeathLogManager.getInstance();
    private class_3222 player;

    @BeforeAll
    static void startGame() throws Exception {
        // Must run before the server and client exist; Launcher ignores every call after the
        // first, so one @BeforeAll is enough for the process.
        Launcher.launch();
        server = new MinecraftServer(worldDir);
        client = new class_310(new class_1041(854, 480));
    }

    @BeforeEach
    void join() {
        // A fresh random UUID per test means savedRecords() never sees a file written by an
        // earlier test.
        player = new class_3222(new class_3218(server, OVERWORLD), "Steve", UUID.randomUUID());
        client.join(player);
    }

    @AfterEach
    void leave() {
        // The null check skips disconnect() when the test itself already left the server, as
        // leavingTheServerClearsTheRecordsAndThePin does.
        if (client.connection != null) client.disconnect();
        // Drawn texts would otherwise carry into the next test's first render.
        client.field_1772.drawn.clear();
    }

    @Test
    void aPlayersDeathIsSavedAndReachesTheClientOnTop() throws IOException {
        die(10.5, 64, -20.5, OVERWORLD, "%s hit the ground too hard");
        die(1, 40, 2, NETHER, "%s tried to swim in lava");
        UUID zombie = UUID.randomUUID();
        new class_1309("Zombie", zombie).die(new class_1282("%s was slain by Steve"));

        // Two records, not three: the zombie's death must leave no file, which the last assertion
        // checks by its UUID.
        JsonArray saved = savedRecords();
        assertEquals(2, saved.size());
        // The file keeps oldest first, so index 0 is the first death.
        assertEquals("Steve hit the ground too hard", saved.get(0).getAsJsonObject().get("deathMessage").getAsString());
        DeathLogEntry newest = log.getEntries().get(0);
        // The client's newest entry is the Nether death and must carry the same id as the file's
        // second record; the int 1 passed as x comes back as 1.0.
        assertEquals(List.of(saved.get(1).getAsJsonObject().get("id").getAsString(), "minecraft:the_nether", 1.0),
                List.of(newest.getId(), newest.getDimensionId(), newest.getX()));
        assertEquals(2, log.getEntries().size());
        assertFalse(Files.exists(worldDir.resolve("deathrecord").resolve(zombie + ".json")));
    }

    @Test
    void aSecondWorldOpenedInTheSameGameKeepsItsOwnRecords(@TempDir Path otherWorldDir) throws IOException {
        die(0, 64, 0, OVERWORLD, "%s fell");
        client.disconnect();
        // Same UUID on a second server with another folder, so the records must follow the world
        // folder, not the player.
        player = new class_3222(new class_3218(new MinecraftServer(otherWorldDir), OVERWORLD), "Steve", player.method_5667());
        client.join(player);
        player.die(new class_1282("%s drowned"));

        // The first world's file still holds only the fall; the drowning went to the other folder.
        assertEquals(1, savedRecords().size());
        assertTrue(Files.exists(otherWorldDir.resolve("deathrecord").resolve(player.method_5667() + ".json")));
        // The client holds only the drowning, so nothing from the first world reached this
        // connection.
        assertEquals(List.of("Steve drowned"), log.getEntries().stream().map(DeathLogEntry::getDeathMessage).toList());
    }

    @Test
    void onJoinTheSavedRecordsReachTheClientNewestFirst() {
        DeathLogEntry older = new DeathLogEntry(0, 64, 0, "minecraft:overworld", "older", 1000);
        DeathLogEntry newer = new DeathLogEntry(5, 64, 5, "minecraft:overworld", "newer", 2000);
        // Writes straight into the server's manager with no death, so only the rejoin below can
        // bring these to the client.
        DeathRecord.deathLogManager.addEntry(player.method_5667(), older);
        DeathRecord.deathLogManager.addEntry(player.method_5667(), newer);

        client.disconnect();
        client.join(player);
        assertEquals(List.of(newer.getId(), older.getId()), log.getEntries().stream().map(DeathLogEntry::getId).toList());
    }

    @Test
    void aDeleteRequestRemovesThatRecordFromTheFile() throws IOException {
        die(0, 64, 0, OVERWORLD, "%s fell");
        die(0, 64, 0, OVERWORLD, "%s drowned");
        // Index 0 is the newest entry, the drowning.
        String id = log.getEntries().get(0).getId();

        // The assertions right after rely on the request reaching the server and rewriting the
        // file before send returns.
        ClientPlayNetworking.send(new DeathRecordNetworking.DeleteDeathLogC2SPayload(id));
        JsonArray saved = savedRecords();
        assertEquals(1, saved.size());
        assertEquals("Steve fell", saved.get(0).getAsJsonObject().get("deathMessage").getAsString());
    }

    @Test
    void keyROpensTheDeathLogShowingEachRecord() {
        pressR();
        assertInstanceOf(DeathLogScreen.class, client.currentScreen);
        // With no records the screen shows its empty text and a plural count.
        assertTrue(render().containsAll(List.of("No deaths recorded yet.", "0 records")));

        die(10.5, 64, -20.5, OVERWORLD, "%s hit the ground too hard");
        pressR();
        DeathLogEntry e = log.getEntries().get(0);
        // The expected coordinates show 10.5 as 10 and −20.5 as −20, truncation toward zero rather
        // than flooring, and the count turns singular at one.
        assertTrue(render().containsAll(List.of("☠  " + e.getFormattedTime(), "Steve hit the ground too hard",
                "X: 10   Y: 64   Z: -20", "Overworld", "1 record")));
    }

    @Test
    void scrollingBringsTheOldestRecordsIntoView() {
        // Newest first puts "died 7" on top, so "died 0" is the first to fall out of view.
        for (int i = 0; i < 8; i++) die(0, 64, 0, OVERWORLD, "%s died " + i);
        pressR();
        assertFalse(render().contains("Steve died 0"));

        // A last argument of −100 must move far enough that the oldest record shows and the newest
        // leaves view.
        client.currentScreen.method_25401(0, 0, 0, -100);
        List<String> texts = render();
        assertTrue(texts.contains("Steve died 0"));
        assertFalse(texts.contains("Steve died 7"));
    }

    @Test
    void setPinPinsTheRecordAndClearPinUnpinsIt() {
        die(10, 64, 10, OVERWORLD, "%s fell");
        die(0, 40, 0, NETHER, "%s burned");
        pressR();
        // Entries are newest first, so button 0 belongs to the Nether death and button 1 to the
        // overworld fall.
        class_4185 netherButton = buttons().get(0);
        assertFalse(netherButton.field_22763);
        // The Nether button is inactive, so this click must leave no pin.
        netherButton.click();
        assertNull(log.getActiveWaypoint());

        buttons().get(1).click();
        assertEquals(log.getEntries().get(1).getId(), log.getActiveWaypoint().getId());
        // Only the pinned record's button turns to "Clear Pin"; the Nether one keeps "Set Pin 📌"
        // and Close comes last.
        assertEquals(List.of("Set Pin 📌", "Clear Pin", "Close"), buttons().stream().map(b -> b.message.getString()).toList());

        buttons().get(1).click();
        assertNull(log.getActiveWaypoint());
        assertEquals("Set Pin 📌", buttons().get(1).message.getString());
    }

    @Test
    void aPinAddsItsParticlesEveryFourthTickInItsDimensionOnly() {
        die(10, 64, 10, OVERWORLD, "%s fell");
        // Pins directly, without the screen.
        log.setActiveWaypoint(log.getEntries().get(0));
        for (int i = 0; i < 8; i++) client.tick();
        // One burst every fourth tick gives two bursts over eight ticks, so 36 means 18 particles
        // a burst.
        assertEquals(36, client.field_1687.particles.size());

        // With the world replaced by a Nether class_638, the overworld pin must add nothing.
        client.field_1687 = new class_638(NETHER);
        for (int i = 0; i < 4; i++) client.tick();
        assertEquals(0, client.field_1687.particles.size());
    }

    @Test
    void theHudShowsDistanceDirectionHeightAndCoordinates() {
        die(0, 70, 10, OVERWORLD, "%s fell");
        log.setActiveWaypoint(log.getEntries().get(0));
        client.field_1724.y = 64;
        client.field_1724.yaw = 90;
        // "↑6" is the pin's y of 70 minus the player's 64, and the yaw of 90 is expected to show
        // the arrow ←.
        assertTrue(render().containsAll(List.of("☠  11m  ← ↑6", "  X:0 Y:70 Z:10")));
    }

    @Test
    void theWorldLabelShowsDistanceUpTo512Blocks() {
        die(0, 70, 10, OVERWORLD, "%s fell");
        log.setActiveWaypoint(log.getEntries().get(0));
        client.field_1724.y = 64;
        assertTrue(render().containsAll(List.of("☠ 10m", "Death Log")));

        // At z −600 the player is at least 610 blocks from the pin's z of 10, past the 512 limit,
        // so the label must vanish.
        client.field_1724.z = -600;
        assertFalse(render().contains("Death Log"));
    }

    @Test
    void leavingTheServerClearsTheRecordsAndThePin() {
        die(0, 64, 0, OVERWORLD, "%s fell");
        log.setActiveWaypoint(log.getEntries().get(0));

        client.disconnect();
        // Leaving must empty the client's copy and drop the pin as well.
        assertTrue(log.getEntries().isEmpty());
        assertNull(log.getActiveWaypoint());
    }

    // ── Helpers ───────────────────────────────────────────────────────────────

    private void die(double x, double y, double z, class_5321 dimension, String deathMessage) {
        // A new class_3218 for the dimension on each call; the player stays in the last death's
        // dimension until the next call.
        player.world = new class_3218(server, dimension);
        player.x = x;
        player.y = y;
        player.z = z;
        // World and position are set first so the record takes them.
        player.die(new class_1282(deathMessage));
    }

    private JsonArray savedRecords() throws IOException {
        // Files.readString throws NoSuchFileException when this player has no record yet.
        Path file = worldDir.resolve("deathrecord").resolve(player.method_5667() + ".json");
        return JsonParser.parseString(Files.readString(file)).getAsJsonArray();
    }

    private static void pressR() {
        // press() only counts a press on each binding with key code 82; nothing acts on it until
        // client.tick() runs.
        KeyBindingHelper.press(82);
        client.tick();
    }

    private static List<class_4185> buttons() {
        // Returns the screen's own children list, so callers fetch it again after each click.
        return client.currentScreen.children;
    }

    /** Renders one frame and returns the texts drawn. */
    private static List<String> render() {
        // Cleared first so only this frame's texts are returned.
        client.field_1772.drawn.clear();
        client.render();
        return client.field_1772.drawn.stream().map(class_327.Drawn::text).toList();
    }
}
