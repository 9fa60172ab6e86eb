// Stand-in for Create's SmartBlockEntity: a block entity made of behaviours, gathered while it is built.
package com.simibubi.create.foundation.blockEntity;

import java.util.ArrayList;
import java.util.List;

import com.simibubi.create.foundation.blockEntity.behaviour.BlockEntityBehaviour;

import net.minecraft.core.BlockPos;
import net.minecraft.core.HolderLookup;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.AABB;

public abstract class SmartBlockEntity extends BlockEntity {

	private final List<BlockEntityBehaviour> behaviours = new ArrayList<>();

	protected SmartBlockEntity(BlockEntityType<?> type, BlockPos pos, BlockState state) {
		super(type, pos, state);
		addBehaviours(behaviours);
	}

	public abstract void addBehaviours(List<BlockEntityBehaviour> behaviours);

	public void tick() {
		behaviours.forEach(BlockEntityBehaviour::tick);
	}

	public void notifyUpdate() {
	}

	protected void read(CompoundTag tag, HolderLookup.Provider registries, boolean clientPacket) {
	}

	protected void write(CompoundTag tag, HolderLookup.Provider registries, boolean clientPacket) {
	}

	public void writeSafe(CompoundTag tag, HolderLookup.Provider registries) {
	}

	protected AABB createRenderBoundingBox() {
		return new AABB(worldPosition);
	}
}
