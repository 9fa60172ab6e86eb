// Stand-in for Create's ScheduleEntry: one step of a schedule.
package com.simibubi.create.content.trains.schedule;

import com.simibubi.create.content.trains.schedule.destination.ScheduleInstruction;

public class ScheduleEntry {

	public ScheduleInstruction instruction;

	public ScheduleEntry(ScheduleInstruction instruction) {
		this.instruction = instruction;
	}
}
