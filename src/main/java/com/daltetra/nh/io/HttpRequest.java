package com.daltetra.nh.io;

import android.os.Handler;
import android.os.Looper;

import com.daltetra.nh.util.Log;

import java.io.InputStream;

/**
 * One request to a URL, run on its own thread; the answer is handed to the callback on the main
 * thread, so the callback may touch the screen.
 */
public class HttpRequest {

	public enum RequestMethod {
		GET, POST
	}

	public enum RequestStatus {
		/** The server answered and its body was read. */
		REQUEST_OK,
		/** No connection, a timeout or a server error. */
		REQUEST_ERROR
	}

	private final String mUrl;
	private final RequestMethod mMethod;

	private HttpRequest(String url, RequestMethod method) {
		mUrl = url;
		mMethod = method;
	}

	public static HttpRequest create(String url, RequestMethod method) {
		return new HttpRequest(url, method);
	}

	public void performRequestWithStringHandler(final RequestStringCallback callback) {
		final Handler handler = new Handler(Looper.getMainLooper());
		new Thread(new Runnable() {
			@Override
			public void run() {
				RequestStatus status = RequestStatus.REQUEST_OK;
				String body = null;
				try {
					body = performRequest();
				} catch (Exception e) {
					Log.e(e.toString() + ": " + mUrl);
					status = RequestStatus.REQUEST_ERROR;
				}
				final RequestStatus finalStatus = status;
				final String finalBody = body;
				handler.post(new Runnable() {
					@Override
					public void run() {
						callback.done(finalStatus, finalBody);
					}
				});
			}
		}).start();
	}

	/**
	 * Runs the request on the calling thread and returns the body, read as UTF-8 text.
	 */
	String performRequest() throws Exception {
		ConnectionClient cc = new ConnectionClient();
		InputStream is;
		if (mMethod == RequestMethod.POST) {
			is = cc.getInputStreamFromURLByPost(mUrl, null);
		} else {
			is = cc.getInputStreamFromURLWithTimeout(mUrl, ConnectionClient.DEFAULT_TIMEOUT);
		}
		return ConnectionClient.readText(is);
	}
}
