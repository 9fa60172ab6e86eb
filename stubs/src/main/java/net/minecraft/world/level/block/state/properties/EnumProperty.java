// Stand-in for Minecraft's EnumProperty: a block state property with enum values.
package net.minecraft.world.level.block.state.properties;

import java.util.List;

import net.minecraft.util.StringRepresentable;

public class EnumProperty<T extends Enum<T> & StringRepresentable> {

	private final String name;
	private final List<T> values;

	/**
	 * Accepts an empty value list, which Minecraft rejects with an exception.
	 */
	private EnumProperty(String name, List<T> values) {
		this.name = name;
		this.values = values;
	}

	public static <T extends Enum<T> & StringRepresentable> EnumProperty<T> create(String name, Class<T> type) {
		return new EnumProperty<>(name, List.of(type.getEnumConstants()));
	}

	@SafeVarargs
	public static <T extends Enum<T> & StringRepresentable> EnumProperty<T> create(String name, Class<T> type, T... values) {
		return new EnumProperty<>(name, List.of(values));
	}

	public String getName() {
		return name;
	}

	public List<T> getPossibleValues() {
		return values;
	}
}
