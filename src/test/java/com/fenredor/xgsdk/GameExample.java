/*
 * Plays one full session against the local payment server: init, login, role, game entry, a
 * payment, logout and exit. Each callback is printed to standard output. The test asserts nothing,
 * so it fails only on a thrown exception.
 */
package com.fenredor.xgsdk;

import android.app.Activity;

import com.fenredor.powerking.sdkclient.callback.Callback;
import com.fenredor.powerking.server.RechargeServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The example: plays the game's part on an Android Activity under Robolectric and prints each
 * callback. Run it with: mvn -B test -Dtest=GameExample
 */
@RunWith(RobolectricTestRunner.class)
public class GameExample {

	@Test
	public void play() throws Exception {
		// The server must be listening before pay, because order creation POSTs to it. The stop at
		// the end is skipped if any step throws.
		RechargeServer.start();
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		GameSDK sdk = new XGSDKImpl();
		sdk.setActivity(activity);
		// Set before the first SDK call so that no result goes unprinted.
		Callback.setListener(new Callback.Listener() {
			@Override
			public void onCallback(String name, String msg) {
				System.out.println("callback " + name + ": " + msg);
			}
		});
		sdk.onCreate();
		sdk.initSDK("");
		sdk.login("s1");
		sdk.createRole("r1", "Hero", "1", "s1", "Server 1", "0", "0", "");
		sdk.enterGame("r1", "Hero", "1", "s1", "Server 1", "0", "0", "");
		sdk.pay("10001", "gem60", "60 gems", "a pouch of gems", "6", "1", "CNY", "s1",
				"Server 1", "r1", "Hero", "0", "");
		sdk.logout();
		sdk.exit();
		RechargeServer.stop();
	}

}
