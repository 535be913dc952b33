package io.ralnetro.android.internal;

import android.util.Log;

/**
 * The SDK's log: a for info lines, b for errors, all under one tag.
 */
public final class mt {
	public static final String TAG = "RalneTro";

	private mt() {
	}

	public static void a(String message) {
		Logger.log(Log.INFO, TAG, message);
	}

	public static void b(String message) {
		Logger.error(TAG, message);
	}
}
