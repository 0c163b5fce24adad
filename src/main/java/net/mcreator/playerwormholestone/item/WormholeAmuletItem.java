/*
 * Gives the amulet item a maximum damage of 20 and, on use, runs the shared teleport procedure on
 * the stack that the base Item.use returns, passing true, then returns that result unchanged.
 */
package net.mcreator.playerwormholestone.item;

import net.mcreator.playerwormholestone.procedures.WormholeTeleportProcedure;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public class WormholeAmuletItem extends Item {
	public WormholeAmuletItem() {
		super(new Item.Properties().durability(20));
	}

	@Override
	public InteractionResultHolder<ItemStack> use(Level world, Player entity, InteractionHand hand) {
		InteractionResultHolder<ItemStack> ar = super.use(world, entity, hand);
		// Only this true flag and the durability set this item apart from WormholeStoneItem.
		WormholeTeleportProcedure.execute(world, entity, ar.getObject(), hand, true);
		return ar;
	}
}
