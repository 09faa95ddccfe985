/*
 * Reads the appId and appKey values through Util.getMetaData and caches each one in a static
 * field. Also builds the pay notify URL once from ProductConfig's recharge URL.
 */
package com.fenredor.xgsdk;

import android.app.Activity;

import com.fenredor.powerking.sdkclient.ProductConfig;
import com.fenredor.powerking.sdkclient.Util;

public class SdkConfig {

	public static final String appId_KEY = "appId";
	public static final String appKey_KEY = "appKey";

	public static String NOTIFY_URL = ProductConfig.getRechargeUrl()
			+ "/xgsdk/apiXgsdkPay/ourpalmNotify/";

	private static String appId;
	private static String appKey;

	public static String getAppId(Activity activity) {
		if (appId != null) {
			return appId;
		}
		// Any non-null result is cached for later calls, while a null result leaves the field
		// empty, so the next call reads it again.
		appId = Util.getMetaData(activity, appId_KEY, "");
		return appId;
	}

	public static String getAppKey(Activity activity) {
		if (appKey != null) {
			return appKey;
		}
		appKey = Util.getMetaData(activity, appKey_KEY, "");
		return appKey;
	}

}
