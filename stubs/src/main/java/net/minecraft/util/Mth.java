// Stand-in for Minecraft's Mth: the clamps the mod calls.
package net.minecraft.util;

public class Mth {

	public static int clamp(int value, int min, int max) {
		return Math.min(Math.max(value, min), max);
	}

	public static double clamp(double value, double min, double max) {
		return Math.min(Math.max(value, min), max);
	}
}
