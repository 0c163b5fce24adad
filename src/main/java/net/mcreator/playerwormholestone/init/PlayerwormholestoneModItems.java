/*
 * Declares the mod's two items, the wormhole stone and the wormhole amulet, in a deferred item
 * register for the playerwormholestone namespace. The DeferredItem handles resolve only after
 * REGISTRY has been registered with the mod event bus.
 */
package net.mcreator.playerwormholestone.init;

import net.mcreator.playerwormholestone.item.WormholeAmuletItem;
import net.mcreator.playerwormholestone.item.WormholeStoneItem;
import net.minecraft.world.item.Item;
import net.neoforged.neoforge.registries.DeferredItem;
import net.neoforged.neoforge.registries.DeferredRegister;

public class PlayerwormholestoneModItems {
	public static final DeferredRegister.Items REGISTRY = DeferredRegister.createItems("playerwormholestone");
	public static final DeferredItem<Item> WORMHOLE_STONE = REGISTRY.register("wormhole_stone", WormholeStoneItem::new);
	public static final DeferredItem<Item> WORMHOLE_AMULET = REGISTRY.register("wormhole_amulet", WormholeAmuletItem::new);
}
