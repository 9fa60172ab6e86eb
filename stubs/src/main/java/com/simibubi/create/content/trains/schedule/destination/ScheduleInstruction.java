// Stand-in for Create's ScheduleInstruction: one kind of schedule step, its saved data and how the editor shows it.
package com.simibubi.create.content.trains.schedule.destination;

import java.util.List;

import com.simibubi.create.content.trains.graph.DiscoveredPath;
import com.simibubi.create.content.trains.schedule.ScheduleRuntime;
import com.simibubi.create.foundation.gui.ModularGuiLineBuilder;

import net.createmod.catnip.data.Pair;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public abstract class ScheduleInstruction {

	/** The values the editor's inputs write, by their data keys. */
	protected CompoundTag data = new CompoundTag();

	public abstract ResourceLocation getId();

	public abstract boolean supportsConditions();

	/** Runs when the schedule reaches this entry; a path sends the train on it. */
	public abstract DiscoveredPath start(ScheduleRuntime runtime, Level level);

	public abstract Pair<ItemStack, Component> getSummary();

	public List<Component> getTitleAs(String type) {
		return List.of(getSummary().getSecond());
	}

	/** No icon of its own. */
	public ItemStack getSecondLineIcon() {
		return null;
	}

	public List<Component> getSecondLineTooltip(int slot) {
		return List.of();
	}

	/** No inputs of its own. */
	public void initConfigurationWidgets(ModularGuiLineBuilder builder) {
	}

	public CompoundTag getData() {
		return data;
	}

	protected int intData(String key) {
		return data.getInt(key);
	}
}
