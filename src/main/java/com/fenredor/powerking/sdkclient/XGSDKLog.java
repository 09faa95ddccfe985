package com.fenredor.powerking.sdkclient;

import android.util.Log;

import java.text.MessageFormat;

/**
 * The SDK's log, under one tag. A message with arguments is formatted by MessageFormat.
 */
public class XGSDKLog {

	public static final String TAG = "XGSDK";

	private static String format(String msg, Object[] args) {
		return args.length == 0 ? msg : MessageFormat.format(msg, args);
	}

	public static void logD(String msg, Object... args) {
		Log.d(TAG, format(msg, args));
	}

	public static void logI(String msg, Object... args) {
		Log.i(TAG, format(msg, args));
	}

	public static void logE(String msg, Object... args) {
		Log.e(TAG, format(msg, args));
	}

	public static void logE(String msg, Throwable throwable) {
		Log.e(TAG, msg, throwable);
	}

}
