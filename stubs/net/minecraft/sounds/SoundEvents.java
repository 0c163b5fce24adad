// Stand-in for Minecraft 1.21.1, not served here.
package net.minecraft.sounds;

import net.minecraft.core.Holder;

public final class SoundEvents {
	/**
	 * Direct holder here; Minecraft's is a registry reference.
	 */
	public static final Holder<SoundEvent> UI_BUTTON_CLICK = Holder.direct(new SoundEvent("ui.button.click"));
	public static final SoundEvent AMETHYST_BLOCK_CHIME = new SoundEvent("block.amethyst_block.chime");
	public static final SoundEvent ENDERMAN_TELEPORT = new SoundEvent("entity.enderman.teleport");
	public static final SoundEvent VILLAGER_NO = new SoundEvent("entity.villager.no");
}
