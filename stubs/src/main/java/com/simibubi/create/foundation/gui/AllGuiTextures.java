// Stand-in for Create's AllGuiTextures: a GUI texture's size; nothing is drawn here.
package com.simibubi.create.foundation.gui;

import net.minecraft.client.gui.GuiGraphics;

public enum AllGuiTextures {
	SCHEDULE_EDITOR(256, 226);

	private final int width, height;

	AllGuiTextures(int width, int height) {
		this.width = width;
		this.height = height;
	}

	public int getWidth() {
		return width;
	}

	public int getHeight() {
		return height;
	}

	public void render(GuiGraphics graphics, int x, int y) {
	}
}
