// Stand-in for Create's Schedule: a train's list of entries, and the instruction types a schedule can hold.
package com.simibubi.create.content.trains.schedule;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Supplier;

import com.simibubi.create.content.trains.schedule.destination.ScheduleInstruction;

import net.createmod.catnip.data.Pair;
import net.minecraft.resources.ResourceLocation;

public class Schedule {

	public static final List<Pair<ResourceLocation, Supplier<? extends ScheduleInstruction>>> INSTRUCTION_TYPES = new ArrayList<>();

	public List<ScheduleEntry> entries = new ArrayList<>();
}
