// Stand-in for Create's TrackEdgePoint: a point on a track edge that block entities attach to, one side for each way of travel.
package com.simibubi.create.content.trains.signal;

import com.simibubi.create.Create;
import com.simibubi.create.content.trains.graph.DimensionPalette;
import com.simibubi.create.content.trains.graph.EdgePointType;
import com.simibubi.create.content.trains.graph.TrackEdge;
import com.simibubi.create.content.trains.graph.TrackNode;

import net.minecraft.core.BlockPos;
import net.minecraft.core.HolderLookup;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.block.entity.BlockEntity;

public abstract class TrackEdgePoint {

	private EdgePointType<?> type;
	/** The nodes of its edge, in the edge's order, and the distance from the first. */
	public BlockPos node1, node2;
	public double position;

	public void setType(EdgePointType<?> type) {
		this.type = type;
	}

	public EdgePointType<?> getType() {
		return type;
	}

	public boolean isOn(TrackEdge edge) {
		return node1.equals(edge.node1.pos) && node2.equals(edge.node2.pos);
	}

	public abstract boolean canMerge();

	public boolean canCoexistWith(EdgePointType<?> otherType, boolean front) {
		return false;
	}

	public abstract void invalidate(LevelAccessor level);

	public abstract void blockEntityAdded(BlockEntity blockEntity, boolean front);

	public abstract void blockEntityRemoved(BlockPos blockEntityPos, boolean front);

	/** The primary side is met by a train that comes from the edge's first node. */
	public boolean isPrimary(TrackNode approachedFrom) {
		return approachedFrom.pos.equals(node1);
	}

	/** Block entities look their point up each time, so there is no link to cut. */
	protected void invalidateAt(LevelAccessor level, BlockPos pos) {
	}

	protected void removeFromAllGraphs() {
		Create.RAILWAYS.graph.points.remove(this);
	}

	public void read(CompoundTag nbt, HolderLookup.Provider registries, boolean migration, DimensionPalette dimensions) {
		node1 = BlockPos.of(nbt.getLong("Node1"));
		node2 = BlockPos.of(nbt.getLong("Node2"));
		position = nbt.getDouble("Position");
	}

	public void write(CompoundTag nbt, HolderLookup.Provider registries, DimensionPalette dimensions) {
		nbt.putLong("Node1", node1.asLong());
		nbt.putLong("Node2", node2.asLong());
		nbt.putDouble("Position", position);
	}
}
