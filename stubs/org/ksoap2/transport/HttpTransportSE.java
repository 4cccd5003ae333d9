// Stand-in for ksoap2's HttpTransportSE (org.ksoap2, not served): posts an envelope over HTTP and reads the answer.
package org.ksoap2.transport;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import org.ksoap2.SoapEnvelope;

public class HttpTransportSE {

	private static final int TIMEOUT_POR_DEFECTO = 20000;

	/** When true, the last request and answer are kept in requestDump and responseDump. */
	public boolean debug;
	public String requestDump;
	public String responseDump;

	private final String url;
	private final int timeout;

	public HttpTransportSE(String url) {
		this(url, TIMEOUT_POR_DEFECTO);
	}

	public HttpTransportSE(String url, int timeout) {
		this.url = url;
		this.timeout = timeout;
	}

	/** Posts the envelope with the given SOAPAction and reads the answer into it. */
	public void call(String soapAction, SoapEnvelope envelope) throws IOException {
		byte[] peticion = envelope.write().getBytes("UTF-8");
		if (debug) {
			requestDump = new String(peticion, "UTF-8");
		}
		HttpURLConnection con = (HttpURLConnection) new URL(url).openConnection();
		try {
			con.setConnectTimeout(timeout);
			con.setReadTimeout(timeout);
			con.setRequestMethod("POST");
			con.setDoOutput(true);
			// Sends text/xml and a SOAPAction header whatever the envelope's version, unlike
			// ksoap2, which sends application/soap+xml and no SOAPAction for SOAP 1.2.
			con.setRequestProperty("Content-Type", "text/xml;charset=utf-8");
			con.setRequestProperty("SOAPAction", "\"" + (soapAction == null ? "" : soapAction) + "\"");
			con.setFixedLengthStreamingMode(peticion.length);
			OutputStream out = con.getOutputStream();
			out.write(peticion);
			out.close();

			int estado = con.getResponseCode();
			InputStream in = estado >= 400 ? con.getErrorStream() : con.getInputStream();
			if (in == null) {
				throw new IOException("HTTP " + estado + " from " + url);
			}
			ByteArrayOutputStream respuesta = new ByteArrayOutputStream();
			byte[] buf = new byte[4096];
			for (int n; (n = in.read(buf)) > 0;) {
				respuesta.write(buf, 0, n);
			}
			in.close();
			if (debug) {
				responseDump = respuesta.toString("UTF-8");
			}
			try {
				envelope.parse(new ByteArrayInputStream(respuesta.toByteArray()));
			} catch (IOException e) {
				throw estado >= 400 ? new IOException("HTTP " + estado + " from " + url, e) : e;
			}
		} finally {
			con.disconnect();
		}
	}
}
