// Stand-in for Create's TrackTargetingBlockItem: used on a track it picks a spot and a direction; used on a block after that, it places its block targeting that spot.
package com.simibubi.create.content.trains.track;

import com.simibubi.create.Create;
import com.simibubi.create.content.trains.graph.EdgePointType;
import com.simibubi.create.content.trains.graph.TrackEdge;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.entity.BlockEntity;

public class TrackTargetingBlockItem extends BlockItem {

	/** The spot picked with the stack in hand (one player here), or null. */
	private BlockPos selectedPos;
	private boolean selectedFront;

	public TrackTargetingBlockItem(Block block, Properties properties, EdgePointType<?> type) {
		super(block, properties);
	}

	@Override
	public InteractionResult useOn(UseOnContext context) {
		Level level = context.getLevel();
		BlockPos pos = context.getClickedPos();
		TrackEdge edge = Create.RAILWAYS.graph.edgeAt(pos);
		if (level.getBlockState(pos).getBlock() instanceof ITrackBlock && edge != null) {
			// Front is the way the edge runs from its first node to its second.
			Direction look = context.getPlayer().getDirection();
			selectedPos = pos;
			selectedFront = look.getStepX() == Integer.signum(edge.node2.pos.x() - edge.node1.pos.x());
			context.getPlayer().displayClientMessage(Component.literal("Selected track " + pos + ", facing " + look.getSerializedName()), true);
			return InteractionResult.SUCCESS;
		}
		if (selectedPos == null) {
			context.getPlayer().displayClientMessage(Component.literal("Pick a spot on a track first"), true);
			return InteractionResult.PASS;
		}
		BlockPlaceContext placeContext = new BlockPlaceContext(context);
		InteractionResult result = place(placeContext);
		BlockEntity placed = level.getBlockEntity(placeContext.getClickedPos());
		if (result == InteractionResult.SUCCESS && placed != null) {
			CompoundTag tag = placed.saveWithoutMetadata(level.registryAccess());
			tag.putLong("TargetTrack", selectedPos.subtract(placed.getBlockPos()).asLong());
			tag.putBoolean("TargetFront", selectedFront);
			placed.loadWithComponents(tag, level.registryAccess());
			selectedPos = null;
		}
		return result;
	}
}
