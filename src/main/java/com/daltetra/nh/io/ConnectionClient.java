package com.daltetra.nh.io;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.List;

import org.apache.http.NameValuePair;

/**
 * Opens HTTP(S) connections and hands back the body of the answer as a stream. A server error
 * (status 400 or over) gives the body the server sent with it, where the parsers find the error
 * element; with no body it throws IOException, like a failed connection.
 */
public class ConnectionClient {

	/** Timeout of the connection and of each read when the caller gives none. */
	public static final int DEFAULT_TIMEOUT = 30000;

	public ConnectionClient() {
	}

	/**
	 * GET of the URL, waiting at most timeout milliseconds to connect and for each read.
	 */
	public InputStream getInputStreamFromURLWithTimeout(String url, int timeout) throws IOException {
		HttpURLConnection connection = open(url, "GET", timeout);
		return getBody(connection);
	}

	/**
	 * POST of the pairs as an application/x-www-form-urlencoded body, UTF-8 encoded. A null list
	 * sends an empty body.
	 */
	public InputStream getInputStreamFromURLByPost(String url, List<NameValuePair> requestBody) throws IOException {
		return post(url, encodeParams(requestBody), DEFAULT_TIMEOUT);
	}

	/**
	 * POST to the URL without its query, which goes as the form body instead, so that what it
	 * carries (a password, say) stays out of the address that servers, proxies and caches keep.
	 */
	public InputStream getInputStreamFromURLByPost(String url, int timeout) throws IOException {
		int query = url.indexOf('?');
		return query < 0 ? post(url, "", timeout) : post(url.substring(0, query), url.substring(query + 1), timeout);
	}

	private static InputStream post(String url, String form, int timeout) throws IOException {
		HttpURLConnection connection = open(url, "POST", timeout);
		connection.setDoOutput(true);
		connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
		byte[] body = form.getBytes("UTF-8");
		connection.setFixedLengthStreamingMode(body.length);
		OutputStream os = connection.getOutputStream();
		try {
			os.write(body);
		} finally {
			os.close();
		}
		return getBody(connection);
	}

	/**
	 * Joins the pairs as name=value&name=value, each part URL-encoded in UTF-8. Null gives "".
	 */
	public static String encodeParams(List<NameValuePair> params) throws IOException {
		StringBuilder sb = new StringBuilder();
		if (params != null) {
			for (NameValuePair pair : params) {
				if (sb.length() > 0) {
					sb.append('&');
				}
				sb.append(URLEncoder.encode(pair.getName(), "UTF-8")).append('=');
				if (pair.getValue() != null) {
					sb.append(URLEncoder.encode(pair.getValue(), "UTF-8"));
				}
			}
		}
		return sb.toString();
	}

	/**
	 * Appends the encoded pairs to the URL's query, after "?" or "&" as the URL already has one.
	 */
	public static String addParams(String url, List<NameValuePair> params) throws IOException {
		String query = encodeParams(params);
		if (query.length() == 0) {
			return url;
		}
		return url + (url.indexOf('?') >= 0 ? "&" : "?") + query;
	}

	public static HttpURLConnection open(String url, String method, int timeout) throws IOException {
		HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
		connection.setRequestMethod(method);
		connection.setConnectTimeout(timeout);
		connection.setReadTimeout(timeout);
		connection.setInstanceFollowRedirects(true);
		return connection;
	}

	public static InputStream getBody(HttpURLConnection connection) throws IOException {
		int status = connection.getResponseCode();
		if (status >= 400) {
			InputStream error = connection.getErrorStream();
			if (error == null) {
				throw new IOException("HTTP " + status + ": " + connection.getURL());
			}
			return error;
		}
		return connection.getInputStream();
	}

	/** The whole stream as UTF-8 text, each line ended by '\n'; the stream is closed. */
	public static String readText(InputStream is) throws IOException {
		BufferedReader reader = new BufferedReader(new InputStreamReader(is, "UTF-8"));
		StringBuilder total = new StringBuilder();
		try {
			String line;
			while ((line = reader.readLine()) != null) {
				total.append(line).append('\n');
			}
		} finally {
			reader.close();
		}
		return total.toString();
	}
}
