// Stand-in for Google Maps v2's BitmapDescriptor (com.google.android.gms.maps, not served): a marker's icon.
package com.google.android.gms.maps.model;

import android.graphics.Bitmap;

public final class BitmapDescriptor {

	/** The drawable's id, or 0 when made from a bitmap. */
	public final int resourceId;
	public final Bitmap bitmap;

	BitmapDescriptor(int resourceId, Bitmap bitmap) {
		this.resourceId = resourceId;
		this.bitmap = bitmap;
	}
}
