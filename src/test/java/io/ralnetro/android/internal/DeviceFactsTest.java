/*
 * Robolectric checks of several device and app helpers in one test. They cover package version
 * lookups, with null or 0 for an unknown package, and the Wi-Fi MAC address from the shadow
 * WifiManager. They also cover the external storage root and PreferenceWriter's typed saves. The
 * last check is that RunnableTask runs its work away from the main thread.
 */
package io.ralnetro.android.internal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowWifiInfo;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class DeviceFactsTest {
	private final Application app = RuntimeEnvironment.getApplication();

	@Test
	public void deviceAndAppFacts() throws Exception {
		PackageManager pm = app.getPackageManager();
		assertEquals("1.0", PackageInfoUtil.getVersionName(pm, "jp.co.callalin.kemo"));
		assertEquals(1, PackageInfoUtil.getVersionCode(app));
		assertNull(PackageInfoUtil.getVersionName(pm, "no.such.app"));
		// An unknown package gives null for the name and 0 for the code rather than an exception.
		assertEquals(0, PackageInfoUtil.getVersionCode(pm, "no.such.app"));

		WifiInfo info = ShadowWifiInfo.newInstance();
		shadowOf(info).setMacAddress("aa:bb:cc:dd:ee:ff");
		shadowOf((WifiManager) app.getSystemService(Context.WIFI_SERVICE)).setConnectionInfo(info);
		// The address comes from the connection info set on the shadow, so it is returned as set.
		assertEquals("aa:bb:cc:dd:ee:ff", WifiMacReader.getWifiMacAddress(app));

		assertEquals(app.getExternalFilesDir(null).getParentFile().getParentFile(),
				ExternalStorage.getExternalRootDir(app));

		SharedPreferences preferences = app.getSharedPreferences("facts", Context.MODE_PRIVATE);
		// Each save returns true when the write succeeded, and the values are readable right
		// after.
		assertTrue(PreferenceWriter.saveString(preferences, "s", "v"));
		assertTrue(PreferenceWriter.saveInt(preferences, "i", 4));
		assertTrue(PreferenceWriter.saveBoolean(preferences, "b", true));
		assertEquals("v", preferences.getString("s", null));
		assertEquals(4, preferences.getInt("i", 0));
		assertTrue(preferences.getBoolean("b", false));

		CountDownLatch ran = new CountDownLatch(1);
		// A one-element array lets the lambda record which thread ran it.
		Thread[] runner = new Thread[1];
		new RunnableTask(() -> {
			runner[0] = Thread.currentThread();
			ran.countDown();
		}).execute();
		// Lets any work queued on the main looper run before waiting up to 5 seconds for the task.
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(ran.await(5, TimeUnit.SECONDS));
		// The task must run on a thread other than the main looper's.
		assertNotSame(Looper.getMainLooper().getThread(), runner[0]);
	}
}
