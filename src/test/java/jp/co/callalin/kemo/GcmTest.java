/*
 * Exercises the push flow end to end. Setup starts the game and uses GCMManager to name Unity
 * GameObject "Push" and a method for each event. Each test feeds registration or receive intents
 * to GCMIntentService. It then reads what reached Unity back from the "Unity" log through
 * Game.unityMessages, and in one case checks the notification that was posted.
 */
package jp.co.callalin.kemo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class GcmTest {
	private Application app;

	@Before
	public void startGameAndSetListeners() throws Exception {
		// Starting the game first sets UnityPlayer.currentActivity to the launched activity before
		// any push event arrives.
		Game.start();
		app = RuntimeEnvironment.getApplication();
		// With the UnityPlayer stub's format, these names turn each event into log lines like
		// "Push.OnRegistered(id)".
		GCMManager.setListenerGameObject("Push");
		GCMManager.setRegisteredListener("OnRegistered");
		GCMManager.setUnregisteredListener("OnUnregistered");
		GCMManager.setMessageListener("OnMessage");
		GCMManager.setErrorListener("OnError");
		GCMManager.setRecoverableErrorListener("OnRecoverableError");
	}

	/** Android runs the service with the intent that was delivered to it. */
	private static void deliver(Intent intent) {
		// The service stub dispatches on the intent's action inside onStartCommand on this thread,
		// so the Unity messages are logged before this returns.
		Robolectric.buildService(GCMIntentService.class, intent).create().startCommand(0, 1);
	}

	/**
	 * The service stub checks registration_id, then unregistered, then error, so one extra picks
	 * exactly one callback.
	 */
	private static Intent registration(String extra, String value) {
		return new Intent("com.google.android.c2dm.intent.REGISTRATION").putExtra(extra, value);
	}

	@Test
	public void firstRegistrationReachesUnityThroughTheServiceThenTheStoredIdAtOnce() {
		// The registrar stub starts GCMIntentService with a fresh random registration_id.
		// Robolectric only records that started service without running it, so Unity has seen
		// nothing yet.
		GCMManager.registGCM("1234");
		Intent issued = shadowOf(app).getNextStartedService();
		String regId = issued.getStringExtra("registration_id");
		assertTrue(Game.unityMessages().isEmpty());

		// Running the service stores the id in the registrar's preferences and then reports it
		// through OnRegistered.
		deliver(issued);
		assertEquals(Arrays.asList("Push.OnRegistered(" + regId + ")"), Game.unityMessages());

		// Now that the id is stored, no service is started and the stored id goes to OnRegistered
		// at once, giving two identical messages.
		GCMManager.registGCM("1234");
		assertNull(shadowOf(app).getNextStartedService());
		assertEquals(Arrays.asList("Push.OnRegistered(" + regId + ")", "Push.OnRegistered(" + regId + ")"),
				Game.unityMessages());
	}

	@Test
	public void eventsReachTheirOwnListeners() {
		// No id is stored in this test, and the Unity message carries none.
		deliver(registration("unregistered", "old"));
		deliver(registration("error", "ACCOUNT_MISSING"));
		// Only SERVICE_NOT_AVAILABLE goes to the recoverable handler; the stub sends any other
		// error code to onError.
		deliver(registration("error", "SERVICE_NOT_AVAILABLE"));

		assertEquals(Arrays.asList("Push.OnUnregistered()", "Push.OnError(ACCOUNT_MISSING)",
				"Push.OnRecoverableError(SERVICE_NOT_AVAILABLE)"), Game.unityMessages());
	}

	@Test
	public void pushMessageGoesToUnityAndShowsANotificationThatOpensTheGame() {
		String payload = "{\"title\":\"Hi\",\"message\":\"Come back\"}";
		deliver(new Intent("com.google.android.c2dm.intent.RECEIVE").putExtra("message", payload));

		assertEquals(Arrays.asList("Push.OnMessage(" + payload + ")"), Game.unityMessages());
		NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
		List<Notification> posted = shadowOf(manager).getAllNotifications();
		assertEquals(1, posted.size());
		assertEquals("Come back", shadowOf(posted.get(0)).getContentText());
		// The saved intent is the one the notification's PendingIntent wraps. It opens
		// UnityPlayerNativeActivity, not the launcher's UnityPlayerActivity.
		Intent opens = shadowOf(posted.get(0).contentIntent).getSavedIntent();
		assertEquals(UnityPlayerNativeActivity.class.getName(), opens.getComponent().getClassName());
	}

	@Test
	public void payloadFieldsOrEmpty() {
		String payload = "{\"title\":\"T\",\"ticker\":\"K\",\"message\":\"M\"}";
		assertEquals("T", NotificationUtil.getTitle(payload));
		assertEquals("K", NotificationUtil.getTicker(payload));
		assertEquals("M", NotificationUtil.getMessage(payload));
		// Text that is not JSON, or JSON without the asked-for key, gives an empty string.
		assertEquals("", NotificationUtil.getTitle("not json"));
		assertEquals("", NotificationUtil.getMessage("{\"title\":\"T\"}"));
	}
}
