// Stand-in for Minecraft's Player.
package net.minecraft.world.entity.player;

import net.minecraft.core.Direction;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

public class Player extends Entity {

	/** The way the player looks along the ground. */
	private Direction direction = Direction.NORTH;

	public Player(Level level, Vec3 position) {
		super(level, position);
	}

	public Direction getDirection() {
		return direction;
	}
}
