/*
 * Checks what loading the mod sets up: the five sign blocks and items, their block entity type,
 * and the creative tab order. It also checks the /cra commands with their permission and player
 * needs, and the range check on the speed limit config.
 */
package com.milezo.cra;

import static com.milezo.cra.Play.play;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class LoadModTest {

	/**
	 * Kept in registration order; the tab test also reads it as the expected tab order.
	 */
	private static final List<String> SIGNS = List.of("speed_limit_sign", "temporary_speed_limit_sign", "temporary_limit_end_sign",
		"whistle_sign", "advance_warning_sign");

	@BeforeEach
	void world() throws Exception {
		Play.newWorld();
	}

	@Test
	void registersFiveBlocksAndItemsAndTheTabListsThemInOrder() {
		String registered = play("mod");
		String ids = String.join(", ", SIGNS.stream().map(name -> "createrailwayadditions:" + name).toList());
		assertTrue(registered.contains("blocks: " + ids), registered);
		assertTrue(registered.contains("items: " + ids), registered);
		assertTrue(registered.contains("block entity types: createrailwayadditions:track_sign"), registered);

		List<String> tab = play("tab").lines().toList();
		assertTrue(tab.get(1).endsWith("(createrailwayadditions:speed_limit_sign)"), tab.get(1));
		for (int i = 0; i < SIGNS.size(); i++)
			assertTrue(tab.get(i + 2).startsWith(i + 1 + ". ") && tab.get(i + 2).endsWith("(createrailwayadditions:" + SIGNS.get(i) + ")"), tab.get(i + 2));
	}

	@Test
	void craTrainsWithNoTrainsAnswersZeroAndNeedsLevelTwo() {
		assertEquals("No trains on any track network\nresult 0\n", play("/cra trains"));
		// The dispatcher used here ends on a failed requirement just as on an unknown word, so a
		// guest below level two sees the unknown command reply and never the command's own output.
		String refused = play("as guest /cra trains");
		assertTrue(refused.startsWith("Unknown or incomplete command"), refused);
		assertFalse(refused.contains("No trains"), refused);
	}

	@Test
	void craWatchTogglesForThePlayerAndFailsFromTheConsole() {
		assertTrue(play("/cra watch").startsWith("Watching the nearest train"));
		assertTrue(play("tick 4").contains("[action bar] No trains nearby"));
		assertTrue(play("/cra watch").startsWith("Stopped watching"));
		assertEquals("", play("tick 8"));
		assertEquals("A player is required to run this command here\n", play("as console /cra watch"));
	}

	@Test
	void configOutsideItsRangeIsRefused() {
		assertTrue(play("config maxSpeedLimit 20000").contains("outside 1..10000; kept 300"));
		// 0 is also out of range, and 300 is the value Play.newWorld sets.
		assertTrue(play("config maxSpeedLimit 0").contains("kept 300"));
		assertTrue(play("mod").contains("speed.maxSpeedLimit = 300"));
		assertEquals("maxSpeedLimit = 200\n", play("config maxSpeedLimit 200"));
	}
}
