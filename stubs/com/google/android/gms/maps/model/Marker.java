// Stand-in for Google Maps v2's Marker (com.google.android.gms.maps, not served): a marker kept on its map.
package com.google.android.gms.maps.model;

import android.view.View;

/**
 * Showing the info window asks the map's InfoWindowAdapter for its view (getInfoWindow, then
 * getInfoContents when that gives null), which the map keeps as the window it shows.
 */
public final class Marker {

	/** Hands a marker's info window request to the map that holds it. */
	public interface Owner {
		View showInfoWindow(Marker marker);
	}

	private final Owner map;
	private final MarkerOptions options;
	private boolean infoWindowShown;
	private float anchorU = 0.5f;
	private float anchorV;

	public Marker(Owner map, MarkerOptions options) {
		this.map = map;
		this.options = options;
	}

	public LatLng getPosition() {
		return options.position;
	}

	public String getTitle() {
		return options.title;
	}

	public String getSnippet() {
		return options.snippet;
	}

	public BitmapDescriptor getIcon() {
		return options.icon;
	}

	public void showInfoWindow() {
		infoWindowShown = true;
		map.showInfoWindow(this);
	}

	public boolean isInfoWindowShown() {
		return infoWindowShown;
	}

	public void setInfoWindowAnchor(float anchorU, float anchorV) {
		this.anchorU = anchorU;
		this.anchorV = anchorV;
	}

	public float[] getInfoWindowAnchor() {
		return new float[] { anchorU, anchorV };
	}
}
