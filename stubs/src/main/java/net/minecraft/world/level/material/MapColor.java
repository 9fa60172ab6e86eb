// Stand-in for Minecraft's MapColor: the map colour the signs use.
package net.minecraft.world.level.material;

public class MapColor {
	public static final MapColor COLOR_GRAY = new MapColor();
}
