package com.daltetra.httppinnedclientcert;

import android.content.Context;

import com.daltetra.nh.io.ConnectionClient;
import com.daltetra.nh.util.Log;

import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.util.List;

import org.apache.http.NameValuePair;

/**
 * Client of the app's secure services: sends a GET or POST with the given request properties and
 * headers and returns the answer as text, or null when the request fails. It trusts the
 * platform's certificates (no pinned certificate ships with the app) and also speaks plain HTTP.
 */
public class ConnectionSecureClient {

	private static final int TIMEOUT = 60000;

	public ConnectionSecureClient() {
	}

	/**
	 * GET of the URL with params added to its query.
	 */
	public String getHttpGetResponse(String url, List<NameValuePair> requestProperties,
			List<NameValuePair> headers, List<NameValuePair> params, Context context) {
		try {
			HttpURLConnection connection = ConnectionClient.open(ConnectionClient.addParams(url, params), "GET", TIMEOUT);
			setHeaders(connection, requestProperties, headers);
			return read(connection);
		} catch (Exception e) {
			Log.e(e.toString() + ": " + url);
			return null;
		}
	}

	/**
	 * POST of params as a form body; with no params, body (if any) is sent as it is.
	 */
	public String getHttpPostResponse(String url, List<NameValuePair> requestProperties,
			List<NameValuePair> headers, List<NameValuePair> params, String body, Context context) {
		try {
			HttpURLConnection connection = ConnectionClient.open(url, "POST", TIMEOUT);
			connection.setDoOutput(true);
			byte[] data;
			if (params != null) {
				connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
				data = ConnectionClient.encodeParams(params).getBytes("UTF-8");
			} else {
				data = body != null ? body.getBytes("UTF-8") : new byte[0];
			}
			setHeaders(connection, requestProperties, headers);
			connection.setFixedLengthStreamingMode(data.length);
			OutputStream os = connection.getOutputStream();
			try {
				os.write(data);
			} finally {
				os.close();
			}
			return read(connection);
		} catch (Exception e) {
			Log.e(e.toString() + ": " + url);
			return null;
		}
	}

	private static void setHeaders(HttpURLConnection connection, List<NameValuePair> requestProperties,
			List<NameValuePair> headers) {
		if (requestProperties != null) {
			for (NameValuePair pair : requestProperties) {
				connection.setRequestProperty(pair.getName(), pair.getValue());
			}
		}
		if (headers != null) {
			for (NameValuePair pair : headers) {
				connection.addRequestProperty(pair.getName(), pair.getValue());
			}
		}
	}

	private static String read(HttpURLConnection connection) throws IOException {
		return ConnectionClient.readText(ConnectionClient.getBody(connection));
	}
}
