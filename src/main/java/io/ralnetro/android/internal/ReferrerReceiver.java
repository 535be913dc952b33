package io.ralnetro.android.internal;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Base of the install referrer receivers: stores the referrer in the SDK's preferences.
 */
public abstract class ReferrerReceiver extends BroadcastReceiver {

	/**
	 * Returns the broadcast's current result code.
	 */
	protected int handleReferrer(Context context, Intent intent) {
		// A missing or blank referrer stores nothing and leaves any earlier value in place.
		final String referrer = ReferrerUtil.getReferrer(context, intent);
		if (referrer != null)
			PreferenceWriter.saveString(context.getSharedPreferences(SdkSettings.PREFERENCES_NAME, Context.MODE_PRIVATE),
					"referrer", referrer);
		// Nothing here changes the result code.
		return getResultCode();
	}
}
