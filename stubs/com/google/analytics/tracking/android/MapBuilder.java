// Stand-in for Google Analytics v3's MapBuilder (com.google.analytics.tracking.android, not served): builds a hit's parameters.
package com.google.analytics.tracking.android;

import java.util.HashMap;
import java.util.Map;

/**
 * Factories start a builder with the hit type under "&t" plus that hit's fields; build returns a
 * copy, so later set calls leave built maps unchanged.
 */
public final class MapBuilder {

	private final Map<String, String> map = new HashMap<String, String>();

	public static MapBuilder createAppView() {
		return new MapBuilder().set("&t", "appview");
	}

	public static MapBuilder createEvent(String category, String action, String label, Long value) {
		return new MapBuilder().set("&t", "event").set("&ec", category).set("&ea", action).set("&el", label)
				.set("&ev", value == null ? null : value.toString());
	}

	public static MapBuilder createTransaction(String transactionId, String affiliation, Double revenue, Double tax, Double shipping, String currencyCode) {
		return new MapBuilder().set("&t", "transaction").set("&ti", transactionId).set("&ta", affiliation).set("&tr", texto(revenue))
				.set("&tt", texto(tax)).set("&ts", texto(shipping)).set("&cu", currencyCode);
	}

	public static MapBuilder createItem(String transactionId, String name, String sku, String category, Double price, Long quantity, String currencyCode) {
		return new MapBuilder().set("&t", "item").set("&ti", transactionId).set("&in", name).set("&ic", sku).set("&iv", category)
				.set("&ip", texto(price)).set("&iq", texto(quantity)).set("&cu", currencyCode);
	}

	/** A null value removes the parameter. */
	public MapBuilder set(String paramName, String paramValue) {
		if (paramValue == null) {
			map.remove(paramName);
		} else {
			map.put(paramName, paramValue);
		}
		return this;
	}

	public Map<String, String> build() {
		return new HashMap<String, String>(map);
	}

	private static String texto(Object o) {
		return o == null ? null : o.toString();
	}
}
