// Stand-in for Create's ScrollInput: a number picked by scrolling, within a range whose upper bound is exclusive.
package com.simibubi.create.foundation.gui.widget;

import java.util.function.Function;

import net.minecraft.client.gui.components.AbstractWidget;
import net.minecraft.network.chat.Component;

public class ScrollInput extends AbstractWidget {

	public int min, max = 1;
	public Component title = Component.empty();
	public Function<StepContext, Integer> step = context -> 1;
	/** The label that shows the value. */
	public Label display;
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

	public ScrollInput writingTo(Label display) {
		this.display = display;
		return this;
	}

	public int getState() {
		return state;
	}

	/** Kept within the range. */
	public void setState(int state) {
		this.state = Math.max(min, Math.min(max - 1, state));
		if (display != null)
			display.text = Component.literal(String.valueOf(state));
	}

	/** Each notch moves by the step for that context, up for positive notches, kept within the range. */
	public void scroll(int notches, boolean shift) {
		StepContext context = new StepContext();
		context.shift = shift;
		for (int i = 0; i < Math.abs(notches); i++)
			setState(state + Integer.signum(notches) * step.apply(context));
	}

	public static class StepContext {
		public boolean shift;
	}
}
