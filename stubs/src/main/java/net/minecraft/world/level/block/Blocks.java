// Stand-in for Minecraft's Blocks: the vanilla blocks the mod and the world use.
package net.minecraft.world.level.block;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.Shapes;
import net.minecraft.world.phys.shapes.VoxelShape;

public class Blocks {

	/**
	 * Here a plain block with an empty shape, not Minecraft's AirBlock.
	 */
	public static final Block AIR = new Block(Block.Properties.of()) {
		@Override
		protected VoxelShape getShape(BlockState state, BlockGetter level, BlockPos pos, CollisionContext context) {
			return Shapes.empty();
		}
	};

	public static final Block GOLD_BLOCK = new Block(Block.Properties.of());
}
