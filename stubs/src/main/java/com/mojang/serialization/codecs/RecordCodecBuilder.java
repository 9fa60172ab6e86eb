// Stand-in for DataFixerUpper's RecordCodecBuilder: the shape of a record codec's definition; nothing here encodes.
package com.mojang.serialization.codecs;

import java.util.function.Function;

import com.mojang.serialization.MapCodec;

public class RecordCodecBuilder<O, F> {

	public static <O> MapCodec<O> mapCodec(Function<Instance<O>, RecordCodecBuilder<O, O>> builder) {
		// The builder function is never called; DataFixerUpper's mapCodec builds a working codec
		// from it.
		return new MapCodec<>();
	}

	public static class Instance<O> {
		public <F1, F2, F3> Group3<O, F1, F2, F3> group(RecordCodecBuilder<O, F1> first, RecordCodecBuilder<O, F2> second,
				RecordCodecBuilder<O, F3> third) {
			return new Group3<>();
		}
	}

	public static class Group3<O, F1, F2, F3> {
		public RecordCodecBuilder<O, O> apply(Instance<O> instance, Function3<F1, F2, F3, O> constructor) {
			return new RecordCodecBuilder<>();
		}
	}

	public interface Function3<A, B, C, R> {
		R apply(A a, B b, C c);
	}
}
