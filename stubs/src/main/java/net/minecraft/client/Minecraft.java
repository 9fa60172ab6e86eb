// Stand-in for Minecraft's client: the game's font.
package net.minecraft.client;

import net.minecraft.client.gui.Font;

public class Minecraft {

	private static final Minecraft INSTANCE = new Minecraft();

	public final Font font = new Font();

	public static Minecraft getInstance() {
		return INSTANCE;
	}
}
