// Stand-in for Create's TrackTargetingBlockItem: an item that first picks a spot on a track, then places its block targeting it.
package com.simibubi.create.content.trains.track;

import com.simibubi.create.content.trains.graph.EdgePointType;

import net.minecraft.world.item.BlockItem;
import net.minecraft.world.level.block.Block;

public class TrackTargetingBlockItem extends BlockItem {

	private final EdgePointType<?> type;

	public TrackTargetingBlockItem(Block block, Properties properties, EdgePointType<?> type) {
		super(block, properties);
		this.type = type;
	}

	public EdgePointType<?> getType() {
		return type;
	}
}
