// Stand-in for Create's TrackEdge: a straight track along x between two nodes.
package com.simibubi.create.content.trains.graph;

import net.minecraft.core.BlockPos;

public class TrackEdge {

	public final TrackNode node1, node2;

	public TrackEdge(TrackNode node1, TrackNode node2) {
		this.node1 = node1;
		this.node2 = node2;
	}

	public double getLength() {
		return Math.abs(node2.pos.x() - node1.pos.x());
	}

	/** How far from node1 the edge runs through that track block, or -1 if it does not. */
	public double positionOf(BlockPos pos) {
		if (pos.y() != node1.pos.y() || pos.z() != node1.pos.z())
			return -1;
		double position = (pos.x() - node1.pos.x()) * Math.signum(node2.pos.x() - node1.pos.x());
		return position >= 0 && position <= getLength() ? position : -1;
	}
}
