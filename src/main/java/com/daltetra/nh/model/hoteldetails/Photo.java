/*
 * Named, categorised group of HotelImage entries. The no-arg constructor starts with an empty
 * list, ready for addHotelImage. The three-argument constructor and setImages store the caller's
 * list reference as is, so later changes through either reference are seen by both. A null list
 * makes addHotelImage throw NullPointerException.
 */
package com.daltetra.nh.model.hoteldetails;

import java.io.Serializable;
import java.util.ArrayList;

public class Photo implements Serializable{
	
	private ArrayList<HotelImage>images; 
	private String categoryId;
	private String name;
	
	public Photo ()
	{
		this.images = new ArrayList<HotelImage>();
	}

	/**
	 * Arguments run categoryId, images, name. Both strings may be left null here.
	 */
	public Photo(String categoryId, ArrayList<HotelImage> images, String name)
	{
		this.categoryId = categoryId;
		this.images = images;
		this.name = name;
	}

	public String getCategoryId() {
		return categoryId;
	}

	public ArrayList<HotelImage> getImages() {
		return images;
	}

	public String getName() {
		return name;
	}

	public void setCategoryId(String category_id) {
		this.categoryId = category_id;
	}

	public void setImages(ArrayList<HotelImage> images) {
		this.images = images;
	}

	public void setName(String name) {
		this.name = name;
	}

	/**
	 * Appends to the current images list, whatever reference setImages last stored.
	 */
	public void addHotelImage(HotelImage hi)
	{this.images.add(hi);}
	
	

}
