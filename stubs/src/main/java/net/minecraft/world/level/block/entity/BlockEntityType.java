// Stand-in for Minecraft's BlockEntityType: makes the block entity of the blocks it serves.
package net.minecraft.world.level.block.entity;

import java.util.Set;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;

public class BlockEntityType<T extends BlockEntity> {

	private final BlockEntitySupplier<? extends T> factory;
	private final Set<Block> validBlocks;

	private BlockEntityType(BlockEntitySupplier<? extends T> factory, Set<Block> validBlocks) {
		this.factory = factory;
		this.validBlocks = validBlocks;
	}

	public T create(BlockPos pos, BlockState state) {
		return validBlocks.contains(state.getBlock()) ? factory.create(pos, state) : null;
	}

	public interface BlockEntitySupplier<T extends BlockEntity> {
		T create(BlockPos pos, BlockState state);
	}

	public static class Builder<T extends BlockEntity> {

		private final BlockEntitySupplier<? extends T> factory;
		private final Set<Block> validBlocks;

		private Builder(BlockEntitySupplier<? extends T> factory, Set<Block> validBlocks) {
			this.factory = factory;
			this.validBlocks = validBlocks;
		}

		public static <T extends BlockEntity> Builder<T> of(BlockEntitySupplier<? extends T> factory, Block... validBlocks) {
			// Set.of throws if a block is listed twice, unlike Minecraft's builder, which drops
			// duplicates.
			return new Builder<>(factory, Set.of(validBlocks));
		}

		/** The data fixer type is not used here; the mod passes null. */
		public BlockEntityType<T> build(Object dataType) {
			return new BlockEntityType<>(factory, validBlocks);
		}
	}
}
