package com.milezo.cra.content.sign;

import com.simibubi.create.content.trains.entity.Train;
import com.milezo.cra.CreateRailwayAdditions;

import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import javax.annotation.Nullable;

/**
 * Holds the top speed each governed train is limited to, in blocks per tick. {@link #verifyApplied}
 * reports once if a train's max speed does not match the governed value.
 */
public class TrainSpeedGovernor {
	/**
	 * Kept only in memory. governSpeed re-syncs every scheduled train each tick, so nothing here
	 * is saved.
	 */
	private static final Map<UUID, Float> TOP_SPEEDS = new ConcurrentHashMap<>();
	/**
	 * Tolerance for comparing float speeds.
	 */
	private static final float EPSILON = 0.0001f;

	/**
	 * Never reset, so the error is logged at most once per run.
	 */
	private static boolean reportedMissingMixin;

	/** The governed top speed of the train, or null when no limit is held. */
	@Nullable
	public static Float topSpeedPerTick(Train train) {
		// A train without an id is never governed.
		return train.id == null ? null : TOP_SPEEDS.get(train.id);
	}

	/** The speed ceiling for that train from now on, in blocks per tick. */
	public static void govern(UUID trainId, SpeedLimit limit) {
		TOP_SPEEDS.put(trainId, limit.toBlocksPerTick());
	}

	public static void release(UUID trainId) {
		TOP_SPEEDS.remove(trainId);
	}

	public static boolean isGoverned(UUID trainId) {
		return TOP_SPEEDS.containsKey(trainId);
	}

	/** Governs the train by its primary limit, or releases it when there is none. */
	public static void sync(UUID trainId, @Nullable TrainLimits limits) {
		SpeedLimit primary = limits == null ? null : limits.getPrimary();

		if (primary == null) {
			release(trainId);
		} else {
			govern(trainId, primary);
		}
	}

	public static void clear() {
		TOP_SPEEDS.clear();
	}

	/** Logs an error once if the train's max speed does not reflect the governed top speed. */
	public static void verifyApplied(Train train) {
		if (reportedMissingMixin) {
			return;
		}

		Float expected = TOP_SPEEDS.get(train.id);

		// Nothing governed, or the values match within the tolerance, means there is nothing to
		// report.
		if (expected == null || Math.abs(train.maxSpeed() - expected) <= EPSILON) {
			return;
		}

		// Set before logging, so later trains skip the check.
		reportedMissingMixin = true;
		CreateRailwayAdditions.LOGGER.error(
				"Could not take over train speed control: the mixin on Create's Train.maxSpeed did not apply. " +
				"Schedule speed limits will be held to Create's own trainTopSpeed and trains will still slow for curves. " +
				"This usually means Create has changed in a way this version of the mod does not handle \u2014 check whether an update is available."
		);
	}
}
