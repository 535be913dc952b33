package io.ralnetro.android.internal;

import android.content.Context;
import android.content.Intent;

public final class ReferrerUtil {
	private ReferrerUtil() {
	}

	/**
	 * The install referrer that the broadcast carries, or null.
	 */
	public static String getReferrer(Context context, Intent intent) {
		// Trimmed. Null when the extra is absent or blank.
		return TextUtil.normalize(intent.getStringExtra("referrer"));
	}
}
