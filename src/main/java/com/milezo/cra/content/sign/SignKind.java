/*
 * Fixed set of sign meanings, each with a persisted name and display and behaviour flags. The
 * serialized name is what SignData writes and byName reads back, so changing one makes older saved
 * entries read back as null. Adjustable kinds are the ones whose block opens a settings screen
 * when wrenched; the others fall back to default wrench handling.
 */
package com.milezo.cra.content.sign;

import com.mojang.serialization.Codec;

import javax.annotation.Nullable;

import net.minecraft.util.StringRepresentable;

/**
 * What a track sign means.
 */
public enum SignKind implements StringRepresentable {

	/** Permanent speed restriction. */
	SPEED_LIMIT("speed_limit", true, false, 0f),

	/** Temporary speed restriction. */
	TEMPORARY_SPEED_LIMIT("temporary_speed_limit", true, false, 0f),

	/** Marks the end of a temporary speed restriction. */
	TEMPORARY_LIMIT_END("temporary_limit_end", false, false, 0f),

	/** Whistle sign. */
	WHISTLE("whistle", false, false, 0.0338f),

	/** Adjustable, purely cosmetic advance warning sign. */
	ADVANCE_WARNING("advance_warning", true, true,  0f);

	public static final Codec<SignKind> CODEC = StringRepresentable.fromEnum(SignKind::values);

	private final String serializedName;
	private final boolean adjustable;
	private final boolean cosmetic;
	/**
	 * Nonzero only for WHISTLE; every other kind passes 0.
	 */
	private final float legendScale;

	SignKind(String serializedName, boolean adjustable, boolean cosmetic, float legendScale) {
		this.serializedName = serializedName;
		this.adjustable = adjustable;
		this.cosmetic = cosmetic;
		this.legendScale = legendScale;
	}

	public float getLegendScale() {
		return legendScale;
	}

	public boolean isAdjustable() {
		return adjustable;
	}

	public boolean isCosmetic() {
		return cosmetic;
	}

	@Override
	public String getSerializedName() {
		return serializedName;
	}

	/**
	 * Linear scan over the constants; returns null for any name that matches none of them.
	 */
	public static @Nullable SignKind byName(String name) {
		for (SignKind kind : values())
			if (kind.serializedName.equals(name))
				return kind;
		return null;
	}
}
