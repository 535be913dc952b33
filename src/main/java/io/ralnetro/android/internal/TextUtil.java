package io.ralnetro.android.internal;

public final class TextUtil {
	private TextUtil() {
	}

	/**
	 * True for null or empty text.
	 */
	public static boolean isEmpty(String text) {
		// Whitespace counts as non-empty here. Use normalize to treat blank text as absent.
		return text == null || text.length() == 0;
	}

	/**
	 * The trimmed text, or null for null or blank text.
	 */
	public static String normalize(String text) {
		if (text == null)
			return null;
		final String trimmed = text.trim();
		return trimmed.length() == 0 ? null : trimmed;
	}
}
