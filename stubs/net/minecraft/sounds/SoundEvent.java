// Stand-in for Minecraft 1.21.1, not served here.
package net.minecraft.sounds;

public record SoundEvent(String location) {
}
