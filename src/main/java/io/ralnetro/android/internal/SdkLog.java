package io.ralnetro.android.internal;

import android.util.Log;

/**
 * The SDK's log: info lines and errors, all under one tag.
 */
public final class SdkLog {
	/**
	 * The tests read the SDK log by this tag.
	 */
	public static final String TAG = "RalneTro";

	private SdkLog() {
	}

	public static void info(String message) {
		Logger.log(Log.INFO, TAG, message);
	}

	public static void error(String message) {
		Logger.error(TAG, message);
	}
}
