// Stand-in for Create's EdgePointType: a kind of point on the track, registered by id with its factory.
package com.simibubi.create.content.trains.graph;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.function.Supplier;

import com.simibubi.create.content.trains.signal.TrackEdgePoint;

import net.minecraft.resources.ResourceLocation;

public class EdgePointType<T extends TrackEdgePoint> {

	public static final Map<ResourceLocation, EdgePointType<?>> TYPES = new LinkedHashMap<>();

	private final ResourceLocation id;
	private final Supplier<T> factory;

	private EdgePointType(ResourceLocation id, Supplier<T> factory) {
		this.id = id;
		this.factory = factory;
	}

	public static <T extends TrackEdgePoint> EdgePointType<T> register(ResourceLocation id, Supplier<T> factory) {
		EdgePointType<T> type = new EdgePointType<>(id, factory);
		TYPES.put(id, type);
		return type;
	}

	public ResourceLocation getId() {
		return id;
	}

	public T create() {
		T point = factory.get();
		point.setType(this);
		return point;
	}
}
