/*
 * Receives GCM callbacks through GCMBaseIntentService and hands each one to GCMManager, which
 * relays it to Unity. An incoming message also produces a system notification built from its
 * payload. Registration ids and error ids are passed on unchanged.
 */
package jp.co.callalin.kemo;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.google.android.gcm.GCMBaseIntentService;

public class GCMIntentService extends GCMBaseIntentService {

	@Override
	protected void onError(Context context, String errorId) {
		GCMManager.onError(errorId);
	}

	@Override
	protected void onMessage(Context context, Intent intent) {
		Log.d("devicetoken","onMessage!!");
		Log.d("devicetoken","context!!" + context);
		Log.d("devicetoken","Intent!!" + intent);
		Log.d("devicetoken","intent_string!!" + intent.toString());
		// Null when the extra is absent. The raw value goes unchanged to Unity; the notification
		// shows its JSON fields.
		String message = intent.getStringExtra("message");
		Log.d("devicetoken","get update!!" + message);
		// Unity gets the raw payload before the notification is posted from that same string.
		GCMManager.onMessage(message);
		NotificationUtil.showNotification(context, message);
	}

	@Override
	protected void onRegistered(Context context, String regId) {
		GCMManager.onRegistered(regId);
	}

	@Override
	protected void onUnregistered(Context context, String regId) {
		GCMManager.onUnregistered(regId);
	}
	
    @Override
    protected boolean onRecoverableError(Context context, String errorId) {
		GCMManager.onRecoverableError(errorId);
        // Unity is told first, and then the base class's own retry decision is returned unchanged.
        return super.onRecoverableError(context, errorId);
    }
}
