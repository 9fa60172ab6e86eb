package com.milezo.cra;

import com.simibubi.create.content.trains.graph.EdgePointType;
import com.milezo.cra.content.sign.TrackSignPoint;

public class CRAEdgePointTypes {

	/**
	 * The square sign items in CRABlocks place edge points of this type.
	 */
	public static final EdgePointType<TrackSignPoint> TRACK_SIGN =
		EdgePointType.register(CreateRailwayAdditions.asResource("track_sign"), TrackSignPoint::new);

	/** Called once during mod construction; the static field initializer does the actual work. */
	public static void register() {
	}
}
