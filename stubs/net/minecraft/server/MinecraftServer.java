// Stand-in for Minecraft 1.21.1, not served here.
package net.minecraft.server;

import java.util.Map;

import net.minecraft.resources.ResourceKey;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.server.players.PlayerList;
import net.minecraft.world.level.Level;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.tick.PlayerTickEvent;
import net.neoforged.neoforge.event.tick.ServerTickEvent;

public class MinecraftServer {
	private final PlayerList playerList = new PlayerList();
	private final Map<ResourceKey<Level>, ServerLevel> levels = Map.of(Level.OVERWORLD, new ServerLevel(Level.OVERWORLD), Level.NETHER, new ServerLevel(Level.NETHER));

	public PlayerList getPlayerList() {
		return playerList;
	}

	public ServerLevel getLevel(ResourceKey<Level> dimension) {
		return levels.get(dimension);
	}

	/** One tick: each player ticks (cooldowns, then its post-tick event), then the server's post-tick event. */
	public void tickServer() {
		// Unlike the game, no levels or entities tick and no pre-tick events are posted.
		for (ServerPlayer player : playerList.getPlayers()) {
			player.getCooldowns().tick();
			NeoForge.EVENT_BUS.post(new PlayerTickEvent.Post(player));
		}
		NeoForge.EVENT_BUS.post(new ServerTickEvent.Post());
	}
}
