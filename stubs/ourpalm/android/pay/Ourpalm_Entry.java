/*
 * Stand-in for the Ourpalm channel SDK's entry point (the real SDK, a sign-in and billing service,
 * can't be had here). It answers through the listener given to Ourpalm_Init, signs in the account
 * a caller sets, bills nothing (unpaid unless a test's own call sets paid) and writes every other
 * call it receives to android.util.Log under the tag "Ourpalm".
 */
package ourpalm.android.pay;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.UUID;

import ourpalm.android.callback.Ourpalm_CallBackListener;
import ourpalm.android.callback.Ourpalm_PaymentCallBack;

public class Ourpalm_Entry {

	public static final String TAG = "Ourpalm";
	public static final int CODE_OK = 0;
	public static final int CODE_NO_ACCOUNT = 1001;
	public static final int CODE_UNPAID = 2001;

	private static Ourpalm_Entry instance;

	private Ourpalm_CallBackListener listener;
	private String accountId = "10001";
	private String accountName = "player";
	private boolean paid;
	private String enableInterface = "{\"UserCenter\":\"Enabled\"}";

	public static synchronized Ourpalm_Entry getInstance(Context context) {
		if (instance == null) {
			instance = new Ourpalm_Entry();
		}
		return instance;
	}

	public void setAccount(String id, String userName) {
		accountId = id;
		accountName = userName;
	}

	/** Only a test's own call may set this: billing is unpaid otherwise. */
	public void setPaid(boolean paid) {
		this.paid = paid;
	}

	public void setEnableInterface(String json) {
		enableInterface = json;
	}

	public void Ourpalm_Init(String gameId, String gameVer, String gameResVer,
			Ourpalm_CallBackListener callBackListener) {
		Log.d(TAG, "Ourpalm_Init " + gameId + "," + gameVer + "," + gameResVer);
		listener = callBackListener;
		listener.Ourpalm_InitSuccess();
	}

	public void Ourpalm_Login() {
		Log.d(TAG, "Ourpalm_Login " + accountId);
		if (accountId == null || accountId.isEmpty()) {
			listener.Ourpalm_LoginFail(CODE_NO_ACCOUNT);
			return;
		}
		try {
			JSONObject userInfo = new JSONObject().put("id", accountId).put("userName", accountName);
			listener.Ourpalm_LoginSuccess(UUID.randomUUID().toString(), userInfo.toString());
		} catch (JSONException e) {
			listener.Ourpalm_LoginFail(CODE_NO_ACCOUNT);
		}
	}

	public String getLoginType() {
		return "account";
	}

	public void Ourpalm_SwitchAccount() {
		Log.d(TAG, "Ourpalm_SwitchAccount " + accountId);
		listener.Ourpalm_SwitchingAccount(true, String.valueOf(CODE_OK), "switched from " + accountId);
	}

	public void Ourpalm_Logout() {
		Log.d(TAG, "Ourpalm_Logout " + accountId);
		listener.Ourpalm_LogoutSuccess();
	}

	public void Ourpalm_ExitGame(boolean showDialog) {
		Log.d(TAG, "Ourpalm_ExitGame " + showDialog);
		listener.Ourpalm_ExitGame();
	}

	public void Ourpalm_Pay(String propId, String chargeCash, String currencyType,
			String propName, String propCount, String propDes, String gameUrl,
			String extendParams, Ourpalm_PaymentCallBack callBack) {
		Log.d(TAG, "Ourpalm_Pay " + propId + "," + chargeCash + "," + currencyType + ","
				+ propName + "," + propCount + "," + propDes + "," + gameUrl + "," + extendParams);
		String ssid = UUID.randomUUID().toString();
		callBack.Ourpalm_OrderSuccess(CODE_OK, ssid, extendParams);
		if (paid) {
			callBack.Ourpalm_PaymentSuccess(CODE_OK, ssid, extendParams);
		} else {
			callBack.Ourpalm_PaymentFail(CODE_UNPAID, ssid, extendParams);
		}
	}

	public String Ourpalm_GetEnableInterface() {
		return enableInterface;
	}

	public void Ourpalm_SetGameInfo(int type, String serverName, String serverId,
			String roleName, String roleId, String roleLevel, String vipLevel) {
		Log.d(TAG, "Ourpalm_SetGameInfo " + type + "," + serverName + "," + serverId + ","
				+ roleName + "," + roleId + "," + roleLevel + "," + vipLevel);
	}

	public void Ourpalm_SendGameInfoLog(String eventId, String logKey,
			HashMap<String, Object> logValue) {
		Log.d(TAG, "Ourpalm_SendGameInfoLog " + eventId + "," + logKey + "," + logValue);
	}

	public void Ourpalm_GoCenter() {
		Log.d(TAG, "Ourpalm_GoCenter");
	}

	public void Ourpalm_onNewIntent(Intent intent) {
		Log.d(TAG, "Ourpalm_onNewIntent " + intent);
	}

	public void Ourpalm_onPause() {
		Log.d(TAG, "Ourpalm_onPause");
	}

	public void Ourpalm_onResume() {
		Log.d(TAG, "Ourpalm_onResume");
	}

	public void Ourpalm_onStart() {
		Log.d(TAG, "Ourpalm_onStart");
	}

	public void Ourpalm_onRestart() {
		Log.d(TAG, "Ourpalm_onRestart");
	}

	public void Ourpalm_onStop() {
		Log.d(TAG, "Ourpalm_onStop");
	}

	public void Ourpalm_onDestroy() {
		Log.d(TAG, "Ourpalm_onDestroy");
	}

	public void Ourpalm_onActivityResult(int requestCode, int resultCode, Intent data) {
		Log.d(TAG, "Ourpalm_onActivityResult " + requestCode + "," + resultCode + "," + data);
	}

}
