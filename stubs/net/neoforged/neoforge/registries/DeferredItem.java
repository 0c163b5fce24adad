// Stand-in for NeoForge 21.1, not served here.
package net.neoforged.neoforge.registries;

import java.util.function.Supplier;

import net.minecraft.world.item.Item;

public class DeferredItem<T extends Item> implements Supplier<T> {
	private final Supplier<? extends T> factory;
	private T value;

	DeferredItem(Supplier<? extends T> factory) {
		this.factory = factory;
	}

	void bind() {
		value = factory.get();
	}

	/** The item, once the registry event has run. */
	@Override
	public T get() {
		if (value == null) {
			throw new IllegalStateException("Registry object not present yet");
		}
		return value;
	}
}
