// Stands in for Minecraft, which no registry here serves; no part of the mod.
package net.minecraft;

import com.google.gson.JsonParser;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.UUID;

import net.fabricmc.fabric.api.client.keybinding.v1.KeyBindingHelper;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.fabricmc.loader.Launcher;
import net.minecraft.server.MinecraftServer;
import net.taldeno.client.ClientDeathLogManager;
import net.taldeno.data.DeathLogEntry;
import net.taldeno.network.DeathRecordNetworking;

/** Does the game's part once: starts the mod, joins a player to a server on the world folder, and plays it through. */
public final class Example {
    private static final class_5321 OVERWORLD = new class_5321(class_2960.method_60655("minecraft", "overworld"));
    private static final class_5321 NETHER = new class_5321(class_2960.method_60655("minecraft", "the_nether"));
    private static final class_310 CLIENT = new class_310(new class_1041(854, 480));

    public static void main(String[] args) throws Exception {
        Path worldDir = Path.of(args.length > 0 ? args[0] : "run/world");
        UUID uuid = UUID.nameUUIDFromBytes("Steve".getBytes());
        Path saveFile = worldDir.resolve("deathrecord").resolve(uuid + ".json");

        step("1. Start the mod from the entrypoints that fabric.mod.json names");
        Launcher.launch();

        step("2. Steve joins the server on " + worldDir);
        MinecraftServer server = new MinecraftServer(worldDir);
        class_3218 overworld = new class_3218(server, OVERWORLD);
        class_3222 steve = new class_3222(overworld, "Steve", uuid);
        CLIENT.join(steve);
        printRecords();

        step("3. Steve dies twice, in two dimensions; a zombie dies too");
        steve.x = 120.5; steve.y = 64; steve.z = -35.5;
        steve.die(new class_1282("%s hit the ground too hard"));
        steve.world = new class_3218(server, NETHER);
        steve.x = 15; steve.y = 40; steve.z = 8;
        steve.die(new class_1282("%s tried to swim in lava"));
        steve.world = overworld;
        new class_1309("Zombie", UUID.randomUUID()).die(new class_1282("%s was slain by Steve"));
        printRecords();

        step("4. Press R and tick: the Death Log opens");
        CLIENT.field_1724.x = 100; CLIENT.field_1724.y = 64; CLIENT.field_1724.z = -35.5;
        KeyBindingHelper.press(82);
        CLIENT.tick();
        System.out.println("screen: " + CLIENT.currentScreen.getClass().getSimpleName());
        printFrame();

        step("5. Set Pin on the overworld record, then close the screen, tick, render");
        DeathLogEntry pinned = record(OVERWORLD);
        button(pinned).click();
        System.out.println("pinned: " + ClientDeathLogManager.getInstance().getActiveWaypoint().getDeathMessage()
                + "; its button now reads " + button(pinned).message.getString());
        button("Close").click();
        for (int i = 0; i < 4; i++) CLIENT.tick();
        System.out.println("particles the pin added over 4 ticks: " + CLIENT.field_1687.particles.size());
        printFrame();
        KeyBindingHelper.press(82);
        CLIENT.tick();
        class_4185 other = button(record(NETHER));
        other.click();
        System.out.println("Nether record's button active: " + other.field_22763 + "; pin still on "
                + ClientDeathLogManager.getInstance().getActiveWaypoint().getDimensionDisplayName());
        button(pinned).click();
        System.out.println("after Clear Pin, pin: " + ClientDeathLogManager.getInstance().getActiveWaypoint());

        step("6. The client asks the server to delete the Nether record");
        ClientPlayNetworking.send(new DeathRecordNetworking.DeleteDeathLogC2SPayload(record(NETHER).getId()));
        System.out.println(saveFile + " holds "
                + JsonParser.parseString(Files.readString(saveFile)).getAsJsonArray().size() + " record(s)");

        step("7. Steve leaves the server");
        CLIENT.disconnect();
        printRecords();
        System.out.println("pin: " + ClientDeathLogManager.getInstance().getActiveWaypoint());
    }

    private static void step(String what) {
        System.out.println();
        System.out.println("── " + what);
    }

    private static void printRecords() {
        var entries = ClientDeathLogManager.getInstance().getEntries();
        System.out.println("client holds " + entries.size() + " record(s), newest first:");
        for (DeathLogEntry e : entries) {
            System.out.printf("  %s  %s  (%d, %d, %d) %s%n", e.getFormattedTime(), e.getDeathMessage(),
                    (int) e.getX(), (int) e.getY(), (int) e.getZ(), e.getDimensionDisplayName());
        }
    }

    /** Renders one frame and prints the texts drawn, in order. */
    private static void printFrame() {
        CLIENT.render();
        for (class_327.Drawn d : CLIENT.field_1772.drawn) {
            System.out.printf("  draws \"%s\" at (%.0f, %.0f) in #%08X%n", d.text(), d.x(), d.y(), d.color());
        }
        CLIENT.field_1772.drawn.clear();
    }

    /** The newest record the client holds in that dimension. */
    private static DeathLogEntry record(class_5321 dimension) {
        return ClientDeathLogManager.getInstance().getEntries().stream()
                .filter(e -> e.getDimensionId().equals(dimension.method_29177().toString())).findFirst().orElseThrow();
    }

    /** The open screen's pin button for that record: the buttons stand in the order of the records. */
    private static class_4185 button(DeathLogEntry entry) {
        return CLIENT.currentScreen.children.get(ClientDeathLogManager.getInstance().getEntries().indexOf(entry));
    }

    private static class_4185 button(String label) {
        return CLIENT.currentScreen.children.stream()
                .filter(b -> b.message.getString().equals(label)).findFirst().orElseThrow();
    }
}
