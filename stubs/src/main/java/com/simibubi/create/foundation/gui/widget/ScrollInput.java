// Stand-in for Create's ScrollInput: a number picked by scrolling, within a range whose upper bound is exclusive.
package com.simibubi.create.foundation.gui.widget;

import java.util.function.Function;

import net.minecraft.client.gui.components.AbstractWidget;
import net.minecraft.network.chat.Component;

public class ScrollInput extends AbstractWidget {

	public int min, max = 1;
	public Component title = Component.empty();
	public Function<StepContext, Integer> step = context -> 1;
	private int state;

	public ScrollInput(int x, int y) {
		super(x, y);
	}

	public ScrollInput withRange(int min, int max) {
		this.min = min;
		this.max = max;
		return this;
	}

	public ScrollInput withStepFunction(Function<StepContext, Integer> step) {
		this.step = step;
		return this;
	}

	public ScrollInput titled(Component title) {
		this.title = title;
		return this;
	}

	public int getState() {
		return state;
	}

	public void setState(int state) {
		this.state = state;
	}

	public static class StepContext {
		public boolean shift;
	}
}
