/*
 * Robolectric tests of the install referrer receiver through an ordered broadcast. The referrer
 * extra must land in the SDK's preferences. The broadcast's result is changed only when the
 * "ralnetro:verify" extra is set.
 */
package io.ralnetro.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class InstallReferrerReceiverTest {
	private final Application app = RuntimeEnvironment.getApplication();
	private int resultCode;
	private String resultData;

	/** Android's ordered delivery: returns after the result receiver has the final result. */
	private void sendOrdered(Intent intent) {
		// The final receiver runs last in the ordered delivery and records the result code and
		// data the receivers left behind.
		app.sendOrderedBroadcast(intent, null, new BroadcastReceiver() {
			@Override
			public void onReceive(Context context, Intent result) {
				resultCode = getResultCode();
				resultData = getResultData();
			}
		}, null, 5, null, null);
		shadowOf(Looper.getMainLooper()).idle();
	}

	private static Intent referrer() {
		return new Intent("com.android.vending.INSTALL_REFERRER").setPackage("jp.co.callalin.kemo")
				.putExtra("referrer", "utm_source=a&b=c");
	}

	@Test
	public void referrerIsStoredAndVerifiedOnRequest() {
		sendOrdered(referrer().putExtra("ralnetro:verify", true));

		assertEquals("utm_source=a&b=c", app.getSharedPreferences("io.ralnetro.android", Context.MODE_PRIVATE)
				.getString("referrer", null));
		// The verify flag raises the code from 5 to 6.
		assertEquals(6, resultCode);
		// The result data is the app's store page address with the referrer URL-encoded, so
		// "utm_source=a&b=c" becomes "utm_source%3Da%26b%3Dc".
		assertEquals("http://play.google.com/store/apps/details?id=jp.co.callalin.kemo"
				+ "&referrer=utm_source%3Da%26b%3Dc", resultData);
	}

	@Test
	public void withoutTheVerifyFlagTheResultIsUntouched() {
		sendOrdered(referrer());

		// Without the flag the initial code 5 and the null data come back unchanged.
		assertEquals(5, resultCode);
		assertNull(resultData);
	}
}
