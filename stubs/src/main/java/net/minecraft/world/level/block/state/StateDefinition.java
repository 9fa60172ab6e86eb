// Stand-in for Minecraft's StateDefinition: only its Builder, which collects a block's properties.
package net.minecraft.world.level.block.state;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.world.level.block.state.properties.EnumProperty;

public class StateDefinition<O, S> {

	public static class Builder<O, S> {

		private final List<EnumProperty<?>> properties = new ArrayList<>();

		public Builder<O, S> add(EnumProperty<?>... added) {
			properties.addAll(List.of(added));
			return this;
		}

		public List<EnumProperty<?>> properties() {
			return properties;
		}
	}
}
