/*
 * Schedules local notifications for a Unity game through AlarmManager, and posts them when the
 * alarm's broadcast comes back to this same class. Each setAlarm overload builds an explicit
 * Intent to this receiver through getIntent and wraps it in a broadcast PendingIntent with request
 * code 0 and FLAG_UPDATE_CURRENT. That PendingIntent is stored in the static sender before it is
 * handed to AlarmManager. Because the target and request code are fixed, a new setAlarm overwrites
 * the extras and replaces the pending alarm instead of adding a second one. onReceive reads the
 * extras back, builds a NotificationCompat notification and posts it.
 */
package com.sytetro.lib.localpush;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.v4.app.NotificationCompat;

import com.unity3d.player.UnityPlayer;

import java.util.Calendar;

public class LocalPushLib extends BroadcastReceiver {
	
	

	/**
	 * Only the most recent PendingIntent is kept; cancelAlarm cancels just this one, and
	 * rebuilds it when no setAlarm overload has run in this process.
	 */
	private static PendingIntent sender;

	/**
	 * A public no-argument constructor lets the system create this receiver when a broadcast
	 * arrives.
	 */
	public LocalPushLib(){

	}

	/**
	 * オプションつきアラームセット
	 * @param title    　ティッカー文字列
	 * @param content  通知タイトル
	 * @param label  内容
	 * @param timeInSec  秒　
	 * @param isLargeIconOn アイコン表示オプション
	 * @param effectType エフェクトタイプ
	 */
	public static void setAlarm(String title, String content,String label, int timeInSec,boolean isLargeIconOn,int effectType ) {
		// Dereferences UnityPlayer.currentActivity, so these methods need a live Unity activity; a
		// null value throws here.
		Activity act = UnityPlayer.currentActivity;
		AlarmManager alarm = (AlarmManager)act.getSystemService(Context.ALARM_SERVICE);
		Intent intent = LocalPushLib.getIntent(title, content,label, isLargeIconOn, effectType);
		// The application context, request code 0 and FLAG_UPDATE_CURRENT give the same
		// PendingIntent identity on every call, so only its extras change.
		sender = PendingIntent.getBroadcast(act.getApplicationContext(), 0, intent , PendingIntent.FLAG_UPDATE_CURRENT);
		// RTC_WAKEUP takes wall-clock millis and wakes the device; for example, timeInSec 3600
		// fires one hour after this call.
		alarm.set(AlarmManager.RTC_WAKEUP, LocalPushLib.getTimeInMillis(timeInSec), sender);
	}

	/**
	 * 即時通知
	 */
	public static void setAlarm(String title, String content,String label, int effectType) {
		Activity act = UnityPlayer.currentActivity;
		AlarmManager alarm = (AlarmManager)act.getSystemService(Context.ALARM_SERVICE);
		Intent intent = LocalPushLib.getIntent(title, content,label, false , effectType);
		sender = PendingIntent.getBroadcast(act.getApplicationContext(), 0, intent , PendingIntent.FLAG_UPDATE_CURRENT);
		// A trigger time of 0 lies in the past, so AlarmManager delivers the broadcast at once;
		// this makes the call an immediate notification.
		alarm.set(AlarmManager.RTC_WAKEUP, 0, sender);
	}

	/**
	 * 通常アラームセット
	 */
	public static void setAlarm(String title, String content,String label, int timeInSec, int effectType ) {
		Activity act = UnityPlayer.currentActivity;
		AlarmManager alarm = (AlarmManager)act.getSystemService(Context.ALARM_SERVICE);
		// Same as the timed overload with the large icon off.
		Intent intent = LocalPushLib.getIntent(title, content,label, false, effectType);
		sender = PendingIntent.getBroadcast(act.getApplicationContext(), 0, intent , PendingIntent.FLAG_UPDATE_CURRENT);
		alarm.set(AlarmManager.RTC_WAKEUP, LocalPushLib.getTimeInMillis(timeInSec), sender);
	}

	/**
	 * アラームキャンセル
	 */
	public static void cancelAlarm() {
		AlarmManager alarm = (AlarmManager)UnityPlayer.currentActivity.getSystemService(Context.ALARM_SERVICE);
		// After a process restart sender is null; the same request code and target give a
		// PendingIntent that matches the alarm set earlier.
		if (sender == null) {
			sender = PendingIntent.getBroadcast(UnityPlayer.currentActivity.getApplicationContext(), 0,
					new Intent(UnityPlayer.currentActivity, LocalPushLib.class), PendingIntent.FLAG_UPDATE_CURRENT);
		}
		alarm.cancel( sender );
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
		Bundle bundle = intent.getExtras();

		//Get Main Activity
		
		Class<?> classObj = null;
		try {
			classObj = context.getClassLoader().loadClass("com.unity3d.player.UnityPlayerProxyActivity");
		} catch (ClassNotFoundException e) {
            e.printStackTrace();
        }

		//Get Icon Number
		PackageManager pm = context.getPackageManager();
		ApplicationInfo ai = null;
		try {
			ai = pm.getApplicationInfo(context.getPackageName(),PackageManager.GET_META_DATA);
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		int iconID = ai.icon;
		//Get Large Icon
		Bitmap iconBitmap = BitmapFactory.decodeResource(context.getResources(), iconID);

		//Put Random Id
		int rand = (int)(Math.random() * 10000) + 1;
		// rand lies in 1..10000 and serves both as the content PendingIntent's request code and as
		// the notification id, so successive notifications usually get separate tap intents and do
		// not replace each other. Equal draws can still collide.
		PendingIntent contentIntent = PendingIntent.getActivity(context, rand,
				new Intent(context, classObj), 0);
		NotificationCompat.Builder builder
				= new NotificationCompat.Builder(context);

		//set notification Param ///////////

		//notify内容
		builder.setContentIntent(contentIntent);
		// The extras are swapped relative to the parameter names: "name" holds setAlarm's title
		// and becomes the ticker, "title" holds content, and "label" becomes the body text.
		builder.setTicker(bundle.getString("name") );
		builder.setSmallIcon(iconID);
		builder.setContentTitle(bundle.getString("title"));
		builder.setContentText(bundle.getString("label"));

		//Large Icon ON?
		if(bundle.getBoolean("isLargeIconOn")) {
			builder.setLargeIcon(iconBitmap);
		}

		// Effect defaults come from the "effectType" extra, and fall back to USE_ALL when it is
		// absent, which is what getIntent produces for 0. Auto-cancel removes the notification
		// when it is tapped.
		builder.setWhen(System.currentTimeMillis());

		//Effects
		setDefaults(bundle.getInt("effectType", USE_ALL), builder);

		//自動キャンセル
		builder.setAutoCancel(true);
		//notify
		notificationManager.notify(rand, builder.build());

	}

	/**
	 * ローカルプッシュ用のIntent生成
	 * @param title ティッカー文字列
	 * @param content 通知タイトル
	 * @param label プッシュのラベル
	 * @param isLargeIconOn アイコン表示オプション
	 * @param effectType エフェクトタイプ
	 */
	private static Intent getIntent(String title, String content,String label, boolean isLargeIconOn, int effectType) {
		Activity act = UnityPlayer.currentActivity;
		Intent intent = new Intent(act, LocalPushLib.class);
		intent.putExtra("name", title);
		intent.putExtra("title", content);
		intent.putExtra("label", label );


		if(isLargeIconOn) {
			intent.putExtra("isLargeIconOn", true);
		} else {
			intent.putExtra("isLargeIconOn", false);
		}

		// USE_ALL is left out of the extras because onReceive restores it as the default.
		if(!(effectType==USE_ALL)) {
			intent.putExtra("effectType",effectType);
		}

		return intent;
	}

	/**
	 * 何秒後に発火するか
	 * 現在時刻に秒数を足す
	 */
	private static long getTimeInMillis(int secFromNow){
		// Adds the seconds to the current local time; a negative value gives a past time, which
		// AlarmManager fires at once.
		Calendar c = Calendar.getInstance();
		c.add(Calendar.SECOND, secFromNow);
		return c.getTimeInMillis();
	}

	private static void setDefaults(int type, NotificationCompat.Builder builder){
		// Maps the effect code to Notification default flags. NOT_AT_ALL (7) and any unknown value
		// take no branch, so no default light, vibration or sound is set.
		switch(type){
			case USE_ALL:
				builder.setDefaults(Notification.DEFAULT_LIGHTS | Notification.DEFAULT_VIBRATE | Notification.DEFAULT_SOUND);
				break;
			case LIGHT:
				builder.setDefaults(Notification.DEFAULT_LIGHTS);
				break;
			case VIBRATE:
				builder.setDefaults(Notification.DEFAULT_VIBRATE);
				break;
			case SOUND:
				builder.setDefaults(Notification.DEFAULT_SOUND);
				break;
			case VIBRATE_SOUND:
				builder.setDefaults(Notification.DEFAULT_VIBRATE | Notification.DEFAULT_SOUND);
				break;
			case LIGHT_SOUND:
				builder.setDefaults(Notification.DEFAULT_LIGHTS | Notification.DEFAULT_SOUND);
				break;
			case LIGHT_VIBRATE:
				builder.setDefaults(Notification.DEFAULT_VIBRATE | Notification.DEFAULT_LIGHTS);
				break;
			default:
				break;
		}
	}

	/**
	 * Effect codes the caller passes as effectType; 4 to 6 combine two effects and 7 selects none.
	 */
	private static final int USE_ALL = 0;
	private static final int LIGHT = 1;
	private static final int VIBRATE = 2;
	private static final int SOUND = 3;

	private static final int LIGHT_VIBRATE = 4;
	private static final int LIGHT_SOUND = 5;
	private static final int VIBRATE_SOUND = 6;
	private static final int NOT_AT_ALL = 7;
}
