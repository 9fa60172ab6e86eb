// Stand-in for Create's Carriage: one carriage of a train, with its two points on the track.
package com.simibubi.create.content.trains.entity;

import net.minecraft.world.phys.Vec3;

public class Carriage {

	private final TravellingPoint leading, trailing;
	private final CarriageContraptionEntity entity;

	public Carriage(TravellingPoint leading, TravellingPoint trailing) {
		this.leading = leading;
		this.trailing = trailing;
		this.entity = new CarriageContraptionEntity(null, leading.getPosition());
	}

	public TravellingPoint getLeadingPoint() {
		return leading;
	}

	public TravellingPoint getTrailingPoint() {
		return trailing;
	}

	/** The carriage's entity, at the middle of the carriage; always loaded here. */
	public CarriageContraptionEntity anyAvailableEntity() {
		Vec3 front = leading.getPosition(), back = trailing.getPosition();
		entity.setPos(new Vec3((front.x() + back.x()) / 2, front.y(), front.z()));
		return entity;
	}
}
