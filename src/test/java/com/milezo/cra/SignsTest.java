/*
 * Checks placing, drawing, breaking, saving and moving of the mod's signs. Track signs need a
 * picked spot on a track first. They then gather at one shared point on that edge, listed on the
 * side that matches their facing. The advance warning sign mounts anywhere and joins no point.
 */
package com.milezo.cra;

import static com.milezo.cra.Play.play;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class SignsTest {

	/** A track from x 0 to 10; two signs at x 5 for travel east, a whistle there for travel west, and a cosmetic sign. */
	private static final String[] SIGNS = {"track 0 10", "look east", "use speed_limit_sign 5 0 0 up", "use speed_limit_sign 5 0 1 up",
		"use temporary_limit_end_sign 5 0 0 up", "use temporary_limit_end_sign 4 0 1 up", "look west", "use whistle_sign 5 0 0 up",
		"use whistle_sign 5 0 -1 up", "use advance_warning_sign 7 0 1 up", "tick 1"};

	/**
	 * The advance warning sign at 7 1 1 is absent, and every entry shows 101 km/h, the whistle and
	 * end sign included.
	 */
	private static final String POINT = "createrailwayadditions:track_sign on edge 0 0 0 to 10 0 0 at 5.0\n"
		+ "  front: [4 1 1 temporary_limit_end 101 km/h, 5 1 1 speed_limit 101 km/h]\n  back: [5 1 -1 whistle 101 km/h]\n";

	@BeforeEach
	void world() throws Exception {
		Play.newWorld();
	}

	@Test
	void aSignMountsOnAWallAGirderOrAPostByWhatIsBehindIt() {
		play("block 0 1 5 full", "block 3 1 5 girder", "look west");
		// The full block gives wall mounts and the girder gives girder mounts. The top of the
		// girder and the open spot at 9 9 9 both give post mounts, whose outline adds a second
		// box.
		String placed = play("use advance_warning_sign 0 1 5 east", "use advance_warning_sign 0 1 5 north",
			"use advance_warning_sign 0 1 5 south", "use advance_warning_sign 3 1 5 west", "use advance_warning_sign 3 1 5 north",
			"use advance_warning_sign 3 1 5 up", "use advance_warning_sign 9 9 9 east");
		assertEquals("""
			Placed advance_warning_sign at 1 1 5: facing=east, mount=wall; outline 0 3 1 to 1 15 15
			Placed advance_warning_sign at 0 1 4: facing=north, mount=wall; outline 1 3 15 to 15 15 16
			Placed advance_warning_sign at 0 1 6: facing=south, mount=wall; outline 1 3 0 to 15 15 1
			Placed advance_warning_sign at 2 1 5: facing=west, mount=girder; outline 19 3 1 to 20 15 15
			Placed advance_warning_sign at 3 1 4: facing=north, mount=girder; outline 1 3 19 to 15 15 20
			Placed advance_warning_sign at 3 2 5: facing=east, mount=post; outline 12 3 1 to 13 15 15 + 4 0 4 to 12 16 12
			Placed advance_warning_sign at 10 9 9: facing=east, mount=post; outline 12 3 1 to 13 15 15 + 4 0 4 to 12 16 12
			""", placed);
	}

	@Test
	void trackSignsAtOneSpotShareOnePointEachOnItsSide() {
		// With no track yet, a track sign is refused.
		assertEquals("[action bar] Pick a spot on a track first\n", play("use speed_limit_sign 5 1 5 up"));
		String placing = play(SIGNS);
		assertTrue(placing.contains("Placed speed_limit_sign at 5 1 1: facing=west, mount=post; outline 3 3 3 to 4 13 13 + 4 0 4 to 12 16 12"));
		assertEquals(POINT, play("points"));
	}

	@Test
	void theRendererDrawsTheLegendOnThePlateAndTheMarkerOnTheTrack() {
		play(SIGNS);
		// The two plates face opposite ways, so the legend sits at x 0.186 on one and at 0.814 on
		// the other, and the markers are on opposite sides of the track.
		assertEquals("text \"101\" at 0.186 0.500 0.500\nmarker SIGNAL on track 5 0 0, POSITIVE\n", play("render 5 1 1"));
		assertEquals("text \"W\" at 0.814 0.500 0.500\nmarker SIGNAL on track 5 0 0, NEGATIVE\n", play("render 5 1 -1"));
		assertTrue(play("render 4 1 1").startsWith("text \"T\""));
		// The advance warning sign draws only its legend, higher up, with no track marker.
		assertEquals("text \"101\" at 0.814 0.750 0.500\n", play("render 7 1 1"));
	}

	@Test
	void aBrokenSignLeavesItsPointAndTheLastOneTakesThePointAway() {
		play(SIGNS);
		play("break 5 1 1", "break 4 1 1");
		// With both front signs gone the point stays, held by the whistle on its back.
		assertEquals(POINT.lines().findFirst().get() + "\n  front: []\n  back: [5 1 -1 whistle 101 km/h]\n", play("points"));
		play("break 5 1 -1");
		assertEquals("No edge points\n", play("points"));
	}

	@Test
	void signsAndPointsSurviveARestartAndOlderSavesLoadAsKmh() {
		play(SIGNS);
		play("restart", "tick 1");
		assertEquals(POINT, play("points"));
		assertTrue(play("render 5 1 1").contains("marker SIGNAL on track 5 0 0, POSITIVE"));
		// 10 blocks per second times 3.6 is 36 km/h; further down, 500 km/h is held to the 300
		// maximum.
		assertEquals("Loaded 10 blocks_per_second as 36 km/h\n", play("legacy 5 1 1 10 blocks_per_second"));
		assertEquals("Loaded 50 percent as 50 km/h\n", play("legacy 5 1 1 50 percent"));
		assertEquals("Loaded 120 kmh as 120 km/h\n", play("legacy 5 1 1 120 kmh"));
		assertEquals("Loaded 500 kmh as 300 km/h\n", play("legacy 5 1 1 500 kmh"));
	}

	@Test
	void aMovedSignKeepsItsTrackTarget() {
		play(SIGNS);
		play("break 5 1 -1");
		// Shifted 2 blocks along z and given two quarter turns, the sign goes from 5 1 1 to 5 1 -1
		// and turns from west through north to east.
		assertEquals("Moved to 5 1 -1: facing=east, mount=post\n", play("move 5 1 1 0 0 -2 2"));
		play("tick 1");
		assertTrue(play("render 5 1 -1").contains("marker SIGNAL on track 5 0 0, NEGATIVE"));
		assertTrue(play("points").contains("back: [5 1 -1 speed_limit 101 km/h]"));
	}
}
