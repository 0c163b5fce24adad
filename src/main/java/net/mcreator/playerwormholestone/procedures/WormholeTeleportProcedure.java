/*
 * Runs the server-side flow of a teleport to another player, triggered by the stone or the amulet.
 * execute either cycles the stored target (when sneaking) or starts a charge. countdown then
 * reschedules itself through queueServerWork once per second, rechecking the player, the held item
 * and the target each time, until finishTeleport moves the player and uses up the item.
 * PLAYERS_CHARGING is the shared state that limits each player to one active charge: execute adds
 * the entry, and cancel, the dead-player branch of countdown, or the finally block of
 * finishTeleport removes it.
 */
package net.mcreator.playerwormholestone.procedures;

import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import net.mcreator.playerwormholestone.PlayerwormholestoneMod;
import net.mcreator.playerwormholestone.events.WormholeStonePlayerTickEvent;
import net.mcreator.playerwormholestone.util.WormholeStoneUtils;
import net.minecraft.ChatFormatting;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.network.chat.Component;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public final class WormholeTeleportProcedure {
	private static final int STONE_CHARGE_SECONDS = 10;
	private static final int AMULET_CHARGE_SECONDS = 3;
	/**
	 * Amulet cooldown in ticks; at 20 ticks per second this is 10 seconds.
	 */
	private static final int AMULET_COOLDOWN_TICKS = 200;
	private static final int MESSAGE_TICKS = 40;
	/**
	 * A concurrent set keyed by player UUID. An entry that disappears mid-charge makes the next
	 * scheduled countdown step stop without a message.
	 */
	private static final Set<UUID> PLAYERS_CHARGING = ConcurrentHashMap.newKeySet();

	private WormholeTeleportProcedure() {
	}

	/**
	 * The charging check runs before the sneak branch, so a player can't switch targets while a
	 * charge is running. isAmulet is also passed on as the cross-dimension flag, which lets the
	 * amulet reach players in other dimensions and limits the stone to the player's own dimension.
	 */
	public static void execute(Level world, Player entity, ItemStack itemstack, InteractionHand hand, boolean isAmulet) {
		if (world.isClientSide()) {
			return;
		}
		if (!(entity instanceof ServerPlayer sourcePlayer)) {
			return;
		}

		MinecraftServer server = sourcePlayer.getServer();
		if (server == null) {
			return;
		}

		UUID sourceId = sourcePlayer.getUUID();
		if (PLAYERS_CHARGING.contains(sourceId)) {
			showError(sourcePlayer, "A teleport is already charging");
			return;
		}
		// An amulet still on cooldown is ignored with no error, so repeated clicks during the
		// cooldown stay silent.
		if (isAmulet && sourcePlayer.getCooldowns().isOnCooldown(itemstack.getItem())) {
			return;
		}
		if (isAmulet && (itemstack.isEmpty() || itemstack.getDamageValue() >= itemstack.getMaxDamage())) {
			showError(sourcePlayer, "The amulet has no uses left");
			return;
		}

		if (sourcePlayer.isShiftKeyDown()) {
			switchTarget(sourcePlayer, isAmulet);
			return;
		}

		ServerPlayer target = WormholeStoneUtils.getOrSelectRandomPlayer(sourcePlayer, isAmulet);
		if (target == null) {
			showNoTargetMessage(sourcePlayer, isAmulet);
			return;
		}
		// add returns false if the UUID is already present, which keeps a second concurrent charge
		// from starting even though contains was checked above.
		if (!PLAYERS_CHARGING.add(sourceId)) {
			return;
		}

		sourcePlayer.displayClientMessage(Component.literal("Opening a wormhole to ").withStyle(ChatFormatting.GRAY).append(Component.literal(target.getGameProfile().getName()).withStyle(ChatFormatting.AQUA)), true);
		WormholeStonePlayerTickEvent.blockActionBar(sourcePlayer, MESSAGE_TICKS);
		int chargeSeconds = isAmulet ? AMULET_CHARGE_SECONDS : STONE_CHARGE_SECONDS;
		// The countdown starts at elapsed 0. The stone finishes on step 10 after ten one-second
		// steps, and the amulet finishes on step 3.
		countdown(sourcePlayer, itemstack, hand, target.getUUID(), isAmulet, chargeSeconds, 0);
	}

	private static void switchTarget(ServerPlayer sourcePlayer, boolean isAmulet) {
		ServerPlayer nextTarget = WormholeStoneUtils.nextPlayer(sourcePlayer, isAmulet);
		if (nextTarget == null) {
			showNoTargetMessage(sourcePlayer, isAmulet);
			return;
		}
		sourcePlayer.displayClientMessage(Component.literal("Teleport to ").withStyle(ChatFormatting.GRAY).append(Component.literal(nextTarget.getGameProfile().getName()).withStyle(ChatFormatting.AQUA)), true);
		sourcePlayer.playNotifySound(SoundEvents.UI_BUTTON_CLICK.value(), SoundSource.PLAYERS, 0.8F, 1.0F);
	}

	/**
	 * Picks the most specific reason: nobody else is online at all; otherwise the stone's
	 * same-dimension limit; otherwise a generic message for the amulet, whose candidates can be in
	 * any dimension.
	 */
	private static void showNoTargetMessage(ServerPlayer sourcePlayer, boolean isAmulet) {
		MinecraftServer server = sourcePlayer.getServer();
		boolean anotherPlayerOnline = server != null && server.getPlayerList().getPlayers().stream().anyMatch(other -> !other.getUUID().equals(sourcePlayer.getUUID()));
		if (!anotherPlayerOnline) {
			showError(sourcePlayer, "No other players are online");
		} else if (!isAmulet) {
			showError(sourcePlayer, "No available player is in your dimension");
		} else {
			showError(sourcePlayer, "No available player can be targeted right now");
		}
	}

	/**
	 * Each step re-validates everything, because the player may have died, swapped items or lost
	 * the target during the one-second delay.
	 */
	private static void countdown(ServerPlayer sourcePlayer, ItemStack expectedItem, InteractionHand hand, UUID targetId, boolean isAmulet, int totalSeconds, int elapsedSeconds) {
		UUID sourceId = sourcePlayer.getUUID();
		if (!PLAYERS_CHARGING.contains(sourceId)) {
			return;
		}
		// Ends the charge silently, since a removed or dead player has nothing to show a message
		// to.
		if (sourcePlayer.isRemoved() || !sourcePlayer.isAlive() || sourcePlayer.getServer() == null) {
			PLAYERS_CHARGING.remove(sourceId);
			return;
		}
		// Compares by identity, so the exact stack captured at the start must still be in the same
		// hand. Moving it to another slot or holding a different stack of the same item cancels
		// the charge.
		if (sourcePlayer.getItemInHand(hand) != expectedItem || expectedItem.isEmpty()) {
			cancel(sourcePlayer, "You must hold an item to Teleport");
			return;
		}

		// The target is looked up by UUID on every step, so a player who has logged out resolves
		// to null and is rejected by validateTarget.
		ServerPlayer target = sourcePlayer.getServer().getPlayerList().getPlayer(targetId);
		String targetError = validateTarget(sourcePlayer, target, isAmulet);
		if (targetError != null) {
			cancel(sourcePlayer, targetError);
			return;
		}

		// This check comes after validation, so the final step is validated here and again inside
		// finishTeleport.
		if (elapsedSeconds >= totalSeconds) {
			finishTeleport(sourcePlayer, expectedItem, hand, targetId, isAmulet);
			return;
		}

		playChargingParticles(sourcePlayer, elapsedSeconds);
		playChargingSound(sourcePlayer, elapsedSeconds, totalSeconds);
		// The delay of 20 is what each elapsedSeconds increment counts as one second.
		PlayerwormholestoneMod.queueServerWork(20, () -> countdown(sourcePlayer, expectedItem, hand, targetId, isAmulet, totalSeconds, elapsedSeconds + 1));
	}

	/**
	 * Returns null when the target is valid, otherwise the message for the first failed check in
	 * this order. Only the stone requires a shared dimension.
	 */
	private static String validateTarget(ServerPlayer sourcePlayer, ServerPlayer target, boolean isAmulet) {
		if (target == null) {
			return "The selected player is no longer online";
		}
		if (!target.isAlive()) {
			return "The target is not alive";
		}
		if (target.isSleeping()) {
			return "The target is sleeping";
		}
		if (target.isSpectator()) {
			return "The target is a spectator";
		}
		if (!isAmulet && !sourcePlayer.level().dimension().equals(target.level().dimension())) {
			return "The target moved to another dimension";
		}
		return null;
	}

	/**
	 * The finally block clears the charging entry on every path, including the early returns and
	 * any exception.
	 */
	private static void finishTeleport(ServerPlayer sourcePlayer, ItemStack expectedItem, InteractionHand hand, UUID targetId, boolean isAmulet) {
		UUID sourceId = sourcePlayer.getUUID();
		try {
			if (sourcePlayer.isRemoved() || !sourcePlayer.isAlive() || sourcePlayer.getServer() == null) {
				return;
			}
			if (sourcePlayer.getItemInHand(hand) != expectedItem || expectedItem.isEmpty()) {
				showError(sourcePlayer, "Teleport cancelled because you changed items");
				return;
			}

			ServerPlayer target = sourcePlayer.getServer().getPlayerList().getPlayer(targetId);
			String targetError = validateTarget(sourcePlayer, target, isAmulet);
			if (targetError != null) {
				showError(sourcePlayer, targetError);
				return;
			}

			ServerLevel sourceLevel = sourcePlayer.serverLevel();
			ServerLevel destinationLevel = target.serverLevel();
			// Position and rotation are read before the teleport, so the player lands at the
			// target's spot facing the same way.
			double destinationX = target.getX();
			double destinationY = target.getY();
			double destinationZ = target.getZ();
			float destinationYaw = target.getYRot();
			float destinationPitch = target.getXRot();

			// The first burst marks the departure point in the old level. The second, after the
			// teleport, uses the player's new level and position.
			spawnArrivalParticles(sourceLevel, sourcePlayer.getX(), sourcePlayer.getY(), sourcePlayer.getZ());
			sourcePlayer.teleportTo(destinationLevel, destinationX, destinationY, destinationZ, destinationYaw, destinationPitch);
			if (isAmulet) {
				// The amulet gets a 200-tick cooldown and loses one durability point in the hand's
				// equipment slot. The stone is consumed one per use instead.
				sourcePlayer.getCooldowns().addCooldown(expectedItem.getItem(), AMULET_COOLDOWN_TICKS);
				EquipmentSlot slot = hand == InteractionHand.OFF_HAND ? EquipmentSlot.OFFHAND : EquipmentSlot.MAINHAND;
				expectedItem.hurtAndBreak(1, sourcePlayer, slot);
			} else {
				expectedItem.shrink(1);
			}

			ServerLevel finalLevel = sourcePlayer.serverLevel();
			spawnArrivalParticles(finalLevel, sourcePlayer.getX(), sourcePlayer.getY(), sourcePlayer.getZ());
			playTeleportSound(finalLevel, sourcePlayer);
		} finally {
			PLAYERS_CHARGING.remove(sourceId);
		}
	}

	/**
	 * Draws a 22-point helix of two full turns (4π) that falls from 2.15 above the feet to about
	 * 0.34 (2.15 − 1.9·21/22). Its radius swells from 0.35 at the ends to 0.53 in the middle, and
	 * it turns by 0.45 radians each second.
	 */
	private static void playChargingParticles(ServerPlayer sourcePlayer, int elapsedSeconds) {
		ServerLevel level = sourcePlayer.serverLevel();
		int spiralPoints = 22;
		for (int index = 0; index < spiralPoints; index++) {
			double progress = (double) index / spiralPoints;
			double angle = elapsedSeconds * 0.45 + progress * Math.PI * 4.0;
			double radius = 0.35 + 0.18 * Math.sin(progress * Math.PI);
			double x = sourcePlayer.getX() + Math.cos(angle) * radius;
			double y = sourcePlayer.getY() + 2.15 - progress * 1.9;
			double z = sourcePlayer.getZ() + Math.sin(angle) * radius;
			level.sendParticles(ParticleTypes.FALLING_OBSIDIAN_TEAR, x, y, z, 1, 0.0, 0.0, 0.0, 0.0);
		}
		level.sendParticles(ParticleTypes.PORTAL, sourcePlayer.getX(), sourcePlayer.getY() + 1.0, sourcePlayer.getZ(), 42, 0.55, 0.80, 0.55, 0.04);
	}

	private static void spawnArrivalParticles(ServerLevel level, double x, double y, double z) {
		level.sendParticles(ParticleTypes.PORTAL, x, y + 0.9, z, 80, 0.7, 0.8, 0.7, 0.18);
		level.sendParticles(ParticleTypes.WITCH, x, y + 1.0, z, 24, 0.55, 0.80, 0.55, 0.08);
		level.sendParticles(ParticleTypes.HAPPY_VILLAGER, x, y + 1.0, z, 18, 0.55, 0.80, 0.55, 0.08);
		level.sendParticles(ParticleTypes.END_ROD, x, y + 1.0, z, 14, 0.4, 0.7, 0.4, 0.06);
	}

	private static void playChargingSound(ServerPlayer sourcePlayer, int elapsedSeconds, int totalSeconds) {
		// The pitch rises linearly from 0.65 to 1.35 over the charge. With 3 seconds, elapsed 0, 1
		// and 2 give progress 0, 0.5 and 1, so pitches 0.65, 1.0 and 1.35. The ≤1 guard avoids
		// dividing by zero.
		float progress = totalSeconds <= 1 ? 1.0F : (float) elapsedSeconds / (totalSeconds - 1);
		float pitch = 0.65F + progress * 0.70F;
		sourcePlayer.serverLevel().playSound(null, sourcePlayer.blockPosition(), SoundEvents.AMETHYST_BLOCK_CHIME, SoundSource.PLAYERS, 0.8F, pitch);
	}

	private static void playTeleportSound(ServerLevel level, ServerPlayer sourcePlayer) {
		level.playSound(null, sourcePlayer.blockPosition(), SoundEvents.ENDERMAN_TELEPORT, SoundSource.PLAYERS, 0.9F, 1.0F);
	}

	/**
	 * Removing the entry first is what stops the pending countdown step from continuing.
	 */
	private static void cancel(ServerPlayer sourcePlayer, String message) {
		PLAYERS_CHARGING.remove(sourcePlayer.getUUID());
		showError(sourcePlayer, message);
	}

	private static void showError(ServerPlayer sourcePlayer, String message) {
		sourcePlayer.displayClientMessage(Component.literal(message).withStyle(ChatFormatting.RED), true);
		WormholeStonePlayerTickEvent.blockActionBar(sourcePlayer, MESSAGE_TICKS);
		sourcePlayer.playNotifySound(SoundEvents.VILLAGER_NO, SoundSource.PLAYERS, 0.8F, 1.0F);
	}
}
