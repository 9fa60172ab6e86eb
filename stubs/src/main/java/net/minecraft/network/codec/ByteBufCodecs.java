// Stand-in for Minecraft's ByteBufCodecs: the var-int codec.
package net.minecraft.network.codec;

import net.minecraft.network.RegistryFriendlyByteBuf;

public interface ByteBufCodecs {
	StreamCodec<RegistryFriendlyByteBuf, Integer> VAR_INT = StreamCodec.of(RegistryFriendlyByteBuf::writeVarInt, RegistryFriendlyByteBuf::readVarInt);
}
