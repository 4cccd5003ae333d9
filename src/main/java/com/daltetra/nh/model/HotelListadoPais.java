/*
 * Groups one country's listing data (code, name, flag image URL) with its cities and keeps a
 * running total of their hotel counts in totalCount.
 */
package com.daltetra.nh.model;

import java.util.ArrayList;

public class HotelListadoPais {
	
	private String code;
	private String name;
	private String urlFlagImage;
	private ArrayList<HotelListadoCiudad> cities;
	private int totalCount;

	
	public HotelListadoPais () {
		// The list starts empty so that addCity works right after construction.
		this.cities = new ArrayList<HotelListadoCiudad>();
	}

	public String getUrlFlagImage() {
		return urlFlagImage;
	}

	public void setUrlFlagImage(String urlFlagImage) {
		this.urlFlagImage = urlFlagImage;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getCode() {
		return code;
	}

	public void setCode(String code) {
		this.code = code;
	}

	public ArrayList<HotelListadoCiudad> getCities() {
		return cities;
	}

	/**
	 * Replaces the list and recomputes totalCount from scratch as the sum of each city's
	 * getNumHoteles. A null list throws here.
	 */
	public void setCities(ArrayList<HotelListadoCiudad> cities) {
		this.cities = cities;
		int size = cities.size();
		this.totalCount = 0;
		for (int i=0;i<size;i++) {
			totalCount += Integer.valueOf(cities.get(i).getNumHoteles());
		}
	}
	
	public void addCity (HotelListadoCiudad city) {
		this.cities.add(city);
		// Adds to the running total instead of recomputing it. Cities added through the list from
		// getCities are not counted.
		totalCount += Integer.valueOf(city.getNumHoteles());
	}

	public int getTotalCount() {
		return totalCount;
	}

	public void setTotalCount(int totalCount) {
		this.totalCount = totalCount;
	}
	
}
