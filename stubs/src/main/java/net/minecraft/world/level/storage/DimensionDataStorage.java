// Stand-in for Minecraft's DimensionDataStorage: saved data by file id; the files are tags kept in memory.
package net.minecraft.world.level.storage;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.core.HolderLookup;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.level.saveddata.SavedData;

public class DimensionDataStorage {

	private final Map<String, SavedData> cache = new HashMap<>();
	private final Map<String, CompoundTag> files = new HashMap<>();
	private final HolderLookup.Provider registries;

	public DimensionDataStorage(HolderLookup.Provider registries) {
		this.registries = registries;
	}

	/** The data loaded from its file if there is one, else new. */
	@SuppressWarnings("unchecked")
	public <T extends SavedData> T computeIfAbsent(SavedData.Factory<T> factory, String id) {
		return (T) cache.computeIfAbsent(id, key -> files.containsKey(key)
			? factory.deserializer().apply(files.get(key), registries) : factory.constructor().get());
	}

	/** Writes every loaded data to its file and lets go of it, as the game does when it stops; returns what it wrote. */
	public Map<String, CompoundTag> save() {
		cache.forEach((id, data) -> files.put(id, data.save(new CompoundTag(), registries)));
		cache.clear();
		return files;
	}
}
