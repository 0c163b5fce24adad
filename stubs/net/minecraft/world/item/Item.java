// Stand-in for Minecraft 1.21.1, not served here.
package net.minecraft.world.item;

import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;

public class Item {
	final int maxDamage;

	public Item(Properties properties) {
		maxDamage = properties.maxDamage;
	}

	public InteractionResultHolder<ItemStack> use(Level level, Player player, InteractionHand hand) {
		return InteractionResultHolder.pass(player.getItemInHand(hand));
	}

	public static class Properties {
		int maxDamage;

		/**
		 * Sets only the maximum damage; in Minecraft durability also limits the stack size to one.
		 */
		public Properties durability(int damage) {
			maxDamage = damage;
			return this;
		}
	}
}
