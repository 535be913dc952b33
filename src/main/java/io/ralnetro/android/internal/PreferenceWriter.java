package io.ralnetro.android.internal;

import android.content.SharedPreferences;

public final class PreferenceWriter {

	/**
	 * commit is synchronous and returns whether the write reached storage.
	 */
	public static boolean saveBoolean(SharedPreferences sharedPreferences, String key,boolean flag) {
		SharedPreferences.Editor editor = sharedPreferences.edit();
		editor.putBoolean(key, flag);
		return editor.commit();
	}

	public static boolean saveInt(SharedPreferences sharedPreferences, String key, int flag) {
		SharedPreferences.Editor editor = sharedPreferences.edit();
		editor.putInt(key, flag);
		return editor.commit();
	}
	
	public static boolean saveString(SharedPreferences sharedPreferences, String key, String flag) {
		SharedPreferences.Editor editor = sharedPreferences.edit();
		editor.putString(key, flag);
		return editor.commit();
	}
	
}
