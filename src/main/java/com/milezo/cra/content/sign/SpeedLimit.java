package com.milezo.cra.content.sign;

import com.simibubi.create.content.trains.entity.Train;
import com.milezo.cra.CRAConfig;

import javax.annotation.Nullable;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.util.Mth;

/**
 * A speed limit in km/h, with conversions to blocks per second, blocks per
 * tick and train throttle. One block per second counts as 3.6 km/h.
 */
public record SpeedLimit(int kmh) {

	public static final double TICKS_PER_SECOND = 20.0;
	public static final double KMH_PER_BLOCK_PER_SECOND = 3.6;

	public static SpeedLimit of(SignData sign) {
		// Takes the sign's stored value as is, without clamping.
		return new SpeedLimit(sign.getKmh());
	}

	public static SpeedLimit ofBlocksPerSecond(double blocksPerSecond) {
		// For example, 10 blocks per second gives 36 km/h.
		return new SpeedLimit((int) Math.round(blocksPerSecond * KMH_PER_BLOCK_PER_SECOND));
	}

	public static int clamp(int kmh) {
		// The floor of 1 keeps every limit positive. The maximum is read from config on each call.
		return Mth.clamp(kmh, 1, CRAConfig.maxSpeedLimit());
	}

	public double toBlocksPerSecond() {
		return kmh / KMH_PER_BLOCK_PER_SECOND;
	}

	public float toBlocksPerTick() {
		// For example, 36 km/h is 10 blocks per second, which is 0.5 blocks per tick.
		return (float) (toBlocksPerSecond() / TICKS_PER_SECOND);
	}

	/** The cruise throttle needed to run this limit over {@code topSpeedPerTick}. */
	public double toThrottle(float topSpeedPerTick) {
		// A non-positive top speed would make the division meaningless, so it gives full throttle.
		if (topSpeedPerTick <= 0)
			return 1d;
		// For example, 0.5 blocks per tick against a top speed of 1.0 gives 0.5. The floor of 0.01
		// keeps the throttle above zero.
		return Mth.clamp(toBlocksPerTick() / topSpeedPerTick, 0.01d, 1d);
	}

	public double toThrottle(Train train) {
		return toThrottle(train.maxSpeed());
	}

	public Component describe() {
		return Component.literal(kmh + " km/h");
	}

	public CompoundTag write() {
		CompoundTag tag = new CompoundTag();
		tag.putInt("Kmh", kmh);
		return tag;
	}

	/** Reads {@link #write}'s output, or null if the tag holds no limit. */
	public static @Nullable SpeedLimit read(CompoundTag tag) {
		// Not clamped. A tag without "Kmh" gives null.
		return tag.contains("Kmh") ? new SpeedLimit(tag.getInt("Kmh")) : null;
	}

}
