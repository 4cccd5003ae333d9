package com.daltetra.mcmsdk.io;

import android.content.Context;

import org.apache.http.Header;
import org.apache.http.HttpResponse;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;

/**
 * HTTP client of the MCM SDK.
 */
public class ConnectionClient {

	private static final int TIMEOUT = 20000;

	/**
	 * Sends a GET to pUrl (with the given headers, if any) and returns the response, whose body
	 * the caller reads.
	 */
	public HttpResponse getInputStreamFromURLByGet(Context pContext, String pUrl, Header[] pHeaders) throws Exception {
		HttpParams params = new BasicHttpParams();
		HttpConnectionParams.setConnectionTimeout(params, TIMEOUT);
		HttpConnectionParams.setSoTimeout(params, TIMEOUT);
		HttpGet get = new HttpGet(pUrl);
		if (pHeaders != null) {
			get.setHeaders(pHeaders);
		}
		return new DefaultHttpClient(params).execute(get);
	}
}
