// Stand-in for Create's TravellingPoint: a point on a track edge that moves along it.
package com.simibubi.create.content.trains.entity;

import java.util.Comparator;
import java.util.function.BiPredicate;

import com.simibubi.create.content.trains.graph.TrackEdge;
import com.simibubi.create.content.trains.graph.TrackGraph;
import com.simibubi.create.content.trains.graph.TrackNode;
import com.simibubi.create.content.trains.signal.TrackEdgePoint;

import net.createmod.catnip.data.Couple;
import net.createmod.catnip.data.Pair;
import net.minecraft.world.phys.Vec3;

public class TravellingPoint {

	public TrackNode node1, node2;
	public TrackEdge edge;
	/** Distance from node1 along the edge. */
	public double position;
	public boolean upsideDown;

	public TravellingPoint() {
	}

	public TravellingPoint(TrackEdge edge, double position) {
		this.node1 = edge.node1;
		this.node2 = edge.node2;
		this.edge = edge;
		this.position = position;
	}

	public Vec3 getPosition() {
		return new Vec3(node1.pos.x() + position * Math.signum(node2.pos.x() - node1.pos.x()), node1.pos.y(), node1.pos.z());
	}

	/**
	 * Moves along the edge (backwards when negative), no farther than its ends, telling the listener of each edge point passed, nearest
	 * first, with its distance and the edge's nodes as (ahead, behind); the listener returning true stops the point there.
	 * @return the distance moved
	 */
	public double travel(TrackGraph graph, double distance, ITrackSelector trackSelector, IEdgePointListener edgePointListener) {
		double start = position, end = Math.max(0, Math.min(edge.getLength(), position + distance));
		Couple<TrackNode> aheadAndBehind = distance >= 0 ? Couple.create(node2, node1) : Couple.create(node1, node2);
		for (TrackEdgePoint point : graph.points.stream().filter(point -> point.isOn(edge)
				&& (distance >= 0 ? point.position > start && point.position <= end : point.position < start && point.position >= end))
				.sorted(Comparator.comparingDouble(point -> Math.abs(point.position - start))).toList()) {
			if (edgePointListener.test(Math.abs(point.position - start), Pair.of(point, aheadAndBehind))) {
				position = point.position;
				return Math.abs(position - start);
			}
		}
		position = end;
		return Math.abs(end - start);
	}

	/** Chooses the way on at a junction; the track here has none. */
	public interface ITrackSelector {
	}

	/** Hears each edge point passed, with its distance; true stops the travel there. */
	public interface IEdgePointListener extends BiPredicate<Double, Pair<TrackEdgePoint, Couple<TrackNode>>> {
	}
}
