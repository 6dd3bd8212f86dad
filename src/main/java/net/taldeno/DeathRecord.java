/*
 * Server side: records each death of a class_3222 entity in a DeathLogManager, sends that single
 * entry to the player, and on join sends the player's whole list. Both handlers first call
 * ensureManager. It builds the shared static manager on first use and replaces it whenever the
 * world save directory differs from the one the manager was built for. Payloads are registered
 * before the handlers that send them.
 */
package net.taldeno;

import java.nio.file.Path;
import java.util.List;

import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.entity.event.v1.ServerLivingEntityEvents;
import net.fabricmc.fabric.api.networking.v1.ServerPlayConnectionEvents;
import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_5218;
import net.taldeno.data.DeathLogEntry;
import net.taldeno.data.DeathLogManager;
import net.taldeno.network.DeathRecordNetworking;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class DeathRecord implements ModInitializer {
	public static final String MOD_ID = "deathrecord";
	public static final Logger LOGGER = LoggerFactory.getLogger(MOD_ID);

	public static DeathLogManager deathLogManager;
	private static Path managerWorldDir;

	@Override
	public void onInitialize() {
		LOGGER.info("DeathRecord mod initializing...");

		DeathRecordNetworking.registerPayloads();
		DeathRecordNetworking.registerServerReceivers();

		ServerLivingEntityEvents.AFTER_DEATH.register((entity, damageSource) -> {
			// Any other entity's death returns here; the pattern also binds player for the lookups
			// and sends below.
			if (!(entity instanceof class_3222 player)) return;

			class_3218 world = player.method_64396().method_9225();
			ensureManager(world);

			DeathLogEntry entry = new DeathLogEntry(
					entity.method_23317(), entity.method_23318(), entity.method_23321(),
					world.method_27983().method_29177().toString(),
					entity.method_6066().method_5548().getString(),
					System.currentTimeMillis()
			);

			deathLogManager.addEntry(player.method_5667(), entry);
			// The int casts truncate toward zero, so x = -3.7 logs as -3.
			LOGGER.info("Death recorded for {} at ({}, {}, {})",
					player.method_5477().getString(),
					(int) entry.getX(), (int) entry.getY(), (int) entry.getZ());

			// Only the new entry is sent; the client prepends it instead of re-syncing the whole
			// list.
			ServerPlayNetworking.send(player, new DeathRecordNetworking.SyncDeathLogS2CPayload(entry));
		});

		ServerPlayConnectionEvents.JOIN.register((handler, sender, server) -> {
			class_3222 player = handler.method_32311();
			class_3218 world = player.method_64396().method_9225();
			ensureManager(world);
			List<DeathLogEntry> entries = deathLogManager.getEntries(player.method_5667());
			ServerPlayNetworking.send(player, new DeathRecordNetworking.SyncAllDeathLogsS2CPayload(entries));
		});

		LOGGER.info("DeathRecord mod initialized!");
	}

	private void ensureManager(class_3218 world) {
		Path worldDir = world.method_8503().method_27050(class_5218.field_24188);
		// A call with the same directory keeps the existing manager; only null or a different path
		// builds a new one.
		if (deathLogManager == null || !worldDir.equals(managerWorldDir)) {
			managerWorldDir = worldDir;
			deathLogManager = new DeathLogManager(
					worldDir
			);
		}
	}
}
