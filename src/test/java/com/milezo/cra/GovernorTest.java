/*
 * Checks that a schedule speed limit raises the train's top speed above Create's default, that
 * pausing governs at the configured maximum, and that unscheduling brings the defaults back.
 */
package com.milezo.cra;

import static com.milezo.cra.Play.play;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import standin.MixinLoader;

class GovernorTest {

	@BeforeEach
	void world() throws Exception {
		Play.newWorld();
		play("track 0 1000", "train t 20 3", "schedule t speed_limit 200", "schedule t go 990", "run t");
	}

	@Test
	void aGovernedTrainRunsUpToItsScheduleLimitAboveCreatesTopSpeed() {
		assertTrue(MixinLoader.FAILURES.isEmpty(), MixinLoader.FAILURES.toString());
		String status = play("tick 300", "status t");
		assertTrue(status.contains("maxSpeed 200.0 km/h, maxTurnSpeed 200.0 km/h"), status);
		// The regex keeps the number before "km/h, throttle". The stub Train's own maxSpeed()
		// gives 100.8 km/h, so a value above 150 shows the limit lifted it.
		assertTrue(Double.parseDouble(status.replaceAll(".*, ([\\d.]+) km/h, throttle.*\\s*", "$1")) > 150, status);
	}

	@Test
	void pausedGovernsAtTheConfiguredMaximumAndNoScheduleReleases() {
		play("tick 10", "config maxSpeedLimit 250", "pause t", "tick 1");
		assertTrue(play("status t").contains("maxSpeed 250.0 km/h, maxTurnSpeed 250.0 km/h"));
		play("unschedule t", "tick 1");
		// The stub's 28 and 14 blocks per second, times 3.6, give 100.8 and 50.4 km/h.
		assertTrue(play("status t").contains("throttle 1.00, maxSpeed 100.8 km/h, maxTurnSpeed 50.4 km/h"));
	}
}
