package com.daltetra.mcmsdk.utils;

import java.util.ArrayList;
import java.util.List;

/**
 * Queue of request URLs waiting to be sent. A URL stays here until the sender removes it, so
 * requests made while connections are disabled go out with a later request. URLs are added from
 * the caller's thread and drained on a background one, hence the synchronized methods.
 */
public class RequestCache {

	private final List<String> mUrls = new ArrayList<String>();

	public synchronized void add(String url) {
		mUrls.add(url);
	}

	public synchronized int size() {
		return mUrls.size();
	}

	public synchronized String get(int index) {
		return mUrls.get(index);
	}

	public synchronized boolean remove(String url) {
		return mUrls.remove(url);
	}
}
