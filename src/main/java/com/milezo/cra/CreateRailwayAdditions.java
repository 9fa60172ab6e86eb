/*
 * Serves as the mod entry point. The constructor registers the edge point type and the schedule
 * instruction directly, attaches the block, block entity and creative tab registers to the mod
 * event bus, and registers the common config. asResource builds ids in this mod's namespace.
 */
package com.milezo.cra;

import com.mojang.logging.LogUtils;

import net.minecraft.resources.ResourceLocation;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.ModContainer;
import net.neoforged.fml.common.Mod;
import net.neoforged.fml.config.ModConfig;

import org.slf4j.Logger;

@Mod(CreateRailwayAdditions.MODID)
public class CreateRailwayAdditions {

	public static final String MODID = "createrailwayadditions";

	public static final Logger LOGGER = LogUtils.getLogger();

	public CreateRailwayAdditions(IEventBus modEventBus, ModContainer modContainer) {
		// These two write into Create's static tables directly rather than through a deferred
		// register, so they run here at construction.
		CRAEdgePointTypes.register();
		CRASchedule.register();

		CRABlocks.register(modEventBus);
		CRABlockEntities.register(modEventBus);
		CRACreativeTab.register(modEventBus);

		modContainer.registerConfig(ModConfig.Type.COMMON, CRAConfig.SPEC);
	}

	public static ResourceLocation asResource(String path) {
		return ResourceLocation.fromNamespaceAndPath(MODID, path);
	}
}
