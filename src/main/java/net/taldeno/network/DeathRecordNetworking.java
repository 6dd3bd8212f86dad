package net.taldeno.network;

import java.util.ArrayList;
import java.util.List;

import net.fabricmc.fabric.api.networking.v1.PayloadTypeRegistry;
import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.minecraft.class_2540;
import net.minecraft.class_2960;
import net.minecraft.class_8710;
import net.minecraft.class_9139;
import net.taldeno.DeathRecord;
import net.taldeno.data.DeathLogEntry;

/**
 * Defines the three network payloads used by Death Log (both directions) and provides
 * helpers to register them.
 *
 * <ul>
 *   <li>{@link SyncAllDeathLogsS2CPayload} — S→C, full death list.</li>
 *   <li>{@link SyncDeathLogS2CPayload}     — S→C, single death entry.</li>
 *   <li>{@link DeleteDeathLogC2SPayload}   — C→S, client requests deletion of one entry.</li>
 * </ul>
 */
public class DeathRecordNetworking {

    // ── Payload: server → client, full sync ──────────────────────────────────

    public static final class_8710.class_9154<SyncAllDeathLogsS2CPayload> SYNC_ALL_ID =
            new class_8710.class_9154<>(class_2960.method_60655("deathrecord", "sync_all_death_logs"));

    public record SyncAllDeathLogsS2CPayload(List<DeathLogEntry> entries)
            implements class_8710 {

        @Override
        public class_8710.class_9154<? extends class_8710> method_56479() {
            return SYNC_ALL_ID;
        }

        public static final class_9139<class_2540, SyncAllDeathLogsS2CPayload> CODEC =
                class_9139.method_56438(
                        (value, buf) -> value.write(buf),
                        SyncAllDeathLogsS2CPayload::read
                );

        public void write(class_2540 buf) {
            // read() takes this count back with readInt, so both sides must keep the same encoding
            // and order: count first, then entries.
            buf.method_53002(entries.size());
            for (DeathLogEntry entry : entries) {
                entry.write(buf);
            }
        }

        public static SyncAllDeathLogsS2CPayload read(class_2540 buf) {
            int count = buf.readInt();
            // The capacity is floored at 0 and capped by the bytes left, so a negative or huge
            // count never preallocates a large list. A negative count yields an empty list.
            List<DeathLogEntry> entries = new ArrayList<>(Math.max(0, Math.min(count, buf.readableBytes())));
            for (int i = 0; i < count; i++) {
                // The layout of each entry is set by DeathLogEntry.write and read, which must stay
                // mirrored.
                entries.add(DeathLogEntry.read(buf));
            }
            return new SyncAllDeathLogsS2CPayload(entries);
        }
    }

    // ── Payload: server → client, single entry update ─────────────────────────

    public static final class_8710.class_9154<SyncDeathLogS2CPayload> SYNC_ONE_ID =
            new class_8710.class_9154<>(class_2960.method_60655("deathrecord", "sync_death_log"));

    /** Carries a single death entry to the client. */
    public record SyncDeathLogS2CPayload(DeathLogEntry entry) implements class_8710 {

        @Override
        public class_8710.class_9154<? extends class_8710> method_56479() {
            return SYNC_ONE_ID;
        }

        public static final class_9139<class_2540, SyncDeathLogS2CPayload> CODEC =
                class_9139.method_56438(
                        (value, buf) -> value.write(buf),
                        SyncDeathLogS2CPayload::read
                );

        public void write(class_2540 buf) {
            entry.write(buf);
        }

        public static SyncDeathLogS2CPayload read(class_2540 buf) {
            return new SyncDeathLogS2CPayload(DeathLogEntry.read(buf));
        }
    }

    // ── Payload: client → server, delete request ──────────────────────────────

    public static final class_8710.class_9154<DeleteDeathLogC2SPayload> DELETE_ID =
            new class_8710.class_9154<>(class_2960.method_60655("deathrecord", "delete_death_log"));

    /** Requests removal of one entry server-side. */
    public record DeleteDeathLogC2SPayload(String entryId) implements class_8710 {

        @Override
        public class_8710.class_9154<? extends class_8710> method_56479() {
            return DELETE_ID;
        }

        public static final class_9139<class_2540, DeleteDeathLogC2SPayload> CODEC =
                class_9139.method_56438(
                        (value, buf) -> value.write(buf),
                        DeleteDeathLogC2SPayload::read
                );

        public void write(class_2540 buf) {
            // The string written here must be read back by the matching call in read().
            buf.method_10814(entryId);
        }

        public static DeleteDeathLogC2SPayload read(class_2540 buf) {
            return new DeleteDeathLogC2SPayload(buf.method_19772());
        }
    }

    // ── Registration helpers ─────────────────────────────────────────────────

    /**
     * Registers all three payload types with Fabric's {@link PayloadTypeRegistry}.
     */
    public static void registerPayloads() {
        // The direction of each registration must match where its payload is sent and received;
        // delete is the only client-to-server type.
        PayloadTypeRegistry.playS2C().register(SYNC_ALL_ID, SyncAllDeathLogsS2CPayload.CODEC);
        PayloadTypeRegistry.playS2C().register(SYNC_ONE_ID, SyncDeathLogS2CPayload.CODEC);
        PayloadTypeRegistry.playC2S().register(DELETE_ID, DeleteDeathLogC2SPayload.CODEC);
    }

    /**
     * Registers the server-side global receiver for {@link DeleteDeathLogC2SPayload},
     * which deletes the entry via the {@link net.taldeno.data.DeathLogManager} on the server thread.
     */
    public static void registerServerReceivers() {
        // The handler is moved onto the server thread because the manager's cached lists are plain
        // ArrayLists, touched only from there.
        ServerPlayNetworking.registerGlobalReceiver(DELETE_ID, (payload, context) -> {
            context.server().execute(() -> {
                // With no manager set, the request is dropped silently.
                if (DeathRecord.deathLogManager != null) {
                    // The sender's own UUID is used, so a client can only remove entries from its
                    // own log.
                    DeathRecord.deathLogManager.deleteEntry(
                            context.player().method_5667(), payload.entryId());
                }
            });
        });
    }
}
