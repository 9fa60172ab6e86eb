// Stand-in for Minecraft's CompoundTag: named saved values in memory; a missing key reads as 0, "", false or an empty tag.
package net.minecraft.nbt;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;

public class CompoundTag implements Tag {

	private final Map<String, Object> values = new LinkedHashMap<>();

	public boolean contains(String key) {
		return values.containsKey(key);
	}

	public void remove(String key) {
		values.remove(key);
	}

	public void put(String key, Tag tag) {
		values.put(key, tag);
	}

	public void putInt(String key, int value) {
		values.put(key, value);
	}

	public void putLong(String key, long value) {
		values.put(key, value);
	}

	public void putFloat(String key, float value) {
		values.put(key, value);
	}

	public void putDouble(String key, double value) {
		values.put(key, value);
	}

	public void putBoolean(String key, boolean value) {
		values.put(key, value ? 1 : 0);
	}

	public void putString(String key, String value) {
		values.put(key, value);
	}

	public void putUUID(String key, UUID value) {
		values.put(key, value);
	}

	public int getInt(String key) {
		return number(key).intValue();
	}

	public long getLong(String key) {
		return number(key).longValue();
	}

	public float getFloat(String key) {
		return number(key).floatValue();
	}

	public double getDouble(String key) {
		return number(key).doubleValue();
	}

	public boolean getBoolean(String key) {
		return getInt(key) != 0;
	}

	public String getString(String key) {
		return values.get(key) instanceof String s ? s : "";
	}

	public UUID getUUID(String key) {
		return (UUID) values.get(key);
	}

	public CompoundTag getCompound(String key) {
		return values.get(key) instanceof CompoundTag tag ? tag : new CompoundTag();
	}

	/**
	 * The type argument is ignored here, while Minecraft returns an empty list when the stored
	 * list holds another element type.
	 */
	public ListTag getList(String key, int type) {
		return values.get(key) instanceof ListTag list ? list : new ListTag();
	}

	private Number number(String key) {
		return values.get(key) instanceof Number n ? n : 0;
	}

	@Override
	public String toString() {
		// Prints the Java map here, not Minecraft's SNBT text.
		return values.toString();
	}
}
