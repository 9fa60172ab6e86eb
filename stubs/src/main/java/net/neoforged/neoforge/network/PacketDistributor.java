// Stand-in for NeoForge's PacketDistributor: sends a packet from the client to the integrated server.
package net.neoforged.neoforge.network;

import net.minecraft.network.protocol.common.custom.CustomPacketPayload;

public class PacketDistributor {

	public static void sendToServer(CustomPacketPayload payload) {
		throw new UnsupportedOperationException("No connection to a server");
	}
}
