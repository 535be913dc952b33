/*
 * Builds and posts a status-bar notification from a GCM JSON payload. Each getter parses the
 * payload again and reads one string field, returning "" on a JSONException. showNotification uses
 * the getters for the ticker, title and text. Tapping the notification opens the package's
 * UnityPlayerNativeActivity, found by name. The notification id comes from the app_name resource
 * id, which is the same value on every call, so each new notification replaces the previous one.
 */
package jp.co.callalin.kemo;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.util.Log;

import org.json.JSONException;
import org.json.JSONObject;

public class NotificationUtil {

	public static final String KEY_NOTIFICATION_ID = "NotificationId";

	/**
	 * JSONデータのtitle値のゲッター
	 *
	 * @param data JSONデータ
	 * @return JSONデータのtitle値
	 */
	public static String getTitle(String data) {
		try {
			// A missing key makes getString throw JSONException, which is caught below. For
			// example, {"title":"Hi"} gives "Hi", while {} or text that is not JSON gives "".
			JSONObject json = new JSONObject(data);
			Log.d("devicetoken", "getTitle:" + json.getString("title"));
			return json.getString("title");
		} catch (JSONException e) {
			Log.e("NotificationUtil", "title is null");
		}
		return "";
	}

	/**
	 * JSONデータのticker値のゲッター
	 *
	 * @param data JSONデータ
	 * @return JSONデータのticker値
	 */
	public static String getTicker(String data) {
		try {
			JSONObject json = new JSONObject(data);
			Log.d("devicetoken", "getTicker:" + json.getString("ticker"));
			return json.getString("ticker");
		} catch (JSONException e) {
			Log.e("NotificationUtil", "ticker is null");
		}
		return "";
	}

	/**
	 * JSONデータのmessage値のゲッター
	 *
	 * @param data JSONデータ
	 * @return JSONデータのmessage値
	 */
	public static String getMessage(String data) {
		try {
			JSONObject json = new JSONObject(data);
			Log.d("devicetoken", "getMessage:" + json.getString("message"));
			return json.getString("message");
		} catch (JSONException e) {
			Log.e("NotificationUtil", "message is null");
		}
		return "";
	}

	/**
	 * Notificationを表示する
	 *
	 * @param context Context
	 * @param data    JSONデータ
	 */
	@SuppressWarnings("rawtypes")
		public static void showNotification(Context context, String data) {
			Log.d("devicetoken","showNotification");
			NotificationManager nManager =
				(NotificationManager) context
				.getSystemService(Context.NOTIFICATION_SERVICE);

			// Resolved by name at runtime; getIdentifier returns 0 when no drawable named
			// "app_icon" exists.
			int icon =
				context.getResources().getIdentifier("app_icon", "drawable",
						context.getPackageName());
			CharSequence ticker = getTicker(data);
			long when = System.currentTimeMillis();
			Notification notification = new Notification(icon, ticker, when);

			Class cls = null;
			Intent intent = null;
			try {
				// The class is the app's package name plus ".UnityPlayerNativeActivity". If it is
				// absent, intent stays null and the method returns without posting anything.
				cls = Class.forName(context.getPackageName()
						+ ".UnityPlayerNativeActivity");
				intent = new Intent(context, cls);
				Log.d("devicetoken","get intent");
			} catch (ClassNotFoundException e1) {
				e1.printStackTrace();
			}
			if (intent == null) {
				Log.e("NotificationUtil", "intent is null");
				return;
			}

			// Together these flags bring an existing instance of the activity to the front and
			// deliver the intent to it, instead of stacking a new copy.
			intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP |
					Intent.FLAG_ACTIVITY_SINGLE_TOP);
			// With request code 0 and the same target, the same PendingIntent is reused and its
			// extras are updated.
			PendingIntent contentIntent =
				PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);

			// Title, ticker and text are the payload's JSON fields ("" where one is missing).
			CharSequence contentTitle = getTitle(data);
			CharSequence contentText = getMessage(data);
			notification.setLatestEventInfo(context, contentTitle,
					contentText, contentIntent);

			// The app_name string resource id is fixed, so each notify call replaces the one
			// before it.
			int myID =
				context.getResources().getIdentifier("app_name", "string",
						context.getPackageName());
			Log.d("devicetoken","notify ok!!!!!");
			nManager.notify(myID, notification);
		}

	/**
	 * SharedPreferenced書き込み
	 *
	 * @param context Context
	 * @param key     キー
	 * @param value   追加する値
	 */
	private static void putPreference(
			Context context, String key, String value) {
		SharedPreferences pref =
			PreferenceManager.getDefaultSharedPreferences(context);
		SharedPreferences.Editor edit = pref.edit();
		edit.putString(key, value);
		edit.commit();
	}

	/**
	 * SharedPreferencedの引数Keyの値を削除する
	 *
	 * @param context Context
	 * @param key     キー
	 */
	@SuppressWarnings("unused")
		private static void removePreference(Context context, String key) {
			SharedPreferences pref =
				PreferenceManager.getDefaultSharedPreferences(context);
			SharedPreferences.Editor edit = pref.edit();
			edit.remove(key);
			edit.commit();
		}
}
