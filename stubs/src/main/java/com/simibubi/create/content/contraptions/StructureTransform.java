// Stand-in for Create's StructureTransform: how a contraption put a block down: an offset and quarter turns clockwise about y.
package com.simibubi.create.content.contraptions;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;

public class StructureTransform {

	public final BlockPos offset;
	public final int quarterTurns;

	public StructureTransform(BlockPos offset, int quarterTurns) {
		this.offset = offset;
		this.quarterTurns = Math.floorMod(quarterTurns, 4);
	}

	/** Turns a position relative to the block, without the offset. */
	public BlockPos applyWithoutOffset(BlockPos relative) {
		for (int i = 0; i < quarterTurns; i++)
			relative = new BlockPos(-relative.z(), relative.y(), relative.x());
		return relative;
	}

	public Direction rotate(Direction direction) {
		for (int i = 0; i < quarterTurns; i++)
			direction = direction.getClockWise();
		return direction;
	}
}
