// Stand-in for Create's Train: a train on one straight track, with Create's default speeds, per tick.
package com.simibubi.create.content.trains.entity;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import com.simibubi.create.content.trains.graph.TrackEdge;
import com.simibubi.create.content.trains.graph.TrackGraph;
import com.simibubi.create.content.trains.schedule.ScheduleRuntime;

import net.minecraft.network.chat.Component;
import net.minecraft.world.level.Level;

public class Train {

	/** A carriage's length and the gap between two carriages, in blocks. */
	private static final int CARRIAGE_LENGTH = 5, GAP = 1;

	public UUID id = UUID.randomUUID();
	public Component name;
	/** Blocks per tick; negative when driving backwards. */
	public double speed;
	public double throttle = 1;
	public List<Carriage> carriages = new ArrayList<>();
	public TrackGraph graph;
	public Navigation navigation = new Navigation(this);
	public ScheduleRuntime runtime = new ScheduleRuntime(this);
	public boolean invalid;
	public boolean derailed;

	/** A stopped train with its front at that distance along the edge, facing the way the edge runs. */
	public Train(Component name, TrackGraph graph, TrackEdge edge, double front, int carriageCount) {
		this.name = name;
		this.graph = graph;
		for (int i = 0; i < carriageCount; i++) {
			double leading = front - i * (CARRIAGE_LENGTH + GAP);
			carriages.add(new Carriage(new TravellingPoint(edge, leading), new TravellingPoint(edge, leading - CARRIAGE_LENGTH)));
		}
	}

	/** Create's default top speed, 28 blocks per second. */
	public float maxSpeed() {
		return 28 / 20f;
	}

	/** Create's default top speed in curves, 14 blocks per second. */
	public float maxTurnSpeed() {
		return 14 / 20f;
	}

	/** Create's default acceleration, 3 blocks per second squared. */
	public float acceleration() {
		return 3 / 400f;
	}

	public double getTotalLength() {
		return carriages.get(0).getLeadingPoint().position - carriages.get(carriages.size() - 1).getTrailingPoint().position;
	}

	/** The schedule acts; the speed moves toward the throttle's share of the top speed, slowing in time to stop at the destination; the train moves. */
	public void tick(Level level) {
		runtime.tick(level);
		double left = navigation.distanceLeft();
		double target = navigation.isActive() ? Math.min(throttle * maxSpeed(), Math.sqrt(2 * acceleration() * left)) : 0;
		double current = Math.abs(speed);
		current = Math.min(maxSpeed(), current < target ? Math.min(target, current + acceleration()) : Math.max(target, current - acceleration()));
		boolean arrives = navigation.isActive() && current >= left;
		double direction = navigation.isActive() ? (navigation.destinationBehindTrain ? -1 : 1) : Math.signum(speed);
		speed = direction * (arrives ? left : current);
		for (Carriage carriage : carriages)
			for (TravellingPoint point : List.of(carriage.getLeadingPoint(), carriage.getTrailingPoint()))
				point.travel(graph, speed, navigation.controlSignalScout(), (distance, passed) -> false);
		if (arrives) {
			speed = 0;
			navigation.cancelNavigation();
		}
	}
}
