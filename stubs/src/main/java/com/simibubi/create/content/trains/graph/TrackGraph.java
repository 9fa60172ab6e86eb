// Stand-in for Create's TrackGraph: a track network of edges and the points on them.
package com.simibubi.create.content.trains.graph;

import java.util.ArrayList;
import java.util.List;

import com.simibubi.create.content.trains.signal.TrackEdgePoint;

import net.minecraft.core.BlockPos;

public class TrackGraph {

	public final List<TrackEdge> edges = new ArrayList<>();
	public final List<TrackEdgePoint> points = new ArrayList<>();

	/** The edge running through that track block, or null. */
	public TrackEdge edgeAt(BlockPos pos) {
		return edges.stream().filter(edge -> edge.positionOf(pos) >= 0).findFirst().orElse(null);
	}

	/** The point of that type at that spot of the edge, or null. */
	@SuppressWarnings("unchecked")
	public <T extends TrackEdgePoint> T pointAt(EdgePointType<T> type, TrackEdge edge, double position) {
		return (T) points.stream().filter(point -> point.getType() == type && point.isOn(edge) && point.position == position)
			.findFirst().orElse(null);
	}
}
