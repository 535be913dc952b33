package jp.co.callalin.kemo;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.List;

/** Plays the host's part: Android launches the game from the manifest; Unity's log is read back. */
public final class Game {
	private Game() {
	}

	/**
	 * Launches whatever activity the manifest marks as launcher. Throws if there is none, or if
	 * that class is not an Activity.
	 */
	public static Activity start() throws ClassNotFoundException {
		Context app = RuntimeEnvironment.getApplication();
		Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
		Class<? extends Activity> activity = Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
		return Robolectric.buildActivity(activity, launch).setup().get();
	}

	/** Each UnitySendMessage so far, as "GameObject.method(message)". */
	public static List<String> unityMessages() {
		return logs("Unity");
	}

	public static List<String> logs(String tag) {
		List<String> messages = new ArrayList<>();
		// Returns every message logged under the tag, oldest first.
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
			messages.add(item.msg);
		}
		return messages;
	}
}
