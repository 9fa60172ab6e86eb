// Stand-in for Create's TrackNode: an end of a track edge.
package com.simibubi.create.content.trains.graph;

import net.minecraft.core.BlockPos;

public class TrackNode {

	public final BlockPos pos;

	public TrackNode(BlockPos pos) {
		this.pos = pos;
	}
}
