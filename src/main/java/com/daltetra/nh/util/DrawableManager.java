/*
 * Downloads images by URL into Drawables, caches them in memory by URL, and places them into
 * ImageViews. displayImage shows a cached drawable at once. Otherwise it sets a placeholder
 * resource and starts a worker thread that calls fetchDrawable, which checks the cache, skips the
 * base URL and downloads through fetch. The worker posts the result to a Handler, so the ImageView
 * is updated on the thread that called displayImage. The cache is shared by that thread and the
 * workers.
 */
package com.daltetra.nh.util;

import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Message;
import android.widget.ImageView;

import java.io.IOException;
import java.io.InputStream;
import java.net.MalformedURLException;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import org.apache.http.HttpResponse;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.entity.BufferedHttpEntity;
import org.apache.http.impl.client.DefaultHttpClient;

public class DrawableManager {

	// URL base sin foto: no se descarga
	private static final String URL_BASE = "http://www.images-base.example/";

	/**
	 * A synchronized wrapper, because worker threads write to it while the calling thread reads.
	 * Nothing here removes entries, so it only grows.
	 */
	private final Map<String, Drawable> drawableMap;

	public DrawableManager() {
		drawableMap = Collections.synchronizedMap(new HashMap<String, Drawable>());
	}

	/**
	 * Returns null when the URL is the base URL or when the download or decoding fails. Only a
	 * successfully decoded drawable is cached, so a failed URL is tried again on the next call.
	 */
	public Drawable fetchDrawable(final String urlString) {
		Drawable drawable = null;
		if (drawableMap.containsKey(urlString)) 
		{
			drawable = drawableMap.get(urlString);
		}
		else if (!urlString.equalsIgnoreCase(URL_BASE)){
			try {
				InputStream is = fetch(urlString);
				drawable = Drawable.createFromStream(is, "src");


				if (drawable != null) {
					drawableMap.put(urlString, drawable);
				}
				Log.d("got a thumbnail drawable: " + drawable.getBounds() + ", "
						+ drawable.getIntrinsicHeight() + "," + drawable.getIntrinsicWidth() + ", "
						+ drawable.getMinimumHeight() + "," + drawable.getMinimumWidth());
			} catch (MalformedURLException e) {
				Log.e("fetchDrawable failed ", e);
				e.printStackTrace();
			} catch (IOException e) {
				Log.e("fetchDrawable failed ", e);
				e.printStackTrace();
			} catch (IllegalArgumentException  e) {
				Log.e("fetchDrawable failed ", e);
				e.printStackTrace();
			} catch (Exception  e) {
				Log.e("fetchDrawable failed ", e);
				e.printStackTrace();
			}
		}else{
			Log.d(getClass().getSimpleName(), " sin foto:");
		}
		return drawable;
	}

	public void displayImage(final String urlString, final ImageView imageView,final int stub) {
		if (drawableMap.containsKey(urlString)) {
			imageView.setImageDrawable(drawableMap.get(urlString));
		} else {
			imageView.setImageResource(stub);
			// Handler() binds to the Looper of the calling thread, so displayImage must be called
			// from a thread that has one, such as the main thread.
			final Handler handler = new Handler() {

				@Override
				public void handleMessage(Message message) {
					// A null result leaves the placeholder stub in place.
					if(message.obj != null){
					imageView.setImageDrawable((Drawable) message.obj);
					}
				}
			};
			// Two calls for the same uncached URL each start their own thread and download,
			// because the cache is filled only after a download finishes.
			Thread thread = new Thread() {
				@Override
				public void run() {
					Drawable drawable = fetchDrawable(urlString);
					Message message = handler.obtainMessage(1, drawable);
					handler.sendMessage(message);
				}
			};
			thread.setPriority(Thread.NORM_PRIORITY - 1);
			thread.start();
		}
	}

	/**
	 * Uses a new client per call and hands back a buffered copy of the entity content.
	 */
	private InputStream fetch(final String urlString) 
			throws MalformedURLException, 
			IOException, 
			IllegalArgumentException {
		DefaultHttpClient httpClient = new DefaultHttpClient();
		try {
			HttpGet request = new HttpGet(urlString);
			HttpResponse response = httpClient.execute(request);
			// BufferedHttpEntity reads the whole body into memory. The returned stream therefore
			// stays readable after the finally block shuts down the client's connections.
			return new BufferedHttpEntity(response.getEntity()).getContent();
		} finally {
			httpClient.getConnectionManager().shutdown();
		}
	}
}
