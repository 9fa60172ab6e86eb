// Stand-in for Minecraft's AbstractWidget: a widget at a place on a screen.
package net.minecraft.client.gui.components;

public abstract class AbstractWidget {

	protected int x, y;

	protected AbstractWidget(int x, int y) {
		this.x = x;
		this.y = y;
	}
}
