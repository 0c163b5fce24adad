// Stand-in for Minecraft 1.21.1, not served here.
package net.minecraft.resources;

public record ResourceKey<T>(String location) {
}
