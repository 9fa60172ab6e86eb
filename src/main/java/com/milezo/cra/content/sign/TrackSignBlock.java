package com.milezo.cra.content.sign;

import com.mojang.serialization.MapCodec;
import com.mojang.serialization.codecs.RecordCodecBuilder;
import com.simibubi.create.content.equipment.wrench.IWrenchable;
import com.simibubi.create.foundation.block.IBE;
import com.milezo.cra.CRABlockEntities;
import com.milezo.cra.client.CRAClientHooks;

import javax.annotation.Nullable;

import net.createmod.catnip.platform.CatnipServices;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.HorizontalDirectionalBlock;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.EnumProperty;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.VoxelShape;

/**
 * A track sign of a fixed kind and plate shape. Placed against the side of a
 * block it mounts to that block; otherwise it stands on a post facing the
 * player. Adjustable kinds open a settings screen when wrenched.
 */
public class TrackSignBlock extends HorizontalDirectionalBlock implements IBE<TrackSignBlockEntity>, IWrenchable {

	/** How the sign is attached to what is behind it. */
	public static final EnumProperty<SignMount> MOUNT = EnumProperty.create("mount", SignMount.class);

	/** Inset, in block-pixels, of the supporting surface from the block edge at or above which the sign is girder-mounted. */
	private static final double GIRDER_INSET_THRESHOLD = 3;

	/**
	 * Kind and shape are part of the codec, so each registered kind and shape combination is its
	 * own block that round-trips.
	 */
	public static final MapCodec<TrackSignBlock> CODEC = RecordCodecBuilder.mapCodec(instance -> instance
			.group(SignKind.CODEC.fieldOf("kind").forGetter(TrackSignBlock::getKind),
					SignShape.CODEC.fieldOf("shape").forGetter(TrackSignBlock::getShape), propertiesCodec())
			.apply(instance, TrackSignBlock::new));

	private final SignKind kind;
	private final SignShape shape;

	public TrackSignBlock(SignKind kind, SignShape shape, BlockBehaviour.Properties properties) {
		super(properties);
		this.kind = kind;
		this.shape = shape;
		registerDefaultState(defaultBlockState().setValue(FACING, Direction.NORTH).setValue(MOUNT, SignMount.POST));
	}

	public SignKind getKind() {
		return kind;
	}

	public SignShape getShape() {
		return shape;
	}

	@Override
	protected MapCodec<? extends HorizontalDirectionalBlock> codec() {
		return CODEC;
	}

	@Override
	protected void createBlockStateDefinition(StateDefinition.Builder<Block, BlockState> builder) {
		super.createBlockStateDefinition(builder.add(FACING, MOUNT));
	}

	@Override
	public @Nullable BlockState getStateForPlacement(BlockPlaceContext context) {
		Direction face = context.getClickedFace();
		// Only clicks on a side face can mount against a block. Top or bottom clicks, and side
		// clicks with no support, fall through to a post turned to face the player.
		if (face.getAxis().isHorizontal()) {
			@Nullable SignMount mount = mountAgainst(context, face);
			if (mount != null)
				return defaultBlockState().setValue(FACING, face).setValue(MOUNT, mount);
		}
		return defaultBlockState().setValue(FACING, context.getHorizontalDirection().getOpposite())
			.setValue(MOUNT, SignMount.POST);
	}

	/**
	 * @return the mount describing what solid sits directly behind a click on a
	 *         horizontal face, or null when nothing supports the sign.
	 */
	private static @Nullable SignMount mountAgainst(BlockPlaceContext context, Direction facing) {
		// getClickedPos is where the new block goes, so stepping back against the clicked face
		// reaches the block that was clicked.
		BlockPos supportPos = context.getClickedPos().relative(facing.getOpposite());
		BlockState support = context.getLevel().getBlockState(supportPos);
		// This uses the outline shape, so air or any block with an empty outline gives no support.
		VoxelShape supportShape = support.getShape(context.getLevel(), supportPos);
		if (supportShape.isEmpty())
			return null;

		Direction.Axis axis = facing.getAxis();
		// The inset is the gap between the support's outline and the block edge on the sign's
		// side. A full block gives 0, which is WALL. An outline ending at 0.75 on the positive
		// side gives (1 - 0.75) * 16 = 4, which is GIRDER.
		double inset = facing.getAxisDirection() == Direction.AxisDirection.POSITIVE
			? (1 - supportShape.max(axis)) * 16 : supportShape.min(axis) * 16;
		return inset >= GIRDER_INSET_THRESHOLD ? SignMount.GIRDER : SignMount.WALL;
	}

	@Override
	protected VoxelShape getShape(BlockState state, BlockGetter level, BlockPos pos, CollisionContext context) {
		return state.getValue(MOUNT).getShape(state.getValue(FACING), shape);
	}

	@Override
	protected void onRemove(BlockState state, Level level, BlockPos pos, BlockState newState, boolean movedByPiston) {
		// Lets IBE handle removal of the block entity when the block changes.
		IBE.onRemove(state, level, pos, newState);
	}

	@Override
	public InteractionResult onWrenched(BlockState state, UseOnContext context) {
		// Kinds that are not adjustable keep the default wrench behaviour, so a wrench does not
		// open settings for them.
		if (!kind.isAdjustable())
			return IWrenchable.super.onWrenched(state, context);

		Level level = context.getLevel();
		BlockPos pos = context.getClickedPos();
		// The server does nothing more here; the screen opens only on the client.
		if (!level.isClientSide)
			return InteractionResult.SUCCESS;

		// The settings dialog is client-only; the block itself stays common.
		CatnipServices.PLATFORM.executeOnClientOnly(() -> () -> CRAClientHooks.openSignSettings(level, pos));
		return InteractionResult.SUCCESS;
	}

	@Override
	public Class<TrackSignBlockEntity> getBlockEntityClass() {
		return TrackSignBlockEntity.class;
	}

	@Override
	public BlockEntityType<? extends TrackSignBlockEntity> getBlockEntityType() {
		// Resolves the registered type on each call, so it must not be used before registration
		// has run.
		return CRABlockEntities.TRACK_SIGN.get();
	}
}
