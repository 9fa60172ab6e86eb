// Stand-in for Minecraft's Font: text metrics of the default font (6 pixels a character, 9 a line).
package net.minecraft.client.gui;

import org.joml.Matrix4f;

import net.minecraft.client.renderer.MultiBufferSource;

public class Font {

	public final int lineHeight = 9;

	public int width(String text) {
		return text.isEmpty() ? 0 : text.length() * 6 - 1;
	}

	/** @return the x after the text */
	public int drawInBatch(String text, float x, float y, int colour, boolean dropShadow, Matrix4f pose, MultiBufferSource buffer,
			DisplayMode mode, int backgroundColour, int light) {
		return (int) x + width(text);
	}

	public enum DisplayMode {
		NORMAL
	}
}
