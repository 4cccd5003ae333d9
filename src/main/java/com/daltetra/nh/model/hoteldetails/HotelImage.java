/*
 * Serializable holder for one image's name plus small and large image URLs.
 */
package com.daltetra.nh.model.hoteldetails;

import java.io.Serializable;

public class HotelImage implements Serializable {
	private String urlSmall;
	private String urlBig;
	private String name;

	public HotelImage() {}

	/**
	 * The parameters run name, big URL, small URL, the reverse of the field declaration order.
	 * Callers passing positional strings must match this order.
	 */
	public HotelImage(String name, String urlBig, String urlSmall) {
	
		this.name = name;
		this.urlBig = urlBig;
		this.urlSmall = urlSmall;
	}

	public String getName() {
		return name;
	}
	public String getUrlBig() {
		return urlBig;
	}
	public String getUrlSmall() {
		return urlSmall;
	}
	public void setName(String name) {
		this.name = name;
	}
	public void setUrlBig(String urlBig) {
		this.urlBig = urlBig;
	}
	public void setUrlSmall(String urlSmall) {
		this.urlSmall = urlSmall;
	}

}
