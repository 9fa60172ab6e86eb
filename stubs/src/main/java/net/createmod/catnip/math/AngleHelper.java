// Stand-in for Catnip's AngleHelper: the turn about y, in degrees, that brings a south-facing model to face a direction.
package net.createmod.catnip.math;

import net.minecraft.core.Direction;

public class AngleHelper {

	public static float horizontalAngle(Direction facing) {
		return switch (facing) {
			case EAST -> 90;
			case NORTH -> 180;
			case WEST -> 270;
			default -> 0;
		};
	}
}
