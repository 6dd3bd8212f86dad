// Stands in for Minecraft, which no registry here serves; no part of the mod.
package net.minecraft;

import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayConnectionEvents;
import net.fabricmc.fabric.api.client.rendering.v1.HudRenderCallback;
import net.fabricmc.fabric.api.client.rendering.v1.world.WorldRenderContext;
import net.fabricmc.fabric.api.client.rendering.v1.world.WorldRenderEvents;
import net.fabricmc.fabric.api.networking.v1.ServerPlayConnectionEvents;

/** The game client: one per process, with its window, player, world, screen and connection. */
public class class_310 {
    private static class_310 instance;

    private final class_1041 window;
    public final class_327 field_1772 = new class_327();
    public class_746 field_1724;
    public class_638 field_1687;
    public class_437 currentScreen;
    public class_634 connection;

    public class_310(class_1041 window) {
        this.window = window;
        instance = this;
    }

    public static class_310 method_1551() { return instance; }
    public class_1041 method_22683() { return window; }

    public void execute(Runnable task) {
        task.run();
    }

    /** Sets the screen and initialises it at the window's size. */
    public void method_1507(class_437 screen) {
        currentScreen = screen;
        if (screen != null) screen.init(this, window.method_4486(), window.height);
    }

    // ── The game's part ───────────────────────────────────────────────────────

    /** Connects to the server as that player, both ways, in the player's dimension; JOIN fires. */
    public void join(class_3222 player) {
        class_3244 handler = player.field_13987 = new class_3244(player);
        connection = handler.client = new class_634(this, handler);
        field_1724 = new class_746(player.method_5477().getString(), player.method_5667());
        field_1687 = new class_638(player.world.method_27983());
        ServerPlayConnectionEvents.JOIN.fire(l -> l.onJoin(handler, handler, player.world.method_8503()));
    }

    /** Leaves the server; DISCONNECT fires. */
    public void disconnect() {
        ClientPlayConnectionEvents.DISCONNECT.fire(l -> l.onDisconnect(connection, this));
        connection = null;
        field_1724 = null;
        field_1687 = null;
        currentScreen = null;
    }

    /** One game tick: the player ages, then END_CLIENT_TICK fires. */
    public void tick() {
        if (field_1724 != null) field_1724.field_6012++;
        ClientTickEvents.END_CLIENT_TICK.fire(l -> l.onEndTick(this));
    }

    /** One frame: the world (BEFORE_DEBUG_RENDER), the HUD, then the screen; texts land in field_1772. */
    public void render() {
        WorldRenderEvents.BEFORE_DEBUG_RENDER.fire(l -> l.beforeDebugRender(new WorldRenderContext(new class_4587(), new class_4597())));
        HudRenderCallback.EVENT.fire(l -> l.onHudRender(new class_332(), new class_9779()));
        if (currentScreen != null) currentScreen.method_25394(new class_332(), 0, 0, 0f);
    }
}
