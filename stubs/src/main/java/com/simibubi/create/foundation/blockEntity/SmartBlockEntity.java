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
	private boolean initialized;

	protected SmartBlockEntity(BlockEntityType<?> type, BlockPos pos, BlockState state) {
		super(type, pos, state);
		addBehaviours(behaviours);
	}

	public abstract void addBehaviours(List<BlockEntityBehaviour> behaviours);

	public void tick() {
		if (!initialized) {
			initialized = true;
			behaviours.forEach(BlockEntityBehaviour::initialize);
		}
		behaviours.forEach(BlockEntityBehaviour::tick);
	}

	public void destroy() {
		behaviours.forEach(BlockEntityBehaviour::destroy);
	}

	/** The client sees this same object here, so there is nothing to send. */
	public void notifyUpdate() {
	}

	@Override
	protected void loadAdditional(CompoundTag tag, HolderLookup.Provider registries) {
		read(tag, registries, false);
	}

	@Override
	protected void saveAdditional(CompoundTag tag, HolderLookup.Provider registries) {
		write(tag, registries, false);
	}

	protected void read(CompoundTag tag, HolderLookup.Provider registries, boolean clientPacket) {
		behaviours.forEach(behaviour -> behaviour.read(tag, clientPacket));
	}

	protected void write(CompoundTag tag, HolderLookup.Provider registries, boolean clientPacket) {
		behaviours.forEach(behaviour -> behaviour.write(tag, clientPacket));
	}

	/** What a copy of the block may keep; the behaviours here keep nothing. */
	public void writeSafe(CompoundTag tag, HolderLookup.Provider registries) {
	}

	protected AABB createRenderBoundingBox() {
		return new AABB(worldPosition);
	}
}
