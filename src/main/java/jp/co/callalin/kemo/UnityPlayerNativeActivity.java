package jp.co.callalin.kemo;

import android.app.Activity;
import android.os.Bundle;

import com.unity3d.player.UnityPlayer;

/**
 * The game's activity: creates the Unity player with itself and shows it.
 */
public class UnityPlayerNativeActivity extends Activity {
	protected UnityPlayer mUnityPlayer;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Created after super.onCreate, and it has to exist before setContentView is given it.
		mUnityPlayer = new UnityPlayer(this);
		setContentView(mUnityPlayer);
	}
}
