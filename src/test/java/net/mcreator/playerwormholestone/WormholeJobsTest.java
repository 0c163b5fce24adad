/*
 * Drives the mod end to end on the stub server. ModLoader registers the items and subscribers once
 * for the whole class. Each test builds players with join, puts stones or amulets in hand with
 * give, triggers the item's use through use, and moves time on with tick, which runs the player
 * ticks and then the mod's queued server work. Results are read from the action bar text, the
 * sounds and particles the stub records, positions, stack counts and damage. The server field is
 * shared state: one test replaces it for each case so every run starts with an empty player list,
 * but the mod's static work queue is never reset.
 */
package net.mcreator.playerwormholestone;

import static org.junit.jupiter.api.Assertions.*;

import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.function.BiConsumer;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import com.mojang.authlib.GameProfile;

import net.mcreator.playerwormholestone.events.WormholeStonePlayerTickEvent;
import net.mcreator.playerwormholestone.init.PlayerwormholestoneModItems;
import net.mcreator.playerwormholestone.item.WormholeAmuletItem;
import net.mcreator.playerwormholestone.item.WormholeStoneItem;
import net.mcreator.playerwormholestone.util.WormholeStoneUtils;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.GameType;
import net.minecraft.world.level.Level;
import net.neoforged.fml.ModLoader;

class WormholeJobsTest {
	private static final InteractionHand MAIN = InteractionHand.MAIN_HAND, OFF = InteractionHand.OFF_HAND;
	/**
	 * Not final because theChargeIsCancelledWhenItemOrTargetChanges swaps in a fresh server for
	 * each case, and join and tick read this field.
	 */
	private MinecraftServer server = new MinecraftServer();

	@BeforeAll
	static void loadMod() throws Exception {
		// Runs once for the class; the registered items and the subscribers on the game bus are
		// global, so every test and every server instance uses them.
		ModLoader.load();
	}

	/**
	 * Places the player at (x, 64, 0) with yaw x / 10 and pitch 5, then appends it to the list, so
	 * players are listed in join order. For Blake at x 900 the yaw is 90, which the stone test
	 * expects Alex to take on arrival.
	 */
	private ServerPlayer join(String name, ResourceKey<Level> dimension, float x) {
		ServerPlayer player = new ServerPlayer(server, server.getLevel(dimension), new GameProfile(UUID.randomUUID(), name));
		player.teleportTo(server.getLevel(dimension), x, 64, 0, x / 10, 5);
		server.getPlayerList().placeNewPlayer(player);
		return player;
	}

	private void tick(int ticks) {
		for (int i = 0; i < ticks; i++) {
			// One server tick runs each player's cooldowns and tick event, then the server
			// post-tick event that counts down queued work.
			server.tickServer();
		}
	}

	/** Puts two of the item in that hand and hands back the held stack. */
	private static ItemStack give(ServerPlayer player, InteractionHand hand) {
		// The off hand always gets amulets and the main hand stones, so the hand alone picks the
		// item; the held stack object itself is returned so tests can watch its count and damage.
		player.setItemInHand(hand, new ItemStack((hand == OFF ? PlayerwormholestoneModItems.WORMHOLE_AMULET : PlayerwormholestoneModItems.WORMHOLE_STONE).get(), 2));
		return player.getItemInHand(hand);
	}

	private static String use(ServerPlayer player, InteractionHand hand) {
		// Goes through ItemStack.use so the held item's own use method runs, as the game's use
		// path does.
		player.getItemInHand(hand).use(player.level(), player, hand);
		return bar(player);
	}

	private static String bar(ServerPlayer player) {
		// Null only after a test has cleared actionBar itself, because the stub player starts with
		// an empty component.
		return player.actionBar == null ? null : player.actionBar.getString();
	}

	@Test
	void loaderRegistersBothItems() {
		assertInstanceOf(WormholeStoneItem.class, PlayerwormholestoneModItems.WORMHOLE_STONE.get());
		assertInstanceOf(WormholeAmuletItem.class, PlayerwormholestoneModItems.WORMHOLE_AMULET.get());
	}

	@Test
	void stoneLandsOnTheSameDimensionTargetAfter200Ticks() {
		ServerPlayer alex = join("Alex", Level.OVERWORLD, 0);
		ServerPlayer blake = join("Blake", Level.OVERWORLD, 900);
		join("Casey", Level.NETHER, 50);
		ItemStack stones = give(alex, MAIN);

		assertEquals("Opening a wormhole to Blake", use(alex, MAIN));
		tick(40);
		assertEquals("Opening a wormhole to Blake", bar(alex));
		// The wormhole opens on tick 200: after 40 + 159 = 199 ticks Alex is still at x 0, and the
		// 200th tick moves him to Blake's spot with Blake's yaw 90 and pitch 5.
		tick(159);
		assertEquals(0, alex.getX());
		tick(1);
		assertEquals(List.of(900.0, 90F, 5F), List.of(alex.getX(), alex.getYRot(), alex.getXRot()));
		// One of the two stones is used up.
		assertEquals(1, stones.getCount());
		// Counted in the overworld's record lists, which hold one entry per sound or particle
		// call.
		assertEquals(10, alex.serverLevel().sounds.stream().filter(SoundEvents.AMETHYST_BLOCK_CHIME::equals).count());
		assertEquals(220, alex.serverLevel().particles.stream().filter(ParticleTypes.FALLING_OBSIDIAN_TEAR::equals).count());
		assertTrue(alex.serverLevel().sounds.contains(SoundEvents.ENDERMAN_TELEPORT));
	}

	@Test
	void amuletCrossesDimensionsThenCoolsDownAndIsRefusedWhenSpent() {
		ServerPlayer alex = join("Alex", Level.OVERWORLD, 0);
		// Casey is the only other player and she is in the nether, so the amulet, unlike the
		// stone, takes Alex across dimensions.
		join("Casey", Level.NETHER, 50);
		ItemStack amulet = give(alex, OFF);

		use(alex, OFF);
		// Arrival is on tick 60: after 59 ticks Alex is still in the overworld.
		tick(59);
		assertEquals(Level.OVERWORLD, alex.level().dimension());
		tick(1);
		assertEquals(Level.NETHER, alex.level().dimension());
		// The finished teleport added one point of damage to the amulet.
		assertEquals(1, amulet.getDamageValue());

		// Alex is put back by hand and the bar is cleared, so the null result proves that the
		// refused use printed nothing.
		alex.teleportTo(server.getLevel(Level.OVERWORLD), 0, 64, 0, 0, 0);
		alex.actionBar = null;
		assertNull(use(alex, OFF));
		// The use during the cooldown started no charge, so Alex is still in the overworld 60
		// ticks later.
		tick(60);
		assertEquals(Level.OVERWORLD, alex.level().dimension());

		tick(140);
		// Damage at the maximum, 20, makes the next use report that no uses are left.
		amulet.setDamageValue(amulet.getMaxDamage());
		assertEquals("The amulet has no uses left", use(alex, OFF));
	}

	@Test
	void sneakUseCyclesInPlayerListOrderAndStartsNoCharge() {
		ServerPlayer alex = join("Alex", Level.OVERWORLD, 0);
		join("Blake", Level.OVERWORLD, 900);
		join("Casey", Level.NETHER, 50);
		give(alex, MAIN);
		give(alex, OFF);
		alex.setShiftKeyDown(true);

		assertEquals("Teleport to Blake", use(alex, OFF));
		assertEquals("Teleport to Casey", use(alex, OFF));
		assertEquals("Teleport to Blake", use(alex, OFF));
		assertEquals("Teleport to Blake", use(alex, MAIN));
		assertTrue(alex.sounds.contains(SoundEvents.UI_BUTTON_CLICK.value()));
		// Sneak uses start no charge, so after 200 ticks Alex is still at x 0.
		tick(200);
		assertEquals(0, alex.getX());
	}

	@Test
	void holdingTheStoneShowsItsTargetUnlessBlocked() {
		ServerPlayer alex = join("Alex", Level.OVERWORLD, 0);
		give(alex, MAIN);
		// One tick lets the player tick event show the held stone's hint, here that Alex is alone.
		tick(1);
		assertEquals("No other players online", bar(alex));

		join("Blake", Level.OVERWORLD, 900);
		WormholeStoneUtils.nextPlayer(alex);
		alex.actionBar = null;
		// Blocking for 3 ticks leaves the bar alone for exactly those 3 ticks; the fourth tick
		// shows the stored target.
		WormholeStonePlayerTickEvent.blockActionBar(alex, 3);
		tick(3);
		assertNull(bar(alex));
		tick(1);
		assertEquals("Teleport To Blake", bar(alex));

		// Emptying the hand clears the bar once, with empty text; after that the bar is left
		// alone, so the null the test sets stays null.
		alex.setItemInHand(MAIN, ItemStack.EMPTY);
		tick(1);
		assertEquals("", bar(alex));
		alex.actionBar = null;
		tick(1);
		assertNull(bar(alex));
	}

	@Test
	void noTargetMessagesStayReadableOnTheBar() {
		ServerPlayer alex = join("Alex", Level.OVERWORLD, 0);
		give(alex, MAIN);
		give(alex, OFF);
		// A refusal message from use stays on the bar through 40 ticks, and the held-item hint
		// replaces it on tick 41.
		assertEquals("No other players are online", use(alex, MAIN));
		tick(40);
		assertEquals("No other players are online", bar(alex));
		tick(1);
		assertEquals("No other players online", bar(alex));

		ServerPlayer casey = join("Casey", Level.NETHER, 50);
		// Casey's dimension rules her out for the stone but not for the amulet; once she is
		// asleep, the amulet finds no target either.
		assertEquals("No available player is in your dimension", use(alex, MAIN));
		casey.startSleeping(casey.blockPosition());
		assertEquals("No available player can be targeted right now", use(alex, OFF));
	}

	@Test
	void theChargeIsCancelledWhenItemOrTargetChanges() {
		// Each case starts a charge, waits 50 ticks, breaks one condition, then expects the cancel
		// message, a villager sound to Alex alone and no teleport by the end. Putting a new stack
		// of the same item in hand also cancels the charge.
		List<Map.Entry<String, BiConsumer<ServerPlayer, ServerPlayer>>> cases = List.of(
				Map.entry("You must hold an item to Teleport", (alex, blake) -> give(alex, MAIN)),
				Map.entry("You must hold an item to Teleport", (alex, blake) -> alex.getMainHandItem().shrink(2)),
				Map.entry("The selected player is no longer online", (alex, blake) -> server.getPlayerList().remove(blake)),
				Map.entry("The target is not alive", (alex, blake) -> blake.kill()),
				Map.entry("The target is sleeping", (alex, blake) -> blake.startSleeping(blake.blockPosition())),
				Map.entry("The target is a spectator", (alex, blake) -> blake.setGameMode(GameType.SPECTATOR)),
				Map.entry("The target moved to another dimension", (alex, blake) -> blake.teleportTo(server.getLevel(Level.NETHER), 0, 64, 0, 0, 0)));
		for (Map.Entry<String, BiConsumer<ServerPlayer, ServerPlayer>> cancel : cases) {
			// A fresh server for each case so the previous case's players are gone; the mod's
			// static work queue is not reset.
			server = new MinecraftServer();
			ServerPlayer alex = join("Alex", Level.OVERWORLD, 0);
			ServerPlayer blake = join("Blake", Level.OVERWORLD, 900);
			give(alex, MAIN);
			use(alex, MAIN);
			tick(50);
			cancel.getValue().accept(alex, blake);
			tick(10);
			assertEquals(cancel.getKey(), bar(alex));
			assertTrue(alex.sounds.contains(SoundEvents.VILLAGER_NO));
			tick(200);
			assertEquals(0, alex.getX());
		}
	}

	@Test
	void oneChargeAtATimeAndAUserWhoLeftCanChargeAgain() {
		ServerPlayer alex = join("Alex", Level.OVERWORLD, 0);
		join("Blake", Level.OVERWORLD, 900);
		give(alex, MAIN);
		use(alex, MAIN);
		// A second use while the first charge runs is refused.
		assertEquals("A teleport is already charging", use(alex, MAIN));
		// remove also discards Alex, so he is no longer alive, and his charge stops.
		server.getPlayerList().remove(alex);
		tick(20);

		// The same game profile, and so the same UUID, rejoining as a new ServerPlayer object must
		// be able to charge again.
		ServerPlayer back = new ServerPlayer(server, alex.serverLevel(), alex.getGameProfile());
		server.getPlayerList().placeNewPlayer(back);
		give(back, MAIN);
		assertEquals("Opening a wormhole to Blake", use(back, MAIN));
		tick(200);
		// The full 200-tick charge ends at Blake's x 900.
		assertEquals(900, back.getX());
	}

	@Test
	void queuedWorkWaitsItsFullCountEvenWhenQueuedByQueuedWork() {
		StringBuilder ran = new StringBuilder();
		// The outer action runs on tick 3 (3, 2, 1, 0) and queues the inner one with 2 after that
		// tick's countdown is done, so the inner one runs on tick 5: nothing after 4 ticks, "done"
		// after 5.
		PlayerwormholestoneMod.queueServerWork(3, () -> PlayerwormholestoneMod.queueServerWork(2, () -> ran.append("done")));
		tick(4);
		assertEquals("", ran.toString());
		tick(1);
		assertEquals("done", ran.toString());
	}

	@Test
	void theStoredTargetIsKeptWhileEligibleAndReplacedWhenNot() {
		ServerPlayer alex = join("Alex", Level.OVERWORLD, 0);
		ServerPlayer blake = join("Blake", Level.OVERWORLD, 900);
		ServerPlayer casey = join("Casey", Level.NETHER, 50);

		// The first call selects Blake and the second Casey, in join order.
		WormholeStoneUtils.nextPlayer(alex);
		WormholeStoneUtils.nextPlayer(alex);
		assertEquals("Casey", WormholeStoneUtils.getSelectedPlayerName(alex));
		// With true, the stored Casey is kept on every one of five calls; with false her other
		// dimension rules her out, so Blake, the only candidate left, is picked and stored.
		for (int i = 0; i < 5; i++) {
			assertSame(casey, WormholeStoneUtils.getOrSelectRandomPlayer(alex, true));
		}
		assertSame(blake, WormholeStoneUtils.getOrSelectRandomPlayer(alex, false));
		assertSame(blake, WormholeStoneUtils.getSelectedPlayer(alex));
	}
}
