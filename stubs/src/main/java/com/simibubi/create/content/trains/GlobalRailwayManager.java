// Stand-in for Create's GlobalRailwayManager: every train by id, and the track network.
package com.simibubi.create.content.trains;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;

import com.simibubi.create.content.trains.entity.Train;
import com.simibubi.create.content.trains.graph.TrackGraph;

import net.minecraft.world.level.Level;

public class GlobalRailwayManager {

	public final Map<UUID, Train> trains = new LinkedHashMap<>();
	public TrackGraph graph = new TrackGraph();
	/** Times the track data was marked as changed. */
	public int dirtyMarks;

	public void markTracksDirty() {
		dirtyMarks++;
	}

	public void tick(Level level) {
		trains.values().forEach(train -> train.tick(level));
	}
}
