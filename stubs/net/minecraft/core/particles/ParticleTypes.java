// Stand-in for Minecraft 1.21.1, not served here.
package net.minecraft.core.particles;

/**
 * Named records here; Minecraft registers SimpleParticleType values.
 */
public final class ParticleTypes {
	public static final ParticleOptions FALLING_OBSIDIAN_TEAR = new ParticleOptions("falling_obsidian_tear");
	public static final ParticleOptions PORTAL = new ParticleOptions("portal");
	public static final ParticleOptions WITCH = new ParticleOptions("witch");
	public static final ParticleOptions HAPPY_VILLAGER = new ParticleOptions("happy_villager");
	public static final ParticleOptions END_ROD = new ParticleOptions("end_rod");
}
