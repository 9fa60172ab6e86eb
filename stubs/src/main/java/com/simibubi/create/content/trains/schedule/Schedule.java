// Stand-in for Create's Schedule: a list of entries, the instruction types a schedule can hold, and where a train taken off it was.
package com.simibubi.create.content.trains.schedule;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Supplier;

import com.simibubi.create.content.trains.schedule.destination.DestinationInstruction;
import com.simibubi.create.content.trains.schedule.destination.ScheduleInstruction;

import net.createmod.catnip.data.Pair;
import net.minecraft.resources.ResourceLocation;

public class Schedule {

	public static final List<Pair<ResourceLocation, Supplier<? extends ScheduleInstruction>>> INSTRUCTION_TYPES =
		new ArrayList<>(List.of(Pair.of(DestinationInstruction.ID, DestinationInstruction::new)));

	public List<ScheduleEntry> entries = new ArrayList<>();
	/** The entry a train was at when the schedule was taken off it. */
	public int savedProgress;
}
