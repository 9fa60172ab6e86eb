// Stand-in for Create's TravellingPoint: a point on a track edge.
package com.simibubi.create.content.trains.entity;

import java.util.function.BiPredicate;

import com.simibubi.create.content.trains.graph.TrackEdge;
import com.simibubi.create.content.trains.graph.TrackGraph;
import com.simibubi.create.content.trains.graph.TrackNode;
import com.simibubi.create.content.trains.signal.TrackEdgePoint;

import net.createmod.catnip.data.Couple;
import net.createmod.catnip.data.Pair;

public class TravellingPoint {

	public TrackNode node1, node2;
	public TrackEdge edge;
	/** Distance from node1 along the edge. */
	public double position;
	public boolean upsideDown;

	/** @return the distance moved */
	public double travel(TrackGraph graph, double distance, ITrackSelector trackSelector, IEdgePointListener edgePointListener) {
		return 0;
	}

	/** Chooses the way on at a junction. */
	public interface ITrackSelector {
	}

	/** Hears each edge point passed, with its distance; true stops the travel there. */
	public interface IEdgePointListener extends BiPredicate<Double, Pair<TrackEdgePoint, Couple<TrackNode>>> {
	}
}
