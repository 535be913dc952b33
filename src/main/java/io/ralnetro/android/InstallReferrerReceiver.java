/*
 * Runs the base class's referrer handling on each broadcast. When the sender sets the
 * "ralnetro:verify" extra on an ordered broadcast, it also returns the handled result code plus
 * one. It then returns a Play Store details URL with the package name and the URL-encoded referrer
 * as the result data.
 */
package io.ralnetro.android;

import android.content.Context;
import android.content.Intent;

import io.ralnetro.android.internal.ReferrerReceiver;
import io.ralnetro.android.internal.ReferrerUtil;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

public class InstallReferrerReceiver extends ReferrerReceiver {
	
	@Override
	public void onReceive(Context context, Intent intent) {
		final String ref = ReferrerUtil.getReferrer(context, intent);
		int resultCode = handleReferrer(context, intent);
		boolean doCheckBrowser = intent.getBooleanExtra("ralnetro:verify", false);
		if (doCheckBrowser && isOrderedBroadcast()) {
			setResultCode(++resultCode);
			if (ref != null) {
				try {
					final StringBuilder url = new StringBuilder()
					.append("http://play.google.com/store/apps/details?id=")
					.append(context.getPackageName())
					.append("&referrer=")
					.append(URLEncoder.encode(ref, "UTF-8"));
					setResultData(url.toString());
				} catch (final UnsupportedEncodingException ignored) {}
			}
		}
	}
}
