// Stand-in for Google Maps v2's CameraUpdate (com.google.android.gms.maps, not served): a camera move.
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.LatLng;

public final class CameraUpdate {

	/** Where to centre, or null to keep the centre. */
	final LatLng target;
	/** The zoom level, or NaN to keep it. */
	final float zoom;

	CameraUpdate(LatLng target, float zoom) {
		this.target = target;
		this.zoom = zoom;
	}
}
