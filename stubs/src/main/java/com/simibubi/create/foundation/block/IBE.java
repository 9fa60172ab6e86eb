// Stand-in for Create's IBE: a block with a block entity of one type.
package com.simibubi.create.foundation.block;

import com.simibubi.create.foundation.blockEntity.SmartBlockEntity;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.EntityBlock;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockState;

public interface IBE<T extends BlockEntity> extends EntityBlock {

	Class<T> getBlockEntityClass();

	BlockEntityType<? extends T> getBlockEntityType();

	@Override
	default BlockEntity newBlockEntity(BlockPos pos, BlockState state) {
		return getBlockEntityType().create(pos, state);
	}

	/** Drops the block entity when its block is replaced by another; its behaviours hear it. */
	static void onRemove(BlockState state, Level level, BlockPos pos, BlockState newState) {
		if (state.getBlock() == newState.getBlock())
			return;
		if (level.getBlockEntity(pos) instanceof SmartBlockEntity blockEntity)
			blockEntity.destroy();
		level.removeBlockEntity(pos);
	}
}
