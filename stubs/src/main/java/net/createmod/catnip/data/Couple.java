// Stand-in for Catnip's Couple: two values of one type, picked by a boolean (true is the first).
package net.createmod.catnip.data;

import java.util.function.Consumer;
import java.util.function.Predicate;
import java.util.function.Supplier;

public class Couple<T> extends Pair<T, T> {

	protected Couple(T first, T second) {
		super(first, second);
	}

	public static <T> Couple<T> create(T first, T second) {
		return new Couple<>(first, second);
	}

	public static <T> Couple<T> create(Supplier<T> factory) {
		return new Couple<>(factory.get(), factory.get());
	}

	public T get(boolean first) {
		return first ? getFirst() : getSecond();
	}

	public boolean both(Predicate<T> test) {
		return test.test(getFirst()) && test.test(getSecond());
	}

	public void forEach(Consumer<T> action) {
		action.accept(getFirst());
		action.accept(getSecond());
	}
}
