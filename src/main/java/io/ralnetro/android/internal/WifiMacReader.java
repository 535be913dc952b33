/*
 * Returns the Wi-Fi MAC address from WifiManager, normalized by TextUtil. It returns null when the
 * service is missing or when the lookup throws a SecurityException or other runtime error.
 */
package io.ralnetro.android.internal;

import android.content.Context;
import android.net.wifi.WifiManager;

public final class WifiMacReader {

	public static String getWifiMacAddress(Context context) {
		WifiManager wifi = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
		if (wifi != null) {
			try {
				return TextUtil.normalize(wifi.getConnectionInfo().getMacAddress());
			} catch (SecurityException ignored) {
			} catch (RuntimeException ignored) {
			}
		}
		return null;
	}
}
