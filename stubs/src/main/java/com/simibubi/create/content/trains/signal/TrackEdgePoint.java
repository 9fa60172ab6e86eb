// Stand-in for Create's TrackEdgePoint: a point on a track edge that block entities attach to, one per side.
package com.simibubi.create.content.trains.signal;

import com.simibubi.create.content.trains.graph.DimensionPalette;
import com.simibubi.create.content.trains.graph.EdgePointType;
import com.simibubi.create.content.trains.graph.TrackNode;

import net.minecraft.core.BlockPos;
import net.minecraft.core.HolderLookup;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.block.entity.BlockEntity;

public abstract class TrackEdgePoint {

	private EdgePointType<?> type;

	public void setType(EdgePointType<?> type) {
		this.type = type;
	}

	public EdgePointType<?> getType() {
		return type;
	}

	public abstract boolean canMerge();

	public boolean canCoexistWith(EdgePointType<?> otherType, boolean front) {
		return false;
	}

	public abstract void invalidate(LevelAccessor level);

	public abstract void blockEntityAdded(BlockEntity blockEntity, boolean front);

	public abstract void blockEntityRemoved(BlockPos blockEntityPos, boolean front);

	/** Whether a train coming from that node meets the primary side. */
	public boolean isPrimary(TrackNode node) {
		return false;
	}

	protected void invalidateAt(LevelAccessor level, BlockPos pos) {
	}

	protected void removeFromAllGraphs() {
	}

	public void read(CompoundTag nbt, HolderLookup.Provider registries, boolean migration, DimensionPalette dimensions) {
	}

	public void write(CompoundTag nbt, HolderLookup.Provider registries, DimensionPalette dimensions) {
	}
}
