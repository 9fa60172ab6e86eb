// Stand-in for Catnip's AbstractSimiScreen: a screen with a centred window and its widgets.
package net.createmod.catnip.gui;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.AbstractWidget;

public abstract class AbstractSimiScreen {

	protected int width, height;
	protected int windowWidth, windowHeight;
	protected int guiLeft, guiTop;
	protected final Font font = Minecraft.getInstance().font;
	public final List<AbstractWidget> renderables = new ArrayList<>();

	/** Sizes the screen to its window and builds it, as the game does when the screen opens. */
	public void init(int width, int height) {
		this.width = width;
		this.height = height;
		init();
	}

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
		Minecraft.getInstance().setScreen(null);
	}

	protected abstract void renderWindow(GuiGraphics graphics, int mouseX, int mouseY, float partialTicks);
}
