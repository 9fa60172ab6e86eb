/*
 * Builds the common config spec in a static initializer, grouping both options under a "speed"
 * section, and exposes them through two accessors. CreateRailwayAdditions registers SPEC as a
 * COMMON config. The accessors read the spec values, so they only return file values once the
 * config has loaded.
 */
package com.milezo.cra;

import net.neoforged.neoforge.common.ModConfigSpec;

/**
 * Common configuration. On a multiplayer server the client's config file is not sent over, so the
 * server's values are the ones that count.
 */
public class CRAConfig {

	public static final ModConfigSpec SPEC;

	public static final ModConfigSpec.IntValue MAX_SPEED_LIMIT;
	public static final ModConfigSpec.BooleanValue WAIT_FOR_FULL_TRAIN;

	static {
		ModConfigSpec.Builder builder = new ModConfigSpec.Builder();

		// push opens the speed section, which the pop before build closes, so both keys sit under
		// speed in the file; every push needs a matching pop before build.
		builder.comment("Create Railway Additions").push("speed");

		// The default is 300 and the allowed range is 1 to 10000; a value outside that range in
		// the file is corrected when the config loads.
		MAX_SPEED_LIMIT = builder
			.comment(
				"The highest speed limit, in km/h, that can be set on a sign or by the Set Speed Limit",
				"schedule instruction.",
				"",
				"A train given a speed limit by its schedule is governed by this mod instead of Create: it may run",
				"up to the limit it was given even if that is faster than Create's trainTopSpeed, and it does not",
				"slow for curves. Trains without such an instruction keep Create's own behaviour entirely.",
				"",
				"For reference, Create's defaults are 28 blocks per second (about 100 km/h) on straights and",
				"14 blocks per second (about 50 km/h) through curves.",
				"",
				"On a multiplayer server this file is not sent to clients, so the server's value is the one that",
				"counts. A client set higher only sees a wider range in the sign and schedule screens; anything",
				"above the server's figure is brought back down to it when it is saved.")
			.defineInRange("maxSpeedLimit", 300, 1, 10000);

		// This defaults to true, so trains hold a raised limit until they are fully past the sign
		// unless the file turns the option off.
		WAIT_FOR_FULL_TRAIN = builder
			.comment(
				"Whether a train waits until it has completely passed a sign before speeding up.",
				"",
				"A speed limit applies to the whole train, not just its front. With this on, a train passing a",
				"sign that raises its limit holds the old one until its last carriage is clear, so the rear of",
				"the train is not dragged through a curve faster than the sign before it allowed.",
				"",
				"Slowing down is not affected either way: a train always brakes early enough to be down to the",
				"new limit by the time it reaches the sign.",
				"",
				"Turn this off to change speed the moment the front of the train passes the sign.")
			.define("waitForFullTrain", true);

		builder.pop();
		// build must come after every define, and SPEC is the object passed to registerConfig in
		// the mod constructor.
		SPEC = builder.build();
	}

	/** Read live rather than cached. */
	public static int maxSpeedLimit() {
		return MAX_SPEED_LIMIT.get();
	}

	public static boolean waitForFullTrain() {
		return WAIT_FOR_FULL_TRAIN.get();
	}
}
