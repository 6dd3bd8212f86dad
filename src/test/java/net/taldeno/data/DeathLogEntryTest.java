/*
 * Checks that a DeathLogEntry keeps its id and every value through toJson/fromJson and through
 * write/read on a buffer, and that its time and dimension read as a player sees them.
 */
package net.taldeno.data;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.time.LocalDateTime;
import java.time.ZoneId;
import java.util.List;

import io.netty.buffer.Unpooled;
import net.minecraft.class_2540;
import org.junit.jupiter.api.Test;

class DeathLogEntryTest {

    /**
     * Fractional and negative coordinates and a timestamp with a millisecond part make lost
     * precision show up in the round trips.
     */
    private static final DeathLogEntry ENTRY =
            new DeathLogEntry(12.5, -60.25, -300.75, "minecraft:the_nether", "Steve tried to swim in lava", 1_765_443_840_123L);

    @Test
    void keepsAllValuesAndItsIdThroughJsonAndTheNetwork() {
        assertEquals(values(ENTRY), values(DeathLogEntry.fromJson(ENTRY.toJson())));

        class_2540 buf = new class_2540(Unpooled.buffer());
        ENTRY.write(buf);
        assertEquals(values(ENTRY), values(DeathLogEntry.read(buf)));
        // Nothing left over means read consumes exactly what write put in.
        assertEquals(0, buf.readableBytes());
    }

    @Test
    void showsTimeAndDimensionAsAPlayerReadsThem() {
        // Built in the system default zone, so the expected text holds wherever the test runs.
        long time = LocalDateTime.of(2026, 12, 11, 9, 4).atZone(ZoneId.systemDefault()).toInstant().toEpochMilli();
        assertEquals("2026-12-11 09:04", new DeathLogEntry(0, 0, 0, "minecraft:overworld", "", time).getFormattedTime());

        // "aether:the_aether" becoming "The Aether" shows the namespace is dropped and the path's
        // words capitalised for any namespace.
        assertEquals(List.of("Overworld", "The Nether", "The End", "The Aether"),
                List.of("minecraft:overworld", "minecraft:the_nether", "minecraft:the_end", "aether:the_aether").stream()
                        .map(dim -> new DeathLogEntry(0, 0, 0, dim, "", 0).getDimensionDisplayName()).toList());
    }

    /**
     * The id is compared too, so a round trip must not mint a new one.
     */
    private static List<Object> values(DeathLogEntry e) {
        return List.of(e.getId(), e.getX(), e.getY(), e.getZ(), e.getDimensionId(), e.getDeathMessage(), e.getTimestamp());
    }
}
