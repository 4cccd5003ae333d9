// Stand-in for Google Analytics v3's Tracker (com.google.analytics.tracking.android, not served): keeps the hits it is sent.
package com.google.analytics.tracking.android;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/** Each hit sent is kept with the tracker's own parameters (tracking id "&tid", client id "&cid") added. */
public class Tracker {

	private final Map<String, String> campos = new HashMap<String, String>();
	private final List<Map<String, String>> enviados = new ArrayList<Map<String, String>>();

	Tracker(String trackingId, String clientId) {
		campos.put("&tid", trackingId);
		campos.put("&cid", clientId == null ? UUID.randomUUID().toString() : clientId);
	}

	public synchronized void set(String key, String value) {
		campos.put(key, value);
	}

	public synchronized String get(String key) {
		return campos.get(key);
	}

	public synchronized void send(Map<String, String> params) {
		Map<String, String> hit = new HashMap<String, String>(campos);
		hit.putAll(params);
		enviados.add(hit);
	}

	public synchronized List<Map<String, String>> getSentHits() {
		return new ArrayList<Map<String, String>>(enviados);
	}
}
