/*
 * Keeps the signs attached to one spot on the train track graph as two sets of SignData snapshots,
 * one per side of the point. Block entities join and leave through blockEntityAdded and
 * blockEntityRemoved, and TrackSignBlockEntity refreshes its snapshot through updateSign. Each
 * change that goes through marks the railway tracks dirty. The point removes itself from all
 * graphs once both sides are empty. The sets are saved as two NBT lists.
 */
package com.milezo.cra.content.sign;

import com.simibubi.create.Create;
import com.simibubi.create.content.trains.graph.DimensionPalette;
import com.simibubi.create.content.trains.graph.EdgePointType;
import com.simibubi.create.content.trains.signal.TrackEdgePoint;

import java.util.HashSet;
import java.util.Set;

import javax.annotation.Nullable;

import net.createmod.catnip.data.Couple;
import net.createmod.catnip.data.Iterate;
import net.minecraft.core.BlockPos;
import net.minecraft.core.HolderLookup;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.nbt.Tag;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.block.entity.BlockEntity;

public class TrackSignPoint extends TrackEdgePoint {

    /**
     * keyed by side: true holds the primary signs, false the secondary ones.
     */
    private Couple<Set<SignData>> sides = Couple.create(HashSet::new);

    public Set<SignData> getSigns(boolean primary) {
        return sides.get(primary);
    }

    public boolean isEmpty() {
        return sides.both(Set::isEmpty);
    }

    @Nullable
    public SignData getSign(BlockPos pos) {
        // the true side is searched first, so a position present on both sides returns its primary
        // entry.
        for (boolean front : Iterate.trueAndFalse)
            for (SignData sign : sides.get(front))
                if (sign.getPos().equals(pos))
                    return sign;
        return null;
    }

    public void updateSign(BlockPos pos, SignKind kind, int kmh) {
        SignData sign = getSign(pos);
        // the tracks are dirtied only when update returns true, so the block entity's per-tick
        // calls don't dirty them every tick.
        if (sign != null && sign.update(kind, kmh))
            markDirty();
    }

    private static void markDirty() {
        Create.RAILWAYS.markTracksDirty();
    }

    @Override
    public boolean canMerge() {
        return true;
    }

    @Override
    public boolean canCoexistWith(EdgePointType<?> otherType, boolean front) {
        // returns true only for another point of this point's own type.
        return otherType == getType();
    }

    @Override
    public void invalidate(LevelAccessor level) {
        // invalidateAt runs for every sign position on both sides.
        sides.forEach(side -> side.forEach(sign -> invalidateAt(level, sign.getPos())));
    }

    @Override
    public void blockEntityAdded(BlockEntity blockEntity, boolean front) {
        SignData sign = SignData.of(blockEntity);
        // a block entity that SignData.of turns into null is ignored and does not dirty the
        // tracks.
        if (sign == null)
            return;
        Set<SignData> side = sides.get(front);
        //replace any older snapshot of the same sign with the latest one
        side.remove(sign);
        // Set.add keeps an existing equal element, so the remove above is what lets the newer
        // snapshot take its place.
        side.add(sign);
        markDirty();
    }

    @Override
    public void blockEntityRemoved(BlockPos blockEntityPos, boolean front) {
        // removal matches by position on both sides and ignores the front flag.
        sides.forEach(side -> side.removeIf(sign -> sign.getPos().equals(blockEntityPos)));
        markDirty();
        if (isEmpty())
            removeFromAllGraphs();
    }

    @Override
    public void read(CompoundTag nbt, HolderLookup.Provider registries, boolean migration, DimensionPalette dimensions) {
        super.read(nbt, registries, migration, dimensions);
        // during migration only the base data is read and the sign sets are left untouched.
        if (migration)
            return;
        // fresh sets keep a re-read from mixing with entries already held.
        sides = Couple.create(HashSet::new);
        for (boolean front : Iterate.trueAndFalse) {
            ListTag list = nbt.getList(keyFor(front), Tag.TAG_COMPOUND);
            for (int i = 0; i < list.size(); i++) {
                SignData sign = SignData.read(list.getCompound(i));
                // entries that SignData.read returns null for are skipped.
                if (sign != null)
                    sides.get(front).add(sign);
            }
        }
    }

    @Override
    public void write(CompoundTag nbt, HolderLookup.Provider registries, DimensionPalette dimensions) {
        super.write(nbt, registries, dimensions);
        for (boolean front : Iterate.trueAndFalse) {
            ListTag list = new ListTag();
            for (SignData sign : sides.get(front))
                list.add(sign.write());
            nbt.put(keyFor(front), list);
        }
    }

    private static String keyFor(boolean front) {
        return front ? "PrimarySigns" : "SecondarySigns";
    }
}
