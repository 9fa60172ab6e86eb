// Stand-in for Minecraft's Player.
package net.minecraft.world.entity.player;

import net.minecraft.core.Direction;
import net.minecraft.network.chat.Component;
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

	public void setDirection(Direction direction) {
		this.direction = direction;
	}

	/** With overlay true the line goes to the action bar, otherwise to chat; either is printed. */
	public void displayClientMessage(Component message, boolean overlay) {
		System.out.println((overlay ? "[action bar] " : "") + message.getString());
	}
}
