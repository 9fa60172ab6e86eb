// Stand-in for NeoForge's PacketDistributor: sends a packet from the client to the integrated server, through its codec's bytes.
package net.neoforged.neoforge.network;

import net.minecraft.client.Minecraft;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.neoforged.neoforge.network.registration.PayloadRegistrar;

public class PacketDistributor {

	public static void sendToServer(CustomPacketPayload payload) {
		deliver(PayloadRegistrar.TO_SERVER.get(payload.type()), payload);
	}

	/** Encodes, decodes a new payload from those bytes on the server side, and hands it to the handler with the sender. */
	@SuppressWarnings("unchecked")
	private static <T extends CustomPacketPayload> void deliver(PayloadRegistrar.Registration<T> registration, CustomPacketPayload payload) {
		RegistryFriendlyByteBuf buffer = new RegistryFriendlyByteBuf();
		registration.codec().encode(buffer, (T) payload);
		registration.handler().handle(registration.codec().decode(buffer), () -> Minecraft.getInstance().player);
	}
}
