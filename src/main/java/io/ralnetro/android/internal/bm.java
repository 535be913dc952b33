package io.ralnetro.android.internal;

public final class bm {
	private bm() {
	}

	/**
	 * True for null or empty text.
	 */
	public static boolean a(String text) {
		return text == null || text.length() == 0;
	}
}
