// Stand-in for Create's TrackTargetingBehaviour: ties a block entity to the edge point at its targeted spot on a track.
package com.simibubi.create.content.trains.track;

import com.mojang.blaze3d.vertex.PoseStack;
import com.simibubi.create.Create;
import com.simibubi.create.content.contraptions.StructureTransform;
import com.simibubi.create.content.trains.graph.EdgePointType;
import com.simibubi.create.content.trains.graph.TrackEdge;
import com.simibubi.create.content.trains.graph.TrackGraph;
import com.simibubi.create.content.trains.signal.TrackEdgePoint;
import com.simibubi.create.foundation.blockEntity.SmartBlockEntity;
import com.simibubi.create.foundation.blockEntity.behaviour.BlockEntityBehaviour;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.BlockEntity;

public class TrackTargetingBehaviour<T extends TrackEdgePoint> extends BlockEntityBehaviour {

	private final EdgePointType<T> edgePointType;
	/** The targeted track block, relative to this block. */
	private BlockPos targetTrack = new BlockPos(0, 0, 0);
	/** Whether the block acts for travel the way its edge runs. */
	private boolean front = true;

	public TrackTargetingBehaviour(SmartBlockEntity blockEntity, EdgePointType<T> edgePointType) {
		super(blockEntity);
		this.edgePointType = edgePointType;
	}

	/** On the server, joins the point at the target, or puts a new one there. */
	@Override
	public void initialize() {
		TrackGraph graph = Create.RAILWAYS.graph;
		TrackEdge edge = graph.edgeAt(getGlobalPosition());
		if (blockEntity.getLevel().isClientSide || edge == null)
			return;
		T point = getEdgePoint();
		if (point == null || !point.canMerge()) {
			point = edgePointType.create();
			point.node1 = edge.node1.pos;
			point.node2 = edge.node2.pos;
			point.position = edge.positionOf(getGlobalPosition());
			graph.points.add(point);
		}
		point.blockEntityAdded(blockEntity, front);
	}

	@Override
	public void destroy() {
		T point = getEdgePoint();
		if (point != null && !blockEntity.getLevel().isClientSide)
			point.blockEntityRemoved(blockEntity.getBlockPos(), front);
	}

	public T getEdgePoint() {
		TrackGraph graph = Create.RAILWAYS.graph;
		TrackEdge edge = graph.edgeAt(getGlobalPosition());
		return edge == null ? null : graph.pointAt(edgePointType, edge, edge.positionOf(getGlobalPosition()));
	}

	public BlockPos getGlobalPosition() {
		BlockPos pos = blockEntity.getBlockPos();
		return targetTrack.offset(pos.x(), pos.y(), pos.z());
	}

	public Direction.AxisDirection getTargetDirection() {
		return front ? Direction.AxisDirection.POSITIVE : Direction.AxisDirection.NEGATIVE;
	}

	/** Null: the target is on a straight track. */
	public BezierTrackPointLocation getTargetBezier() {
		return null;
	}

	@Override
	public void read(CompoundTag tag, boolean clientPacket) {
		if (tag.contains("TargetTrack")) {
			targetTrack = BlockPos.of(tag.getLong("TargetTrack"));
			front = tag.getBoolean("TargetFront");
		}
	}

	@Override
	public void write(CompoundTag tag, boolean clientPacket) {
		tag.putLong("TargetTrack", targetTrack.asLong());
		tag.putBoolean("TargetFront", front);
	}

	/** The target turns with the block, so a block that moved still points at the same spot. */
	public void transform(BlockEntity blockEntity, StructureTransform transform) {
		targetTrack = transform.applyWithoutOffset(targetTrack);
		front = transform.rotate(front ? Direction.EAST : Direction.WEST).getAxisDirection() == Direction.AxisDirection.POSITIVE;
	}

	/** Draws the marker on the track; here it prints what it draws. */
	public static void render(Level level, BlockPos pos, Direction.AxisDirection direction, BezierTrackPointLocation bezier,
			PoseStack ms, MultiBufferSource buffer, int light, int overlay, RenderedTrackOverlayType type, float scale) {
		System.out.println("marker " + type + " on track " + pos + ", " + direction);
	}

	public enum RenderedTrackOverlayType {
		SIGNAL
	}
}
