/*
 * Holds one unchangeable death record (position, dimension id, message and epoch-millisecond
 * timestamp) and turns it into display text, a Gson object or packet-buffer bytes, and back. The
 * public constructor makes a random UUID id. fromJson and read use the private constructor, so a
 * stored id survives both round trips. toJson and fromJson must share key names, and write and
 * read must share field order, or one side cannot rebuild what the other saved or sent.
 */
package net.taldeno.data;

import com.google.gson.JsonObject;

import java.time.Instant;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.util.UUID;

import net.minecraft.class_2540;

/**
 * One recorded death: where and when it happened, and the message the game showed for it.
 */
public class DeathLogEntry {

    /**
     * The pattern shows no seconds or zone, and getFormattedTime applies the system default zone,
     * so one timestamp can print differently on two machines; timestamp 0 under UTC gives
     * 1970-01-01 00:00.
     */
    private static final DateTimeFormatter TIME_FORMAT = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm");

    private final String id;
    private final double x;
    private final double y;
    private final double z;
    private final String dimensionId;
    private final String deathMessage;
    private final long timestamp;

    // ── Construction ──────────────────────────────────────────────────────────

    /** A new record, with a fresh unique id. */
    public DeathLogEntry(double x, double y, double z, String dimensionId, String deathMessage, long timestamp) {
        this(UUID.randomUUID().toString(), x, y, z, dimensionId, deathMessage, timestamp);
    }

    private DeathLogEntry(String id, double x, double y, double z, String dimensionId, String deathMessage, long timestamp) {
        this.id = id;
        this.x = x;
        this.y = y;
        this.z = z;
        this.dimensionId = dimensionId;
        this.deathMessage = deathMessage;
        this.timestamp = timestamp;
    }

    // ── Accessors ─────────────────────────────────────────────────────────────

    public String getId() { return id; }
    public double getX() { return x; }
    public double getY() { return y; }
    public double getZ() { return z; }
    public String getDimensionId() { return dimensionId; }
    public String getDeathMessage() { return deathMessage; }
    public long getTimestamp() { return timestamp; }

    /** The time of death as local date and time, such as {@code 2026-12-11 09:04}. */
    public String getFormattedTime() {
        return TIME_FORMAT.format(Instant.ofEpochMilli(timestamp).atZone(ZoneId.systemDefault()));
    }

    /** The dimension as a player reads it: {@code minecraft:the_nether} → The Nether. */
    public String getDimensionDisplayName() {
        StringBuilder name = new StringBuilder();
        // When there is no colon, indexOf gives -1, so adding 1 keeps the whole id. Only each
        // word's first letter is raised, so end_city gives End City and x:Deep_DARK gives Deep
        // DARK.
        for (String word : dimensionId.substring(dimensionId.indexOf(':') + 1).split("_")) {
            // A leading or doubled underscore leaves an empty part after split, and charAt(0)
            // would throw on it.
            if (word.isEmpty()) continue;
            if (name.length() > 0) name.append(' ');
            name.append(Character.toUpperCase(word.charAt(0))).append(word.substring(1));
        }
        return name.toString();
    }

    // ── JSON (save file) ──────────────────────────────────────────────────────

    public JsonObject toJson() {
        JsonObject json = new JsonObject();
        json.addProperty("id", id);
        json.addProperty("x", x);
        json.addProperty("y", y);
        json.addProperty("z", z);
        json.addProperty("dimensionId", dimensionId);
        json.addProperty("deathMessage", deathMessage);
        json.addProperty("timestamp", timestamp);
        return json;
    }

    /**
     * If a key is missing, get returns null and the call on it throws, so every field must be
     * present.
     */
    public static DeathLogEntry fromJson(JsonObject json) {
        return new DeathLogEntry(
                json.get("id").getAsString(),
                json.get("x").getAsDouble(), json.get("y").getAsDouble(), json.get("z").getAsDouble(),
                json.get("dimensionId").getAsString(),
                json.get("deathMessage").getAsString(),
                json.get("timestamp").getAsLong()
        );
    }

    // ── Network ───────────────────────────────────────────────────────────────

    public void write(class_2540 buf) {
        buf.method_10814(id);
        buf.method_52940(x);
        buf.method_52940(y);
        buf.method_52940(z);
        buf.method_10814(dimensionId);
        buf.method_10814(deathMessage);
        buf.method_52974(timestamp);
    }

    /**
     * Java evaluates arguments left to right, so these reads run in exactly the order write used;
     * changing the order on either side garbles the fields.
     */
    public static DeathLogEntry read(class_2540 buf) {
        return new DeathLogEntry(
                buf.method_19772(),
                buf.readDouble(), buf.readDouble(), buf.readDouble(),
                buf.method_19772(),
                buf.method_19772(),
                buf.readLong()
        );
    }
}
