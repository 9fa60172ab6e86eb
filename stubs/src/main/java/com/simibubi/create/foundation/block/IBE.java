// Stand-in for Create's IBE: a block with a block entity of one type.
package com.simibubi.create.foundation.block;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockState;

public interface IBE<T extends BlockEntity> {

	Class<T> getBlockEntityClass();

	BlockEntityType<? extends T> getBlockEntityType();

	/** Drops the block entity when its block is replaced by another. */
	static void onRemove(BlockState state, Level level, BlockPos pos, BlockState newState) {
	}
}
