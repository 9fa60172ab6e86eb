// Stand-in for Minecraft's VoxelShape: a shape made of boxes, in fractions of a block.
package net.minecraft.world.phys.shapes;

import java.util.List;

import net.minecraft.core.Direction;
import net.minecraft.world.phys.AABB;

public class VoxelShape {

	private final List<AABB> boxes;

	VoxelShape(List<AABB> boxes) {
		this.boxes = boxes;
	}

	public boolean isEmpty() {
		return boxes.isEmpty();
	}

	/** The lowest coordinate along the axis; positive infinity when empty. */
	public double min(Direction.Axis axis) {
		return boxes.stream().mapToDouble(box -> switch (axis) {
			case X -> box.minX();
			case Y -> box.minY();
			case Z -> box.minZ();
		}).min().orElse(Double.POSITIVE_INFINITY);
	}

	/** The highest coordinate along the axis; negative infinity when empty. */
	public double max(Direction.Axis axis) {
		return boxes.stream().mapToDouble(box -> switch (axis) {
			case X -> box.maxX();
			case Y -> box.maxY();
			case Z -> box.maxZ();
		}).max().orElse(Double.NEGATIVE_INFINITY);
	}

	public List<AABB> toAabbs() {
		return boxes;
	}
}
