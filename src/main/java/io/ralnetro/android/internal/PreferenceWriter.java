/*
 * Writes one value per call through its own Editor. commit writes synchronously and returns
 * whether it succeeded, so callers get a result but block on storage.
 */
package io.ralnetro.android.internal;

import android.content.SharedPreferences;

public final class PreferenceWriter {

	public static boolean saveBoolean(SharedPreferences sharedPreferences, String key,boolean flag) {
		SharedPreferences.Editor editor = sharedPreferences.edit();
		editor.putBoolean(key, flag);
		return editor.commit();
	}

	public static boolean saveInt(SharedPreferences sharedPreferences, String key, int value) {
		SharedPreferences.Editor editor = sharedPreferences.edit();
		editor.putInt(key, value);
		return editor.commit();
	}
	
	public static boolean saveString(SharedPreferences sharedPreferences, String key, String value) {
		SharedPreferences.Editor editor = sharedPreferences.edit();
		editor.putString(key, value);
		return editor.commit();
	}
	
}
