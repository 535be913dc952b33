package io.ralnetro.android.internal;

public final class TextUtil {
	private TextUtil() {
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
