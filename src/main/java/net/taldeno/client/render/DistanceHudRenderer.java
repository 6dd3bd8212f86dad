package net.taldeno.client.render;

import net.minecraft.class_310;
import net.minecraft.class_332;
import net.minecraft.class_746;
import net.minecraft.class_9779;
import net.taldeno.client.ClientDeathLogManager;
import net.taldeno.data.DeathLogEntry;

/**
 * HUD element rendered at the top-center of the screen showing
 * the distance and compass direction to the active waypoint.
 */
public class DistanceHudRenderer {

    public static void onHudRender(class_332 ctx, class_9779 ticker) {
        DeathLogEntry wp = ClientDeathLogManager.getInstance().getActiveWaypoint();
        if (wp == null) return;

        class_310 client = class_310.method_1551();
        class_746 player = client.field_1724;
        if (player == null || client.field_1687 == null) return;

        // Skip when in a different dimension
        String dim = client.field_1687.method_27983().method_29177().toString();
        if (!wp.getDimensionId().equals(dim)) return;

        double px = player.method_23317(), py = player.method_23318(), pz = player.method_23321();
        double dx = wp.getX() - px;
        double dy = wp.getY() - py;
        double dz = wp.getZ() - pz;

        // The distance includes the vertical difference, and the cast truncates, so 7.9 blocks
        // shows as 7m.
        int dist = (int) Math.sqrt(dx * dx + dy * dy + dz * dz);

        // Compass direction relative to player's current yaw
        float targetYaw = (float) Math.toDegrees(Math.atan2(-dx, dz));
        float pyaw = player.method_36454() % 360f;
        // Adding 360 and taking % again maps any value into [0, 360). Example: target -90, pyaw
        // 200 gives -290, then 70.
        float relYaw = ((targetYaw - pyaw) % 360f + 360f) % 360f;
        String arrow = dirArrow(relYaw);

        // Y-axis arrow (shown when > 3 blocks above or below)
        int dyInt = (int) dy;
        // dy is truncated toward zero before the test, so the hint needs at least 4 whole blocks
        // of difference; dy = 3.9 shows nothing.
        String yHint = dyInt > 3 ? " ↑" + dyInt : dyInt < -3 ? " ↓" + (-dyInt) : "";

        // Text parts (so we can colour them individually)
        String left  = "☠  " + dist + "m  " + arrow + yHint;
        // The casts truncate toward zero rather than flooring, so -12.7 shows as -12.
        String right = "  X:" + (int) wp.getX() + " Y:" + (int) wp.getY() + " Z:" + (int) wp.getZ();
        String full  = left + right;

        int sw = client.method_22683().method_4486();
        int tw = client.field_1772.method_1727(full);
        // 7 px of padding on each side, matching tx = bx + 7 below.
        int boxW = tw + 14, boxH = 17;
        int bx = (sw - boxW) / 2;
        int by = 6;

        // Background
        ctx.method_25294(bx, by, bx + boxW, by + boxH, 0xCC000000);
        // Top accent line
        ctx.method_25294(bx, by, bx + boxW, by + 1, 0xFF4488FF);
        // Bottom subtle line
        ctx.method_25294(bx, by + boxH - 1, bx + boxW, by + boxH, 0x804488FF);

        // Text: distance+arrow in green/red, coordinates in light blue-grey
        int leftColor  = dist < 8 ? 0xFF55FF55 : 0xFFFF6655;
        int rightColor = 0xFF88BBDD;
        int tx = bx + 7, ty = by + 5;
        ctx.method_25303(client.field_1772, left,  tx,                                           ty, leftColor);
        // The right part starts exactly where the left text ends, so the two colours read as one
        // string whose width matches the box measured from full.
        ctx.method_25303(client.field_1772, right, tx + client.field_1772.method_1727(left),     ty, rightColor);
    }

    /** Maps a relative yaw angle (0 = straight ahead CW) to a directional arrow. */
    private static String dirArrow(float deg) {
        // Each arrow covers a 45° sector centred on its direction; the straight-ahead sector wraps
        // across 0/360.
        if (deg < 22.5  || deg >= 337.5) return "↑";
        if (deg < 67.5)  return "↗";
        if (deg < 112.5) return "→";
        if (deg < 157.5) return "↘";
        if (deg < 202.5) return "↓";
        if (deg < 247.5) return "↙";
        if (deg < 292.5) return "←";
        return "↖";
    }
}
