// Stand-in for Minecraft's Entity: something with an id and a place in a world.
package net.minecraft.world.entity;

import java.util.UUID;

import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

public class Entity {

	private final UUID uuid = UUID.randomUUID();
	private final Level level;
	private Vec3 position;

	public Entity(Level level, Vec3 position) {
		this.level = level;
		this.position = position;
	}

	public UUID getUUID() {
		return uuid;
	}

	public Level level() {
		return level;
	}

	public Vec3 position() {
		return position;
	}

	public void setPos(Vec3 position) {
		this.position = position;
	}

	public double distanceToSqr(Vec3 point) {
		return position.distanceToSqr(point);
	}
}
