/*
 * Adds the Set Speed Limit instruction to Create's list of schedule instruction types, pairing its
 * ID with the constructor Create uses to build it.
 */
package com.milezo.cra;

import com.simibubi.create.content.trains.schedule.Schedule;
import com.milezo.cra.content.schedule.SetSpeedLimitInstruction;

import net.createmod.catnip.data.Pair;

public class CRASchedule {

	public static void register() {
		Schedule.INSTRUCTION_TYPES.add(Pair.of(
			SetSpeedLimitInstruction.ID,
			SetSpeedLimitInstruction::new
		));
	}
}
