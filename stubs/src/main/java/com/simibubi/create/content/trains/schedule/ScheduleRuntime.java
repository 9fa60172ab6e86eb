// Stand-in for Create's ScheduleRuntime: where a train is in its schedule.
package com.simibubi.create.content.trains.schedule;

import com.simibubi.create.content.trains.entity.Train;

public class ScheduleRuntime {

	public enum State {
		PRE_TRANSIT, IN_TRANSIT, POST_TRANSIT
	}

	public Train train;
	public State state = State.PRE_TRANSIT;
	public int currentEntry;
	public boolean paused;
	private Schedule schedule;

	public ScheduleRuntime(Train train) {
		this.train = train;
	}

	public Schedule getSchedule() {
		return schedule;
	}
}
