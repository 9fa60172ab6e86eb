// Stand-in for Catnip's CatnipServices: the platform (running client-only code) and the network (packets to clients).
package net.createmod.catnip.platform;

import java.util.function.Consumer;
import java.util.function.Supplier;

import net.minecraft.network.protocol.common.custom.CustomPacketPayload;

public class CatnipServices {

	public static final Platform PLATFORM = new Platform();
	public static final Network NETWORK = new Network();

	public static class Platform {
		/** This game is a client, so the code runs. */
		public void executeOnClientOnly(Supplier<Runnable> toRun) {
			toRun.get().run();
		}
	}

	public static class Network {

		/** What the clients do with a packet; the launcher sets it. */
		public Consumer<CustomPacketPayload> clients = payload -> {};

		public void sendToAllClients(CustomPacketPayload payload) {
			clients.accept(payload);
		}
	}
}
