// Stand-in for Create's TrackNode: an end of a track edge.
package com.simibubi.create.content.trains.graph;

public class TrackNode {
}
