/*
 * Keeps each train's TrainLimits, keyed by train UUID, as saved data on the overworld so the
 * limits survive restarts. Callers fetch the shared instance with get, read with peek or create
 * with getOrCreate, and call markChanged after changing any TrainLimits so it is saved.
 */
package com.milezo.cra.content.sign;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import javax.annotation.Nullable;

import net.minecraft.core.HolderLookup;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.nbt.Tag;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.level.saveddata.SavedData;

/**
 * What the signs have imposed on each train. Living in {@link SavedData} keeps the limits in force
 * through server restarts.
 */
public class TrainSignState extends SavedData {
	private static final String FILE_ID = "createrailwayadditions_signs";

	/**
	 * Entries are added lazily by getOrCreate and pruned by forgetTrainsOtherThan.
	 */
	private final Map<UUID, TrainLimits> limits = new HashMap<>();

	public static TrainSignState get(MinecraftServer server) {
		return server.overworld().getDataStorage().computeIfAbsent(
				new SavedData.Factory<>(TrainSignState::new, TrainSignState::load),
				FILE_ID
		);
	}

	@Nullable
	public TrainLimits peek(UUID trainId) {
		return limits.get(trainId);
	}

	public TrainLimits getOrCreate(UUID trainId) {
		return limits.computeIfAbsent(trainId, id -> new TrainLimits());
	}

	/**
	 * Drops the limits of every train not in the given set, so removed trains leave no entries behind.
	 */
	public void forgetTrainsOtherThan(Set<UUID> livingTrains) {
		// retainAll reports true only when something was removed, so an unchanged map is not
		// marked dirty.
		if (limits.keySet().retainAll(livingTrains)) {
			setDirty();
		}
	}

	/**
	 * Changes inside a TrainLimits are invisible to the map, so callers must call this or the
	 * change may never be written.
	 */
	public void markChanged() {
		setDirty();
	}

	private static TrainSignState load(CompoundTag tag, HolderLookup.Provider registries) {
		TrainSignState state = new TrainSignState();
		ListTag list = tag.getList("Trains", Tag.TAG_COMPOUND);

		for (int i = 0; i < list.size(); i++) {
			CompoundTag entry = list.getCompound(i);
			state.limits.put(entry.getUUID("Train"), TrainLimits.read(entry.getCompound("Limits")));
		}

		return state;
	}

	@Override
	public CompoundTag save(CompoundTag tag, HolderLookup.Provider registries) {
		ListTag list = new ListTag();

		limits.forEach((trainId, trainLimits) -> {
			// Empty limits are skipped, so after a reload peek returns null for that train.
			if (trainLimits.isEmpty()) {
				return;
			}

			CompoundTag entry = new CompoundTag();
			entry.putUUID("Train", trainId);
			entry.put("Limits", trainLimits.write());
			list.add(entry);
		});

		tag.put("Trains", list);
		return tag;
	}
}
