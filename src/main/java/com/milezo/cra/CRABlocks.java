/*
 * Declares the five track sign blocks and their items in deferred registers, which take effect
 * when register attaches them to the mod event bus. Each block pairs a SignKind with a shape: four
 * are square and one is a triangle, and all five share the same block properties. The square
 * signs' items are TrackTargetingBlockItems carrying the TRACK_SIGN edge point type, while the
 * triangular advance warning sign gets a plain BlockItem. The item suppliers call block.get(), so
 * they depend on the block register having run first.
 */
package com.milezo.cra;

import com.simibubi.create.content.trains.track.TrackTargetingBlockItem;
import com.milezo.cra.content.sign.SignKind;
import com.milezo.cra.content.sign.SignShape;
import com.milezo.cra.content.sign.TrackSignBlock;

import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.material.MapColor;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.neoforge.registries.DeferredBlock;
import net.neoforged.neoforge.registries.DeferredItem;
import net.neoforged.neoforge.registries.DeferredRegister;

public class CRABlocks {

	public static final DeferredRegister.Blocks BLOCKS = DeferredRegister.createBlocks(CreateRailwayAdditions.MODID);
	public static final DeferredRegister.Items ITEMS = DeferredRegister.createItems(CreateRailwayAdditions.MODID);

	/**
	 * The block and its item are registered under the same name, which is why signItem and the
	 * advance warning item reuse each block's string.
	 */
	public static final DeferredBlock<TrackSignBlock> SPEED_LIMIT_SIGN = BLOCKS.register("speed_limit_sign",
		() -> new TrackSignBlock(SignKind.SPEED_LIMIT, SignShape.SQUARE, signProperties()));

	public static final DeferredBlock<TrackSignBlock> TEMPORARY_SPEED_LIMIT_SIGN = BLOCKS.register("temporary_speed_limit_sign",
		() -> new TrackSignBlock(SignKind.TEMPORARY_SPEED_LIMIT, SignShape.SQUARE, signProperties()));

	public static final DeferredBlock<TrackSignBlock> TEMPORARY_LIMIT_END_SIGN = BLOCKS.register("temporary_limit_end_sign",
		() -> new TrackSignBlock(SignKind.TEMPORARY_LIMIT_END, SignShape.SQUARE, signProperties()));

	public static final DeferredBlock<TrackSignBlock> WHISTLE_SIGN = BLOCKS.register("whistle_sign",
		() -> new TrackSignBlock(SignKind.WHISTLE, SignShape.SQUARE, signProperties()));

	public static final DeferredBlock<TrackSignBlock> ADVANCE_WARNING_SIGN = BLOCKS.register("advance_warning_sign",
		() -> new TrackSignBlock(SignKind.ADVANCE_WARNING, SignShape.TRIANGLE, signProperties()));

	// The four square signs are placed against a track, so their items are TrackTargetingBlockItems.
	public static final DeferredItem<TrackTargetingBlockItem> SPEED_LIMIT_SIGN_ITEM =
		signItem("speed_limit_sign", SPEED_LIMIT_SIGN);

	public static final DeferredItem<TrackTargetingBlockItem> TEMPORARY_SPEED_LIMIT_SIGN_ITEM =
		signItem("temporary_speed_limit_sign", TEMPORARY_SPEED_LIMIT_SIGN);

	public static final DeferredItem<TrackTargetingBlockItem> TEMPORARY_LIMIT_END_SIGN_ITEM =
		signItem("temporary_limit_end_sign", TEMPORARY_LIMIT_END_SIGN);

	public static final DeferredItem<TrackTargetingBlockItem> WHISTLE_SIGN_ITEM =
		signItem("whistle_sign", WHISTLE_SIGN);

	// The advance warning sign is placed as a plain block, not as an edge point.
	public static final DeferredItem<BlockItem> ADVANCE_WARNING_SIGN_ITEM = ITEMS.register("advance_warning_sign",
		() -> new BlockItem(ADVANCE_WARNING_SIGN.get(), new Item.Properties()));

	/**
	 * The supplier defers block.get() until item registration, and NeoForge registers blocks
	 * before items, so the block exists by the time the item is built.
	 */
	private static DeferredItem<TrackTargetingBlockItem> signItem(String name, DeferredBlock<TrackSignBlock> block) {
		return ITEMS.register(name,
			() -> new TrackTargetingBlockItem(block.get(), new Item.Properties(), CRAEdgePointTypes.TRACK_SIGN));
	}

	/**
	 * Copies the gold block's properties with a grey map colour, netherite sound and no occlusion.
	 */
	private static BlockBehaviour.Properties signProperties() {
		// Each call builds a fresh Properties object, so no two blocks share one mutable instance;
		// the chained calls override only the settings they name.
		return BlockBehaviour.Properties.ofFullCopy(Blocks.GOLD_BLOCK)
			.mapColor(MapColor.COLOR_GRAY)
			.sound(SoundType.NETHERITE_BLOCK)
			.noOcclusion();
	}

	/**
	 * Both registers must be attached during mod construction; the event bus, not the order of
	 * these two lines, decides when each registry is filled.
	 */
	public static void register(IEventBus modEventBus) {
		BLOCKS.register(modEventBus);
		ITEMS.register(modEventBus);
	}
}
