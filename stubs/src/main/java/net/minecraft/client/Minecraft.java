// Stand-in for Minecraft's client: its font, world, player and open screen.
package net.minecraft.client;

import net.createmod.catnip.gui.AbstractSimiScreen;
import net.minecraft.client.gui.Font;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;

public class Minecraft {

	private static final Minecraft INSTANCE = new Minecraft();

	public final Font font = new Font();
	public Level level;
	public Player player;
	public AbstractSimiScreen screen;

	public static Minecraft getInstance() {
		return INSTANCE;
	}

	/** Opens a screen sized to a 427 by 240 window, or closes the open one with null. */
	public void setScreen(AbstractSimiScreen screen) {
		this.screen = screen;
		if (screen != null)
			screen.init(427, 240);
	}
}
