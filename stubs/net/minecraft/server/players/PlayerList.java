// Stand-in for Minecraft 1.21.1, not served here.
package net.minecraft.server.players;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import net.minecraft.server.level.ServerPlayer;

public class PlayerList {
	private final List<ServerPlayer> players = new ArrayList<>();

	/** In joining order. */
	public List<ServerPlayer> getPlayers() {
		return players;
	}

	public ServerPlayer getPlayer(UUID id) {
		return players.stream().filter(player -> player.getUUID().equals(id)).findFirst().orElse(null);
	}

	/**
	 * Only lists the player; Minecraft's also needs a connection.
	 */
	public void placeNewPlayer(ServerPlayer player) {
		players.add(player);
	}

	public void remove(ServerPlayer player) {
		players.remove(player);
		player.discard();
	}
}
