/*
 * Launches the app from its manifest launch intent, as Android would, and checks that the activity
 * shown is the Unity player's.
 */
package jp.co.callalin.kemo;

import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.ViewGroup;

import com.unity3d.player.UnityPlayer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class GameStartTest {

	@Test
	public void launcherActivityShowsTheUnityPlayer() throws Exception {
		Activity game = Game.start();

		assertTrue(game instanceof UnityPlayerActivity);
		ViewGroup content = game.findViewById(android.R.id.content);
		assertTrue(content.getChildAt(0) instanceof UnityPlayer);
		// The player's constructor stores the activity it is given in this static field, so
		// sameness shows that this activity built the player.
		assertSame(game, UnityPlayer.currentActivity);
	}
}
