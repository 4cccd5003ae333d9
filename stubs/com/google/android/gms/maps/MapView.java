// Stand-in for Google Maps v2's MapView (com.google.android.gms.maps, not served): a plain view holding one GoogleMap.
package com.google.android.gms.maps;

import android.content.Context;
import android.os.Bundle;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class MapView extends FrameLayout {

	private final GoogleMap map = new GoogleMap();
	private boolean created;
	private boolean resumed;

	public MapView(Context context) {
		super(context);
	}

	public MapView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/**
	 * Only records the lifecycle call; the real MapView creates and renders the map here.
	 */
	public void onCreate(Bundle savedInstanceState) {
		created = true;
	}

	public void onResume() {
		resumed = true;
	}

	public void onPause() {
		resumed = false;
	}

	public void onDestroy() {
		created = false;
	}

	public GoogleMap getMap() {
		return map;
	}

	public boolean isCreated() {
		return created;
	}

	public boolean isResumed() {
		return resumed;
	}
}
