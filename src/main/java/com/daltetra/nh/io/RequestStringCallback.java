package com.daltetra.nh.io;

/**
 * Receives on the main thread the end of a request started with
 * HttpRequest.performRequestWithStringHandler: its status and the body read as text (null when
 * the request failed).
 */
public interface RequestStringCallback {

	void done(HttpRequest.RequestStatus requestStatus, String response);
}
