// Stand-in for Create's TrackTargetingBehaviour: ties a block entity to an edge point at a targeted spot on a track.
package com.simibubi.create.content.trains.track;

import com.mojang.blaze3d.vertex.PoseStack;
import com.simibubi.create.content.contraptions.StructureTransform;
import com.simibubi.create.content.trains.graph.EdgePointType;
import com.simibubi.create.content.trains.signal.TrackEdgePoint;
import com.simibubi.create.foundation.blockEntity.SmartBlockEntity;
import com.simibubi.create.foundation.blockEntity.behaviour.BlockEntityBehaviour;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.BlockEntity;

public class TrackTargetingBehaviour<T extends TrackEdgePoint> extends BlockEntityBehaviour {

	private final EdgePointType<T> edgePointType;
	private T edgePoint;
	/** The targeted track block, relative to this block. */
	private BlockPos targetTrack = new BlockPos(0, 0, 0);
	private Direction.AxisDirection targetDirection = Direction.AxisDirection.POSITIVE;

	public TrackTargetingBehaviour(SmartBlockEntity blockEntity, EdgePointType<T> edgePointType) {
		super(blockEntity);
		this.edgePointType = edgePointType;
	}

	public T getEdgePoint() {
		return edgePoint;
	}

	public BlockPos getGlobalPosition() {
		return targetTrack.offset(blockEntity.getBlockPos().x(), blockEntity.getBlockPos().y(), blockEntity.getBlockPos().z());
	}

	public Direction.AxisDirection getTargetDirection() {
		return targetDirection;
	}

	/** Null: the target is on a straight track. */
	public BezierTrackPointLocation getTargetBezier() {
		return null;
	}

	public void transform(BlockEntity blockEntity, StructureTransform transform) {
	}

	public static void render(Level level, BlockPos pos, Direction.AxisDirection direction, BezierTrackPointLocation bezier,
			PoseStack ms, MultiBufferSource buffer, int light, int overlay, RenderedTrackOverlayType type, float scale) {
	}

	public enum RenderedTrackOverlayType {
		SIGNAL
	}
}
