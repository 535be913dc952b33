/*
 * Robolectric tests of LocalPushLib's local notifications. setAlarm should schedule an RTC_WAKEUP
 * alarm on the shadow AlarmManager. Firing that alarm's PendingIntent should post a notification
 * with the given ticker, title, text, icon, effects and content intent. cancelAlarm should remove
 * the alarm, even after the kept PendingIntent is lost. Each test starts from Game.start() and
 * reads alarms through the shadow taken in startGame.
 */
package com.sytetro.lib.localpush;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Looper;

import com.unity3d.player.UnityPlayerProxyActivity;

import jp.co.callalin.kemo.Game;
import jp.co.callalin.kemo.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;

@RunWith(RobolectricTestRunner.class)
public class LocalPushLibTest {
	private Application app;
	private ShadowAlarmManager alarms;

	@Before
	public void startGame() throws Exception {
		Game.start();
		app = RuntimeEnvironment.getApplication();
		// The shadow records every alarm scheduled on the application's AlarmManager, so the tests
		// can inspect and fire them.
		alarms = shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE));
	}

	/** Fires the scheduled alarm as Android does and returns the notification it posted. */
	private Notification fire(ShadowAlarmManager.ScheduledAlarm alarm) throws Exception {
		// Sending the PendingIntent only queues the broadcast; idling the main looper delivers it,
		// so the notification exists before the manager is queried.
		alarm.operation.send();
		shadowOf(Looper.getMainLooper()).idle();
		NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
		// Exactly one notification must be active; a second would mean setAlarm or the receiver
		// posted twice.
		assertEquals(1, manager.getActiveNotifications().length);
		return shadowOf(manager).getAllNotifications().get(0);
	}

	@Test
	public void alarmInAMinuteDeliversTheNotification() throws Exception {
		long now = System.currentTimeMillis();
		LocalPushLib.setAlarm("Ticker", "Title", "Text", 60, true, 1);

		ShadowAlarmManager.ScheduledAlarm alarm = alarms.getNextScheduledAlarm();
		assertEquals(AlarmManager.RTC_WAKEUP, alarm.type);
		// A 60-second delay should give a trigger time near now + 60000 ms; the 5000 ms margin
		// absorbs the time taken by setAlarm itself.
		assertTrue(Math.abs(alarm.triggerAtTime - (now + 60000)) < 5000);

		Notification notification = fire(alarm);
		assertEquals("Ticker", notification.tickerText.toString());
		assertEquals("Title", shadowOf(notification).getContentTitle());
		assertEquals("Text", shadowOf(notification).getContentText());
		assertNotNull(notification.getLargeIcon());
		assertEquals(Notification.DEFAULT_LIGHTS, notification.defaults);
		// Masks out the other flag bits so that only auto-cancel is checked.
		assertEquals(Notification.FLAG_AUTO_CANCEL, notification.flags & Notification.FLAG_AUTO_CANCEL);
		assertEquals(R.drawable.app_icon, notification.icon);
		assertEquals(UnityPlayerProxyActivity.class.getName(),
				shadowOf(notification.contentIntent).getSavedIntent().getComponent().getClassName());
	}

	@Test
	public void immediateAlarmUsesAllEffects() throws Exception {
		// A delay of 0 gives a trigger time of 0, which is already in the past, and this overload
		// turns on lights, vibration and sound together.
		LocalPushLib.setAlarm("Ticker", "Title", "Text", 0);

		ShadowAlarmManager.ScheduledAlarm alarm = alarms.getNextScheduledAlarm();
		assertEquals(0, alarm.triggerAtTime);
		Notification notification = fire(alarm);
		assertEquals(Notification.DEFAULT_LIGHTS | Notification.DEFAULT_VIBRATE | Notification.DEFAULT_SOUND,
				notification.defaults);
	}

	@Test
	public void timedAlarmWithoutLargeIconAndNoEffects() throws Exception {
		// With this overload the notification has no large icon and no default effects at all.
		LocalPushLib.setAlarm("Ticker", "Title", "Text", 10, 7);

		Notification notification = fire(alarms.getNextScheduledAlarm());
		assertNull(notification.getLargeIcon());
		assertEquals(0, notification.defaults);
	}

	@Test
	public void cancelAlarmRemovesTheLastAlarm() {
		LocalPushLib.setAlarm("Ticker", "Title", "Text", 60, 0);
		LocalPushLib.cancelAlarm();

		// After cancelAlarm no scheduled alarm may remain.
		assertNull(alarms.getNextScheduledAlarm());
	}

	@Test
	public void cancelAlarmAfterAProcessRestartStillCancels() throws Exception {
		LocalPushLib.setAlarm("Ticker", "Title", "Text", 60, 0);
		java.lang.reflect.Field sender = LocalPushLib.class.getDeclaredField("sender");
		sender.setAccessible(true);
		// Clearing the static field by reflection mimics a fresh process, so cancelAlarm must
		// cancel the alarm without relying on the PendingIntent it kept.
		sender.set(null, null); // a new process starts with no PendingIntent kept
		LocalPushLib.cancelAlarm();

		assertNull(alarms.getNextScheduledAlarm());
	}
}
