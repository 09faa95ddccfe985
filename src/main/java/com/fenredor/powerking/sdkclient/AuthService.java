package com.fenredor.powerking.sdkclient;

import com.alibaba.fastjson.JSONObject;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class AuthService {

	/**
	 * The login's auth info: a JSON object of the fields and their sign. The key is only signed.
	 */
	public static String genAuthInfo(String appId, String appKey, String channelId,
			String tokenId, String userId, String userName) {
		JSONObject authInfo = new JSONObject(true);
		authInfo.put("appId", appId);
		authInfo.put("channelId", channelId);
		authInfo.put("token", tokenId);
		authInfo.put("uid", userId);
		authInfo.put("userName", userName);
		authInfo.put("sign", sign(appKey, appId, channelId, tokenId, userId, userName));
		return authInfo.toJSONString();
	}

	/**
	 * The lowercase hex MD5 of the values in order, followed by the app key.
	 */
	static String sign(String appKey, String... values) {
		StringBuilder text = new StringBuilder();
		for (String value : values) {
			text.append(value);
		}
		text.append(appKey);
		try {
			byte[] md5 = MessageDigest.getInstance("MD5").digest(
					text.toString().getBytes(StandardCharsets.UTF_8));
			return String.format("%032x", new BigInteger(1, md5));
		} catch (NoSuchAlgorithmException e) {
			throw new IllegalStateException(e);
		}
	}

}
