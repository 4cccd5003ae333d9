package com.daltetra.nh.model;

import java.io.Serializable;

/**
 * A city of the hotels-by-country list, with how many hotels it has (as the server writes it).
 */
public class HotelListadoCiudad implements Serializable {

	private String cityCode;
	private String cityName;
	private String numHoteles;

	public String getCityCode() {
		return cityCode;
	}

	public void setCityCode(String cityCode) {
		this.cityCode = cityCode;
	}

	public String getCityName() {
		return cityName;
	}

	public void setCityName(String cityName) {
		this.cityName = cityName;
	}

	public String getNumHoteles() {
		return numHoteles;
	}

	public void setNumHoteles(String numHoteles) {
		this.numHoteles = numHoteles;
	}
}
