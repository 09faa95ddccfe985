/*
 * Declares every call a game makes on the SDK: init, login, role and game-entry reports, payment,
 * toolbars, user center, lifecycle forwarding, events and settings. A subclass supplies each of
 * them. The only state here is the Activity, which setActivity stores for subclasses. The void
 * calls return nothing, and as the tests show, their outcomes arrive through Callback under names
 * such as loginSuccess.
 */
package com.fenredor.xgsdk;

import android.app.Activity;
import android.content.Intent;

/**
 * What a game calls. The game makes the channel's implementation and calls setActivity on it
 * before anything else.
 */
public abstract class GameSDK {

	/**
	 * Null until setActivity is called.
	 */
	protected Activity activity;

	public void setActivity(Activity activity) {
		this.activity = activity;
	}

	public abstract void setOrientation(int orientation);

	public abstract void initSDK(String custInfo);

	public abstract void login(String serverId);

	public abstract void createToolBar(int place);

	public abstract void showToolBar(int place);

	public abstract void hideToolBar(int place);

	public abstract void destroyToolBar();

	public abstract void createRole(String roleId, String roleName, String roleLevel,
			String serverId, String serverName, String vipLevel, String balance,
			String ext);

	public abstract void switchAccount(String serverId);

	public abstract void newIntent();

	/**
	 * price comes before amount here, while PayService takes amount before price. Callers pass
	 * these by position, as GameExample does with "6" then "1".
	 */
	public abstract void pay(String uid, String productId, String productName,
			String productDec, String price, String amount, String priceTitle,
			String serverId, String serverName, String roleId, String roleName,
			String balance, String ext);

	public abstract void logout();

	public abstract void exit();

	public abstract void pauseGame();

	public abstract void resumeGame();

	/**
	 * Takes the same parameters as createRole. The tests show createRole reaching
	 * Ourpalm_SetGameInfo with type 1, and this call with type 2.
	 */
	public abstract void enterGame(String roleId, String roleName, String roleLevel,
			String serverId, String serverName, String vipLevel, String balance,
			String ext);

	public abstract void update();

	public abstract String getUserInfo();

	public abstract boolean isSupportUserCenter();

	public abstract void openUserCenter();

	public abstract void onCreate();

	public abstract void onStop();

	public abstract void onStart();

	public abstract void onRestart(String ext);

	public abstract void setAutoRotation();

	public abstract String getKey();

	public abstract String getAppId();

	public abstract void onDestroy();

	public abstract void onActivityResult(int requestCode, int resultCode, Intent data);

	/**
	 * The tests show the logKey field being taken out of paramsJson and the rest being sent as the
	 * event's values, with "" returned.
	 */
	public abstract String onEvent(String eventId, String paramsJson);

	public abstract String getChannelID();

}
