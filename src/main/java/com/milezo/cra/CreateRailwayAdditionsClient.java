/*
 * Serves as the client-only entry point, binding TrackSignRenderer to the shared track sign block
 * entity type when renderers are registered; the constructor does nothing.
 */
package com.milezo.cra;

import com.milezo.cra.content.sign.TrackSignRenderer;

import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.ModContainer;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.fml.common.Mod;
import net.neoforged.neoforge.client.event.EntityRenderersEvent;

@Mod(value = CreateRailwayAdditions.MODID, dist = Dist.CLIENT)
@EventBusSubscriber(modid = CreateRailwayAdditions.MODID, value = Dist.CLIENT)
public class CreateRailwayAdditionsClient {

	public CreateRailwayAdditionsClient(ModContainer container) {
	}

	@SubscribeEvent
	static void onRegisterRenderers(EntityRenderersEvent.RegisterRenderers event) {
		// One registration covers all five signs because they share a single block entity type,
		// and TRACK_SIGN is already resolved by the time renderers are registered.
		event.registerBlockEntityRenderer(CRABlockEntities.TRACK_SIGN.get(), TrackSignRenderer::new);
	}
}
