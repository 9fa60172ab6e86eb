// Stand-in for NeoForge's DeferredHolder: an object that will be registered under a key, readable once it is.
package net.neoforged.neoforge.registries;

import java.util.Objects;

import net.minecraft.core.Registry;
import net.minecraft.resources.ResourceKey;

public class DeferredHolder<R, T extends R> {

	private final ResourceKey<R> key;

	protected DeferredHolder(ResourceKey<R> key) {
		this.key = key;
	}

	@SuppressWarnings("unchecked")
	public T get() {
		return (T) Objects.requireNonNull(Registry.get(key), () -> "Registry Object not present: " + key.location());
	}
}
