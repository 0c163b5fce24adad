// Stand-in for Minecraft 1.21.1, not served here.
package net.minecraft.world.item;

import java.util.HashMap;
import java.util.Map;

public class ItemCooldowns {
	private final Map<Item, Integer> ticksLeft = new HashMap<>();

	public boolean isOnCooldown(Item item) {
		return ticksLeft.containsKey(item);
	}

	public void addCooldown(Item item, int ticks) {
		ticksLeft.put(item, ticks);
	}

	public void tick() {
		ticksLeft.replaceAll((item, ticks) -> ticks - 1);
		ticksLeft.values().removeIf(ticks -> ticks <= 0);
	}
}
