// Stand-in for Create's ScheduleRuntime: where a train is in its schedule, which starts over after its last entry.
package com.simibubi.create.content.trains.schedule;

import com.simibubi.create.content.trains.entity.Train;
import com.simibubi.create.content.trains.graph.DiscoveredPath;

import net.minecraft.world.level.Level;

public class ScheduleRuntime {

	public enum State {
		PRE_TRANSIT, IN_TRANSIT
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

	/** Gives the train a schedule, going on from where it was taken off. */
	public void setSchedule(Schedule schedule) {
		this.schedule = schedule;
		currentEntry = schedule.savedProgress;
		state = State.PRE_TRANSIT;
		paused = false;
	}

	public void discardSchedule() {
		schedule.savedProgress = currentEntry;
		schedule = null;
		train.navigation.cancelNavigation();
	}

	/** Starts the current entry's instruction; an entry that drives somewhere ends once the train has stopped there. */
	public void tick(Level level) {
		if (schedule == null || paused || schedule.entries.isEmpty())
			return;
		if (currentEntry >= schedule.entries.size())
			currentEntry = 0;
		if (state == State.PRE_TRANSIT) {
			state = State.IN_TRANSIT;
			DiscoveredPath path = schedule.entries.get(currentEntry).instruction.start(this, level);
			if (path != null)
				train.navigation.startNavigation(path);
		} else if (state == State.IN_TRANSIT && !train.navigation.isActive()) {
			state = State.PRE_TRANSIT;
			currentEntry++;
		}
	}
}
