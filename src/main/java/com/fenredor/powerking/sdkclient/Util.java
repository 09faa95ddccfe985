/*
 * Reads a value from the app's manifest meta-data through the PackageManager, and returns any
 * stored type as text.
 */
package com.fenredor.powerking.sdkclient;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

public class Util {

	/**
	 * The application's manifest meta-data value under key as text, or defValue when absent.
	 */
	public static String getMetaData(Context context, String key, String defValue) {
		try {
			ApplicationInfo info = context.getPackageManager().getApplicationInfo(
					context.getPackageName(), PackageManager.GET_META_DATA);
			// A missing meta-data block and a missing key both fall through to defValue, while an
			// int 42 comes back as "42".
			Object value = info.metaData == null ? null : info.metaData.get(key);
			if (value != null) {
				return String.valueOf(value);
			}
		} catch (PackageManager.NameNotFoundException e) {
			// Logged rather than thrown, so the caller gets defValue.
			XGSDKLog.logE("getMetaData error is:" + e.getMessage(), e);
		}
		return defValue;
	}

}
