/*
 * Mutable record of one placed sign's position, kind and km/h limit. It is built from a block
 * entity or a saved tag and can be written back to a tag. Equality and hashing use the position
 * alone, so a set or map keyed on it holds one entry per block even as its kind or limit change.
 */
package com.milezo.cra.content.sign;

import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.level.block.entity.BlockEntity;

/**
 * Position, kind and limit of one placed sign.
 */
public class SignData {

	private final BlockPos pos;
	private SignKind kind;
	private int kmh;

	public SignData(BlockPos pos, SignKind kind, int kmh) {
		this.pos = pos;
		this.kind = kind;
		this.kmh = kmh;
	}

	public static @Nullable SignData of(BlockEntity be) {
		if (be instanceof TrackSignBlockEntity sign)
			return new SignData(sign.getBlockPos(), sign.getKind(), sign.getKmh());
		return null;
	}

	public BlockPos getPos() {
		return pos;
	}

	public SignKind getKind() {
		return kind;
	}

	public int getKmh() {
		return kmh;
	}

	/**
	 * Apply a sign's new kind/settings.
	 *
	 * @return whether anything actually changed
	 */
	public boolean update(SignKind kind, int kmh) {
		if (this.kind == kind && this.kmh == kmh)
			return false;
		this.kind = kind;
		this.kmh = kmh;
		return true;
	}

	public CompoundTag write() {
		CompoundTag tag = new CompoundTag();
		tag.putLong("Pos", pos.asLong());
		tag.putString("Kind", kind.getSerializedName());
		tag.putInt("Kmh", kmh);
		return tag;
	}

	public static @Nullable SignData read(CompoundTag tag) {
		SignKind kind = SignKind.byName(tag.getString("Kind"));
		// An unknown or missing kind name yields null rather than a default kind, so the whole
		// entry is dropped.
		if (kind == null)
			return null;
		// Kmh is taken as stored when present. Otherwise the legacy Value and Unit keys are
		// converted and clamped; for example, Value 10 with Unit blocks_per_second gives round(10
		// × 3.6) = 36 km/h.
		return new SignData(BlockPos.of(tag.getLong("Pos")), kind, LegacySignUnits.readKmh(tag));
	}

	@Override
	public boolean equals(Object other) {
		return other instanceof SignData data && data.pos.equals(pos);
	}

	@Override
	public int hashCode() {
		return pos.hashCode();
	}

}
