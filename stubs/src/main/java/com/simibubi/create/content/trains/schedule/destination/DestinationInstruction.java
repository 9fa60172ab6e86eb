// Stand-in for Create's "travel to" instruction: drives to a track block along x, chosen in the editor.
package com.simibubi.create.content.trains.schedule.destination;

import com.simibubi.create.content.trains.graph.DiscoveredPath;
import com.simibubi.create.content.trains.schedule.ScheduleRuntime;
import com.simibubi.create.foundation.gui.ModularGuiLineBuilder;

import net.createmod.catnip.data.Pair;
import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public class DestinationInstruction extends ScheduleInstruction {

	public static final ResourceLocation ID = ResourceLocation.fromNamespaceAndPath("create", "destination");

	@Override
	public ResourceLocation getId() {
		return ID;
	}

	@Override
	public boolean supportsConditions() {
		return true;
	}

	@Override
	public DiscoveredPath start(ScheduleRuntime runtime, Level level) {
		// Sends the train to the block at y 0 and z 0 with the saved X, with no path search;
		// Create's instruction instead finds a station whose name matches a filter.
		return new DiscoveredPath(new BlockPos(intData("X"), 0, 0));
	}

	/** No icon here. */
	@Override
	public Pair<ItemStack, Component> getSummary() {
		return Pair.of(null, Component.literal("Travel to x " + intData("X")));
	}

	@Override
	public void initConfigurationWidgets(ModularGuiLineBuilder builder) {
		builder.addScrollInput(0, 60, (input, label) -> input.withRange(-30000000, 30000000).titled(Component.literal("x")), "X");
	}
}
