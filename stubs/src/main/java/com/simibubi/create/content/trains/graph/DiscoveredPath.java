// Stand-in for Create's DiscoveredPath: a route a schedule instruction found.
package com.simibubi.create.content.trains.graph;

public class DiscoveredPath {
}
