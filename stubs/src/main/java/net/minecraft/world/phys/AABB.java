// Stand-in for Minecraft's AABB: an axis-aligned box in world space.
package net.minecraft.world.phys;

import net.minecraft.core.BlockPos;

/**
 * Keeps bounds as given; Minecraft sorts each min and max pair.
 */
public record AABB(double minX, double minY, double minZ, double maxX, double maxY, double maxZ) {

	public AABB(BlockPos pos) {
		this(pos.x(), pos.y(), pos.z(), pos.x() + 1, pos.y() + 1, pos.z() + 1);
	}

	public AABB minmax(AABB other) {
		return new AABB(Math.min(minX, other.minX), Math.min(minY, other.minY), Math.min(minZ, other.minZ),
			Math.max(maxX, other.maxX), Math.max(maxY, other.maxY), Math.max(maxZ, other.maxZ));
	}

	public AABB inflate(double amount) {
		return new AABB(minX - amount, minY - amount, minZ - amount, maxX + amount, maxY + amount, maxZ + amount);
	}
}
