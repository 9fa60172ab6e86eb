// Stand-in for Create's Label: a line of text on a screen, with an optional suffix.
package com.simibubi.create.foundation.gui.widget;

import net.minecraft.client.gui.components.AbstractWidget;
import net.minecraft.network.chat.Component;

public class Label extends AbstractWidget {

	public Component text;
	public String suffix = "";

	public Label(int x, int y, Component text) {
		super(x, y);
		this.text = text;
	}

	public Label withShadow() {
		return this;
	}

	public Label withSuffix(String suffix) {
		this.suffix = suffix;
		return this;
	}
}
