package net.taldeno.client;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.keybinding.v1.KeyBindingHelper;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayConnectionEvents;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.fabricmc.fabric.api.client.rendering.v1.HudRenderCallback;
import net.fabricmc.fabric.api.client.rendering.v1.world.WorldRenderEvents;
import net.minecraft.class_2390;
import net.minecraft.class_304;
import net.minecraft.class_310;
import net.minecraft.class_3675;
import net.minecraft.class_638;
import net.taldeno.DeathRecord;
import net.taldeno.client.gui.DeathLogScreen;
import net.taldeno.client.render.DistanceHudRenderer;
import net.taldeno.client.render.WaypointRenderer;
import net.taldeno.data.DeathLogEntry;
import net.taldeno.network.DeathRecordNetworking;

import org.lwjgl.glfw.GLFW;

public class DeathRecordClient implements ClientModInitializer {

    private static class_304 openDeathLogKey;

    // Particle types used for the 3D pin model
    // Use colored dust particles so they can be colored to match the pin theme
    private static final class_2390 PIN_RED =
        new class_2390(0xFF4422, 1.2f);   // bright red dust
    private static final class_2390 PIN_YELLOW =
        new class_2390(0xFFBB22, 0.9f);   // yellow/gold dust

    @Override
    public void onInitializeClient() {
        DeathRecord.LOGGER.info("DeathRecord client initializing...");

        openDeathLogKey = KeyBindingHelper.registerKeyBinding(new class_304(
                "key.deathrecord.open_screen",
                class_3675.class_307.field_1668,
                GLFW.GLFW_KEY_R,
                class_304.class_11900.field_62556
        ));

        registerClientReceivers();

        ClientTickEvents.END_CLIENT_TICK.register(client -> {
            // Drains every press queued since the last tick. A screen opens only while a player
            // exists.
            while (openDeathLogKey.method_1436()) {
                if (client.field_1724 != null) {
                    client.method_1507(new DeathLogScreen());
                }
            }

            // Spawn the particle pin every 4 ticks while a waypoint is active
            if (client.field_1724 != null && client.field_1687 != null) {
                var wp = ClientDeathLogManager.getInstance().getActiveWaypoint();
                if (wp != null) {
                    String dim = client.field_1687.method_27983().method_29177().toString();
                    // Pins appear only in the dimension where the death happened. The modulo test
                    // throttles spawning to one tick in four.
                    if (wp.getDimensionId().equals(dim) && client.field_1724.field_6012 % 4 == 0) {
                        spawnPinParticles(client, wp);
                    }
                }
            }
        });

        // Dropping the log and pin on disconnect keeps them out of the next server. The server's
        // join handler resends the full list.
        ClientPlayConnectionEvents.DISCONNECT.register((handler, client) ->
                ClientDeathLogManager.getInstance().clear()
        );

        HudRenderCallback.EVENT.register(DistanceHudRenderer::onHudRender);

        WorldRenderEvents.BEFORE_DEBUG_RENDER.register(WaypointRenderer::render);

        DeathRecord.LOGGER.info("DeathRecord client initialized!");
    }

    /**
     * Draws a 3D location pin at the waypoint using dust particles.
     * Model:
     *   - Ground ring  : 8 red dust particles arranged in a circle
     *   - Shaft        : red dust particles column from ground to head
     *   - Head sphere  : yellow dust cluster at pin.y + 2.4
     */
    private void spawnPinParticles(class_310 client, DeathLogEntry wp) {
        class_638 world = client.field_1687;
        double x = wp.getX();
        double y = wp.getY();
        double z = wp.getZ();

        // 1. Ground ring — circle of red dust at y+0.05
        int ringCount = 8;
        double ringRadius = 0.45;
        for (int i = 0; i < ringCount; i++) {
            // Steps of 2π/8 put the 8 ring points 45° apart, on a circle 0.9 blocks across.
            double angle = 2 * Math.PI * i / ringCount;
            double ox = Math.cos(angle) * ringRadius;
            double oz = Math.sin(angle) * ringRadius;
            world.method_2932(x + ox, y + 0.05, z + oz, 0.0, 0.0, PIN_RED);
        }

        // 2. Shaft — vertical column of red dust from y to y+2.2
        //    5 dust points with small jitter so it looks solid
        for (int h = 0; h <= 4; h++) {
            double jx = (Math.random() - 0.5) * 0.1;
            double jz = (Math.random() - 0.5) * 0.1;
            world.method_2932(x + jx, y + h * 0.55, z + jz, 0.0, 0.02, PIN_RED);
        }

        // 3. Head sphere — 5 yellow dust points clustered at head top
        for (int i = 0; i < 5; i++) {
            double jx = (Math.random() - 0.5) * 0.25;
            double jz = (Math.random() - 0.5) * 0.25;
            // Head points fall between y+2.4 and y+2.7, with up to ±0.125 of horizontal jitter.
            world.method_2932(x + jx, y + 2.4 + Math.random() * 0.3, z + jz, 0.0, 0.02, PIN_YELLOW);
        }
    }

    private void registerClientReceivers() {
        ClientPlayNetworking.registerGlobalReceiver(
                DeathRecordNetworking.SYNC_ALL_ID,
                (payload, context) -> context.client().execute(() ->
                        ClientDeathLogManager.getInstance().setEntries(payload.entries())
                )
        );

        ClientPlayNetworking.registerGlobalReceiver(
                DeathRecordNetworking.SYNC_ONE_ID,
                (payload, context) -> context.client().execute(() ->
                        ClientDeathLogManager.getInstance().addEntry(payload.entry())
                )
        );
    }
}
