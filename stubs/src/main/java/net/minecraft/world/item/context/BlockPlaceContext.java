// Stand-in for Minecraft's BlockPlaceContext: placing a block against a clicked face; the block goes next to that face.
package net.minecraft.world.item.context;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;

public class BlockPlaceContext extends UseOnContext {

	public BlockPlaceContext(UseOnContext context) {
		super(context.getLevel(), context.getPlayer(), context.getClickedPos(), context.getClickedFace());
	}

	@Override
	public BlockPos getClickedPos() {
		return super.getClickedPos().relative(getClickedFace());
	}

	/** The way the player looks, along the ground. */
	public Direction getHorizontalDirection() {
		return getPlayer().getDirection();
	}
}
