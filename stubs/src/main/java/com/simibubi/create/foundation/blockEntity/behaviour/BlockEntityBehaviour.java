// Stand-in for Create's BlockEntityBehaviour: a part of a smart block entity's work.
package com.simibubi.create.foundation.blockEntity.behaviour;

import com.simibubi.create.foundation.blockEntity.SmartBlockEntity;

import net.minecraft.nbt.CompoundTag;

public abstract class BlockEntityBehaviour {

	public final SmartBlockEntity blockEntity;

	protected BlockEntityBehaviour(SmartBlockEntity blockEntity) {
		this.blockEntity = blockEntity;
	}

	/** Runs on the block entity's first tick. */
	public void initialize() {
	}

	public void tick() {
	}

	/** Runs when the block entity is removed with its block. */
	public void destroy() {
	}

	public void read(CompoundTag tag, boolean clientPacket) {
	}

	public void write(CompoundTag tag, boolean clientPacket) {
	}
}
