package io.ralnetro.android.internal;

import org.json.JSONArray;

import java.util.List;

public final class JsonUtil {
	private JsonUtil() {
	}

	/**
	 * The list as JSON array text.
	 */
	public static String toJsonArray(List<String> list) {
		// Each entry becomes an escaped JSON string, e.g. ["OnPlacementContentShow","home"].
		return new JSONArray(list).toString();
	}
}
