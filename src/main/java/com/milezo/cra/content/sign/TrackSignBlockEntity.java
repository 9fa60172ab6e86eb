/*
 * Holds one speed value in km/h for a track sign block and, unless the sign kind is cosmetic,
 * links the block to a TrackSignPoint on the track through a targeting behaviour. The speed is
 * clamped whenever it is set or read, and saved under SPEED_KEY. applySettings and every server
 * tick push the position, kind and speed into that edge point. Contraption transforms and the
 * render box follow the targeted track position.
 */
package com.milezo.cra.content.sign;

import com.simibubi.create.api.contraption.transformable.TransformableBlockEntity;
import com.simibubi.create.content.contraptions.StructureTransform;
import com.simibubi.create.content.trains.track.TrackTargetingBehaviour;
import com.simibubi.create.foundation.blockEntity.SmartBlockEntity;
import com.simibubi.create.foundation.blockEntity.behaviour.BlockEntityBehaviour;
import com.milezo.cra.CRAEdgePointTypes;

import java.util.List;

import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.core.HolderLookup;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.AABB;

public class TrackSignBlockEntity extends SmartBlockEntity implements TransformableBlockEntity {

    public static final String SPEED_KEY = "Kmh";

    @Nullable
    public TrackTargetingBehaviour<TrackSignPoint> edgePoint;

    /**
     * starts at the LegacySignUnits default until read or applySettings replaces it.
     */
    private int kmh = LegacySignUnits.defaultKmh();

    public TrackSignBlockEntity(BlockEntityType<?> type, BlockPos pos, BlockState state) {
        super(type, pos, state);
    }

    @Override
    public void addBehaviours(List<BlockEntityBehaviour> behaviours) {
        //cosmetic signs do not target a track edge point
        if (getKind().isCosmetic()) {
            return;
        }
        // edgePoint stays null for cosmetic signs, which is why every later use checks it for null
        // first.
        edgePoint = new TrackTargetingBehaviour<>(this, CRAEdgePointTypes.TRACK_SIGN);
        behaviours.add(edgePoint);
    }

    public SignKind getKind() {
        // falls back to SPEED_LIMIT when the block is not a TrackSignBlock.
        return getBlockState().getBlock() instanceof TrackSignBlock sign ? sign.getKind() : SignKind.SPEED_LIMIT;
    }

    public int getKmh() {
        return kmh;
    }

    public void applySettings(int kmh) {
        // the value is clamped before anything else, so the number synced to clients and the one
        // pushed to the edge point are the same bounded value.
        this.kmh = SpeedLimit.clamp(kmh);
        notifyUpdate();
        // pushes the new speed at once instead of waiting for the next server tick.
        updatePoint();
    }

    /**
     * only the speed goes in, under SPEED_KEY, which is the key the settings screen's scroll input
     * reads.
     */
    public CompoundTag getSettingsTag() {
        CompoundTag tag = new CompoundTag();
        tag.putInt(SPEED_KEY, kmh);
        return tag;
    }

    @Override
    public void tick() {
        super.tick();
        //the edge point is only updated on the server
        if (level == null || level.isClientSide || edgePoint == null)
            return;
        updatePoint();
    }

    private void updatePoint() {
        if (edgePoint == null)
            return;
        // the behaviour may have no edge point yet, and then nothing is pushed.
        TrackSignPoint point = edgePoint.getEdgePoint();
        if (point != null)
            point.updateSign(worldPosition, getKind(), kmh);
    }

    @Override
    protected void read(CompoundTag tag, HolderLookup.Provider registries, boolean clientPacket) {
        super.read(tag, registries, clientPacket);
        // stored values pass through LegacySignUnits and are clamped again, so an out of range
        // saved speed is pulled back in.
        kmh = SpeedLimit.clamp(LegacySignUnits.readKmh(tag));
    }

    @Override
    protected void write(CompoundTag tag, HolderLookup.Provider registries, boolean clientPacket) {
        super.write(tag, registries, clientPacket);
        tag.putInt(SPEED_KEY, kmh);
    }

    @Override
    public void writeSafe(CompoundTag tag, HolderLookup.Provider registries) {
        super.writeSafe(tag, registries);
        tag.putInt(SPEED_KEY, kmh);
    }

    @Override
    public void transform(BlockEntity be, StructureTransform transform) {
        // only the track target needs moving with the contraption; the speed is unaffected.
        if (edgePoint != null)
            edgePoint.transform(be, transform);
    }

    @Override
    protected AABB createRenderBoundingBox() {
        if (edgePoint == null)
            return super.createRenderBoundingBox();
        // the box spans both the sign and the targeted track position, grown by 2 on every side,
        // so the marker drawn at the track is not culled while the sign itself is off screen.
        return super.createRenderBoundingBox().minmax(new AABB(edgePoint.getGlobalPosition())).inflate(2);
    }
}
