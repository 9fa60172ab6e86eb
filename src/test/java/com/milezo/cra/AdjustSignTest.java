/*
 * Checks the wrench on track signs. On a speed limit sign it opens a value screen whose scrolls
 * step and clamp the limit, and closing writes the value to the sign and its track point. Whistle
 * and end signs are turned instead.
 */
package com.milezo.cra;

import static com.milezo.cra.Play.play;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class AdjustSignTest {

	@BeforeEach
	void world() throws Exception {
		Play.newWorld();
		// Each sign is used twice: once on the track at 5 0 0, then beside it, where it stands one
		// block up, for example at 5 1 1.
		play("track 0 10", "look east", "use speed_limit_sign 5 0 0 up", "use speed_limit_sign 5 0 1 up", "use whistle_sign 5 0 0 up",
			"use whistle_sign 6 0 1 up", "use temporary_limit_end_sign 5 0 0 up", "use temporary_limit_end_sign 4 0 1 up", "tick 1");
	}

	@Test
	void theWrenchOpensTheSettingsAndClosingStoresTheValueOnTheSignAndItsPoint() {
		assertEquals("Screen \"Speed Limit Sign\"\nSpeed limit: 101 km/h, 1 to 300, step 5 (25 with shift)\n", play("wrench 5 1 1"));
		assertEquals("Speed limit: 111 km/h\nSpeed limit: 136 km/h\n", play("scroll 2", "scroll 1 shift"));
		// From 136, both runs overshoot and clamp, at 1 and at 300.
		assertEquals("Speed limit: 1 km/h\nSpeed limit: 300 km/h\n", play("scroll -100", "scroll 100 shift"));
		// From 300, three steps of 5 down give the 285 checked on the plate and the point.
		play("scroll -3", "close");
		assertTrue(play("render 5 1 1").startsWith("text \"285\""));
		assertTrue(play("points").contains("5 1 1 speed_limit 285 km/h"));
	}

	@Test
	void aValueAboveTheServersMaximumArrivesClamped() {
		play("wrench 5 1 1", "scroll 100 shift", "config maxSpeedLimit 150", "close");
		assertTrue(play("points").contains("5 1 1 speed_limit 150 km/h"));
		assertTrue(play("wrench 5 1 1").contains("1 to 150"));
	}

	@Test
	void aSaveFromFartherThan64BlocksChangesNothing() {
		// From x 70 the player is 65 blocks from the sign at x 5, so the stored 101 stays.
		play("tp 70 1 1", "wrench 5 1 1", "scroll 4", "close");
		assertTrue(play("points").contains("5 1 1 speed_limit 101 km/h"));
	}

	@Test
	void aWhistleOrEndSignTurnsInsteadOfOpeningAScreen() {
		// Placed while looking east, these signs face west, and one clockwise turn gives north.
		assertEquals("[action bar] Turned to facing=north, mount=post\n", play("wrench 6 1 1"));
		assertEquals("[action bar] Turned to facing=north, mount=post\n", play("wrench 4 1 1"));
	}
}
