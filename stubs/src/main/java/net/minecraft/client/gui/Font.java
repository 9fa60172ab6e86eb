// Stand-in for Minecraft's Font: text metrics of the default font (6 pixels a character, 9 a line).
package net.minecraft.client.gui;

import org.joml.Matrix4f;
import org.joml.Vector3f;

import net.minecraft.client.renderer.MultiBufferSource;

public class Font {

	public final int lineHeight = 9;

	public int width(String text) {
		return text.isEmpty() ? 0 : text.length() * 6 - 1;
	}

	/** Prints the text and where its middle lands, in the pose's space; returns the x after the text. */
	public int drawInBatch(String text, float x, float y, int colour, boolean dropShadow, Matrix4f pose, MultiBufferSource buffer,
			DisplayMode mode, int backgroundColour, int light) {
		Vector3f middle = pose.transformPosition(x + (width(text) - 1) / 2f, y + (lineHeight - 1) / 2f, 0, new Vector3f());
		System.out.printf("text \"%s\" at %.3f %.3f %.3f%n", text, middle.x, middle.y, middle.z);
		return (int) x + width(text);
	}

	public enum DisplayMode {
		NORMAL
	}
}
