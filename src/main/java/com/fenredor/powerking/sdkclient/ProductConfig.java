/*
 * Holds the product's settings, which are loaded from the classpath resource
 * /product_config.properties on first use of the class. Each getter returns one property, or null
 * when that key is absent.
 */
package com.fenredor.powerking.sdkclient;

import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

/**
 * The product's settings, read once from product_config.properties.
 */
public class ProductConfig {

	private static final Properties config = new Properties();

	static {
		try (InputStream in = ProductConfig.class
				.getResourceAsStream("/product_config.properties")) {
			config.load(in);
		} catch (IOException e) {
			// A failed read fails class initialization, so every later use of ProductConfig
			// throws.
			throw new ExceptionInInitializerError(e);
		}
	}

	public static String getRechargeUrl() {
		return config.getProperty("rechargeUrl");
	}

	public static String getXgAppId() {
		return config.getProperty("xgAppId");
	}

	public static String getXgAppKey() {
		return config.getProperty("xgAppKey");
	}

	public static String getChannelId() {
		return config.getProperty("channelId");
	}

}
