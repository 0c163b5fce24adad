// Stand-in for FancyModLoader (NeoForge 21.1), not served here.
package net.neoforged.fml;

import java.io.File;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.stream.Stream;

import net.neoforged.bus.api.BusBuilder;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.fml.common.Mod;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.registries.RegisterEvent;

public final class ModLoader {
	private ModLoader() {
	}

	/** Loads the mods of each class folder that holds a neoforge.mods.toml, as the game does. */
	public static void load() throws Exception {
		ClassLoader loader = ModLoader.class.getClassLoader();
		List<Class<?>> classes = new ArrayList<>();
		for (URL url : Collections.list(loader.getResources("META-INF/neoforge.mods.toml"))) {
			Path root = Path.of(url.toURI()).getParent().getParent();
			try (Stream<Path> files = Files.walk(root)) {
				for (Path file : (Iterable<Path>) files.filter(path -> path.toString().endsWith(".class"))::iterator) {
					String name = root.relativize(file).toString().replace(File.separatorChar, '.');
					classes.add(Class.forName(name.substring(0, name.length() - ".class".length()), false, loader));
				}
			}
		}

		IEventBus modBus = BusBuilder.builder().build();
		Set<String> modIds = new HashSet<>();
		for (Class<?> type : classes) {
			Mod mod = type.getAnnotation(Mod.class);
			if (mod != null) {
				modIds.add(mod.value());
				// Only a constructor that takes an IEventBus is tried, and every mod shares one
				// bus; FancyModLoader gives each mod its own bus and accepts more parameter types.
				type.getConstructor(IEventBus.class).newInstance(modBus);
			}
		}
		for (Class<?> type : classes) {
			EventBusSubscriber subscriber = type.getAnnotation(EventBusSubscriber.class);
			if (subscriber != null && modIds.contains(subscriber.modid())) {
				NeoForge.EVENT_BUS.register(type);
			}
		}
		modBus.post(new RegisterEvent());
	}
}
