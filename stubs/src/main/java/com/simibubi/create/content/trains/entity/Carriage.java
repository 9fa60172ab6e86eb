// Stand-in for Create's Carriage: one carriage of a train, with its two points on the track.
package com.simibubi.create.content.trains.entity;

public class Carriage {

	private final TravellingPoint leading = new TravellingPoint();
	private final TravellingPoint trailing = new TravellingPoint();
	private CarriageContraptionEntity entity;

	public TravellingPoint getLeadingPoint() {
		return leading;
	}

	public TravellingPoint getTrailingPoint() {
		return trailing;
	}

	/** The carriage's entity if it is loaded, else null. */
	public CarriageContraptionEntity anyAvailableEntity() {
		return entity;
	}
}
