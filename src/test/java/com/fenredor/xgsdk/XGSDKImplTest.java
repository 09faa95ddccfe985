/*
 * Drives XGSDKImpl under Robolectric and checks two outputs: the Callback names and messages,
 * collected in names and messages, and the calls that reached Ourpalm_Entry, read back from
 * ShadowLog under its tag. setUp resets the static state each test touches. Game-info and most
 * lifecycle calls reach the channel only after onCreate, while onStop, user-center and event calls
 * reach it without onCreate.
 */
package com.fenredor.xgsdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Bundle;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.fenredor.powerking.sdkclient.ProductConfig;
import com.fenredor.powerking.sdkclient.callback.Callback;
import com.fenredor.powerking.server.RechargeServer;
import com.fenredor.xgsdk.callback.DefaultCallback;
import com.fenredor.xgsdk.callback.PayCallback;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import ourpalm.android.pay.Ourpalm_Entry;

@RunWith(RobolectricTestRunner.class)
public class XGSDKImplTest {

	private final List<String> names = new ArrayList<String>();
	private final List<String> messages = new ArrayList<String>();
	private Activity activity;
	private XGSDKImpl sdk;
	private Ourpalm_Entry channel;

	@Before
	public void setUp() throws Exception {
		RechargeServer.start();
		// inited is static, so without this reset an earlier test's onCreate would leave it true.
		XGSDKImpl.inited = false;
		activity = Robolectric.buildActivity(Activity.class).setup().get();
		sdk = new XGSDKImpl();
		sdk.setActivity(activity);
		Callback.setListener(new Callback.Listener() {
			@Override
			public void onCallback(String name, String msg) {
				names.add(name);
				messages.add(msg);
			}
		});
		// getInstance returns one shared object, so the account and paid flag set here apply to
		// the channel the SDK under test uses.
		channel = Ourpalm_Entry.getInstance(activity);
		channel.setAccount("10001", "player");
		channel.setPaid(false);
	}

	/** What reached the channel, call by call. */
	private List<String> channelCalls() {
		List<String> calls = new ArrayList<String>();
		// Each channel call writes one message under this tag, in call order.
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(Ourpalm_Entry.TAG)) {
			calls.add(item.msg);
		}
		return calls;
	}

	private String payOrderId() {
		// The Ourpalm_Pay line ends with the order id after its last comma, as
		// unpaidPayFailsAfterOrderReachesChannel checks.
		String payCall = channelCalls().get(channelCalls().size() - 1);
		return payCall.substring(payCall.lastIndexOf(',') + 1);
	}

	/**
	 * Only the price varies. An empty price makes the server create no order.
	 */
	private void pay(String price) {
		sdk.pay("10001", "gem60", "60 gems", "gems", price, "1", "CNY", "s1", "Server 1", "r1",
				"Hero", "0", "");
	}

	@Test
	public void initReportsSuccessAfterChannelInit() {
		sdk.onCreate();
		assertTrue(XGSDKImpl.inited);
		sdk.initSDK("");
		assertEquals(Arrays.asList("initSuccess"), names);
	}

	@Test
	public void loginReportsSignedAuthInfo() throws Exception {
		sdk.onCreate();
		sdk.login("s1");
		assertEquals(Arrays.asList("loginSuccess"), names);
		JSONObject authInfo = JSON.parseObject(messages.get(0));
		assertEquals("10001", authInfo.getString("uid"));
		assertEquals("player", authInfo.getString("userName"));
		// Rebuilds the expected sign separately: the values in genAuthInfo's order, followed by
		// the app key, then hashed with MD5.
		String signed = "100ourpalm" + authInfo.getString("token") + "10001player"
				+ ProductConfig.getXgAppKey();
		byte[] md5 = MessageDigest.getInstance("MD5").digest(signed.getBytes(StandardCharsets.UTF_8));
		assertEquals(String.format("%032x", new BigInteger(1, md5)), authInfo.getString("sign"));
		// The key is only signed and never sent.
		assertFalse(messages.get(0).contains(ProductConfig.getXgAppKey()));
	}

	@Test
	public void loginFailuresAreNeverSuccess() {
		sdk.onCreate();
		// An empty account id makes the channel report a login failure.
		channel.setAccount("", "player");
		sdk.login("s1");
		DefaultCallback listener = new DefaultCallback(activity);
		// Malformed userInfo and userInfo without an id must also each give loginFail, making
		// three in total.
		listener.Ourpalm_LoginSuccess("token", "not json");
		listener.Ourpalm_LoginSuccess("token", "{\"userName\":\"player\"}");
		assertEquals(Arrays.asList("loginFail", "loginFail", "loginFail"), names);
	}

	@Test
	public void switchAccountLogsOutThenLogsIn() {
		sdk.onCreate();
		sdk.switchAccount("s1");
		assertEquals(Arrays.asList("platformLogoutSuccess", "loginSuccess"), names);
		// The channel's code, "0", and its message are joined with a comma.
		assertEquals("0,switched from 10001", messages.get(0));
	}

	@Test
	public void createRoleAndEnterGameReachSetGameInfo() {
		sdk.enterGame("r1", "Hero", "3", "s1", "Server 1", "2", "0", "");
		assertTrue(channelCalls().isEmpty());
		sdk.onCreate();
		sdk.createRole("r1", "Hero", "3", "s1", "Server 1", "2", "0", "");
		sdk.enterGame("r1", "Hero", "3", "s1", "Server 1", "2", "0", "");
		// subList(1, 3) skips Ourpalm_Init at index 0. The role fields arrive in the channel's
		// order: serverName, serverId, roleName, roleId, roleLevel, vipLevel.
		assertEquals(Arrays.asList("Ourpalm_SetGameInfo 1,Server 1,s1,Hero,r1,3,2",
				"Ourpalm_SetGameInfo 2,Server 1,s1,Hero,r1,3,2"), channelCalls().subList(1, 3));
	}

	@Test
	public void unpaidPayFailsAfterOrderReachesChannel() {
		sdk.onCreate();
		pay("6");
		// payUnknow comes first, when the channel reports the order, and payFail follows the
		// unpaid result. The order stays "created" because it is never updated.
		assertEquals(Arrays.asList("payUnknow", "payFail"), names);
		String orderId = payOrderId();
		// Maps the fields as productId, price, priceTitle, productName, amount and productDec.
		assertTrue(channelCalls().get(1).startsWith("Ourpalm_Pay gem60,6,CNY,60 gems,1,gems,"));
		assertTrue(channelCalls().get(1).endsWith(SdkConfig.NOTIFY_URL + "100," + orderId));
		assertEquals("created", RechargeServer.orderState(orderId));
	}

	@Test
	public void paidPayUpdatesOrder() {
		sdk.onCreate();
		channel.setPaid(true);
		pay("6");
		assertEquals(Arrays.asList("payUnknow", "paySuccess"), names);
		assertEquals("updated", RechargeServer.orderState(payOrderId()));
	}

	@Test
	public void payFailures() {
		sdk.onCreate();
		pay("");
		// The server returns no orderId, so the SDK reports this fixed message and never calls
		// Ourpalm_Pay.
		assertEquals("创建订单失败", messages.get(0));
		// The server answers 404 to an update for an order id it does not hold, which gives the
		// second payFail.
		new PayCallback("unknown").Ourpalm_PaymentSuccess(0, "ssid", "pbid");
		// With the server stopped, order creation fails and gives the third payFail.
		RechargeServer.stop();
		pay("6");
		assertEquals(Arrays.asList("payFail", "payFail", "payFail"), names);
		// Only Ourpalm_Init reached the channel, because none of the three failures got as far as
		// Ourpalm_Pay.
		assertEquals(1, channelCalls().size());
	}

	@Test
	public void logoutAndExit() {
		sdk.onCreate();
		sdk.logout();
		sdk.exit();
		// exit also reports a logoutSuccess before exitSuccess.
		assertEquals(Arrays.asList("logoutSuccess", "logoutSuccess", "exitSuccess"), names);
	}

	@Test
	public void lifecycleReachesChannelOnlyAfterInit() {
		for (int round = 0; round < 2; round++) {
			sdk.pauseGame();
			sdk.resumeGame();
			sdk.onStart();
			sdk.onRestart("");
			sdk.onDestroy();
			sdk.onActivityResult(1, 2, null);
			sdk.onStop();
			if (round == 0) {
				sdk.onCreate();
			}
		}
		// In round 0 only onStop reaches the channel. The second round forwards everything after
		// Ourpalm_Init.
		assertEquals(Arrays.asList("Ourpalm_onStop", "Ourpalm_Init 1,1.0.0,0001", "Ourpalm_onPause",
				"Ourpalm_onResume", "Ourpalm_onStart", "Ourpalm_onRestart", "Ourpalm_onDestroy",
				"Ourpalm_onActivityResult 1,2,null", "Ourpalm_onStop"), channelCalls());
	}

	@Test
	public void userCenter() {
		// "ENABLED" gives true, and an object without UserCenter gives false.
		channel.setEnableInterface("{\"UserCenter\":\"ENABLED\"}");
		assertTrue(sdk.isSupportUserCenter());
		channel.setEnableInterface("{}");
		assertFalse(sdk.isSupportUserCenter());
		sdk.openUserCenter();
		assertEquals(Arrays.asList("Ourpalm_GoCenter"), channelCalls());
	}

	@Test
	public void onEventSendsLogKeyApart() {
		assertEquals("", sdk.onEvent("levelUp", "{\"logKey\":\"k1\",\"level\":3}"));
		// logKey is sent as its own argument, and the remaining fields go as the values map.
		assertEquals(Arrays.asList("Ourpalm_SendGameInfoLog levelUp,k1,{level=3}"), channelCalls());
	}

	@Test
	public void settings() {
		Bundle metaData = new Bundle();
		metaData.putString("appId", "a1");
		metaData.putInt("appKey", 42);
		// Puts the meta-data straight into Robolectric's package info, where Util.getMetaData
		// reads it.
		shadowOf(activity.getPackageManager()).getInternalMutablePackageInfo(
				activity.getPackageName()).applicationInfo.metaData = metaData;
		assertEquals("a1", sdk.getAppId());
		// The int 42 comes back as "42".
		assertEquals("42", sdk.getKey());
		metaData.putString("appId", "a2");
		// Still "a1" after the Bundle changes, so the first value read is kept.
		assertEquals("a1", sdk.getAppId());
		// The channel id comes from ProductConfig, not from meta-data.
		assertEquals(ProductConfig.getChannelId(), sdk.getChannelID());
	}

}
