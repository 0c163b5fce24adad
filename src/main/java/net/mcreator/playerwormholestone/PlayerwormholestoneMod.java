package net.mcreator.playerwormholestone;

import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.List;

import net.mcreator.playerwormholestone.init.PlayerwormholestoneModItems;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.Mod;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.tick.ServerTickEvent;

@Mod("playerwormholestone")
public class PlayerwormholestoneMod {
	/**
	 * Each entry holds an action and the server ticks it still waits.
	 */
	private static final List<AbstractMap.SimpleEntry<Runnable, Integer>> WORK_QUEUE = new ArrayList<>();

	public PlayerwormholestoneMod(IEventBus modEventBus) {
		PlayerwormholestoneModItems.REGISTRY.register(modEventBus);
		NeoForge.EVENT_BUS.register(this);
	}

	public static void queueServerWork(int tick, Runnable action) {
		WORK_QUEUE.add(new AbstractMap.SimpleEntry<>(action, tick));
	}

	@SubscribeEvent
	public void tick(ServerTickEvent.Post event) {
		// Due actions are taken out before they run, so work they queue waits its full count.
		List<Runnable> due = new ArrayList<>();
		WORK_QUEUE.removeIf(work -> {
			work.setValue(work.getValue() - 1);
			if (work.getValue() > 0) {
				return false;
			}
			due.add(work.getKey());
			return true;
		});
		due.forEach(Runnable::run);
	}
}
