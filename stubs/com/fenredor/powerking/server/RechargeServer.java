/*
 * Stand-in for the game's payment server behind ProductConfig.getRechargeUrl(): a small HTTP
 * server on this machine that keeps the orders it creates in memory.
 */
package com.fenredor.powerking.server;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.fenredor.powerking.sdkclient.ProductConfig;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

public class RechargeServer {

	private static final String PAY_PATH = "/xgsdk/apiXgsdkPay/";
	/** order id to its state: "created", then "updated" */
	private static final Map<String, String> orders = new ConcurrentHashMap<String, String>();
	private static HttpServer server;

	public static void main(String[] args) throws IOException {
		start();
		System.out.println("payment server at " + ProductConfig.getRechargeUrl());
	}

	public static synchronized void start() throws IOException {
		if (server != null) {
			return;
		}
		int port = URI.create(ProductConfig.getRechargeUrl()).getPort();
		server = HttpServer.create(new InetSocketAddress("localhost", port), 0);
		server.createContext(PAY_PATH + "createOrder", new HttpHandler() {
			@Override
			public void handle(HttpExchange exchange) throws IOException {
				JSONObject order = read(exchange);
				JSONObject answer = new JSONObject();
				if (!empty(order, "uid") && !empty(order, "productId") && !empty(order, "price")) {
					String orderId = UUID.randomUUID().toString().replace("-", "");
					orders.put(orderId, "created");
					answer.put("orderId", orderId);
				}
				answer(exchange, 200, answer);
			}
		});
		server.createContext(PAY_PATH + "updateOrder", new HttpHandler() {
			@Override
			public void handle(HttpExchange exchange) throws IOException {
				String orderId = read(exchange).getString("orderId");
				if (orderId == null || orders.replace(orderId, "updated") == null) {
					answer(exchange, 404, new JSONObject());
					return;
				}
				JSONObject answer = new JSONObject();
				answer.put("orderId", orderId);
				answer(exchange, 200, answer);
			}
		});
		server.start();
	}

	public static synchronized void stop() {
		if (server != null) {
			server.stop(0);
			server = null;
		}
	}

	/** The order's state, or null for an order this server does not hold. */
	public static String orderState(String orderId) {
		return orders.get(orderId);
	}

	private static boolean empty(JSONObject order, String field) {
		String value = order.getString(field);
		return value == null || value.isEmpty();
	}

	private static JSONObject read(HttpExchange exchange) throws IOException {
		JSONObject body = JSON.parseObject(exchange.getRequestBody(), StandardCharsets.UTF_8,
				JSONObject.class);
		return body == null ? new JSONObject() : body;
	}

	private static void answer(HttpExchange exchange, int status, JSONObject body)
			throws IOException {
		byte[] bytes = body.toJSONString().getBytes(StandardCharsets.UTF_8);
		exchange.getResponseHeaders().set("Content-Type", "application/json;charset=utf-8");
		exchange.sendResponseHeaders(status, bytes.length);
		try (OutputStream out = exchange.getResponseBody()) {
			out.write(bytes);
		}
	}

}
