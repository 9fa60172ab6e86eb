package com.milezo.cra.content.sign;

import com.milezo.cra.CreateRailwayAdditions;

import net.minecraft.core.BlockPos;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.ByteBufCodecs;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.server.level.ServerPlayer;

/**
 * Sent from the sign settings screen: applies the chosen limit to the sign,
 * provided it is loaded and the sender is within 64 blocks of it.
 */
public record SaveSignSettingsPacket(BlockPos pos, int kmh) implements CustomPacketPayload {

	public static final Type<SaveSignSettingsPacket> TYPE =
		new Type<>(CreateRailwayAdditions.asResource("save_sign_settings"));

	/**
	 * The fields go in the order pos then kmh, with kmh as a var-int. Both sides share this codec,
	 * so the order must not change.
	 */
	public static final StreamCodec<RegistryFriendlyByteBuf, SaveSignSettingsPacket> STREAM_CODEC = StreamCodec.composite(
		BlockPos.STREAM_CODEC,
		SaveSignSettingsPacket::pos,
		ByteBufCodecs.VAR_INT,
		SaveSignSettingsPacket::kmh,
		SaveSignSettingsPacket::new);

	public void handle(ServerPlayer sender) {
		// The isLoaded check comes first so getBlockEntity never pulls in an unloaded chunk. The
		// squared distance is compared with 64 * 64 = 4096, which avoids a square root.
		if (!sender.level().isLoaded(pos) || sender.distanceToSqr(pos.getCenter()) > 64 * 64)
			return;
		if (sender.level().getBlockEntity(pos) instanceof TrackSignBlockEntity sign)
			sign.applySettings(kmh);
	}

	@Override
	public Type<? extends CustomPacketPayload> type() {
		return TYPE;
	}

}
