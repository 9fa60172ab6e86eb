// Stand-in for Minecraft's BlockBehaviour: what every block does by default.
package net.minecraft.world.level.block.state;

import com.mojang.serialization.codecs.RecordCodecBuilder;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.material.MapColor;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.Shapes;
import net.minecraft.world.phys.shapes.VoxelShape;

public abstract class BlockBehaviour {

	protected BlockBehaviour(Properties properties) {
	}

	/** The outline: a full cube unless a block says otherwise. */
	protected VoxelShape getShape(BlockState state, BlockGetter level, BlockPos pos, CollisionContext context) {
		return Shapes.block();
	}

	/**
	 * Empty here; Minecraft's default drops the block entity when its block is replaced by
	 * another.
	 */
	protected void onRemove(BlockState state, Level level, BlockPos pos, BlockState newState, boolean movedByPiston) {
	}

	protected static <B extends Block> RecordCodecBuilder<B, Properties> propertiesCodec() {
		return new RecordCodecBuilder<>();
	}

	/** Hardness, sound and the like; nothing here reads them. */
	public static class Properties {

		public static Properties of() {
			return new Properties();
		}

		/**
		 * Ignores the block; Minecraft copies its settings.
		 */
		public static Properties ofFullCopy(BlockBehaviour block) {
			return new Properties();
		}

		public Properties mapColor(MapColor color) {
			return this;
		}

		public Properties sound(SoundType sound) {
			return this;
		}

		public Properties noOcclusion() {
			return this;
		}
	}
}
