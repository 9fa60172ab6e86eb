// Stand-in for Create's ModularGuiLineBuilder: adds inputs to an editor line, left to right.
package com.simibubi.create.foundation.gui;

import java.util.function.BiConsumer;

import com.simibubi.create.foundation.gui.widget.Label;
import com.simibubi.create.foundation.gui.widget.ScrollInput;

import net.createmod.catnip.data.Pair;
import net.minecraft.client.gui.Font;
import net.minecraft.network.chat.Component;

public class ModularGuiLineBuilder {

	private final ModularGuiLine target;
	private final int x, y;

	public ModularGuiLineBuilder(Font font, ModularGuiLine target, int x, int y) {
		this.target = target;
		this.x = x;
		this.y = y;
	}

	/** A scroll input with the label that shows its value, saved under dataKey. */
	public ModularGuiLineBuilder addScrollInput(int x, int width, BiConsumer<ScrollInput, Label> inputTransform, String dataKey) {
		ScrollInput input = new ScrollInput(this.x + x, y);
		Label label = new Label(this.x + x + 5, y, Component.empty());
		input.writingTo(label);
		inputTransform.accept(input, label);
		target.widgets.add(Pair.of(input, dataKey));
		target.widgets.add(Pair.of(label, null));
		return this;
	}
}
