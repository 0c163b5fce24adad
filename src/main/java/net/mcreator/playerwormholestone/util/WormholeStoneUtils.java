/*
 * Chooses and remembers which online player a wormhole user will teleport to. The choice is stored
 * as a UUID in the source player's persistent data. getOrSelectRandomPlayer keeps that choice
 * while it is still eligible and otherwise picks a random eligible player. nextPlayer cycles
 * through the eligible list in player-list order. Both methods build their candidates from
 * isEligible, so the filters stay consistent.
 */
package net.mcreator.playerwormholestone.util;

import java.util.List;
import java.util.UUID;
import java.util.concurrent.ThreadLocalRandom;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;

public final class WormholeStoneUtils {
	private static final String SELECTED_PLAYER_TAG = "PlayerwormholestoneSelectedPlayer";

	private WormholeStoneUtils() {
	}

	/**
	 * A stored target that is offline, dead, sleeping, a spectator or in the wrong dimension is
	 * dropped and replaced. If nobody qualifies, the tag stays cleared and null is returned.
	 */
	public static ServerPlayer getOrSelectRandomPlayer(ServerPlayer sourcePlayer, boolean allowCrossDimension) {
		ServerPlayer selected = getSelectedPlayer(sourcePlayer);
		if (isEligible(sourcePlayer, selected, allowCrossDimension)) {
			return selected;
		}

		sourcePlayer.getPersistentData().remove(SELECTED_PLAYER_TAG);
		List<ServerPlayer> candidates = getCandidates(sourcePlayer, allowCrossDimension);
		if (candidates.isEmpty()) {
			return null;
		}

		ServerPlayer randomTarget = candidates.get(ThreadLocalRandom.current().nextInt(candidates.size()));
		sourcePlayer.getPersistentData().putUUID(SELECTED_PLAYER_TAG, randomTarget.getUUID());
		return randomTarget;
	}

	/**
	 * Advances the stored selection by one place in the candidate list. If nothing is stored, or
	 * the stored player is no longer a candidate, the index stays −1 and the first candidate is
	 * chosen, since (−1+1) % n = 0. With three candidates and the selection at index 2, the choice
	 * wraps to index 0.
	 */
	public static ServerPlayer nextPlayer(ServerPlayer sourcePlayer, boolean allowCrossDimension) {
		MinecraftServer server = sourcePlayer.getServer();
		if (server == null) {
			return null;
		}

		List<ServerPlayer> candidates = getCandidates(sourcePlayer, allowCrossDimension);
		CompoundTag data = sourcePlayer.getPersistentData();
		// Clearing the tag here means a later getOrSelectRandomPlayer starts from a fresh random
		// pick.
		if (candidates.isEmpty()) {
			data.remove(SELECTED_PLAYER_TAG);
			return null;
		}

		UUID selectedId = data.hasUUID(SELECTED_PLAYER_TAG) ? data.getUUID(SELECTED_PLAYER_TAG) : null;
		int selectedIndex = -1;
		if (selectedId != null) {
			for (int index = 0; index < candidates.size(); index++) {
				if (candidates.get(index).getUUID().equals(selectedId)) {
					selectedIndex = index;
					break;
				}
			}
		}

		ServerPlayer next = candidates.get((selectedIndex + 1) % candidates.size());
		data.putUUID(SELECTED_PLAYER_TAG, next.getUUID());
		return next;
	}

	/**
	 * This overload always allows cross-dimension targets and discards the chosen player.
	 */
	public static void nextPlayer(ServerPlayer sourcePlayer) {
		nextPlayer(sourcePlayer, true);
	}

	/**
	 * Returns null when no UUID is stored or when that player isn't online. It applies none of the
	 * eligibility rules.
	 */
	public static ServerPlayer getSelectedPlayer(ServerPlayer sourcePlayer) {
		MinecraftServer server = sourcePlayer.getServer();
		CompoundTag data = sourcePlayer.getPersistentData();
		if (server == null || !data.hasUUID(SELECTED_PLAYER_TAG)) {
			return null;
		}

		return server.getPlayerList().getPlayer(data.getUUID(SELECTED_PLAYER_TAG));
	}

	public static String getSelectedPlayerName(ServerPlayer sourcePlayer) {
		ServerPlayer selected = getSelectedPlayer(sourcePlayer);
		return selected == null ? null : selected.getGameProfile().getName();
	}

	private static List<ServerPlayer> getCandidates(ServerPlayer sourcePlayer, boolean allowCrossDimension) {
		MinecraftServer server = sourcePlayer.getServer();
		if (server == null) {
			return List.of();
		}

		return server.getPlayerList().getPlayers().stream()
				.filter(candidate -> isEligible(sourcePlayer, candidate, allowCrossDimension))
				.toList();
	}

	/**
	 * Excludes null, the source player itself, and dead, sleeping or spectating players. A
	 * different dimension is allowed only when allowCrossDimension is true.
	 */
	private static boolean isEligible(ServerPlayer sourcePlayer, ServerPlayer candidate, boolean allowCrossDimension) {
		return candidate != null
				&& !candidate.getUUID().equals(sourcePlayer.getUUID())
				&& candidate.isAlive()
				&& !candidate.isSleeping()
				&& !candidate.isSpectator()
				&& (allowCrossDimension || sourcePlayer.level().dimension().equals(candidate.level().dimension()));
	}
}
