package com.daltetra.nh.model.hoteldetails;

import java.io.Serializable;

/**
 * An offer of the hotel, shown in its detail.
 */
public class Offer implements Serializable {

	private String title;

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}
}
