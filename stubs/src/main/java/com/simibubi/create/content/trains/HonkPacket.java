// Stand-in for Create's HonkPacket: tells clients a train starts or stops honking.
package com.simibubi.create.content.trains;

import com.simibubi.create.content.trains.entity.Train;

import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.ResourceLocation;

public class HonkPacket {

	public record Clientbound(Train train, boolean honking) implements CustomPacketPayload {

		public static final Type<Clientbound> TYPE = new Type<>(ResourceLocation.fromNamespaceAndPath("create", "honk"));

		@Override
		public Type<Clientbound> type() {
			return TYPE;
		}
	}
}
