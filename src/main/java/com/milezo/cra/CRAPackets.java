/*
 * Registers the single client-to-server payload, SaveSignSettingsPacket, with NeoForge, and gives
 * client code sendToServer to send it. The handler passes the payload to its own handle method
 * with the sending player.
 */
package com.milezo.cra;

import com.milezo.cra.content.sign.SaveSignSettingsPacket;

import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.server.level.ServerPlayer;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.network.PacketDistributor;
import net.neoforged.neoforge.network.event.RegisterPayloadHandlersEvent;
import net.neoforged.neoforge.network.registration.PayloadRegistrar;

@EventBusSubscriber(modid = CreateRailwayAdditions.MODID)
public class CRAPackets {

	/**
	 * Client and server must have matching versions, or the payload channel is not negotiated.
	 */
	private static final String VERSION = "1";

	@SubscribeEvent
	public static void register(RegisterPayloadHandlersEvent event) {
		PayloadRegistrar registrar = event.registrar(VERSION);
		registrar.playToServer(
			SaveSignSettingsPacket.TYPE,
			SaveSignSettingsPacket.STREAM_CODEC,
			(payload, context) -> {
				// The instanceof check also binds the player; a payload whose context has no
				// ServerPlayer is dropped without being handled.
				if (context.player() instanceof ServerPlayer player)
					payload.handle(player);
			}
		);
	}

	public static void sendToServer(CustomPacketPayload payload) {
		PacketDistributor.sendToServer(payload);
	}
}
