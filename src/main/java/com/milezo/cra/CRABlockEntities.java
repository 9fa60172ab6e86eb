/*
 * Registers one block entity type that all five track sign blocks share, using a deferred register
 * that takes effect only once register hands it to the mod event bus. The factory lambda looks up
 * TRACK_SIGN itself each time it builds a block entity, so the holder must already be resolved by
 * then. The list of valid blocks reads the sign blocks from CRABlocks, so that register has to be
 * attached as well.
 */
package com.milezo.cra;

import com.milezo.cra.content.sign.TrackSignBlockEntity;

import net.minecraft.core.registries.Registries;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.neoforge.registries.DeferredHolder;
import net.neoforged.neoforge.registries.DeferredRegister;

public class CRABlockEntities {

	public static final DeferredRegister<BlockEntityType<?>> BLOCK_ENTITIES =
		DeferredRegister.create(Registries.BLOCK_ENTITY_TYPE, CreateRailwayAdditions.MODID);

	/** All five sign blocks share one block entity type. */
	public static final DeferredHolder<BlockEntityType<?>, BlockEntityType<TrackSignBlockEntity>> TRACK_SIGN =
		BLOCK_ENTITIES.register("track_sign",
			() -> BlockEntityType.Builder.of(
				(pos, state) -> new TrackSignBlockEntity(CRABlockEntities.TRACK_SIGN.get(), pos, state),
				CRABlocks.SPEED_LIMIT_SIGN.get(),
				CRABlocks.TEMPORARY_SPEED_LIMIT_SIGN.get(),
				CRABlocks.TEMPORARY_LIMIT_END_SIGN.get(),
				CRABlocks.WHISTLE_SIGN.get(),
				CRABlocks.ADVANCE_WARNING_SIGN.get()
			).build(null));

	/**
	 * This must run during mod construction, before the registry events fire;
	 * CreateRailwayAdditions calls it right after CRABlocks.register.
	 */
	public static void register(IEventBus modEventBus) {
		BLOCK_ENTITIES.register(modEventBus);
	}
}
