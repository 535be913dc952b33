/*
 * Runs a computation on the calling thread and returns its result unchanged.
 */
package io.ralnetro.android.internal;

final class Computations {
	private Computations() {
	}

	static Object run(Computation computation) {
		return computation.call();
	}
}
