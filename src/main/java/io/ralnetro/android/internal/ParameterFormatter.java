package io.ralnetro.android.internal;

import java.util.Arrays;
import java.util.HashMap;

final class ParameterFormatter {
	private ParameterFormatter() {
	}

	/**
	 * Appends the parameter's text; an array, primitive or not, is printed by its elements.
	 */
	static void appendParameter(StringBuffer sb, Object parameter, HashMap seen) {
		if (parameter != null && parameter.getClass().isArray()) {
			// Wrapping in an Object[] lets deepToString print primitive arrays too. Cutting the
			// outer brackets turns [[1, 2]] into [1, 2].
			final String text = Arrays.deepToString(new Object[] { parameter });
			sb.append(text, 1, text.length() - 1);
		} else {
			// null prints as "null".
			sb.append(String.valueOf(parameter));
		}
	}
}
