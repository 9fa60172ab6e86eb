/*
 * Draws a track sign's legend on its plate face and, for signs that target a track, the track
 * overlay marker at that target. The legend is the stored km/h for the speed kinds or a single
 * letter for the others. It is rotated to the block's FACING and placed from the mount and plate
 * shape. The marker is drawn only when the sign has a targeting behaviour and a track block still
 * sits at its target. Both steps push and pop their own pose, so neither leaks a transform into
 * the other.
 */
package com.milezo.cra.content.sign;

import com.mojang.blaze3d.vertex.PoseStack;
import com.simibubi.create.content.trains.track.ITrackBlock;
import com.simibubi.create.content.trains.track.TrackTargetingBehaviour;
import com.simibubi.create.foundation.blockEntity.renderer.SafeBlockEntityRenderer;

import dev.engine_room.flywheel.lib.transform.TransformStack;

import net.createmod.catnip.math.AngleHelper;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Font;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.blockentity.BlockEntityRendererProvider;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;

public class TrackSignRenderer extends SafeBlockEntityRenderer<TrackSignBlockEntity> {

    private static final int TEXT_COLOUR = 0x141414;

    public TrackSignRenderer(BlockEntityRendererProvider.Context context) {
    }

    @Override
    protected void renderSafe(TrackSignBlockEntity be, float partialTicks, PoseStack ms, MultiBufferSource buffer, int light, int overlay) {
        renderFace(be, ms, buffer, light);
        renderTrackMarker(be, ms, buffer, light, overlay);
    }

    private void renderFace(TrackSignBlockEntity be, PoseStack ms, MultiBufferSource buffer, int light) {
        SignKind kind = be.getKind();
        // speed kinds show the digits of the stored value, e.g. 80, while end and whistle kinds
        // show a fixed letter.
        String text = switch (kind) {
            case SPEED_LIMIT, TEMPORARY_SPEED_LIMIT, ADVANCE_WARNING ->
                    String.valueOf(be.getKmh());
            case TEMPORARY_LIMIT_END -> "T";
            case WHISTLE -> "W";
        };
        Direction facing = be.getBlockState().getValue(TrackSignBlock.FACING);

        ms.pushPose();
        // rotating about the block centre turns the frame to the facing, so the later offsets are
        // in the plate's own space.
        TransformStack.of(ms)
                .center()
                .rotateYDegrees(AngleHelper.horizontalAngle(facing))
                .uncenter();

        SignMount mount = be.getBlockState().getValue(TrackSignBlock.MOUNT);
        SignShape plate = shapeOf(be);
        // height in pixels: the plate centre for this mount plus the shape's legend offset,
        // divided by 16 below to get block units.
        float legendY = mount.getPlateCentreY(plate) + plate.getLegendOffsetY();
        //an explicit per-kind scale wins over the shape default
        float scale = kind.getLegendScale() > 0 ? kind.getLegendScale() : plate.getLegendScale();

        //sits just in front of the plate; +Z is out of the face then the minus-y flip turns text right way up
        ms.translate(0.5, legendY / 16.0, mount.getPlateFrontZ() / 16.0 + 0.002);
        ms.scale(scale, -scale, scale);

        Font font = Minecraft.getInstance().font;
        // centres the text on the origin; for a width of 13 px, x is (13 - 1) / -2 = -6.
        float x = (font.width(text) - 1) / -2f;
        float y = (font.lineHeight - 1) / -2f;
        // drawn without shadow, with a zero background colour and the block's own light.
        font.drawInBatch(text, x, y, TEXT_COLOUR, false, ms.last().pose(),
                buffer, Font.DisplayMode.NORMAL, 0, light);
        ms.popPose();
    }

    private static SignShape shapeOf(TrackSignBlockEntity be) {
        // SQUARE is used when the block is not a TrackSignBlock.
        return be.getBlockState().getBlock() instanceof TrackSignBlock block ? block.getShape() : SignShape.SQUARE;
    }

    private void renderTrackMarker(TrackSignBlockEntity be, PoseStack ms, MultiBufferSource buffer, int light, int overlay) {
        Level level = be.getLevel();
        TrackTargetingBehaviour<TrackSignPoint> target = be.edgePoint;
        // cosmetic signs have no edgePoint, so only the face is drawn for them.
        if (level == null || target == null)
            return;
        BlockPos targetPosition = target.getGlobalPosition();
        BlockState trackState = level.getBlockState(targetPosition);
        // the marker is skipped when the target no longer holds a track block.
        if (!(trackState.getBlock() instanceof ITrackBlock))
            return;

        ms.pushPose();
        // the pose is relative to the sign, so it is shifted by target minus sign position; a
        // target 3 blocks east gives +3 on x.
        TransformStack.of(ms).translate(targetPosition.subtract(be.getBlockPos()));
        // drawn with the SIGNAL overlay style at full scale.
        TrackTargetingBehaviour.render(level, targetPosition, target.getTargetDirection(),
                target.getTargetBezier(), ms, buffer, light, overlay,
                TrackTargetingBehaviour.RenderedTrackOverlayType.SIGNAL, 1.0F);
        ms.popPose();
    }
}
