/*
 * Reads the version, first install time, APK path and signatures of a package through
 * PackageManager. Instead of throwing when the package is not found, it returns null for strings
 * and arrays and 0 for numbers.
 */
package io.ralnetro.android.internal;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.os.Build;

public final class PackageInfoUtil {

	public static String getVersionName(PackageManager packageManager, String targetPackageName) {
		try {
			// Flags 0 are enough for versionName and versionCode.
			PackageInfo packageInfo = packageManager.getPackageInfo(targetPackageName, 0);
			return packageInfo.versionName;
		} catch (PackageManager.NameNotFoundException e) {
			return null;
		}

	}

	public static int getVersionCode(Context context) {
		// Looks up the calling app's own package.
		return getVersionCode(context.getPackageManager(), context.getPackageName());
	}

	public static int getVersionCode(PackageManager packageManager, String targetPackageName) {
		try {
			PackageInfo packageInfo = packageManager.getPackageInfo(targetPackageName, 0);
			return packageInfo.versionCode;
		} catch (PackageManager.NameNotFoundException e) {
			// 0 for a missing package cannot be told apart from a real version code of 0.
			return 0;
		}
	}

	/**
	 * Uses firstInstallTime only on API 9 and up; below that, for a non-positive value or for a
	 * missing package, it returns 0.
	 */
	@SuppressLint("NewApi")
	public static long getFirstInstallTime(PackageManager packageManager, String targetPackageName) {
		// keep zero when invalid
		if (Build.VERSION.SDK_INT >= 9) {
			try {
				PackageInfo packageInfo = packageManager.getPackageInfo(targetPackageName, 0);
				final long firstInstallTime = packageInfo.firstInstallTime;
				if (firstInstallTime > 0)
					return firstInstallTime;
			} catch (PackageManager.NameNotFoundException ignored) {
			}
		}
		return 0;
	}

	public static String getSourceDir(PackageManager packageManager, String targetPackageName) {
		try {
			ApplicationInfo applicationInfo = packageManager.getApplicationInfo(targetPackageName, 0);
			// Passes the APK path through TextUtil.normalize before returning it.
			return TextUtil.normalize(applicationInfo.sourceDir);
		} catch (PackageManager.NameNotFoundException ignored) {
		}
		return null;
	}

	public static Signature[] getSignatures(PackageManager packageManager, String targetPackageName) {
		try {
			// GET_SIGNATURES is needed, or PackageManager leaves the signatures field unfilled.
			PackageInfo packageInfo = packageManager.getPackageInfo(targetPackageName, PackageManager.GET_SIGNATURES);
			return packageInfo.signatures;
		} catch (PackageManager.NameNotFoundException ignored) {
		}
		return null;

	}
}
