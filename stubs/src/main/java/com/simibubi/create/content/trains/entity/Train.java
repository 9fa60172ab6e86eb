// Stand-in for Create's Train: a train's state and Create's default speeds, per tick.
package com.simibubi.create.content.trains.entity;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import com.simibubi.create.content.trains.graph.TrackGraph;
import com.simibubi.create.content.trains.schedule.ScheduleRuntime;

import net.minecraft.network.chat.Component;

public class Train {

	public UUID id = UUID.randomUUID();
	public Component name;
	/** Blocks per tick; negative when driving backwards. */
	public double speed;
	public double throttle = 1;
	public List<Carriage> carriages = new ArrayList<>();
	public TrackGraph graph;
	public Navigation navigation = new Navigation();
	public ScheduleRuntime runtime = new ScheduleRuntime(this);
	public boolean invalid;
	public boolean derailed;

	public Train(Component name) {
		this.name = name;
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
		return 0;
	}
}
