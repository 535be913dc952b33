/*
 * Relays GCM events to one Unity GameObject. The setters store the object name and one method name
 * per event in static fields, and each on* method sends its string there with UnitySendMessage.
 * The setters must run before events arrive, because the on* methods read those fields. registGCM
 * checks the device and manifest, then either starts registration or reports the stored id at
 * once.
 */
package jp.co.callalin.kemo;

import android.content.Context;
import android.util.Log;

import com.google.android.gcm.GCMRegistrar;
import com.unity3d.player.UnityPlayer;

public class GCMManager {
	
	/**
	 * Used as the target by all five on* methods, so a single GameObject receives every event.
	 */
	private static String mGameObjectName;
	private static String mRegisteredListener;
	private static String mUnregisteredListener;
	private static String mMessageListener;
	private static String mErrorListener;
	private static String mRecoverableErrorListener;

	public static void setListenerGameObject(String str){
		Log.d("devicetoken",str);
		mGameObjectName = str;
	}
	
	public static void setRegisteredListener(String str){
		Log.d("devicetoken",str);
		mRegisteredListener = str;
	}
	
	public static void setUnregisteredListener(String str){
		mUnregisteredListener = str;
	}
	
	public static void setMessageListener(String str){
		mMessageListener = str;
	}
	
	public static void setErrorListener(String str){
		mErrorListener = str;
	}
	
	public static void setRecoverableErrorListener(String str){
		mRecoverableErrorListener = str;
	}
	
	public static void onRegistered(String regId) {
		try{
			// Throwable is caught so that a failing Unity call is only logged and never propagates
			// back into the GCM service callback.
			UnityPlayer.UnitySendMessage(mGameObjectName, mRegisteredListener, regId);
		} catch (Throwable e) {
			Log.e("onRegistered SendMessage Exception", e.getMessage());
		}
	}

	public static void onUnregistered(String regId) {
		try{
			UnityPlayer.UnitySendMessage(mGameObjectName, mUnregisteredListener, regId);
		} catch (Throwable e) {
			Log.e("onUnregistered SendMessage Exception", e.getMessage());
		}
	}
	
	public static void onMessage(String data) {
		try{
			UnityPlayer.UnitySendMessage(mGameObjectName, mMessageListener, data);
		} catch (Throwable e) {
			Log.e("onMessage SendMessage Exception", e.getMessage());
		}
	}

	public static void onError(String errorId) {
		try{
			UnityPlayer.UnitySendMessage(mGameObjectName, mErrorListener, errorId);
		} catch (Throwable e) {
			Log.e("onError SendMessage Exception", e.getMessage());
		}
	}
	
	public static void onRecoverableError(String errorId) {
		try{
			UnityPlayer.UnitySendMessage(mGameObjectName, mRecoverableErrorListener, errorId);
		} catch (Throwable e) {
			Log.e("onError SendMessage Exception", e.getMessage());
		}
	}

	/**
	 * GCMのregist
	 */
	public static void registGCM(String senderId) {
		Context context = UnityPlayer.currentActivity;

		// 実機のチェック
		GCMRegistrar.checkDevice(context);

		// Manifestをみる
		GCMRegistrar.checkManifest(context);

		// registration IDの取得
		String regId = GCMRegistrar.getRegistrationId(context);

		Log.d("devicetoken", regId);
		// An empty id means none is stored. register completes later through
		// GCMIntentService.onRegistered, which calls onRegistered here, so both branches end in
		// the same Unity callback.
		if (regId.equals("")) { // 未登録だったら登録
			// register（senderIds:引数(project ID)
			Log.d("devicetoken", "regid none");
			GCMRegistrar.register(context, senderId);
		} else { // 登録済み
			Log.d("devicetoken", "onRegistered");
			onRegistered(regId);
		}


	}

}
