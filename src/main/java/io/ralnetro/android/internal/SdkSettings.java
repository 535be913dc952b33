package io.ralnetro.android.internal;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The SDK's settings for the app, kept in the SDK's own preferences file.
 */
public final class SdkSettings {
	/**
	 * The referrer receiver and the tests read the same file name. Renaming it leaves the stored
	 * values behind.
	 */
	static final String PREFERENCES_NAME = "io.ralnetro.android";

	private final SharedPreferences preferences;

	private SdkSettings(SharedPreferences preferences) {
		this.preferences = preferences;
	}

	public static SdkSettings of(Context context) {
		return new SdkSettings(context.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE));
	}

	/**
	 * Saves the version of the wrapper that the SDK runs under.
	 */
	public boolean saveWrapperVersion(String wrapperVersion) {
		// Returns whether the write succeeded.
		return PreferenceWriter.saveString(preferences, "wrapper_version", wrapperVersion);
	}
}
