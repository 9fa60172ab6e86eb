package com.milezo.cra.content.sign;

import net.minecraft.nbt.CompoundTag;

public class LegacySignUnits {

	/**
	 * Reference speed, in blocks per second, that the legacy percent unit
	 * was measured against: 100% meant this speed.
	 */
	private static final double LEGACY_REFERENCE_BLOCKS_PER_SECOND = 28.0;

	private static final String KMH = "Kmh";
	private static final String LEGACY_VALUE = "Value";
	private static final String LEGACY_UNIT = "Unit";

	/** The limit encoded by {@code tag}, resolving legacy value+unit data. */
	public static int readKmh(CompoundTag tag) {
		// A stored "Kmh" wins over the legacy keys and is returned as stored, without clamping.
		if (tag.contains(KMH))
			return tag.getInt(KMH);
		if (!tag.contains(LEGACY_VALUE))
			return SpeedLimit.clamp(defaultKmh());

		int value = tag.getInt(LEGACY_VALUE);
		int kmh = switch (tag.getString(LEGACY_UNIT)) {
			// For example, 10 blocks per second gives 36 km/h, and 50 percent gives 0.5 * 28 * 3.6
			// = 50.4, which becomes 50. Any other unit is taken as km/h.
			case "blocks_per_second" -> (int) Math.round(value * SpeedLimit.KMH_PER_BLOCK_PER_SECOND);
			case "percent" -> (int) Math.round(value / 100.0 * LEGACY_REFERENCE_BLOCKS_PER_SECOND * SpeedLimit.KMH_PER_BLOCK_PER_SECOND);
			default -> value;
		};
		return SpeedLimit.clamp(kmh);
	}

	public static int defaultKmh() {
		// 28 * 3.6 = 100.8, rounded to 101.
		return (int) Math.round(LEGACY_REFERENCE_BLOCKS_PER_SECOND * SpeedLimit.KMH_PER_BLOCK_PER_SECOND);
	}

}
