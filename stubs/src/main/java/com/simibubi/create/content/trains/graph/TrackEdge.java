// Stand-in for Create's TrackEdge: the track between two nodes.
package com.simibubi.create.content.trains.graph;

public class TrackEdge {
}
