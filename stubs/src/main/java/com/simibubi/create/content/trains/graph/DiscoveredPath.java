// Stand-in for Create's DiscoveredPath: the route a schedule instruction found; here, the track block to stop at.
package com.simibubi.create.content.trains.graph;

import net.minecraft.core.BlockPos;

public record DiscoveredPath(BlockPos destination) {
}
