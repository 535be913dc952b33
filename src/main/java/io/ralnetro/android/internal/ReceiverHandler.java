/*
 * Declares the callbacks a broadcast handler supplies: intent handling, result code, payload and
 * referrer delivery. It also provides referrer filters whose defaults accept every referrer and
 * reject none.
 */
package io.ralnetro.android.internal;

import android.content.Context;
import android.content.Intent;

public abstract class ReceiverHandler {
	protected abstract boolean handleIntent(Context context, Intent intent);

	protected abstract void onResultCode(int resultCode);

	protected abstract void onPayload(String payload);

	protected abstract void onReferrer(Context context, String referrer);

	protected boolean isAccepted(String referrer) {
		return true;
	}

	protected boolean isRejected(String referrer) {
		return false;
	}
}
