// Stand-in for Create's ModularGuiLine: the inputs of one editor line, each with the data key its value is saved under.
package com.simibubi.create.foundation.gui;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

import com.simibubi.create.foundation.gui.widget.ScrollInput;

import net.createmod.catnip.data.Pair;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.AbstractWidget;
import net.minecraft.nbt.CompoundTag;

public class ModularGuiLine {

	/** Each widget with its data key; labels have none. */
	final List<Pair<AbstractWidget, String>> widgets = new ArrayList<>();

	public void forEach(Consumer<AbstractWidget> action) {
		widgets.forEach(entry -> action.accept(entry.getFirst()));
	}

	public void clear() {
		widgets.clear();
	}

	public void loadValues(CompoundTag data, Consumer<AbstractWidget> addRenderable, Consumer<AbstractWidget> addRenderableOnly) {
		for (Pair<AbstractWidget, String> entry : widgets) {
			if (entry.getFirst() instanceof ScrollInput input) {
				input.setState(data.getInt(entry.getSecond()));
				addRenderable.accept(input);
			} else
				addRenderableOnly.accept(entry.getFirst());
		}
	}

	public void saveValues(CompoundTag data) {
		for (Pair<AbstractWidget, String> entry : widgets)
			if (entry.getFirst() instanceof ScrollInput input)
				data.putInt(entry.getSecond(), input.getState());
	}

	public void renderWidgetBG(int guiLeft, GuiGraphics graphics) {
	}
}
