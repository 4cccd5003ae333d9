/*
 * Holds one rating entry as a ksoap2 SOAP object with four properties: a name at 0, a review count
 * at 1, an image string at 2 and a Double score at 3. The typed accessors and the index-based
 * methods share these fields, and Location keeps an array of these objects.
 */
package com.fendario.content.api;

import java.util.Hashtable;

import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapObject;

public final class RatingDetail extends SoapObject {
	private String name;
	private Integer numReviews;
	private String ratingImage;
	/**
	 * A boxed Double, so an absent score stays null; getProperty and setProperty pass it as a
	 * Double at index 3.
	 */
	private Double score;
	
	public RatingDetail() {
		super("", "");
	}
	public void setName(String value) {
		this.name = value;
	}
	
	public String getName(String value) {
		return this.name;
	}
	
	public void setNumReviews(Integer value) {
		this.numReviews = value;
	}
	
	public Integer getNumReviews(Integer value) {
		return this.numReviews;
	}
	
	public void setRatingImage(String value) {
		this.ratingImage = value;
	}
	
	public String getRatingImage(String value) {
		return this.ratingImage;
	}
	
	public void setScore(Double value) {
		this.score = value;
	}
	
	public Double getScore() {
		return this.score;
	}
	
	@Override
	public Object getProperty(int index) {
		Object result = null;
		switch (index) {
		case 0:
			result = this.name;
			break;
		case 1:
			result = this.numReviews;
			break;
		case 2:
			result = this.ratingImage;
			break;
		case 3:
			result = this.score;
			break;
		}
		return result;
	}
	
	@Override
	public void setProperty(int index, Object value) {
		switch (index) {
		case 0:
			this.name = (String) value;
			break;
		case 1:
			this.numReviews = (Integer) value;
			break;
		case 2:
			this.ratingImage = (String) value;
			break;
		case 3:
			// A score that arrives as another numeric type, such as an Integer, fails this cast
			// with ClassCastException.
			this.score = (Double) value;
			break;
		}
	}
	
	@Override
	public int getPropertyCount() {
		// Four properties, matching the cases handled in the switches.
		return 4;
	}
	
	@Override
	public void getPropertyInfo(int index, Hashtable table, PropertyInfo info) {
		switch (index) {
		case 0:
			info.name = "name";
			info.type = String.class;
			break;
		case 1:
			info.name = "numReviews";
			info.type = Integer.class;
			break;
		case 2:
			info.name = "ratingImage";
			info.type = String.class;
			break;
		case 3:
			info.name = "score";
			info.type = Double.class;
			break;
		}
	}
	
}
