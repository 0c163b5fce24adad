// Stand-in for Minecraft 1.21.1, not served here.
package net.minecraft.server.level;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import com.mojang.authlib.GameProfile;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.server.MinecraftServer;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemCooldowns;
import net.minecraft.world.level.GameType;
import net.minecraft.world.level.Level;

public class ServerPlayer extends Player {
	private final MinecraftServer server;
	private final GameProfile profile;
	private final CompoundTag persistentData = new CompoundTag();
	private final ItemCooldowns cooldowns = new ItemCooldowns();
	private ServerLevel level;
	private double x, y, z;
	private float yRot, xRot;
	private boolean shiftKeyDown, sleeping, dead;
	private GameType gameMode = GameType.SURVIVAL;
	private boolean removed;
	/** What the client would show: the action bar, and the sounds sent to this player alone. */
	public Component actionBar = Component.empty();
	public final List<SoundEvent> sounds = new ArrayList<>();

	public ServerPlayer(MinecraftServer server, ServerLevel level, GameProfile profile) {
		this.server = server;
		this.level = level;
		this.profile = profile;
	}

	public UUID getUUID() {
		return profile.getId();
	}

	public GameProfile getGameProfile() {
		return profile;
	}

	public MinecraftServer getServer() {
		return server;
	}

	public CompoundTag getPersistentData() {
		return persistentData;
	}

	public ItemCooldowns getCooldowns() {
		return cooldowns;
	}

	public Level level() {
		return level;
	}

	public ServerLevel serverLevel() {
		return level;
	}

	public double getX() {
		return x;
	}

	public double getY() {
		return y;
	}

	public double getZ() {
		return z;
	}

	public float getYRot() {
		return yRot;
	}

	public float getXRot() {
		return xRot;
	}

	public BlockPos blockPosition() {
		return new BlockPos((int) Math.floor(x), (int) Math.floor(y), (int) Math.floor(z));
	}

	/**
	 * Only stores the values; Minecraft's teleport also handles the dimension change, chunks and
	 * the client.
	 */
	public void teleportTo(ServerLevel level, double x, double y, double z, float yRot, float xRot) {
		this.level = level;
		this.x = x;
		this.y = y;
		this.z = z;
		this.yRot = yRot;
		this.xRot = xRot;
	}

	public boolean isShiftKeyDown() {
		return shiftKeyDown;
	}

	public void setShiftKeyDown(boolean shiftKeyDown) {
		this.shiftKeyDown = shiftKeyDown;
	}

	public boolean isSleeping() {
		return sleeping;
	}

	/**
	 * Only sets the flag; in Minecraft this also sets the sleeping pose and moves the player to
	 * the bed.
	 */
	public void startSleeping(BlockPos pos) {
		sleeping = true;
	}

	public boolean isSpectator() {
		return gameMode == GameType.SPECTATOR;
	}

	public void setGameMode(GameType gameMode) {
		this.gameMode = gameMode;
	}

	public boolean isAlive() {
		return !removed && !dead;
	}

	public void kill() {
		dead = true;
	}

	public boolean isRemoved() {
		return removed;
	}

	public void discard() {
		removed = true;
	}

	public void displayClientMessage(Component message, boolean actionBar) {
		// Chat messages (false) are dropped here, unlike Minecraft, which shows them in chat.
		if (actionBar) {
			this.actionBar = message;
		}
	}

	public void playNotifySound(SoundEvent sound, SoundSource source, float volume, float pitch) {
		sounds.add(sound);
	}
}
