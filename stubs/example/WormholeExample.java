// The example run: plays the host's part on the stand-in server of stubs/.
package example;

import java.util.UUID;

import com.mojang.authlib.GameProfile;

import net.mcreator.playerwormholestone.init.PlayerwormholestoneModItems;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.neoforged.fml.ModLoader;

public final class WormholeExample {
	/**
	 * Minecraft's MinecraftServer is abstract and needs many constructor arguments; this one is
	 * built bare.
	 */
	private static final MinecraftServer SERVER = new MinecraftServer();
	private static int tick;
	private static String shown = "";

	public static void main(String[] args) throws Exception {
		ServerPlayer alex = join("Alex", Level.OVERWORLD, 0);
		join("Blake", Level.OVERWORLD, 1200);
		join("Casey", Level.NETHER, 150);
		ModLoader.load();
		ItemStack stones = new ItemStack(PlayerwormholestoneModItems.WORMHOLE_STONE.get(), 2);
		ItemStack amulet = new ItemStack(PlayerwormholestoneModItems.WORMHOLE_AMULET.get(), 1);
		alex.setItemInHand(InteractionHand.MAIN_HAND, stones);
		alex.setItemInHand(InteractionHand.OFF_HAND, amulet);

		System.out.println("Alex holds 2 stones and an amulet, " + where(alex));
		run(alex, 3);
		System.out.println("Alex uses the stone");
		stones.use(alex.level(), alex, InteractionHand.MAIN_HAND);
		run(alex, 200);
		System.out.println("Alex is " + where(alex) + ", stones left: " + stones.getCount());

		System.out.println("Alex sneak-uses the amulet, then uses it");
		alex.setShiftKeyDown(true);
		amulet.use(alex.level(), alex, InteractionHand.OFF_HAND);
		alex.setShiftKeyDown(false);
		run(alex, 1);
		amulet.use(alex.level(), alex, InteractionHand.OFF_HAND);
		run(alex, 60);
		System.out.println("Alex is " + where(alex) + ", amulet damage " + amulet.getDamageValue() + " of " + amulet.getMaxDamage()
				+ ", on cooldown: " + alex.getCooldowns().isOnCooldown(amulet.getItem()));
	}

	private static ServerPlayer join(String name, ResourceKey<Level> dimension, double x) {
		// Minecraft's ServerPlayer constructor also takes the client's information settings.
		ServerPlayer player = new ServerPlayer(SERVER, SERVER.getLevel(dimension), new GameProfile(UUID.randomUUID(), name));
		player.teleportTo(SERVER.getLevel(dimension), x, 64, x / 2, 0, 0);
		SERVER.getPlayerList().placeNewPlayer(player);
		return player;
	}

	/** Ticks the server, printing the action bar whenever it changes. */
	private static void run(ServerPlayer player, int ticks) {
		for (int i = 0; i <= ticks; i++) {
			// actionBar exists only on this ServerPlayer; Minecraft sends action-bar text to the
			// client as a packet.
			if (!player.actionBar.getString().equals(shown)) {
				shown = player.actionBar.getString();
				System.out.println("  tick " + tick + ", action bar: \"" + shown + "\"");
			}
			if (i < ticks) {
				SERVER.tickServer();
				tick++;
			}
		}
	}

	private static String where(ServerPlayer player) {
		return "in " + player.level().dimension().location() + " at " + player.getX() + ", " + player.getY() + ", " + player.getZ();
	}
}
