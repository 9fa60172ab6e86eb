// Stand-in for Create's Navigation: where a train is driving to.
package com.simibubi.create.content.trains.entity;

public class Navigation {

	public boolean destinationBehindTrain;

	public boolean isActive() {
		return false;
	}

	/** The track here has one way on, so the scout needs no choosing. */
	public TravellingPoint.ITrackSelector controlSignalScout() {
		return new TravellingPoint.ITrackSelector() {};
	}
}
