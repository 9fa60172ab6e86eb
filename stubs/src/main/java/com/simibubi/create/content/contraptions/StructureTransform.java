// Stand-in for Create's StructureTransform: how a contraption put a block down: an offset and quarter turns clockwise about y.
package com.simibubi.create.content.contraptions;

import net.minecraft.core.BlockPos;

public class StructureTransform {

	public final BlockPos offset;
	public final int quarterTurns;

	public StructureTransform(BlockPos offset, int quarterTurns) {
		this.offset = offset;
		this.quarterTurns = Math.floorMod(quarterTurns, 4);
	}
}
