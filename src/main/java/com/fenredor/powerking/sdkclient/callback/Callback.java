/*
 * Relays SDK results to the game through one static listener. Each public do…Callback method
 * forwards a fixed name and the message to call. call logs them at debug level and then passes
 * them on. A result raised before setListener, or after it was set to null, is only logged.
 */
package com.fenredor.powerking.sdkclient.callback;

import com.fenredor.powerking.sdkclient.XGSDKLog;

/**
 * Hands each result to the game's listener, by the callback's name and message.
 */
public class Callback {

	public interface Listener {
		void onCallback(String name, String msg);
	}

	/**
	 * Static, so one listener serves the whole process, and each setListener replaces the one
	 * before it.
	 */
	private static Listener listener;

	public static void setListener(Listener gameListener) {
		listener = gameListener;
	}

	private static void call(String name, String msg) {
		// The message is a format argument rather than the pattern, so braces or quotes in it are
		// printed as they are, for example "loginSuccess: {...}".
		XGSDKLog.logD("{0}: {1}", name, msg);
		if (listener != null) {
			listener.onCallback(name, msg);
		}
	}

	public static void doInitSuccessCallback(String msg) {
		call("initSuccess", msg);
	}

	public static void doLoginSuccessCallback(String msg) {
		call("loginSuccess", msg);
	}

	public static void doLoginFailCallback(String msg) {
		call("loginFail", msg);
	}

	public static void doLogoutSuccessCallback(String msg) {
		call("logoutSuccess", msg);
	}

	public static void doLogoutFailCallback(String msg) {
		call("logoutFail", msg);
	}

	public static void doPlatformLogoutSuccessCallback(String msg) {
		call("platformLogoutSuccess", msg);
	}

	public static void doPlatformLogoutFailCallback(String msg) {
		call("platformLogoutFail", msg);
	}

	public static void doPaySuccessCallback(String msg) {
		call("paySuccess", msg);
	}

	public static void doPayFailCallback(String msg) {
		call("payFail", msg);
	}

	public static void doPayUnknowCallback(String msg) {
		// These names are sent exactly as written, and a listener matches on these strings.
		call("payUnknow", msg);
	}

	public static void doExitSuccessCallback(String msg) {
		call("exitSuccess", msg);
	}

}
