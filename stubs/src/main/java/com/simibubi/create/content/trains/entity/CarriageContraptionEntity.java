// Stand-in for Create's CarriageContraptionEntity: a carriage loaded in the world.
package com.simibubi.create.content.trains.entity;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

public class CarriageContraptionEntity extends Entity {

	public CarriageContraptionEntity(Level level, Vec3 position) {
		super(level, position);
	}
}
