// Stand-in for Catnip's AbstractSimiScreen: a screen with a centred window and its widgets.
package net.createmod.catnip.gui;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.AbstractWidget;

public abstract class AbstractSimiScreen {

	public int width, height;
	protected int windowWidth, windowHeight;
	protected int guiLeft, guiTop;
	protected final Font font = Minecraft.getInstance().font;
	public final List<AbstractWidget> renderables = new ArrayList<>();

	protected void init() {
		guiLeft = (width - windowWidth) / 2;
		guiTop = (height - windowHeight) / 2;
	}

	protected void setWindowSize(int width, int height) {
		windowWidth = width;
		windowHeight = height;
	}

	protected <T extends AbstractWidget> T addRenderableWidget(T widget) {
		renderables.add(widget);
		return widget;
	}

	protected <T extends AbstractWidget> T addRenderableOnly(T widget) {
		renderables.add(widget);
		return widget;
	}

	protected void removeWidget(AbstractWidget widget) {
		renderables.remove(widget);
	}

	public void onClose() {
	}

	protected abstract void renderWindow(GuiGraphics graphics, int mouseX, int mouseY, float partialTicks);
}
