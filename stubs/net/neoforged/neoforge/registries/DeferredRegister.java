// Stand-in for NeoForge 21.1, not served here.
package net.neoforged.neoforge.registries;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Supplier;

import net.minecraft.world.item.Item;
import net.neoforged.bus.api.IEventBus;

public class DeferredRegister<T> {
	public static Items createItems(String namespace) {
		return new Items();
	}

	public static class Items extends DeferredRegister<Item> {
		private final List<DeferredItem<?>> entries = new ArrayList<>();

		public <I extends Item> DeferredItem<I> register(String name, Supplier<? extends I> factory) {
			DeferredItem<I> entry = new DeferredItem<>(factory);
			entries.add(entry);
			return entry;
		}

		/** The entries are created when the registry event fires on that bus. */
		public void register(IEventBus modBus) {
			modBus.addListener(RegisterEvent.class, event -> entries.forEach(DeferredItem::bind));
		}
	}
}
