// Stand-in for Catnip's ScreenOpener: opens a screen on the client.
package net.createmod.catnip.gui;

import net.minecraft.client.Minecraft;

public class ScreenOpener {

	public static void open(AbstractSimiScreen screen) {
		Minecraft.getInstance().setScreen(screen);
	}
}
