/*
 * Adds no behavior; it makes UnityPlayerNativeActivity available under this name.
 */
package jp.co.callalin.kemo;

public class UnityPlayerActivity extends UnityPlayerNativeActivity {
	
}
