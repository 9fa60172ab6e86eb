package com.milezo.cra.content.sign;

import com.simibubi.create.content.trains.entity.Train;

import javax.annotation.Nullable;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;

/**
 * per-train sign state: active limits, a change deferred by distance, and the throttle a temporary
 * limit displaced
 */
public class TrainLimits {

    //sign limits
    @Nullable
    private SpeedLimit permanent;
    @Nullable
    private SpeedLimit temporary;

    /**
     * not counted by hasSignLimits, so clearSignLimits keeps it; only clearPrimary and clearAll
     * drop it
     */
    @Nullable
    private SpeedLimit primary;

    //throttle stashed when a temporary limit replaced it
    @Nullable
    private Double suspendedThrottle;

    //limit change waiting to be applied at a distance
    @Nullable
    private LimitChange pending;
    /**
     * only meaningful while pending is set; dropPending resets it to 0
     */
    private double distanceUntilClear;

    /**
     * A change to the sign limits
     * @param endTemporary lifts the temporary limit
     */
    public record LimitChange(@Nullable SpeedLimit permanent, @Nullable SpeedLimit temporary, boolean endTemporary) {

        public static final LimitChange NOTHING = new LimitChange(null, null, false);

        public static final LimitChange END_TEMPORARY = new LimitChange(null, null, true);

        /**
         * a temporary limit is described before a permanent one; with neither it reads as the end
         * of a restriction
         */
        public Component describe() {
            if (temporary != null)
                return temporary.describe().copy().append(" (temporary)");
            if (permanent != null)
                return permanent.describe();
            return Component.literal("end of restriction");
        }

        public CompoundTag write() {
            CompoundTag tag = new CompoundTag();
            if (permanent != null)
                tag.put("Permanent", permanent.write());
            if (temporary != null)
                tag.put("Temporary", temporary.write());
            // written only when true; a missing key reads back as false
            if (endTemporary)
                tag.putBoolean("EndTemporary", true);
            return tag;
        }

        public static LimitChange read(CompoundTag tag) {
            return new LimitChange(
                    tag.contains("Permanent") ? SpeedLimit.read(tag.getCompound("Permanent")) : null,
                    tag.contains("Temporary") ? SpeedLimit.read(tag.getCompound("Temporary")) : null,
                    tag.getBoolean("EndTemporary"));
        }
    }

    //top speed that was last applied. unlike the suspended throttle, this survives clearing the sign limits
    private float appliedTopSpeed = -1;

    @Nullable
    public SpeedLimit getPermanent() {
        return permanent;
    }

    @Nullable
    public SpeedLimit getTemporary() {
        return temporary;
    }

    @Nullable
    public SpeedLimit getPrimary() {
        return primary;
    }

    /**
     * Temporary limits always override the permanent one
     */
    @Nullable
    public SpeedLimit getEffective() {
        return temporary != null ? temporary : permanent;
    }

    public boolean isEmpty() {
        return permanent == null && temporary == null && primary == null && pending == null;
    }

    /**
     * Throttle allowed for this train once a sign change is applied
     *
     * @param train the train to resolve the allowance for
     * @param change the way the limits will look at the moment the change is applied
     * @param ceiling the most this train may use
     */
    public double throttleAfter(Train train, LimitChange change, double ceiling) {
        // a new temporary limit wins over endTemporary; a change carrying both keeps the new one
        SpeedLimit temporaryAfter = change.temporary() != null ? change.temporary()
                : change.endTemporary() ? null : temporary;
        SpeedLimit permanentAfter = change.permanent() != null ? change.permanent() : permanent;
        SpeedLimit effective = temporaryAfter != null ? temporaryAfter : permanentAfter;

        // the sign limit never raises the throttle above the ceiling, e.g. a limit worth 0.6 with
        // ceiling 0.5 gives 0.5
        if (effective != null)
            return Math.min(effective.toThrottle(train), ceiling);

        // the stashed throttle returns only when the temporary limit ends and no other limit
        // remains
        if (change.endTemporary() && suspendedThrottle != null)
            return Math.min(suspendedThrottle, ceiling);

        // no limit and nothing stashed leaves the full ceiling
        return ceiling;
    }

    /**
     * See {@link #throttleAfter(Train, LimitChange, double)}
     */
    public double throttleNow(Train train, double ceiling) {
        return throttleAfter(train, LimitChange.NOTHING, ceiling);
    }

    public void setPermanent(SpeedLimit limit) {
        permanent = limit;
    }

    public void setPrimary(SpeedLimit limit) {
        primary = limit;
    }

    public void clearPrimary() {
        primary = null;
    }

    /**
     * Whether a sign is currently restricting this train
     */
    public boolean hasSignLimits() {
        // primary is not counted here
        return permanent != null || temporary != null || suspendedThrottle != null || pending != null;
    }

    /**
     * Lifts any sign restriction and drops a restriction still waiting to be applied.
     * The stored top speed is left alone.
     * @return whether there was anything to clear
     */
    public boolean clearSignLimits() {
        if (!hasSignLimits())
            return false;
        permanent = null;
        temporary = null;
        suspendedThrottle = null;
        // also resets the remaining distance to 0
        dropPending();
        return true;
    }

    /**
     * The change comes into force once the train has travelled the given distance
     */
    public void deferChange(LimitChange change, double distance) {
        pending = change;
        distanceUntilClear = distance;
    }

    @Nullable
    public LimitChange getPending() {
        return pending;
    }

    public double getDistanceUntilClear() {
        return distanceUntilClear;
    }

    public boolean hasPending() {
        return pending != null;
    }

    /**
     * @return whether the pending change has now been reached
     */
    public boolean advance(double travelled) {
        if (pending == null)
            return false;
        // overshoot is not carried over, e.g. 3 left and 5 travelled gives -2 and returns true
        distanceUntilClear -= travelled;
        return distanceUntilClear <= 0;
    }

    public LimitChange takePending() {
        // NOTHING when nothing is pending, so callers never get null
        LimitChange change = pending == null ? LimitChange.NOTHING : pending;
        dropPending();
        return change;
    }

    public void dropPending() {
        pending = null;
        distanceUntilClear = 0;
    }

    /**
     * @return whether there was anything to clear
     */
    public boolean clearAll() {
        // taken before clearing so the result reflects the old state
        boolean changed = hasSignLimits() || primary != null;
        clearSignLimits();
        primary = null;
        return changed;
    }

    /**
     * A temporary limit on an otherwise unrestricted train remembers the throttle it replaced
     *
     * @param currentThrottle the throttle actually requested at that moment
     */
    public void beginTemporary(SpeedLimit limit, double currentThrottle) {
        // stashed only when no limit is active yet; a later temporary limit keeps the first stash
        if (temporary == null && permanent == null)
            suspendedThrottle = currentThrottle;
        temporary = limit;
    }

    /**
     * Lifts the temporary limit
     */
    public void endTemporary() {
        // the suspended throttle is kept so throttleAfter can restore it when an END_TEMPORARY
        // change applies
        temporary = null;
    }

    @Nullable
    public Double getSuspendedThrottle() {
        return suspendedThrottle;
    }

    public void clearSuspendedThrottle() {
        suspendedThrottle = null;
    }

    /**
     * @return whether the train's maximum speed has changed since it was last recorded
     */
    public boolean topSpeedChangedSince(Train train) {
        // exact float comparison against the last recorded value
        return appliedTopSpeed != train.maxSpeed();
    }

    public void recordApplied(Train train) {
        appliedTopSpeed = train.maxSpeed();
    }

    public CompoundTag write() {
        CompoundTag tag = new CompoundTag();
        if (permanent != null)
            tag.put("Permanent", permanent.write());
        if (temporary != null)
            tag.put("Temporary", temporary.write());
        if (primary != null)
            tag.put("Primary", primary.write());
        if (suspendedThrottle != null)
            tag.putDouble("Suspended", suspendedThrottle);
        if (pending != null) {
            CompoundTag pendingTag = pending.write();
            // the distance lives inside the pending tag, and read looks for it there
            pendingTag.putDouble("Distance", distanceUntilClear);
            tag.put("Pending", pendingTag);
        }
        tag.putFloat("AppliedTopSpeed", appliedTopSpeed);
        return tag;
    }

    public static TrainLimits read(CompoundTag tag) {
        TrainLimits limits = new TrainLimits();
        if (tag.contains("Permanent"))
            limits.permanent = SpeedLimit.read(tag.getCompound("Permanent"));
        if (tag.contains("Temporary"))
            limits.temporary = SpeedLimit.read(tag.getCompound("Temporary"));
        if (tag.contains("Primary"))
            limits.primary = SpeedLimit.read(tag.getCompound("Primary"));
        if (tag.contains("Suspended"))
            limits.suspendedThrottle = tag.getDouble("Suspended");
        if (tag.contains("Pending")) {
            CompoundTag pendingTag = tag.getCompound("Pending");
            limits.pending = LimitChange.read(pendingTag);
            limits.distanceUntilClear = pendingTag.getDouble("Distance");
        }
        // a missing key reads as 0 here, not -1
        limits.appliedTopSpeed = tag.getFloat("AppliedTopSpeed");
        return limits;
    }
}
