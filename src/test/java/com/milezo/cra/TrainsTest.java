/*
 * Drives a three-carriage train east along a 500-block track past signs, and reads its per-tick
 * front position, speed and throttle. The checks cover braking for limits, waiting for the whole
 * train, temporary limits and their ends, direction, whistles, schedule limits and saving. sign()
 * places a sign and sets its value, drive() starts the run, and at() finds the tick where the
 * front reaches a point.
 */
package com.milezo.cra;

import static com.milezo.cra.Play.play;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class TrainsTest {

	private static final Pattern TICK = Pattern.compile("tick \\d+: t front at ([\\d.]+), ([\\d.]+) km/h, throttle ([\\d.]+)");

	@BeforeEach
	void world() throws Exception {
		Play.newWorld();
		play("track 0 500", "train t 20 3");
	}

	/** A sign at x for travel east (or west), set to kmh through its screen when it has one. */
	private static void sign(String kind, int x, boolean east, int kmh) {
		// Travel east takes the sign placed on z 1 and travel west the one on z -1; the pick is
		// always at z 0.
		int z = east ? 1 : -1;
		play("look " + (east ? "east" : "west"), "use " + kind + "_sign " + x + " 0 0 up", "use " + kind + "_sign " + x + " 0 " + z + " up",
			"tick 1", "tp " + x + " 1 0");
		// Whistle and end signs pass 0 and get no screen. Otherwise 100 shifted scrolls reach the
		// 300 ceiling, then steps of 5 go down: 40 needs (40 - 300) / 5 = -52. Integer division
		// truncates, so 42 gives -51 and lands on 45.
		if (kmh > 0)
			play("wrench " + x + " 1 " + z, "scroll 100 shift", "scroll " + (kmh - 300) / 5, "close");
	}

	/** The first tick line whose front is at or past x: {front, km/h, throttle}. */
	private static double[] at(String ticks, double x) {
		Matcher line = TICK.matcher(ticks);
		// Lines whose front is short of x are skipped; if none reach it, the test fails and shows
		// all ticks.
		while (line.find())
			if (Double.parseDouble(line.group(1)) >= x)
				return new double[] {Double.parseDouble(line.group(1)), Double.parseDouble(line.group(2)), Double.parseDouble(line.group(3))};
		throw new AssertionError("never reached " + x + ":\n" + ticks);
	}

	private static String drive(int ticks) {
		play("schedule t go 400", "run t");
		// "every 1" prints a line each tick for at() to read.
		return play("tick " + ticks + " every 1");
	}

	@Test
	void theSpeedLimitInstructionRecordsTheScheduleLimitAndMovesOnAtOnce() {
		// 500 comes back as 300, the configured maximum.
		assertEquals("Entry 1: 60 km/h\nEntry 2: Travel to x 400\nEntry 3: 300 km/h\n",
			play("schedule t speed_limit 60", "schedule t go 400", "schedule t speed_limit 500"));
		assertTrue(play("schedule t").startsWith("1. 60 km/h | Set speed limit to 60 km/h | From this entry on, the train is held to this speed, "));
		play("run t", "tick 2");
		assertTrue(play("/cra trains").contains("governed to 60 km/h"));
		assertTrue(play("tick 150", "status t").contains("60.0 km/h, throttle"));
	}

	@Test
	void aTrainSlowsInTimeToReachASpeedLimitSignAtItsLimit() {
		sign("speed_limit", 150, true, 40);
		double[] atSign = at(drive(400), 150);
		// Within one tick of braking (0.54 km/h): the throttle the mod sets acts from the next tick.
		assertTrue(atSign[1] <= 40.6 && atSign[1] >= 39, "at the sign: " + atSign[1]);
	}

	@Test
	void aHigherLimitWaitsForTheWholeTrainUnlessConfiguredNotTo() {
		sign("speed_limit", 100, true, 40);
		sign("speed_limit", 200, true, 120);
		String waiting = drive(500);
		// The train is 3 carriages of 5 plus 2 gaps of 1, so 17 blocks long, and its rear clears
		// the sign at 200 only as the front nears 217. Before that the throttle holds 40 / 100.8 ≈
		// 0.40; after it, 120 km/h is above the top speed.
		assertEquals(0.4, at(waiting, 216)[2], 0.01);
		assertTrue(at(waiting, 218.5)[2] > 0.8);
		assertTrue(play("/cra trains").contains("limit 120 km/h"));
		// A new train starts again from x 20 for the second run.
		play("remove t", "train t 20 3", "config waitForFullTrain false");
		assertTrue(at(drive(500), 201.5)[2] > 0.8);
	}

	@Test
	void aTemporaryLimitOverridesThePermanentOneAndItsEndBringsBackTheThrottleFromBefore() {
		sign("temporary_speed_limit", 100, true, 60);
		sign("temporary_limit_end", 200, true, 0);
		play("schedule t go 400", "run t", "tick 250");
		assertTrue(play("/cra trains").contains("limit 60 km/h (temporary)"));
		assertEquals(1.0, at(play("tick 300 every 1"), 220)[2]);
	}

	@Test
	void aTemporaryLimitStartingWhereAnotherEndsStillBringsBackTheThrottleAtItsOwnEnd() {
		sign("temporary_speed_limit", 100, true, 60);
		sign("temporary_limit_end", 200, true, 0);
		// The end sign at 200 already sits on z 1, so this sign goes on z 2, and -48 steps from
		// 300 give 60 km/h.
		play("use temporary_speed_limit_sign 200 0 0 up", "use temporary_speed_limit_sign 200 0 2 up", "tick 1",
			"wrench 200 1 2", "scroll 100 shift", "scroll -48", "close");
		sign("temporary_limit_end", 300, true, 0);
		assertEquals(1.0, at(drive(500), 320)[2]);
	}

	@Test
	void aSignForTheOtherDirectionIsIgnored() {
		sign("speed_limit", 150, false, 40);
		// Unslowed, the train is still above 90 km/h at 150, well over the west-facing 40.
		assertTrue(at(drive(400), 150)[1] > 90);
	}

	@Test
	void aWhistleSignAheadMakesTheTrainHonkAndItStopsAfter() {
		sign("whistle", 150, true, 0);
		String ticks = drive(400);
		int starts = ticks.indexOf("t starts honking"), stops = ticks.indexOf("t stops honking");
		assertTrue(starts > 0 && stops > starts && ticks.indexOf("t starts honking", starts + 1) < 0, ticks);
		// at() with 0 returns the first tick line printed after the honk message.
		double frontAtStart = at(ticks.substring(starts), 0)[0];
		assertTrue(frontAtStart >= 120 && frontAtStart < 150, "honked at " + frontAtStart);
		assertTrue(at(ticks.substring(stops), 0)[0] >= 149);
	}

	@Test
	void pausingAndUnschedulingReleaseTheSignLimits() {
		sign("speed_limit", 100, true, 40);
		play("schedule t go 400", "run t", "tick 300", "pause t", "tick 1");
		assertFalse(play("/cra trains").contains("limit 40"));
		assertTrue(play("status t").contains("throttle 1.00"));
		play("run t", "tick 1", "unschedule t", "tick 1");
		assertFalse(play("/cra trains").contains("limit"));
	}

	@Test
	void trainLimitsSurviveARestartComeBackFromTheScheduleAndGoWithTheirTrain() {
		play("schedule t speed_limit 60", "schedule t go 400", "run t", "tick 2", "unschedule t", "tick 1");
		assertFalse(play("/cra trains").contains("governed"));
		play("run t", "tick 1");
		assertTrue(play("/cra trains").contains("governed to 60 km/h"));
		String saved = play("restart");
		// The restart output holds the train's 60 km/h schedule limit.
		assertTrue(saved.contains("Primary={Kmh=60}"), saved);
		assertTrue(play("/cra trains").contains("governed to 60 km/h"));
		play("train u 300 1", "remove t", "tick 200");
		assertTrue(play("restart").contains("Saved createrailwayadditions_signs: {Trains=[]}"));
	}

	@Test
	void craWatchFollowsTheNearestTrain() {
		play("train u 300 1", "tp 290 1 0", "/cra watch");
		// 100.8 km/h shows rounded as 101.
		assertTrue(play("tick 4").contains("[action bar] u  0 km/h (0.0 b/s)  0% of top (101 km/h)  throttle 100%"));
	}
}
