package net.taldeno.client.render;

import net.fabricmc.fabric.api.client.rendering.v1.world.WorldRenderContext;
import net.minecraft.class_310;
import net.minecraft.class_327;
import net.minecraft.class_4587;
import net.minecraft.class_4597;
import net.taldeno.client.ClientDeathLogManager;
import net.taldeno.data.DeathLogEntry;

import org.joml.Matrix4f;
import org.joml.Quaternionf;

/**
 * Renders a billboard label at the active waypoint position.
 *
 * <p>The label always spawns 2–5 blocks above the death point
 * (higher when farther away) and faces the camera like a nameplate.
 */
public class WaypointRenderer {

    // ── colours ──────────────────────────────────────────────────────────────
    private static final int COLOR_SKULL  = 0xFFFF5555; // ☠ red
    private static final int COLOR_DIST   = 0xFFFFFFFF; // distance  → white
    private static final int COLOR_COORDS = 0xFFAADDFF; // coords    → light blue
    private static final int BG_NORMAL    = 0xAA000000; // black
    private static final int BG_CLOSE     = 0xAA004400; // dark green when close

    public static void render(WorldRenderContext context) {
        DeathLogEntry wp = ClientDeathLogManager.getInstance().getActiveWaypoint();
        if (wp == null) return;

        class_310 client = class_310.method_1551();
        if (client.field_1724 == null || client.field_1687 == null) return;

        String dim = client.field_1687.method_27983().method_29177().toString();
        if (!wp.getDimensionId().equals(dim)) return;

        class_4597 consumers = context.consumers();
        if (consumers == null) return;

        double camX = client.field_1724.method_23317();
        double camY = client.field_1724.method_23320();
        double camZ = client.field_1724.method_23321();

        // 3-D distance (includes Y)
        double dx = wp.getX() - camX;
        double dy = wp.getY() - camY;
        double dz = wp.getZ() - camZ;
        double distSq = dx * dx + dy * dy + dz * dz;

        // Beyond reasonable render range
        if (distSq > 512.0 * 512.0) return;
        int dist = (int) Math.sqrt(distSq);

        class_4587 matrices = context.matrices();
        matrices.method_22903();

        // ── position ──────────────────────────────────────────────────────────
        // Start at waypoint coordinates. Float height scales with squared distance:
        // 2 blocks when close, up to 5 blocks at 20+ blocks away.
        float floatHeight = Math.max(2f, (float)(Math.min(distSq, 400.0) / 400.0) * 3f + 2f);
        // dx, dy and dz are waypoint minus camX/Y/Z, so this offset is relative to that position,
        // not to world origin.
        matrices.method_22904(dx, dy + floatHeight, dz);

        // ── billboard: always face camera ─────────────────────────────────────
        // toCamera = (camera - label) = (-dx, -dy-floatHeight, -dz)
        double toCamX = -dx, toCamY = -dy - floatHeight, toCamZ = -dz;
        // This equals atan2(dx, dz) and stays in radians, unlike the degree-based yaw in the HUD.
        float yaw   = (float) Math.atan2(-toCamX, -toCamZ);
        double horiz = Math.sqrt(toCamX * toCamX + toCamZ * toCamZ);
        // toCamY is negative when the label sits above the camera.
        float pitch = (float) Math.atan2(toCamY, horiz);
        matrices.method_22907(new Quaternionf().rotationY(yaw));
        matrices.method_22907(new Quaternionf().rotationX(pitch));

        // ── scale: compensate for distance so text stays readable ─────────────
        // Grows slowly as player moves away (clamped between 0.04 and 0.10)
        float scale = Math.max(0.04f, Math.min(0.10f, dist * 0.025f));
        // X and Y are negated so text laid out in screen-style coordinates is not mirrored or
        // upside down in the world.
        matrices.method_22905(-scale, -scale, scale);

        class_327 tr = client.field_1772;
        // Two pixels of gap between the lines.
        int lines = 2, lineH = tr.field_2000 + 2;

        String line1 = "☠ " + dist + "m";
        String line2 = "Death Log";
        int w1 = tr.method_1727(line1);
        int w2 = tr.method_1727(line2);
        int labelW = Math.max(w1, w2);
        // This centres the label block on the translated point. Example: labelW 40 gives cx -20,
        // and lineH 11 gives cy -11.
        float cx = (float)(-labelW / 2.0);
        float cy = (float)(-(lineH * lines) / 2.0);

        Matrix4f mat = matrices.method_23760().method_23761();

        // Background colour changes when close to the target
        int bg = dist < 8 ? BG_CLOSE : BG_NORMAL;
        int light = 0x00F000F0;

        // Line 1 – distance
        tr.method_27521(line1, cx + (labelW - w1) / 2f, cy,
                COLOR_SKULL, false, mat, consumers,
                class_327.class_6415.field_33994, bg, light);

        // Line 2 – "Death Log"
        tr.method_27521(line2, cx + (labelW - w2) / 2f, cy + lineH,
                COLOR_COORDS, false, mat, consumers,
                class_327.class_6415.field_33994, bg, light);

        matrices.method_22909();
    }
}
