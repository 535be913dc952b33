/*
 * Robolectric tests of the Unity and JNI bridges. They drive RalneTroUnitySupport and
 * RalneTroJniSupport, then check three effects. One is the lines logged under the "RalneTro" tag.
 * Another is the wrapper version saved in the SDK preferences. The last is the messages each
 * bridge forwards when the shared RalneTro.listener is called.
 */
package io.ralnetro.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.SharedPreferences;

import com.unity3d.player.UnityPlayer;

import io.ralnetro.android.jni.RalneTroJniSupport;
import io.ralnetro.android.unity.RalneTroUnitySupport;

import jp.co.callalin.kemo.Game;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class RalneTroBridgesTest {
	private Context game;

	@Before
	public void startGame() throws Exception {
		game = Game.start();
	}

	private static List<String> sdkLog() {
		return Game.logs("RalneTro");
	}

	private String wrapperVersion() {
		// The same preferences file and key that SdkSettings.saveWrapperVersion writes.
		SharedPreferences settings = game.getSharedPreferences("io.ralnetro.android", Context.MODE_PRIVATE);
		return settings.getString("wrapper_version", null);
	}

	@Test
	public void unityInitNeedsARunningPlayer() {
		RalneTroUnitySupport.init("app", "token");
		// A successful Unity init logs the SDK's own init line first, followed by the Unity line.
		assertEquals(Arrays.asList("Initialized the SDK for application app.", "Unity support has been initialized."),
				sdkLog());

		// With no current activity the second init logs only the failure, and no "Initialized the
		// SDK" line for "other" appears.
		UnityPlayer.currentActivity = null;
		RalneTroUnitySupport.init("other", "token");
		assertEquals(Arrays.asList("Initialized the SDK for application app.", "Unity support has been initialized.",
				"Failed to initialized the Unity support because the Unity player was not running."), sdkLog());
	}

	@Test
	public void unityActivateRecordsTheWrapperVersionAndSetsTheUnityListener() {
		RalneTroUnitySupport.activate("1.2");
		// The version is stored with "/Unity" appended, so "1.2" becomes "1.2/Unity".
		assertEquals("1.2/Unity", wrapperVersion());
		RalneTro.listener.onPlacementContentShow("home");
		// The Unity listener sends each callback to the object "RalneTro", method "OnMessage", as
		// a JSON array that starts with the callback name.
		assertEquals(Collections.singletonList("RalneTro.OnMessage([\"OnPlacementContentShow\",\"home\"])"),
				Game.unityMessages());

		RalneTroUnitySupport.activate();
		// Calling activate with no version stores an empty string.
		assertEquals("", wrapperVersion());
	}

	@Test
	public void unityEventsAreTrackedWithTheirValues() {
		RalneTroUnitySupport.init("app", "token");
		RalneTroUnitySupport.trackEvent_CNPPV("game", "clear", "stage1", "hard", 42);
		RalneTroUnitySupport.trackEvent_CNPPV1V2V3("game", "score", "p1", "p2", "a", 1, "b", 2, "c", 3);

		List<String> log = sdkLog();
		// Two lines come from init and one from each event, giving 4.
		assertEquals(4, log.size());
		assertTrue(log.get(2), log.get(2).matches("Event of app at \\d{4}-\\d\\d-\\d\\dT\\d\\d:\\d\\d:\\d\\d\\.\\d{3}Z: "
				+ "category=game, name=clear, parameter1=stage1, parameter2=hard, value=42"));
		assertTrue(log.get(3), log.get(3).endsWith(": category=game, name=score, parameter1=p1, parameter2=p2, a=1, b=2, c=3"));
	}

	@Test
	public void sdkCallbacksReachUnityAsLists() {
		RalneTroUnitySupport.activate("1.2");
		RalneTro.listener.onPlacementContentClick("shop", new PurchaseRequest("c1", "p1"));
		RalneTro.listener.onPlacementContentDismiss("bonus", new RewardRequest("r1", "coin", 5, "tok"));
		RalneTro.listener.onPlacementContentClick("home", null);

		assertEquals(Arrays.asList(
				"RalneTro.OnMessage([\"OnPlacementContentClick\",\"shop\",\"2\",\"c1\",\"p1\"])",
				"RalneTro.OnMessage([\"OnPlacementContentDismiss\",\"bonus\",\"3\",\"r1\",\"coin\",\"5\",\"tok\"])",
				"RalneTro.OnMessage([\"OnPlacementContentClick\",\"home\"])"), Game.unityMessages());
	}

	@Test
	public void jniBridgeActivatesFromNativeInitAndPassesCallbacksToTheNativeSide() {
		RalneTroJniSupport.loadSharedLibrary();
		RalneTroJniSupport.initStaticLibrary();
		// Loading the shared library also activates JNI support, so both lines appear before the
		// static-library line.
		assertEquals(Arrays.asList("Loaded the shared library of the SDK.", "JNI support has been activated.",
				"Initialized the static library of the SDK."), sdkLog());

		RalneTro.listener.onPlacementContentClick("bonus", new RewardRequest("r1", "coin", 5, "tok"));
		RalneTro.listener.onPlacementContentClose("bonus");
		// The native side logs under "ralnetro" with the same type code, for example 3 for a
		// reward and its four values.
		assertEquals(Arrays.asList("onPlacementContentClick placement=bonus type=3 parameters=[r1, coin, 5, tok]",
				"onPlacementContentClose placement=bonus"), Game.logs("ralnetro"));
	}
}
