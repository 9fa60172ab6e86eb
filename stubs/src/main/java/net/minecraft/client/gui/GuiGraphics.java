// Stand-in for Minecraft's GuiGraphics: the screen drawing context; only its pose stack.
package net.minecraft.client.gui;

import com.mojang.blaze3d.vertex.PoseStack;

public class GuiGraphics {

	private final PoseStack pose = new PoseStack();

	public PoseStack pose() {
		return pose;
	}
}
