/*
 * Full-screen list of the client's death entries, newest first, each with a button that pins or
 * unpins it as the active waypoint. Buttons and drawing are handled apart. rebuildWidgets
 * recreates the buttons for rows in view whenever the screen initialises, scrolls or a pin
 * toggles. method_25394 repaints the panel, rows and scrollbar every frame from the same
 * scrollOffset. Both read ClientDeathLogManager directly and use the same row geometry, so changes
 * to the layout constants must keep buttons and rows aligned.
 */
package net.taldeno.client.gui;

import java.util.List;

import net.minecraft.class_2561;
import net.minecraft.class_332;
import net.minecraft.class_4185;
import net.minecraft.class_437;
import net.minecraft.class_7919;
import net.taldeno.client.ClientDeathLogManager;
import net.taldeno.data.DeathLogEntry;

public class DeathLogScreen extends class_437 {

    // ── Palette ───────────────────────────────────────────────────────────────
    private static final int COL_BG          = 0xE5_101018;
    private static final int COL_PANEL       = 0xFF_16161F;
    private static final int COL_ENTRY_NORM  = 0xFF_1E1E2C;
    private static final int COL_ENTRY_ACT   = 0xFF_1A2840;
    private static final int COL_BORDER      = 0xFF_333355;
    private static final int COL_ACCENT      = 0xFF_4488FF;
    private static final int COL_ACCENT_ACT  = 0xFF_55CC55;
    private static final int COL_DATE        = 0xFFCCA040;
    private static final int COL_MSG         = 0xFFDDDDDD;
    private static final int COL_COORD       = 0xFF6AB0E0;
    private static final int COL_MUTED       = 0xFF888888;
    private static final int COL_TITLE       = 0xFFFFEECC;

    /**
     * Each row takes ENTRY_H + ENTRY_GAP = 74 px of scroll height; the list starts at y =
     * LIST_TOP.
     */
    private static final int PANEL_W    = 360;
    private static final int ENTRY_H    = 70;
    private static final int ENTRY_GAP  = 4;
    private static final int LIST_TOP   = 38;
    private static final int BTN_W      = 108;
    private static final int BTN_H      = 20;

    // Scroll state
    private int scrollOffset = 0;
    /**
     * Largest allowed scrollOffset, recomputed in rebuildWidgets; scrollOffset stays within 0 to
     * maxScroll.
     */
    private int maxScroll    = 0;

    public DeathLogScreen() {
        super(class_2561.method_43470("☠  Death Log"));
    }

    @Override
    protected void method_25426() {
        super.method_25426();
        rebuildWidgets();
    }

    private void rebuildWidgets() {
        method_37067();

        List<DeathLogEntry> entries = ClientDeathLogManager.getInstance().getEntries();

        // Calculate max scroll
        int listH   = this.field_22790 - LIST_TOP - 38;
        int totalH  = entries.size() * (ENTRY_H + ENTRY_GAP);
        // The list area is the screen height less LIST_TOP and a 38 px footer. With height 240 and
        // 5 entries, listH = 164, totalH = 370 and maxScroll = 206; with 2 entries totalH is 148
        // and maxScroll stays 0.
        maxScroll   = Math.max(0, totalH - listH);
        // Pulls a saved offset back in range after the list shrinks or the screen gets taller.
        scrollOffset = Math.min(scrollOffset, maxScroll);

        int panelX = (this.field_22789 - PANEL_W) / 2;

        // Pin buttons for the visible entries
        String currentDim = currentDimension();
        for (int i = 0; i < entries.size(); i++) {
            DeathLogEntry e = entries.get(i);
            int ey = LIST_TOP + i * (ENTRY_H + ENTRY_GAP) - scrollOffset;
            // Rows wholly above the list top, or starting below the footer, get no button; partly
            // visible rows still get one.
            if (ey + ENTRY_H < LIST_TOP || ey > this.field_22790 - 38) continue;

            boolean active  = ClientDeathLogManager.getInstance().isActiveWaypoint(e);
            boolean sameDim = e.getDimensionId().equals(currentDim);

            class_2561 label = active ? class_2561.method_43470("Clear Pin") : class_2561.method_43470("Set Pin \uD83D\uDCCC");

            class_4185 btn = class_4185
                .method_46430(label, b -> {
                    // Checks the pin state at click time instead of relying on the label's
                    // build-time value.
                    if (ClientDeathLogManager.getInstance().isActiveWaypoint(e)) {
                        ClientDeathLogManager.getInstance().clearWaypoint();
                    } else {
                        ClientDeathLogManager.getInstance().setActiveWaypoint(e);
                    }
                    // Rebuilding swaps this label, and also reverts the label of any row that just
                    // lost its pin.
                    rebuildWidgets();
                })
                .method_46434(panelX + PANEL_W - BTN_W - 8, ey + 25, BTN_W, BTN_H)
                .method_46436(sameDim ? null : class_7919.method_47407(class_2561.method_43470("Different dimension")))
                .method_46431();
            // Only pin buttons for entries in the player's current dimension get true here; the
            // rest also carry the "Different dimension" tooltip.
            btn.field_22763 = sameDim;
            method_37063(btn);
        }

        // Close button
        method_37063(
                class_4185.method_46430(class_2561.method_43470("Close"), b -> method_25419())
                        .method_46434(this.field_22789 / 2 - 44, this.field_22790 - 30,
                                88, BTN_H)
                        .method_46431()
        );
    }

    @Override
    public void method_25394(class_332 ctx, int mouseX, int mouseY, float delta) {

        // ── Background ────────────────────────────────────────────────────────
        ctx.method_25294(0, 0, this.field_22789, this.field_22790, COL_BG);

        // ── Main panel ────────────────────────────────────────────────────────
        int panelX = (this.field_22789 - PANEL_W) / 2;
        int panelY = 4;
        int panelH = this.field_22790 - 8;

        // Border
        ctx.method_25294(panelX - 1, panelY - 1, panelX + PANEL_W + 1, panelY + panelH + 1, COL_BORDER);
        // Fill
        ctx.method_25294(panelX, panelY, panelX + PANEL_W, panelY + panelH, COL_PANEL);

        // Title bar
        ctx.method_25294(panelX, panelY, panelX + PANEL_W, panelY + 28, 0xFF_0D0D1A);
        ctx.method_25294(panelX, panelY + 27, panelX + PANEL_W, panelY + 28, COL_ACCENT);

        ctx.method_27534(
                this.field_22793, this.field_22785, this.field_22789 / 2, panelY + 9, COL_TITLE
        );

        // Entry count
        int count = ClientDeathLogManager.getInstance().getEntries().size();
        // Singular only for exactly one: 1 record, but 0 records and 2 records.
        String countStr = count + " record" + (count == 1 ? "" : "s");
        // Right-aligned: x is the panel's right edge less the text width and 8 px.
        ctx.method_25303(
                this.field_22793, countStr,
                panelX + PANEL_W - this.field_22793.method_1727(countStr) - 8,
                panelY + 9, COL_MUTED
        );

        // ── Entry list (clipped + scrollable) ─────────────────────────────────
        ctx.method_44379(panelX, LIST_TOP, panelX + PANEL_W, this.field_22790 - 36);

        List<DeathLogEntry> entries = ClientDeathLogManager.getInstance().getEntries();
        if (entries.isEmpty()) {
            String msg = "No deaths recorded yet.";
            ctx.method_25300(
                    this.field_22793, msg, this.field_22789 / 2,
                    this.field_22790 / 2 - 10, COL_MUTED
            );
        } else {
            for (int i = 0; i < entries.size(); i++) {
                DeathLogEntry e = entries.get(i);
                int ey = LIST_TOP + i * (ENTRY_H + ENTRY_GAP) - scrollOffset;
                // Same visibility test as in rebuildWidgets, but with a 36 px footer here instead
                // of 38.
                if (ey + ENTRY_H < LIST_TOP || ey > this.field_22790 - 36) continue;
                drawEntry(ctx, e, panelX, ey, i);
            }
        }

        ctx.method_44380();

        // ── Scrollbar ─────────────────────────────────────────────────────────
        if (maxScroll > 0) {
            int sbX    = panelX + PANEL_W - 4;
            int sbAreaH = this.field_22790 - LIST_TOP - 38;
            // Thumb height scales as sbAreaH squared over sbAreaH + maxScroll, with a minimum of
            // 20 px. With sbAreaH 164 and maxScroll 206, that is 26896 / 370 = 72 px.
            int sbH    = Math.max(20, sbAreaH * sbAreaH / (sbAreaH + maxScroll));
            // Thumb top moves linearly with scrollOffset: at offset 103 of 206 it is LIST_TOP + 92
            // * 103 / 206 = LIST_TOP + 46. The long cast keeps the product from overflowing int.
            int sbY    = LIST_TOP + (int)((long)(sbAreaH - sbH) * scrollOffset / maxScroll);
            ctx.method_25294(sbX, LIST_TOP, sbX + 4, this.field_22790 - 36, 0x20_FFFFFF);
            ctx.method_25294(sbX, sbY, sbX + 4, sbY + sbH, 0x99_AACCFF);
        }

        // ── Column headers ────────────────────────────────────────────────────
        ctx.method_25303(this.field_22793, "TIME / CAUSE",
                panelX + 12, LIST_TOP - 11, 0x88AAAAAA);
        ctx.method_25303(this.field_22793, "LOCATION",
                panelX + 12, LIST_TOP - 2, 0x00000000); // invisible spacer

        // Called after the custom drawing, so whatever the superclass draws sits on top of the
        // panel and rows.
        super.method_25394(ctx, mouseX, mouseY, delta);
    }

    private void drawEntry(class_332 ctx, DeathLogEntry e, int px, int ey, int idx) {
        boolean active = ClientDeathLogManager.getInstance().isActiveWaypoint(e);
        // The pinned row gets its own colour; the others alternate by index, with even rows
        // COL_ENTRY_NORM and odd rows a slightly darker shade.
        int bg = active ? COL_ENTRY_ACT : (idx % 2 == 0 ? COL_ENTRY_NORM : 0xFF_1A1A28);
        ctx.method_25294(px, ey, px + PANEL_W, ey + ENTRY_H, bg);

        int accent = active ? COL_ACCENT_ACT : COL_ACCENT;
        // A 3 px stripe on the left, green when pinned and blue otherwise, followed by a faint 1
        // px line along the row's bottom.
        ctx.method_25294(px, ey, px + 3, ey + ENTRY_H, accent);
        ctx.method_25294(px + 3, ey + ENTRY_H - 1, px + PANEL_W, ey + ENTRY_H, 0x30_FFFFFF);

        int tx = px + 10;

        // Line 1: date/time + death message
        ctx.method_25303(this.field_22793, "☠  " + e.getFormattedTime(), tx, ey + 6, COL_DATE);

        // A message width limit of 360 - 108 - 30 = 222 px keeps the text clear of the button
        // column.
        int maxMsgW = PANEL_W - BTN_W - 30;
        String msg  = e.getDeathMessage();
        if (this.field_22793.method_1727(msg) > maxMsgW) {
            // Trimmed to 214 px so the appended ellipsis still fits within 222.
            msg = this.field_22793.method_27523(msg, maxMsgW - 8) + "…";
        }
        ctx.method_25303(this.field_22793, msg, tx, ey + 22, COL_MSG);

        // Line 2: coords
        String coords = String.format("X: %d   Y: %d   Z: %d",
                (int) e.getX(), (int) e.getY(), (int) e.getZ());
        // Coordinates are truncated, not rounded: 12.9 shows as 12 and -12.9 as -12.
        ctx.method_25303(this.field_22793, coords, tx, ey + 38, COL_COORD);

        // Line 3: dimension — always dimmed gray
        String dim = e.getDimensionDisplayName();
        ctx.method_25303(this.field_22793, dim, tx, ey + 52, COL_MUTED);

        // PIN label next to button
        if (active) {
            String pinLabel = "📌 Pinned";
            // The label ends 4 px left of the pin button's left edge, on the row's last text line.
            ctx.method_25303(this.field_22793, pinLabel,
                    px + PANEL_W - BTN_W - this.field_22793.method_1727(pinLabel) - 12,
                    ey + 52, COL_ACCENT_ACT);
        }
    }

    @Override
    public boolean method_25401(double mx, double my, double hAmt, double vAmt) {
        // Each wheel step moves 14 px, and a positive vAmt scrolls up; offset 100 with vAmt -1
        // becomes 114, clamped to 0..maxScroll. Buttons are rebuilt because their positions depend
        // on the offset.
        scrollOffset = (int) Math.max(0, Math.min(maxScroll, scrollOffset - vAmt * 14));
        rebuildWidgets();
        return true;
    }

    @Override
    public boolean method_25421() { return false; }

    private String currentDimension() {
        if (field_22787 != null && field_22787.field_1687 != null) {
            return field_22787.field_1687.method_27983().method_29177().toString();
        }
        return "";
    }
}
