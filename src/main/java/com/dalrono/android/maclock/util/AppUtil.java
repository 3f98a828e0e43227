/*
 * Reads this app's own PackageInfo from the PackageManager and returns its version code or version
 * name. A NameNotFoundException for the app's own package is rethrown unchecked as an
 * IllegalStateException.
 */
package com.dalrono.android.maclock.util;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager.NameNotFoundException;

/**
 * 应用版本信息
 */
public class AppUtil {

	private static PackageInfo getPackageInfo(Context context) {
		try {
			return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
		} catch (NameNotFoundException e) {
			throw new IllegalStateException(e);
		}
	}

	public static int getVersionCode(Context context) {
		return getPackageInfo(context).versionCode;
	}

	public static String getVersionName(Context context) {
		return getPackageInfo(context).versionName;
	}
}
