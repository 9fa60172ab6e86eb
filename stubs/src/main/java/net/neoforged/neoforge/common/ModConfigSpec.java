// Stand-in for NeoForge's ModConfigSpec: config values by path, with defaults and ranges; unreadable until loaded.
package net.neoforged.neoforge.common;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class ModConfigSpec {

	private final Map<String, ConfigValue<?>> values;

	private ModConfigSpec(Map<String, ConfigValue<?>> values) {
		this.values = values;
	}

	/** Every value by its dotted path, such as speed.maxSpeedLimit. */
	public Map<String, ConfigValue<?>> getValues() {
		// A flat map here; NeoForge returns a nested config with one level per section.
		return values;
	}

	public static class Builder {

		private final List<String> path = new ArrayList<>();
		private final Map<String, ConfigValue<?>> values = new LinkedHashMap<>();

		/**
		 * Ignores the lines; NeoForge attaches them to the next value defined.
		 */
		public Builder comment(String... lines) {
			return this;
		}

		public Builder push(String section) {
			path.add(section);
			return this;
		}

		public Builder pop() {
			path.remove(path.size() - 1);
			return this;
		}

		public IntValue defineInRange(String name, int defaultValue, int min, int max) {
			return add(name, new IntValue(defaultValue, min, max));
		}

		public BooleanValue define(String name, boolean defaultValue) {
			return add(name, new BooleanValue(defaultValue));
		}

		private <V extends ConfigValue<?>> V add(String name, V value) {
			List<String> full = new ArrayList<>(path);
			full.add(name);
			values.put(String.join(".", full), value);
			return value;
		}

		public ModConfigSpec build() {
			return new ModConfigSpec(values);
		}
	}

	public static class ConfigValue<T> {

		private final T defaultValue;
		private T value;

		ConfigValue(T defaultValue) {
			this.defaultValue = defaultValue;
		}

		public T get() {
			if (value == null)
				throw new IllegalStateException("Cannot get config value before config is loaded.");
			return value;
		}

		public T getDefault() {
			return defaultValue;
		}

		public void set(T value) {
			this.value = value;
		}
	}

	public static class IntValue extends ConfigValue<Integer> {

		public final int min, max;

		IntValue(int defaultValue, int min, int max) {
			super(defaultValue);
			this.min = min;
			this.max = max;
		}
	}

	public static class BooleanValue extends ConfigValue<Boolean> {

		BooleanValue(boolean defaultValue) {
			super(defaultValue);
		}
	}
}
