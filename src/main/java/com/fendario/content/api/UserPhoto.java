/*
 * Wraps a photo record (author, author location, caption, three image URLs and a featured flag) as
 * a ksoap2 SoapObject so the SOAP serializer can read and fill it by numeric index.
 * getPropertyCount, getProperty, setProperty and getPropertyInfo all use the same index order, 0
 * for author through 6 for thumbnailURL. The typed setters and getters work on the same fields, so
 * values set either way are visible both ways.
 */
package com.fendario.content.api;

import java.util.Hashtable;

import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapObject;

public final class UserPhoto extends SoapObject {

	private String author;
	private String authorLocation;
	private String caption;
	private String fullSizeURL;
	private Boolean isFeatured;
	private String mediumSizeURL;
	private String thumbnailURL;
	
	public UserPhoto() {
		// Passes empty namespace and name strings to SoapObject.
		super("", "");
	}
	/**
	 * @param author the author to set
	 */
	public void setAuthor(String author) {
		this.author = author;
	}
	/**
	 * @return the author
	 */
	public String getAuthor(String author) {
		return this.author;
	}
	/**
	 * @param authorLocation the authorLocation to set
	 */
	public void setAuthorLocation(String authorLocation) {
		this.authorLocation = authorLocation;
	}
	/**
	 * @return the authorLocation
	 */
	public String getAuthorLocation(String authorLocation) {
		return this.authorLocation;
	}
	/**
	 * @param caption the caption to set
	 */
	public void setCaption(String caption) {
		this.caption = caption;
	}
	/**
	 * @return the caption
	 */
	public String getCaption(String caption) {
		return this.caption;
	}
	/**
	 * @param fullSizeURL the fullSizeURL to set
	 */
	public void setFullSizeURL(String fullSizeURL) {
		this.fullSizeURL = fullSizeURL;
	}
	/**
	 * @return the fullSizeURL
	 */
	public String getFullSizeURL(String fullSizeURL) {
		return this.fullSizeURL;
	}
	/**
	 * @param isFeatured the isFeatured to set
	 */
	public void setIsFeatured(Boolean isFeatured) {
		this.isFeatured = isFeatured;
	}
	/**
	 * @return the isFeatured
	 */
	public Boolean getIsFeatured(Boolean isFeatured) {
		return this.isFeatured;
	}
	/**
	 * @param mediumSizeURL the mediumSizeURL to set
	 */
	public void setMediumSizeURL(String mediumSizeURL) {
		this.mediumSizeURL = mediumSizeURL;
	}
	/**
	 * @return the mediumSizeURL
	 */
	public String getMediumSizeURL(String mediumSizeURL) {
		return this.mediumSizeURL;
	}
	/**
	 * @param thumbnailURL the thumbnailURL to set
	 */
	public void setThumbnailURL(String thumbnailURL) {
		this.thumbnailURL = thumbnailURL;
	}
	/**
	 * @return the thumbnailURL
	 */
	public String getThumbnailURL(String thumbnailURL) {
		return this.thumbnailURL;
	}
	@Override
	public int getPropertyCount() {
		// Must equal the number of indices the three switch methods handle (0 to 6 gives 7), or
		// the serializer will skip fields or ask for indices that map to nothing.
		return 7;
	}
	@Override
	public Object getProperty(int __index) {
		// Indices outside 0 to 6 return null rather than throwing.
		switch(__index){
		case 0:
			return this.author;
		case 1:
			return this.authorLocation;
		case 2:
			return this.caption;
		case 3:
			return this.fullSizeURL;
		case 4:
			return this.isFeatured;
		case 5:
			return this.mediumSizeURL;
		case 6:
			return this.thumbnailURL;
		default:
			return null;
		}
	}
	@Override
	public void setProperty(int __index, Object __obj) {
		// The casts throw ClassCastException unless the value is a String, or a Boolean at index
		// 4. An index outside 0 to 6 is silently ignored.
		switch(__index){
		case 0:
			this.author = (String) __obj;
			break;
		case 1:
			this.authorLocation = (String) __obj;
			break;
		case 2:
			this.caption = (String) __obj;
			break;
		case 3:
			this.fullSizeURL = (String) __obj;
			break;
		case 4:
			this.isFeatured = (Boolean) __obj;
			break;
		case 5:
			this.mediumSizeURL = (String) __obj;
			break;
		case 6:
			this.thumbnailURL = (String) __obj;
			break;
		}		
	}
	@Override
	public void getPropertyInfo(int __index, Hashtable __table, PropertyInfo __info) {
		// Fills in the element name and Java type for each index, matching the getProperty order.
		// For an unknown index, __info is left as it was passed in.
		switch(__index){
		case 0:
			__info.name = "author";
			__info.type = String.class;
			break;
		case 1:
			__info.name = "authorLocation";
			__info.type = String.class;
			break;
		case 2:
			__info.name = "caption";
			__info.type = String.class;
			break;
		case 3:
			__info.name = "fullSizeURL";
			__info.type = String.class;
			break;
		case 4:
			__info.name = "isFeatured";
			__info.type = Boolean.class;
			break;
		case 5:
			__info.name = "mediumSizeURL";
			__info.type = String.class;
			break;
		case 6:
			__info.name = "thumbnailURL";
			__info.type = String.class;
			break;
		}		
	}

}
