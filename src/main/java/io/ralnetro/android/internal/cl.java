package io.ralnetro.android.internal;

import org.json.JSONArray;

import java.util.List;

public final class cl {
	private cl() {
	}

	/**
	 * The list as JSON array text.
	 */
	public static String a(List<String> list) {
		return new JSONArray(list).toString();
	}
}
