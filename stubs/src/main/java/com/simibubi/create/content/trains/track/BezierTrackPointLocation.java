// Stand-in for Create's BezierTrackPointLocation: a spot on a curved track; the track here is straight.
package com.simibubi.create.content.trains.track;

import net.minecraft.core.BlockPos;

public record BezierTrackPointLocation(BlockPos curveTarget, int segment) {
}
