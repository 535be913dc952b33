package io.ralnetro.android.internal;

/**
 * A piece of work that gives a result.
 */
interface Computation {
	/**
	 * May return null. Computations.run hands the result back unchanged.
	 */
	Object call();
}
