// Stand-in for Google's GCM client library (not served here): hands each intent from the stand-in
// push service to the app's callbacks on the calling thread, then stops.
package com.google.android.gcm;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;

public abstract class GCMBaseIntentService extends Service {

	protected GCMBaseIntentService() {
	}

	protected abstract void onRegistered(Context context, String registrationId);

	protected abstract void onUnregistered(Context context, String registrationId);

	protected abstract void onMessage(Context context, Intent intent);

	protected abstract void onError(Context context, String errorId);

	protected boolean onRecoverableError(Context context, String errorId) {
		return true;
	}

	/**
	 * Unlike Google's library, whose GCMBaseIntentService runs callbacks on an IntentService
	 * worker thread, this stub calls them on the calling thread.
	 */
	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		if (GCMRegistrar.ACTION_REGISTRATION.equals(intent.getAction())) {
			String regId = intent.getStringExtra(GCMRegistrar.EXTRA_REGISTRATION_ID);
			String unregistered = intent.getStringExtra("unregistered");
			String error = intent.getStringExtra("error");
			if (regId != null) {
				GCMRegistrar.storeRegistrationId(this, regId);
				onRegistered(this, regId);
			} else if (unregistered != null) {
				String oldId = GCMRegistrar.getRegistrationId(this);
				GCMRegistrar.storeRegistrationId(this, "");
				onUnregistered(this, oldId);
			} else if ("SERVICE_NOT_AVAILABLE".equals(error)) {
				onRecoverableError(this, error);
			} else if (error != null) {
				onError(this, error);
			}
		} else if (GCMRegistrar.ACTION_RECEIVE.equals(intent.getAction())) {
			onMessage(this, intent);
		}
		stopSelf(startId);
		return START_NOT_STICKY;
	}

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}
}
