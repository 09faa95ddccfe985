/*
 * Creates and updates orders on the payment server. Both public methods pass their fields to
 * request as name and value pairs. request drops null values, signs the rest in the order given,
 * and POSTs the JSON to ProductConfig.getRechargeUrl() plus PAY_PATH plus the action name. The
 * HTTP exchange runs on a new thread for each request while the calling thread blocks on the
 * FutureTask, so the caller still waits for the answer and gets the worker's own exception on
 * failure.
 */
package com.fenredor.powerking.sdkclient;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.FutureTask;

/**
 * The xg orders on the payment server at ProductConfig.getRechargeUrl(). Each request runs on a
 * worker thread that the caller waits for.
 */
public class PayService {

	/**
	 * Sits between the recharge URL and the action, so a create request goes to the recharge URL
	 * followed by /xgsdk/apiXgsdkPay/createOrder.
	 */
	private static final String PAY_PATH = "/xgsdk/apiXgsdkPay/";

	/**
	 * Returns the new order's id, or null when the server gives none.
	 */
	public static String createOrderInThread(String appId, String appKey, String channelId,
			String uid, String productId, String productName, String productDec,
			String amount, String price, String serverId, String roleId, String roleName,
			String priceTitle, String ext) throws Exception {
		// The order of these pairs is also the order in which the values are joined for the sign,
		// so moving a pair changes the sign. getString gives null when the answer carries no
		// orderId.
		return request("createOrder", appKey, "appId", appId, "channelId", channelId,
				"uid", uid, "productId", productId, "productName", productName,
				"productDec", productDec, "amount", amount, "price", price,
				"serverId", serverId, "roleId", roleId, "roleName", roleName,
				"priceTitle", priceTitle, "ext", ext).getString("orderId");
	}

	/**
	 * Signs orderId between channelId and uid. The answer is discarded, so only a thrown exception
	 * (a non-200 status or an I/O failure) reports a problem.
	 */
	public static void updateOrderInThread(String appId, String appKey, String channelId,
			String orderId, String uid, String productId, String productName,
			String productDec, String amount, String price, String serverId,
			String roleId, String roleName, String priceTitle, String ext) throws Exception {
		request("updateOrder", appKey, "appId", appId, "channelId", channelId,
				"orderId", orderId, "uid", uid, "productId", productId,
				"productName", productName, "productDec", productDec, "amount", amount,
				"price", price, "serverId", serverId, "roleId", roleId,
				"roleName", roleName, "priceTitle", priceTitle, "ext", ext);
	}

	/**
	 * POSTs the non-null fields, given as name and value pairs, and their sign; returns the answer.
	 */
	private static JSONObject request(final String action, String appKey, String... fields)
			throws Exception {
		// The true flag keeps insertion order, so the body's keys follow the pairs as given, with
		// sign last.
		final JSONObject body = new JSONObject(true);
		List<String> values = new ArrayList<String>();
		// Steps by two because fields[i] is a name and fields[i + 1] its value, which means the
		// array must have an even length.
		for (int i = 0; i < fields.length; i += 2) {
			// A null value leaves both the key and the value out of the sign, so a null ext signs
			// only appId through priceTitle plus the key. An empty string is still sent and
			// signed.
			if (fields[i + 1] != null) {
				body.put(fields[i], fields[i + 1]);
				values.add(fields[i + 1]);
			}
		}
		// Added after the loop, so the sign never covers itself.
		body.put("sign", AuthService.sign(appKey, values.toArray(new String[0])));
		FutureTask<JSONObject> task = new FutureTask<JSONObject>(new Callable<JSONObject>() {
			@Override
			public JSONObject call() throws IOException {
				URL url = new URL(ProductConfig.getRechargeUrl() + PAY_PATH + action);
				HttpURLConnection connection = (HttpURLConnection) url.openConnection();
				connection.setRequestMethod("POST");
				connection.setRequestProperty("Content-Type", "application/json;charset=utf-8");
				connection.setDoOutput(true);
				try (OutputStream out = connection.getOutputStream()) {
					out.write(body.toJSONString().getBytes(StandardCharsets.UTF_8));
				}
				// Every status other than 200, including other 2xx codes, becomes an IOException
				// naming the action.
				if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
					throw new IOException(action + " answered HTTP " + connection.getResponseCode());
				}
				try (InputStream in = connection.getInputStream()) {
					return JSON.parseObject(in, StandardCharsets.UTF_8, JSONObject.class);
				}
			}
		});
		// A fresh thread named after the action for each call, so the network I/O never runs on
		// the calling thread, though that thread still waits in get.
		new Thread(task, "xgsdk-" + action).start();
		try {
			return task.get();
		} catch (ExecutionException e) {
			// Unwraps the cause so callers see the IOException itself rather than an
			// ExecutionException.
			throw (Exception) e.getCause();
		}
	}

}
