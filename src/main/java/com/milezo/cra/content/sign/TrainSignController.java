package com.milezo.cra.content.sign;

import com.simibubi.create.Create;
import com.simibubi.create.content.trains.HonkPacket;
import com.simibubi.create.content.trains.entity.Carriage;
import com.simibubi.create.content.trains.entity.Navigation;
import com.simibubi.create.content.trains.entity.Train;
import com.simibubi.create.content.trains.entity.TravellingPoint;
import com.simibubi.create.content.trains.graph.TrackNode;
import com.milezo.cra.CRAConfig;
import com.milezo.cra.CreateRailwayAdditions;
import com.milezo.cra.content.schedule.SetSpeedLimitInstruction;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.UUID;

import javax.annotation.Nullable;

import net.createmod.catnip.platform.CatnipServices;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.event.tick.ServerTickEvent;

@EventBusSubscriber(modid = CreateRailwayAdditions.MODID)
public class TrainSignController {
	private static final double WHISTLE_DISTANCE = 30;
	private static final double MIN_SCAN_DISTANCE = 34;
	private static final int CLEANUP_INTERVAL = 200;

	/**
	 * Reused for every scan. All of its position fields are copied from the leading point before
	 * each walk, so nothing carries over between trains and the train's own points never move.
	 */
	private static final TravellingPoint SCOUT = new TravellingPoint();

	// Trains we are currently honking, so only changes are sent to clients.
	private static final Set<UUID> HONKING = new HashSet<>();
	private static final TrainLimits NO_LIMITS = new TrainLimits();

	private static int cleanupTimer;

	/**
	 * Governs every train's speed and applies the signs ahead of it, periodically dropping stored
	 * limits of trains that no longer exist.
	 */
	@SubscribeEvent
	public static void onServerTick(ServerTickEvent.Post event) {
		if (Create.RAILWAYS.trains.isEmpty()) {
			HONKING.clear();
			return;
		}
		// Drops trains that no longer exist, so the set cannot keep stale ids.
		HONKING.retainAll(Create.RAILWAYS.trains.keySet());

		TrainSignState state = TrainSignState.get(event.getServer());

		// Runs the stored-limit cleanup once every 200 ticks instead of every tick.
		if (++cleanupTimer >= CLEANUP_INTERVAL) {
			cleanupTimer = 0;
			state.forgetTrainsOtherThan(Create.RAILWAYS.trains.keySet());
		}

		for (Train train : Create.RAILWAYS.trains.values()) {
			// The governor is synced from the schedule limit before this tick's signs touch the
			// throttle.
			governSpeed(train, state);
			tickTrain(train, state);
		}
	}

	/**
	 * Keeps the speed governor in line with the train's schedule and stored limits.
	 */
	private static void governSpeed(Train train, TrainSignState state) {
		TrainLimits limits = state.peek(train.id);

		if (train.runtime == null || train.runtime.getSchedule() == null) {
			// Without a schedule every limit is dropped and the train is no longer governed.
			releaseSignLimits(train, state, limits);

			// clearAll reports whether anything was dropped, so the saved data is only marked
			// dirty on a real change.
			if (limits != null && limits.clearAll()) {
				state.markChanged();
			}
			TrainSpeedGovernor.release(train.id);
			return;
		}

		if (train.runtime.paused) {
			// Paused schedule: sign limits are dropped, and a held schedule limit is replaced by the
			// configured maximum speed limit.
			releaseSignLimits(train, state, limits);

			if (limits != null && limits.getPrimary() != null) {
				// While paused, a held schedule limit is replaced by the configured maximum, not
				// the schedule's own value.
				TrainSpeedGovernor.govern(train.id, new SpeedLimit(CRAConfig.maxSpeedLimit()));
			} else {
				TrainSpeedGovernor.release(train.id);
			}
			return;
		}

		limits = restoreScheduleLimit(train, state, limits);
		TrainSpeedGovernor.sync(train.id, limits);

		// Checks that the governed top speed actually reaches the train.
		TrainSpeedGovernor.verifyApplied(train);
	}

	/**
	 * When no schedule limit is held, recovers it from the schedule's speed limit instruction before
	 * the current entry.
	 */
	@Nullable
	private static TrainLimits restoreScheduleLimit(Train train, TrainSignState state, @Nullable TrainLimits limits) {
		if (limits != null && limits.getPrimary() != null) {
			return limits;
		}

		SpeedLimit scheduleLimit = SetSpeedLimitInstruction.limitBefore(train.runtime.getSchedule(), train.runtime.currentEntry);

		if (scheduleLimit == null) {
			return limits;
		}

		TrainLimits restored = state.getOrCreate(train.id);
		restored.setPrimary(scheduleLimit);
		state.markChanged();
		return restored;
	}

	/** Drops the sign limits and gives the train full throttle back if any were held. */
	private static void releaseSignLimits(Train train, TrainSignState state, @Nullable TrainLimits limits) {
		if (limits != null && limits.clearSignLimits()) {
			// Sign limits had been lowering the throttle, so dropping them hands back full
			// throttle.
			train.throttle = 1f;
			limits.recordApplied(train);
			state.markChanged();
		}
	}

	private static void tickTrain(Train train, TrainSignState state) {
		if (train.invalid || train.derailed || train.graph == null || train.carriages.isEmpty()) {
			// Never walk the graph with a train that is not on it.
			return;
		}

		Navigation navigation = train.navigation;

		if (navigation == null || !navigation.isActive() || isManual(train)) {
			// Only trains navigating under a running schedule follow signs.
			setHonking(train, false);
			return;
		}

		float acceleration = train.acceleration();

		if (acceleration <= 0) {
			return;
		}

		advancePending(train, state);

		List<ScannedSign> found = scanAhead(train, navigation, acceleration);
		// With no signs in range there is nothing to collect, and the empty Demands change no
		// limits.
		Demands demands = found.isEmpty() ? new Demands() : collectDemands(train, found, acceleration, state);

		setHonking(train, demands.honk);

		// applyDemands runs only when something changes. Deferral or no change falls through to
		// keep the held limits.
		if (!demands.changesLimits() || !applyDemands(train, state, demands)) {
			// Nothing new was committed, so keep holding the limits already in force.
			enforceExistingLimits(train, state);
		}
	}

	/**
	 * Counts a pending change down by the distance travelled. It commits once the whole train has
	 * passed, or at once when waiting for the full train is disabled.
	 */
	private static void advancePending(Train train, TrainSignState state) {
		TrainLimits limits = state.peek(train.id);

		if (limits == null || !limits.hasPending()) {
			return;
		}

		// Counts down by the absolute speed, so trains running in reverse advance too.
		if (limits.advance(Math.abs(train.speed)) || !CRAConfig.waitForFullTrain()) {
			commit(train, state, limits, limits.takePending());
		}
	}

	private static Demands collectDemands(Train train, List<ScannedSign> found, float acceleration, TrainSignState state) {
		Demands demands = new Demands();
		TrainLimits stored = state.peek(train.id);
		// peek rather than getOrCreate, so scanning never creates an entry. NO_LIMITS is shared
		// and must never be changed.
		TrainLimits limits = stored == null ? NO_LIMITS : stored;
		double ceiling = ceilingThrottle(stored, train);

		for (ScannedSign scanned : found) {
			double distance = scanned.distance();

			for (SignData sign : scanned.point().getSigns(scanned.primary())) {
				switch (sign.getKind()) {
					case SPEED_LIMIT -> {
						SpeedLimit limit = SpeedLimit.of(sign);
						if (applies(train, limits, new TrainLimits.LimitChange(limit, null, false), distance, acceleration, ceiling)) {
							// Of several limits in range, the one with the lowest throttle wins.
							demands.permanent = slower(demands.permanent, limit, train);
							demands.noteDistance(distance);
						}
					}
					case TEMPORARY_SPEED_LIMIT -> {
						SpeedLimit limit = SpeedLimit.of(sign);
						if (applies(train, limits, new TrainLimits.LimitChange(null, limit, false), distance, acceleration, ceiling)) {
							demands.temporary = slower(demands.temporary, limit, train);
							demands.noteDistance(distance);
						}
					}
					case TEMPORARY_LIMIT_END -> {
						if (applies(train, limits, TrainLimits.LimitChange.END_TEMPORARY, distance, acceleration, ceiling)) {
							demands.endTemporary = true;
							demands.noteDistance(distance);
						}
					}
					// Honks only for a whistle strictly between 0 and 30 blocks ahead. Any one
					// such sign is enough.
					case WHISTLE -> demands.honk |= distance > 0 && distance < WHISTLE_DISTANCE;
					default -> {}
				}
			}
		}

		return demands;
	}

	/** Re-imposes the held limits when the train's top speed has changed since they were applied. */
	private static void enforceExistingLimits(Train train, TrainSignState state) {
		TrainLimits limits = state.peek(train.id);

		if (limits == null || limits.isEmpty() || !limits.topSpeedChangedSince(train)) {
			return;
		}

		Double desired = desiredThrottle(limits, train);

		if (desired == null) {
			double ceiling = ceilingThrottle(limits, train);

			if (train.throttle <= ceiling) {
				// Already within the ceiling: just record the current state.
				limits.recordApplied(train);
				state.markChanged();
				return;
			}

			// No effective limit, so only pull the throttle down to the ceiling.
			desired = ceiling;
		}

		writeThrottle(train, limits, desired);
		state.markChanged();
	}

	/** Imposes the requested limits, or defers them as pending until the whole train has passed the sign. */
	private static boolean applyDemands(Train train, TrainSignState state, Demands demands) {
		TrainLimits limits = state.getOrCreate(train.id);
		TrainLimits.LimitChange change = demands.toChange();
		double ceiling = ceilingThrottle(limits, train);

		// Wait = train length + farthest sign. For example, a 20-block train and a sign 3 blocks
		// ahead wait 23 blocks.
		if (CRAConfig.waitForFullTrain() && limits.throttleAfter(train, change, ceiling) > limits.throttleNow(train, ceiling)) {
			// A change that raises the throttle waits until the whole train is past the sign.
			limits.deferChange(change, train.getTotalLength() + demands.distance);
			state.markChanged();
			return false;
		}

		commit(train, state, limits, change);
		return true;
	}

	private static void commit(Train train, TrainSignState state, TrainLimits limits, TrainLimits.LimitChange change) {
		// A direct commit replaces any change still waiting.
		limits.dropPending();

		if (change.temporary() != null) {
			// The current throttle is handed over so it can be brought back when the temporary
			// limit ends.
			limits.beginTemporary(change.temporary(), train.throttle);
		} else if (change.endTemporary()) {
			limits.endTemporary();
		}

		if (change.permanent() != null) {
			limits.setPermanent(change.permanent());
		}

		Double throttle = desiredThrottle(limits, train);

		// Only when ending the temporary limit leaves no effective limit.
		if (throttle == null && change.endTemporary()) {
			// Restore the throttle the train had before the temporary limit began.
			throttle = limits.getSuspendedThrottle();
		}

		// A new temporary limit in the same change keeps the stash for its own end.
		if (change.endTemporary() && change.temporary() == null) {
			limits.clearSuspendedThrottle();
		}

		if (throttle != null) {
			writeThrottle(train, limits, throttle);
		}

		state.markChanged();
	}

	/** Sets the throttle, never above the schedule limit's ceiling, and records it as applied. */
	private static void writeThrottle(Train train, TrainLimits limits, double throttle) {
		// Clamped to the primary limit's throttle. With no primary limit the ceiling is 1.
		train.throttle = Math.min(throttle, ceilingThrottle(limits, train));
		limits.recordApplied(train);
	}

	@Nullable
	private static Double desiredThrottle(TrainLimits limits, Train train) {
		SpeedLimit effective = limits.getEffective();
		return effective == null ? null : effective.toThrottle(train);
	}

	/** The throttle allowed by the primary limit, or full throttle when none is held. */
	private static double ceilingThrottle(@Nullable TrainLimits limits, Train train) {
		SpeedLimit primary = limits == null ? null : limits.getPrimary();
		return primary == null ? 1 : primary.toThrottle(train);
	}

	private static SpeedLimit slower(@Nullable SpeedLimit current, SpeedLimit candidate, Train train) {
		if (current == null) {
			return candidate;
		}

		// On a tie the current limit is kept.
		return candidate.toThrottle(train) < current.toThrottle(train) ? candidate : current;
	}

	/**
	 * Walks the track ahead of the leading end with a scout point and collects the sign points it
	 * passes, without changing anything on the way.
	 */
	private static List<ScannedSign> scanAhead(Train train, Navigation navigation, float acceleration) {
		boolean backwards = navigation.destinationBehindTrain;
		// Going backwards, the leading end is the last carriage's trailing point.
		Carriage carriage = backwards ? train.carriages.get(train.carriages.size() - 1) : train.carriages.get(0);
		TravellingPoint leading = backwards ? carriage.getTrailingPoint() : carriage.getLeadingPoint();

		if (leading.node1 == null || leading.node2 == null || leading.edge == null) {
			return List.of();
		}

		// Look at least as far as the train needs to brake, plus a margin.
		double brakingDistance = (train.speed * train.speed) / (2 * acceleration);
		double scanDistance = Math.max(brakingDistance + 8, MIN_SCAN_DISTANCE);

		SCOUT.node1 = leading.node1;
		SCOUT.node2 = leading.node2;
		SCOUT.edge = leading.edge;
		SCOUT.position = leading.position;
		SCOUT.upsideDown = leading.upsideDown;

		List<ScannedSign> found = new ArrayList<>();

		SCOUT.travel(
		train.graph,
		scanDistance * (backwards ? -1 : 1),
		navigation.controlSignalScout(),
		(distance, couple) -> {
			if (couple.getFirst() instanceof TrackSignPoint point) {
				// The node the point is approached from decides which side's signs are read.
				TrackNode approachedFrom = couple.getSecond().getSecond();
				found.add(new ScannedSign(point, point.isPrimary(approachedFrom), distance));
			}
			// Returning false never stops the scout, so every sign point in range is collected.
			return false;
		}
		);

		return found;
	}

	/**
	 * Whether a sign's change should take effect now. A change that does not lower the throttle applies
	 * once the train has reached the sign; a slowdown applies as soon as the sign is within the distance
	 * needed to brake to the new speed.
	 */
	private static boolean applies(Train train, TrainLimits limits, TrainLimits.LimitChange change, double distance, float acceleration, double ceiling) {
		double reached = reachedDistance(train);
		double after = limits.throttleAfter(train, change, ceiling);

		// The change raises the throttle or keeps it the same.
		if (after >= limits.throttleNow(train, ceiling)) {
			// Needs no braking room, only to be reached.
			return distance <= reached;
		}

		// Throttle times max speed. For example, 0.5 of 1.2 gives a target of 0.6 blocks per tick.
		double targetSpeed = after * train.maxSpeed();
		// The reach distance is the floor, so a slowdown whose braking distance is tiny still
		// applies at the sign.
		return distance <= Math.max(brakingDistanceTo(targetSpeed, Math.abs(train.speed), acceleration), reached);
	}

	private static double brakingDistanceTo(double targetSpeed, double currentSpeed, float acceleration) {
		// The absolute value keeps the result non-negative whether the target is below or above
		// the current speed.
		return Math.abs(currentSpeed * currentSpeed - targetSpeed * targetSpeed) / (2 * acceleration);
	}

	/** How close a sign must be to count as reached: one tick of travel plus a margin, at least one block. */
	private static double reachedDistance(Train train) {
		// For example, speed 0.5 gives 1 and speed 1.2 gives 1.45.
		return Math.max(1, Math.abs(train.speed) + 0.25);
	}

	private static boolean isManual(Train train) {
		return train.runtime == null || train.runtime.getSchedule() == null || train.runtime.paused;
	}

	private static void setHonking(Train train, boolean honking) {
		// A stop packet is only sent for a train that was in the set.
		if (!honking && !HONKING.remove(train.id)) {
			return;
		}

		if (honking) {
			HONKING.add(train.id);
		}

		CatnipServices.NETWORK.sendToAllClients(new HonkPacket.Clientbound(train, honking));
	}

	private record ScannedSign(TrackSignPoint point, boolean primary, double distance) {}

	/** What the signs ahead ask for - applied by {@link #applyDemands}. */
	private static final class Demands {
		@Nullable
		SpeedLimit permanent;
		@Nullable
		SpeedLimit temporary;
		boolean endTemporary;
		boolean honk;
		double distance;

		boolean changesLimits() {
			return permanent != null || temporary != null || endTemporary;
		}

		TrainLimits.LimitChange toChange() {
			return new TrainLimits.LimitChange(permanent, temporary, endTemporary);
		}

		/** Keeps the farthest sign distance, which decides how long a deferred change waits. */
		void noteDistance(double signDistance) {
			// Starts at 0, so it only grows as signs are noted.
			distance = Math.max(distance, signDistance);
		}
	}
}
