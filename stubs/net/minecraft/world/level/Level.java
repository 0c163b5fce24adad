// Stand-in for Minecraft 1.21.1, not served here.
package net.minecraft.world.level;

import net.minecraft.resources.ResourceKey;

public abstract class Level {
	public static final ResourceKey<Level> OVERWORLD = new ResourceKey<>("minecraft:overworld");
	public static final ResourceKey<Level> NETHER = new ResourceKey<>("minecraft:the_nether");
	private final ResourceKey<Level> dimension;

	protected Level(ResourceKey<Level> dimension) {
		this.dimension = dimension;
	}

	public ResourceKey<Level> dimension() {
		return dimension;
	}

	public boolean isClientSide() {
		// Always false in this stub; Minecraft's client-side levels return true.
		return false;
	}
}
