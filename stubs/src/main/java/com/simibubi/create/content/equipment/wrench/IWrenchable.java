// Stand-in for Create's IWrenchable: a block the wrench acts on; by default the wrench turns it a quarter clockwise.
package com.simibubi.create.content.equipment.wrench;

import net.minecraft.network.chat.Component;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.block.HorizontalDirectionalBlock;
import net.minecraft.world.level.block.state.BlockState;

public interface IWrenchable {

	default InteractionResult onWrenched(BlockState state, UseOnContext context) {
		if (context.getLevel().isClientSide)
			return InteractionResult.SUCCESS;
		BlockState turned = state.setValue(HorizontalDirectionalBlock.FACING, state.getValue(HorizontalDirectionalBlock.FACING).getClockWise());
		context.getLevel().setBlock(context.getClickedPos(), turned, 3);
		context.getPlayer().displayClientMessage(Component.literal("Turned to " + turned), true);
		return InteractionResult.SUCCESS;
	}
}
