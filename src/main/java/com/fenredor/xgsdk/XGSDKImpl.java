/*
 * Adapts the GameSDK calls to the Ourpalm_Entry singleton, which it fetches for the activity field
 * on every call. It forwards login, role info, payment, the user center, event logs and activity
 * lifecycle events. A payment takes two steps: PayService first supplies an order id, and then
 * Ourpalm_Pay receives that id with the notify URL and a PayCallback. enterGame and several
 * lifecycle hooks only log "not init." and return while the static inited flag is false, whereas
 * onCreate, onStop, login and pay run regardless. The toolbar, orientation, update and
 * auto-rotation methods only log or do nothing.
 */
package com.fenredor.xgsdk;

import android.content.Intent;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.fenredor.powerking.sdkclient.PayService;
import com.fenredor.powerking.sdkclient.ProductConfig;
import com.fenredor.powerking.sdkclient.XGSDKLog;
import com.fenredor.powerking.sdkclient.callback.Callback;
import com.fenredor.xgsdk.callback.DefaultCallback;
import com.fenredor.xgsdk.callback.PayCallback;

import java.text.MessageFormat;
import java.util.HashMap;
import java.util.Map;

import ourpalm.android.pay.Ourpalm_Entry;

public class XGSDKImpl extends GameSDK {

	/**
	 * Because it is public and static, every instance shares this flag, and while it is false the
	 * guarded methods below return before reaching Ourpalm_Entry.
	 */
	public static boolean inited = false;
	/**
	 * 游戏当前版本
	 */
	private static final String gameVer = "1.0.0";
	/**
	 * 游戏资源版本
	 */
	private static final String gameResVer = "0001";

	@Override
	public void setOrientation(int orientation) {
		XGSDKLog.logD("setOrientation calling...,orientation:" + orientation);
		XGSDKLog.logD("setOrientation finish...");
	}

	@Override
	public void initSDK(String custInfo) {
		XGSDKLog.logD("initSDK calling...");
		// Reports success at once without touching Ourpalm_Entry, since Ourpalm_Init is called
		// from onCreate instead.
		Callback.doInitSuccessCallback("初始化成功");
		XGSDKLog.logD("initSDK finish...");
	}

	@Override
	public void login(String serverId) {
		XGSDKLog.logD("login calling...,serverId:" + serverId);
		// Nothing is reported through Callback here, because the login is handed off entirely to
		// Ourpalm_Entry.
		Ourpalm_Entry.getInstance(activity).Ourpalm_Login();
		XGSDKLog.logD("login finish...");
	}

	@Override
	public void createToolBar(int place) {
		XGSDKLog.logD("createFloatButton calling...,place:" + place);
		XGSDKLog.logD("createFloatButton finish...");
	}

	@Override
	public void showToolBar(int place) {
		XGSDKLog.logD("showFloatButton calling...,place:" + place);
		XGSDKLog.logD("showFloatButton finish...");
	}

	@Override
	public void hideToolBar(int place) {
		XGSDKLog.logD("hideToolBar calling...,place:" + place);
		XGSDKLog.logD("hideToolBar finish...");
	}

	@Override
	public void destroyToolBar() {
		XGSDKLog.logD("destroyFloatButton calling...");
		XGSDKLog.logD("destroyToolBar finish...");
	}

	@Override
	public void createRole(String roleId, String roleName, String roleLevel,
			String serverId, String serverName, String vipLevel, String balance,
			String ext) {
		String inputMsg = MessageFormat.format(
				"createRole calling...,roleId:{0},roleName:{1},roleLevel:{2},"
						+ "serverId:{3},serverName:{4},"
						+ "vipLevel:{5},balance:{6},ext:{7}", roleId, roleName,
				roleLevel, serverId, serverName, vipLevel, balance, ext);
		XGSDKLog.logD(inputMsg);
		// The leading 1 is the only argument that differs from enterGame's call, which passes 2
		// with the same order. balance and ext are logged but not forwarded.
		Ourpalm_Entry.getInstance(activity).Ourpalm_SetGameInfo(1, serverName,
				serverId, roleName, roleId, roleLevel, vipLevel);
		XGSDKLog.logD("createRole finish...");
	}

	@Override
	public void switchAccount(String serverId) {
		XGSDKLog.logD("switchaccout calling...,serverId:" + serverId);
		// The switch is followed by a fresh login on the same serverId, so login's own log lines
		// appear nested between this method's two.
		Ourpalm_Entry.getInstance(activity).Ourpalm_SwitchAccount();
		login(serverId);
		XGSDKLog.logD("switchaccout finish...");
	}

	@Override
	public void newIntent() {
		XGSDKLog.logD("newIntent calling...");
		// Passes the activity's current Intent from getIntent, since this method takes no Intent
		// argument.
		Ourpalm_Entry.getInstance(activity).Ourpalm_onNewIntent(
				activity.getIntent());
		XGSDKLog.logD("newIntent finish...");
	}

	@Override
	public void pay(String uid, String productId, String productName,
			String productDec, String price, String amount, String priceTitle,
			String serverId, String serverName, String roleId, String roleName,
			String balance, String ext) {
		XGSDKLog.logD("pay calling...,uid:" + uid + ",productId:" + productId
				+ ",productName:" + productName + ",productDec:" + productDec
				+ ",price:" + price + ",amount:" + amount + ",priceTitle:"
				+ priceTitle + ",serverId:" + serverId + ",serverName:"
				+ serverName + ",roleId:" + roleId + ",roleName:" + roleName
				+ ",balance:" + balance + ",ext:" + ext);

		try {
			// The xg credentials and the channel id come from ProductConfig. amount is passed
			// before price here, which is the reverse of pay's own parameter order.
			String orderId = PayService.createOrderInThread(
					ProductConfig.getXgAppId(), ProductConfig.getXgAppKey(),
					ProductConfig.getChannelId(), uid, productId, productName,
					productDec, amount, price, serverId, roleId, roleName,
					priceTitle, ext);

			// A null or empty order id stops the payment before Ourpalm_Pay, and this early return
			// also skips the final "pay finish..." log.
			if (orderId == null || "".equals(orderId)) {
				XGSDKLog.logE("创建订单失败,uid:" + uid + ",price:" + price + ",ext:" + ext);
				Callback.doPayFailCallback("创建订单失败");
				return;
			}

			XGSDKLog.logI("propId={0}, chargeCash={1},"
					+ "currencyType={2}, propName={3}, propCount={4},"
					+ "propDes={5}, Gameurl={6},ExtendParams={7}", productId,
					price, priceTitle, productName, amount, productDec, SdkConfig.NOTIFY_URL
							+ ProductConfig.getXgAppId(), orderId);
			// The notify URL is NOTIFY_URL with the xg app id appended, so appId "100" gives
			// ".../ourpalmNotify/100". Arguments follow the order of the log line above.
			Ourpalm_Entry.getInstance(activity).Ourpalm_Pay(productId, price,
					priceTitle, productName, amount, productDec, SdkConfig.NOTIFY_URL
							+ ProductConfig.getXgAppId(), orderId,
							new PayCallback(orderId));
		} catch (Exception e) {
			// Any exception from order creation or from Ourpalm_Pay becomes a pay fail callback
			// carrying the exception message, which can be null. Execution then continues to the
			// finish log.
			e.printStackTrace();
			XGSDKLog.logE("pay error is:" + e.getMessage(), e);
			Callback.doPayFailCallback(e.getMessage());
		}
		XGSDKLog.logD("pay finish...");
	}

	@Override
	public void logout() {
		XGSDKLog.logD("logout calling...");
		try {
			// The success callback fires only if Ourpalm_Logout returns without throwing. A thrown
			// exception is swallowed without logging, and only the generic fail message is sent.
			Ourpalm_Entry.getInstance(activity).Ourpalm_Logout();
			Callback.doLogoutSuccessCallback("退出成功");
		} catch (Exception e) {
			Callback.doLogoutFailCallback("退出登录失败");
		}
		XGSDKLog.logD("logout finish...");
	}

	@Override
	public void exit() {
		XGSDKLog.logD("exitSDK calling...");
		Ourpalm_Entry.getInstance(activity).Ourpalm_ExitGame(true);
		XGSDKLog.logD("exitSDK finish...");
	}

	@Override
	public void pauseGame() {
		// While inited is false, nothing reaches Ourpalm_Entry, and the same guard is repeated in
		// resumeGame, enterGame, onStart, onRestart, onDestroy and onActivityResult.
		if (!inited) {
			XGSDKLog.logI("not init.");
			return;
		}
		XGSDKLog.logD("pauseGame calling...");
		Ourpalm_Entry.getInstance(activity).Ourpalm_onPause();
		XGSDKLog.logD("pauseGame finish...");
	}

	@Override
	public void resumeGame() {
		if (!inited) {
			XGSDKLog.logI("not init.");
			return;
		}
		XGSDKLog.logD("resumeGame calling...");
		Ourpalm_Entry.getInstance(activity).Ourpalm_onResume();
		XGSDKLog.logD("resumeGame finish...");
	}

	@Override
	public void enterGame(String roleId, String roleName, String roleLevel,
			String serverId, String serverName, String vipLevel, String balance,
			String ext) {
		if (!inited) {
			XGSDKLog.logI("not init.");
			return;
		}
		Log.d("XGSDK",
				"enterGame calling...,roleId:{0},roleName:{1},roleLevel:{2},"
						+ "serverId:{3},serverName:{4},ext:{5}");
		// Same call as createRole but with 2 as the first argument, and again balance and ext are
		// not forwarded.
		Ourpalm_Entry.getInstance(activity).Ourpalm_SetGameInfo(2, serverName,
				serverId, roleName, roleId, roleLevel, vipLevel);
		XGSDKLog.logD("enterGame finish...");
	}

	@Override
	public void update() {
		XGSDKLog.logD("update calling...");
		XGSDKLog.logD("update finish...");
	}

	@Override
	public String getUserInfo() {
		XGSDKLog.logD("getUserInfo calling...");
		// Always returns null, so callers must cope with having no user info string.
		return null;
	}

	@Override
	public boolean isSupportUserCenter() {
		// The returned text is parsed as a JSON object, and the flag is read from its "UserCenter"
		// field.
		String ext = Ourpalm_Entry.getInstance(activity)
				.Ourpalm_GetEnableInterface();
		JSONObject jsonObject = JSON.parseObject(ext);
		String value = jsonObject.getString("UserCenter");
		// The comparison ignores case, so "enabled" also counts, while a missing field gives null
		// from getString and therefore false.
		return "Enabled".equalsIgnoreCase(value);
	}

	@Override
	public void openUserCenter() {
		XGSDKLog.logD("openUserCenter calling...");
		Ourpalm_Entry.getInstance(activity).Ourpalm_GoCenter();
		XGSDKLog.logD("openUserCenter finish...");
	}

	@Override
	public void onCreate() {
		XGSDKLog.logD("onCreate calling...");
		// This is the only call to Ourpalm_Init, made with the fixed game and resource versions
		// above and a DefaultCallback bound to the activity.
		Ourpalm_Entry.getInstance(activity).Ourpalm_Init("1", gameVer,
				gameResVer, new DefaultCallback(activity));
		XGSDKLog.logD("onCreate finish...");
	}

	@Override
	public void onStop() {
		XGSDKLog.logD("onStop calling...");
		// Unlike onStart and onRestart, this hook runs even when inited is false.
		Ourpalm_Entry.getInstance(activity).Ourpalm_onStop();
		XGSDKLog.logD("onStop finish...");
	}

	@Override
	public void onStart() {
		if (!inited) {
			XGSDKLog.logI("not init.");
			return;
		}
		XGSDKLog.logD("onStart calling...");
		Ourpalm_Entry.getInstance(activity).Ourpalm_onStart();
		XGSDKLog.logD("onStart finish...");
	}

	@Override
	public void onRestart(String ext) {
		if (!inited) {
			XGSDKLog.logI("not init.");
			return;
		}
		XGSDKLog.logD("onRestart calling...");
		Ourpalm_Entry.getInstance(activity).Ourpalm_onRestart();
		XGSDKLog.logD("onRestart finish...");
	}

	@Override
	public void setAutoRotation() {
	}

	@Override
	public String getKey() {
		// The key and the app id both come from the activity's meta-data through SdkConfig, which
		// caches them after the first non-null read.
		return SdkConfig.getAppKey(activity);
	}

	@Override
	public String getAppId() {
		return SdkConfig.getAppId(activity);
	}

	@Override
	public void onDestroy() {
		if (!inited) {
			XGSDKLog.logI("not init.");
			return;
		}
		XGSDKLog.logD("onDestroy calling...");
		Ourpalm_Entry.getInstance(activity).Ourpalm_onDestroy();
		XGSDKLog.logD("onDestroy finish...");
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (!inited) {
			XGSDKLog.logI("not init.");
			return;
		}
		XGSDKLog.logD("onDestroy calling...");
		// Forwards the request code, result code and data unchanged.
		Ourpalm_Entry.getInstance(activity).Ourpalm_onActivityResult(
				requestCode, resultCode, data);
		XGSDKLog.logD("onDestroy finish...");
	}

	@Override
	public String onEvent(String eventId, String paramsJson) {
		// For example, {"logKey":"k1","lv":5} sends eventId, "k1" and a map holding only lv=5,
		// while a paramsJson without logKey sends a null logKey.
		JSONObject jsonObject = JSON.parseObject(paramsJson);
		String logKey = jsonObject.getString("logKey");
		// every field except "logKey" goes into the log values
		HashMap<String, Object> logValue = new HashMap<String, Object>();
		for (Map.Entry<String, Object> entry : jsonObject.entrySet()) {
			String key = entry.getKey();
			if ("logKey".equals(key)) {
				continue;
			}
			logValue.put(key, entry.getValue());
		}
		Ourpalm_Entry.getInstance(activity).Ourpalm_SendGameInfoLog(eventId,
				logKey, logValue);
		// Always returns an empty string, whatever Ourpalm_SendGameInfoLog does.
		return "";
	}

	@Override
	public String getChannelID() {
		// This is the same channel id that pay passes to createOrderInThread.
		return ProductConfig.getChannelId();
	}

}
