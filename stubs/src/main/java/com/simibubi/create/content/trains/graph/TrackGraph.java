// Stand-in for Create's TrackGraph: a track network of nodes, edges and the points on them.
package com.simibubi.create.content.trains.graph;

public class TrackGraph {
}
