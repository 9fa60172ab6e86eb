// Stand-in for DataFixerUpper's Codec: only the type the mod declares its codecs with; nothing here encodes.
package com.mojang.serialization;

public interface Codec<A> {

	default MapCodec<A> fieldOf(String name) {
		return new MapCodec<>();
	}
}
