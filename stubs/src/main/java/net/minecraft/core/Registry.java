// Stand-in for Minecraft's registries: every registered object by its key, and each object's id.
package net.minecraft.core;

import java.util.IdentityHashMap;
import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;

public final class Registry<T> {

	private static final Map<ResourceKey<?>, Object> BY_KEY = new LinkedHashMap<>();
	private static final Map<Object, ResourceKey<?>> KEYS = new IdentityHashMap<>();

	public static void register(ResourceKey<?> key, Object value) {
		BY_KEY.put(key, value);
		KEYS.put(value, key);
	}

	public static Object get(ResourceKey<?> key) {
		return BY_KEY.get(key);
	}

	public static ResourceLocation getKey(Object value) {
		ResourceKey<?> key = KEYS.get(value);
		return key == null ? null : key.location();
	}

	/** Every registered object of one registry, in registration order. */
	public static Map<ResourceLocation, Object> entries(ResourceKey<?> registry) {
		Map<ResourceLocation, Object> found = new LinkedHashMap<>();
		BY_KEY.forEach((key, value) -> {
			if (key.registry().equals(registry.location()))
				found.put(key.location(), value);
		});
		return found;
	}
}
