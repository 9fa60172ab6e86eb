package com.milezo.cra;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import standin.Launcher;

/** Drives the launcher as a user types, and returns what it printed. */
final class Play {

	/** The mod loaded once, a fresh world, and the config at its defaults. */
	static void newWorld() throws Exception {
		Launcher.load();
		Launcher.newWorld();
		play("config maxSpeedLimit 300", "config waitForFullTrain true");
	}

	static String play(String... lines) {
		PrintStream console = System.out;
		ByteArrayOutputStream printed = new ByteArrayOutputStream();
		System.setOut(new PrintStream(printed, true));
		try {
			for (String line : lines)
				Launcher.run(line);
		} finally {
			System.setOut(console);
		}
		return printed.toString();
	}
}
