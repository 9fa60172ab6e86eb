/*
 * Adds the operator-only /cra command tree and a server tick hook that together report live train
 * state. listTrains sends one chat line per train in Create's railway list, and toggleWatch flips
 * the player's UUID in the shared WATCHERS set. Every WATCH_INTERVAL ticks, the tick handler finds
 * the train with a carriage nearest each watcher and shows it on that player's action bar. Both
 * paths format a train through describe, which combines Create's speed fields with the per-train
 * limits kept in TrainSignState. WATCHERS and the timer are static, so they persist for the life
 * of the server process.
 */
package com.milezo.cra;

import com.mojang.brigadier.builder.LiteralArgumentBuilder;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.simibubi.create.Create;
import com.simibubi.create.content.trains.entity.Carriage;
import com.simibubi.create.content.trains.entity.CarriageContraptionEntity;
import com.simibubi.create.content.trains.entity.Train;
import com.milezo.cra.content.sign.SpeedLimit;
import com.milezo.cra.content.sign.TrainLimits;
import com.milezo.cra.content.sign.TrainSignState;

import java.util.Collection;
import java.util.HashSet;
import java.util.Set;
import java.util.UUID;

import javax.annotation.Nullable;

import net.minecraft.ChatFormatting;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.MutableComponent;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.phys.Vec3;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.event.RegisterCommandsEvent;
import net.neoforged.neoforge.event.tick.ServerTickEvent;

/**
 * {@code /cra trains} lists every running train and what it is doing; {@code /cra watch} toggles a
 * live readout of the nearest one that follows the player.
 *
 * <p>Requires permission level 2.
 */
@EventBusSubscriber(modid = CreateRailwayAdditions.MODID)
public class CRACommands {

	/** Ticks between refreshes of the watch line. */
	private static final int WATCH_INTERVAL = 4;

	/**
	 * This holds UUIDs rather than player objects, so a watcher who logs out is dropped on the
	 * next refresh instead of being kept alive.
	 */
	private static final Set<UUID> WATCHERS = new HashSet<>();
	/**
	 * Counts ticks since the last refresh, and advances only while someone is watching.
	 */
	private static int watchTimer;

	@SubscribeEvent
	public static void onRegisterCommands(RegisterCommandsEvent event) {
		// The requires check on the root applies to every subcommand, so both trains and watch
		// need permission level 2.
		LiteralArgumentBuilder<CommandSourceStack> root = Commands.literal("cra")
			.requires(source -> source.hasPermission(2));

		root.then(Commands.literal("trains")
			.executes(CRACommands::listTrains));

		root.then(Commands.literal("watch")
			.executes(CRACommands::toggleWatch));

		event.getDispatcher().register(root);
	}

	private static int listTrains(CommandContext<CommandSourceStack> context) {
		CommandSourceStack source = context.getSource();
		TrainSignState state = TrainSignState.get(source.getServer());

		Collection<Train> trains = Create.RAILWAYS.trains.values();
		if (trains.isEmpty()) {
			source.sendSuccess(() -> Component.literal("No trains on any track network")
				.withStyle(ChatFormatting.GRAY), false);
			// The return value is the command's result, so it is 0 when there are no trains and
			// the train count otherwise.
			return 0;
		}

		source.sendSuccess(() -> Component.literal("Trains (" + trains.size() + "):")
			.withStyle(ChatFormatting.GOLD), false);

		for (Train train : trains) {
			// Each train gets its own chat line, and sendSuccess builds the line lazily through
			// the supplier.
			source.sendSuccess(() -> describe(train, state), false);
		}
		return trains.size();
	}

	private static int toggleWatch(CommandContext<CommandSourceStack> context) throws CommandSyntaxException {
		ServerPlayer player = context.getSource().getPlayerOrException();

		// remove returns true only when the player was already watching, so its negation is the
		// new state. For example, a player who is not watching gets false, so nowWatching is true
		// and the UUID is added.
		boolean nowWatching = !WATCHERS.remove(player.getUUID());
		if (nowWatching)
			WATCHERS.add(player.getUUID());

		context.getSource().sendSuccess(() -> Component.literal(nowWatching
			? "Watching the nearest train \u2014 run /cra watch again to stop"
			: "Stopped watching").withStyle(ChatFormatting.GRAY), false);
		return 1;
	}

	@SubscribeEvent
	public static void onServerTick(ServerTickEvent.Post event) {
		// When there are no watchers the handler returns before touching the timer, so idle
		// servers do no work here.
		if (WATCHERS.isEmpty())
			return;
		// With an interval of 4, the pre-increment yields 1, 2 and 3, which return early, then 4,
		// which refreshes and resets. At 20 ticks per second this updates the action bar five
		// times a second.
		if (++watchTimer < WATCH_INTERVAL)
			return;
		watchTimer = 0;

		TrainSignState state = TrainSignState.get(event.getServer());
		// The loop iterates over a copy because logged-out players are removed from WATCHERS
		// inside it, and removing from the HashSet during its own iteration would throw
		// ConcurrentModificationException.
		for (UUID uuid : Set.copyOf(WATCHERS)) {
			ServerPlayer player = event.getServer().getPlayerList().getPlayer(uuid);
			if (player == null) {
				WATCHERS.remove(uuid);
				continue;
			}

			Train train = nearestTrain(player.position());
			// Passing true sends the line to the action bar rather than chat, so each refresh
			// replaces the previous line instead of piling up.
			player.displayClientMessage(train == null
				? Component.literal("No trains nearby").withStyle(ChatFormatting.DARK_GRAY)
				: describe(train, state), true);
		}
	}

	private static Component describe(Train train, TrainSignState state) {
		float topSpeed = train.maxSpeed();
		double blocksPerSecond = Math.abs(train.speed) * SpeedLimit.TICKS_PER_SECOND;
		double kmh = blocksPerSecond * SpeedLimit.KMH_PER_BLOCK_PER_SECOND;
		// speed is measured per tick and signed by direction, hence the abs calls. The percentage
		// is |speed| / maxSpeed × 100; for example, 0.7 against 1.4 gives 50. A top speed of 0 or
		// below yields 0 instead of dividing by zero.
		double percentOfTop = topSpeed <= 0 ? 0 : (Math.abs(train.speed) / topSpeed) * 100;

		Component name = train.name.copy().withStyle(ChatFormatting.WHITE);
		// The top speed goes through the same per-tick-to-km/h conversion as the current speed,
		// and the throttle fraction is printed as a percent.
		Component readout = Component.literal(String.format("  %.0f km/h (%.1f b/s)  %.0f%% of top (%.0f km/h)  throttle %.0f%%",
				kmh, blocksPerSecond, percentOfTop, topSpeed * SpeedLimit.TICKS_PER_SECOND * SpeedLimit.KMH_PER_BLOCK_PER_SECOND, train.throttle * 100))
			.withStyle(speedColour(percentOfTop));
		MutableComponent line = Component.empty().append(name).append(readout);

		// A null from peek means no limits are recorded for this train, so the line ends after the
		// speed readout.
		TrainLimits limits = state.peek(train.id);
		if (limits == null)
			return line;

		// The limit in force now — what the train is answerable to at this moment.
		SpeedLimit current = limits.getEffective();
		// The limit is tinted yellow while a temporary limit is set and white otherwise, and the "
		// (temporary)" tag below goes with the yellow case.
		if (current != null)
			line.append(Component.literal("  limit ").withStyle(ChatFormatting.GRAY)
				.append(current.describe().copy()
					.withStyle(limits.getTemporary() != null ? ChatFormatting.YELLOW : ChatFormatting.WHITE)));

		if (limits.getTemporary() != null)
			line.append(Component.literal(" (temporary)").withStyle(ChatFormatting.YELLOW));

		// What the schedule ordered.
		SpeedLimit primary = limits.getPrimary();
		if (primary != null)
			line.append(Component.literal("  governed to ").withStyle(ChatFormatting.GRAY)
				.append(primary.describe().copy().withStyle(ChatFormatting.GOLD)));

		// The limit waiting for the train to be clear of the sign, and how far till it lands.
		TrainLimits.LimitChange pending = limits.getPending();
		if (pending != null)
			line.append(Component.literal(String.format("  holding %.0f more blocks for ", Math.max(0.0, limits.getDistanceUntilClear()))).withStyle(ChatFormatting.GRAY)
				.append(pending.describe().copy().withStyle(ChatFormatting.LIGHT_PURPLE)));

		return line;
	}

	private static ChatFormatting speedColour(double percentOfTop) {
		// Under 1% shows dark grey, under 50% shows aqua, and anything else shows green; exactly
		// 50 falls into green.
		if (percentOfTop < 1)
			return ChatFormatting.DARK_GRAY;
		if (percentOfTop < 50)
			return ChatFormatting.AQUA;
		return ChatFormatting.GREEN;
	}

	/** The train with a carriage entity nearest the given position, or null if none has one loaded. */
	@Nullable
	private static Train nearestTrain(Vec3 playerPos) {
		Train nearest = null;
		double bestDistance = Double.MAX_VALUE;

		for (Train train : Create.RAILWAYS.trains.values()) {
			for (Carriage carriage : train.carriages) {
				CarriageContraptionEntity entity = carriage.anyAvailableEntity();
				if (entity == null)
					continue;

				// Comparing squared distances keeps the same order without a square root. Every
				// carriage is checked, so the train's closest carriage decides its distance.
				double distance = entity.position().distanceToSqr(playerPos);
				if (distance < bestDistance) {
					bestDistance = distance;
					nearest = train;
				}
			}
		}

		return nearest;
	}
}
