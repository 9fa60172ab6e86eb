/*
 * Schedule instruction that stores a km/h limit for the train when reached and finishes at once,
 * without travel. The value sits in the instruction's data under the Kmh key: the config scroll
 * input writes it, and getLimit reads it back clamped. start records the limit in the saved
 * per-train state, hands it to the speed governor and advances the schedule. limitBefore finds the
 * limit in force at a given entry by scanning the entries before it.
 */
package com.milezo.cra.content.schedule;

import com.google.common.collect.ImmutableList;
import com.simibubi.create.AllBlocks;
import com.simibubi.create.content.trains.entity.Train;
import com.simibubi.create.content.trains.graph.DiscoveredPath;
import com.simibubi.create.content.trains.schedule.Schedule;
import com.simibubi.create.content.trains.schedule.ScheduleEntry;
import com.simibubi.create.content.trains.schedule.ScheduleRuntime;
import com.simibubi.create.content.trains.schedule.destination.ScheduleInstruction;
import com.simibubi.create.foundation.gui.ModularGuiLineBuilder;
import com.milezo.cra.CRAConfig;
import com.milezo.cra.CreateRailwayAdditions;
import com.milezo.cra.content.sign.LegacySignUnits;
import com.milezo.cra.content.sign.SpeedLimit;
import com.milezo.cra.content.sign.TrainLimits;
import com.milezo.cra.content.sign.TrainSignState;
import com.milezo.cra.content.sign.TrainSpeedGovernor;

import java.util.List;

import javax.annotation.Nullable;

import net.createmod.catnip.data.Pair;
import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.MutableComponent;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.api.distmarker.OnlyIn;

/**
 * "Set speed limit" schedule instruction. From this entry onwards the train
 * is held to the chosen limit, in km/h.
 * <p>
 * It carries no conditions and executes instantly: the limit is recorded on
 * the train and the schedule moves on to the next entry.
 */
public class SetSpeedLimitInstruction extends ScheduleInstruction {

	public static final ResourceLocation ID = CreateRailwayAdditions.asResource("speed_limit");

	/**
	 * Same key that LegacySignUnits and SignData use for km/h, so the stored integer is read the
	 * same way everywhere.
	 */
	private static final String SPEED_KEY = "Kmh";

	public SetSpeedLimitInstruction() {
		// New instructions start at the legacy 100% reference: round(28 × 3.6) = round(100.8) =
		// 101 km/h.
		data.putInt(SPEED_KEY, LegacySignUnits.defaultKmh());
	}

	@Override
	public ResourceLocation getId() {
		return ID;
	}

	@Override
	public boolean supportsConditions() {
		return false;
	}

	/** This instruction's limit, clamped to the configured range. */
	public SpeedLimit getLimit() {
		// Clamping happens on every read, so an out-of-range stored value is shown and applied as
		// the nearest bound of 1..maxSpeedLimit while the data itself is left as stored.
		return new SpeedLimit(SpeedLimit.clamp(intData(SPEED_KEY)));
	}

	/**
	 * The limit set by the last speed-limit instruction before entry
	 * {@code entry}, if any.
	 */
	@Nullable
	public static SpeedLimit limitBefore(Schedule schedule, int entry) {
		List<ScheduleEntry> entries = schedule.entries;
		// Starts just before entry and walks back, so the nearest earlier instruction wins. An
		// entry past the end is capped to the list size, and entry 0 gives null. Example: entries
		// [limit 60, wait, limit 80, travel] give 80 for entry 3 and 60 for entry 2.
		for (int i = Math.min(entry, entries.size()) - 1; i >= 0; i--)
			if (entries.get(i).instruction instanceof SetSpeedLimitInstruction instruction)
				return instruction.getLimit();
		return null;
	}

	@Override
	public @Nullable DiscoveredPath start(ScheduleRuntime runtime, Level level) {
		Train train = runtime.train;
		SpeedLimit limit = getLimit();

		// Only a level with a server has the saved train state, so on a client nothing is
		// recorded, yet the runtime still advances below.
		if (level.getServer() != null) {
			TrainSignState state = TrainSignState.get(level.getServer());
			TrainLimits limits = state.getOrCreate(train.id);
			limits.setPrimary(limit);
			state.markChanged();
			TrainSpeedGovernor.govern(train.id, limit);
		}

		// Setting PRE_TRANSIT and moving to the next entry completes this instruction within one
		// call, so it never waits.
		runtime.state = ScheduleRuntime.State.PRE_TRANSIT;
		runtime.currentEntry++;
		return null;
	}

	private MutableComponent formatted() {
		return Component.literal(getLimit().kmh() + " km/h");
	}

	@Override
	public Pair<ItemStack, Component> getSummary() {
		return Pair.of(icon(), formatted());
	}

	@Override
	public List<Component> getTitleAs(String type) {
		return ImmutableList.of(Component
			.translatable("createrailwayadditions.schedule." + type + ".speed_limit.summary",
				formatted().withStyle(ChatFormatting.WHITE))
			.withStyle(ChatFormatting.GOLD));
	}

	@Override
	public ItemStack getSecondLineIcon() {
		return icon();
	}

	@Override
	public List<Component> getSecondLineTooltip(int slot) {
		return ImmutableList.of(Component.translatable("createrailwayadditions.schedule.speed_limit.tooltip"),
			Component.translatable("createrailwayadditions.schedule.speed_limit.tooltip_1")
				.withStyle(ChatFormatting.GRAY));
	}

	@OnlyIn(Dist.CLIENT)
	public void initConfigurationWidgets(ModularGuiLineBuilder builder) {
		builder.addScrollInput(0, 72, (si, l) -> {
			// The range starts at 1, the same floor that clamp applies, and the chosen value is
			// written under SPEED_KEY. Holding shift raises the step from 5 to 25.
			si.withRange(1, CRAConfig.maxSpeedLimit() + 1)
				.withStepFunction(context -> context.shift ? 25 : 5)
				.titled(Component.translatable("createrailwayadditions.speed_limit"));
			l.withSuffix(" km/h");
		}, SPEED_KEY);
	}

	private ItemStack icon() {
		return AllBlocks.TRAIN_CONTROLS.asStack();
	}

}
