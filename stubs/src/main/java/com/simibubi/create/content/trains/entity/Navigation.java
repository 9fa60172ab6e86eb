// Stand-in for Create's Navigation: the spot on the track a train is driving to.
package com.simibubi.create.content.trains.entity;

import com.simibubi.create.content.trains.graph.DiscoveredPath;

public class Navigation {

	private final Train train;
	/** Where the leading end stops, as a distance along the edge; null with no destination. */
	private Double destination;
	public boolean destinationBehindTrain;

	public Navigation(Train train) {
		this.train = train;
	}

	public boolean isActive() {
		return destination != null;
	}

	/** Drives to the path's destination; backwards, rear first, when it lies behind the front. */
	public void startNavigation(DiscoveredPath path) {
		TravellingPoint front = train.carriages.get(0).getLeadingPoint();
		destination = front.edge.positionOf(path.destination());
		destinationBehindTrain = destination < front.position;
	}

	public void cancelNavigation() {
		destination = null;
	}

	/** How far the leading end still has to go; 0 with no destination. */
	double distanceLeft() {
		if (destination == null)
			return 0;
		TravellingPoint leading = destinationBehindTrain ? train.carriages.get(train.carriages.size() - 1).getTrailingPoint()
			: train.carriages.get(0).getLeadingPoint();
		return Math.max(0, (destinationBehindTrain ? -1 : 1) * (destination - leading.position));
	}

	/** The track here has one way on, so the scout needs no choosing. */
	public TravellingPoint.ITrackSelector controlSignalScout() {
		return new TravellingPoint.ITrackSelector() {};
	}
}
