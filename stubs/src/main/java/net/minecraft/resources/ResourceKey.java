// Stand-in for Minecraft's ResourceKey: an id within one registry.
package net.minecraft.resources;

import net.minecraft.core.Registry;

/**
 * Value-equal record here; the game interns each key instead.
 */
public record ResourceKey<T>(ResourceLocation registry, ResourceLocation location) {

	public static <T> ResourceKey<Registry<T>> createRegistryKey(ResourceLocation name) {
		return new ResourceKey<>(ResourceLocation.fromNamespaceAndPath("minecraft", "root"), name);
	}

	public static <T> ResourceKey<T> create(ResourceKey<? extends Registry<T>> registry, ResourceLocation location) {
		return new ResourceKey<>(registry.location(), location);
	}
}
