/*
 * Describes a single photo as a ksoap2 SOAP object with seven properties: a caption, a language, a
 * numeric id, three URL strings and a submission Calendar. The serializer walks indices 0 to 6,
 * taking the name and type from getPropertyInfo and the value from getProperty. On parsing, it
 * writes each value back through setProperty by the same index. These methods and getPropertyCount
 * must keep one order, caption at 0 through thumbnailUrl at 6.
 */
package com.fendario.content.api;

import java.util.Calendar;
import java.util.Hashtable;

import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapObject;

public final class Photo extends SoapObject {
	private String caption;
	private String language;
	private Integer photoId;
	private String photoUrl;
	private String photoViewerUrl;
	/**
	 * Typed as Calendar here and in getPropertyInfo, so the value given to setProperty at index 5
	 * has to be a Calendar instance.
	 */
	private Calendar submitDate;
	private String thumbnailUrl;
	
	public Photo() {
		super("", "");
	}
	public void setCaption(String value) {
		this.caption = value;
	}
	
	public String getCaption(String value) {
		return this.caption;
	}
	
	public void setLanguage(String value) {
		this.language = value;
	}
	
	public String getLanguage(String value) {
		return this.language;
	}
	
	public void setPhotoId(Integer value) {
		this.photoId = value;
	}
	
	public Integer getPhotoId(Integer value) {
		return this.photoId;
	}
	
	public void setPhotoUrl(String value) {
		this.photoUrl = value;
	}
	
	public String getPhotoUrl(String value) {
		return this.photoUrl;
	}
	
	public void setPhotoViewerUrl(String value) {
		this.photoViewerUrl = value;
	}
	
	public String getPhotoViewerUrl(String value) {
		return this.photoViewerUrl;
	}
	
	public void setSubmitDate(Calendar value) {
		this.submitDate = value;
	}
	
	public Calendar getSubmitDate(Calendar value) {
		return this.submitDate;
	}
	
	public void setThumbnailUrl(String value) {
		this.thumbnailUrl = value;
	}
	
	public String getThumbnailUrl(String value) {
		return this.thumbnailUrl;
	}
	
	@Override
	public Object getProperty(int index) {
		// Indices outside 0 to 6 leave the result null.
		Object result = null;
		switch (index) {
		case 0:
			result = this.caption;
			break;
		case 1:
			result = this.language;
			break;
		case 2:
			result = this.photoId;
			break;
		case 3:
			result = this.photoUrl;
			break;
		case 4:
			result = this.photoViewerUrl;
			break;
		case 5:
			result = this.submitDate;
			break;
		case 6:
			result = this.thumbnailUrl;
			break;
		}
		return result;
	}
	
	@Override
	public void setProperty(int index, Object value) {
		// A value of the wrong type throws ClassCastException, for instance a String passed at
		// index 2 where an Integer is expected; a null value clears the field.
		switch (index) {
		case 0:
			this.caption = (String) value;
			break;
		case 1:
			this.language = (String) value;
			break;
		case 2:
			this.photoId = (Integer) value;
			break;
		case 3:
			this.photoUrl = (String) value;
			break;
		case 4:
			this.photoViewerUrl = (String) value;
			break;
		case 5:
			this.submitDate = (Calendar) value;
			break;
		case 6:
			this.thumbnailUrl = (String) value;
			break;
		}
	}
	
	@Override
	public int getPropertyCount() {
		// Limits the serializer's walk to indices 0 to 6.
		return 7;
	}
	
	@Override
	public void getPropertyInfo(int index, Hashtable table, PropertyInfo info) {
		// Index 5 reports Calendar.class, index 2 Integer.class and the rest String.class. The
		// table argument is unused.
		switch (index) {
		case 0:
			info.name = "caption";
			info.type = String.class;
			break;
		case 1:
			info.name = "language";
			info.type = String.class;
			break;
		case 2:
			info.name = "photoId";
			info.type = Integer.class;
			break;
		case 3:
			info.name = "photoUrl";
			info.type = String.class;
			break;
		case 4:
			info.name = "photoViewerUrl";
			info.type = String.class;
			break;
		case 5:
			info.name = "submitDate";
			info.type = Calendar.class;
			break;
		case 6:
			info.name = "thumbnailUrl";
			info.type = String.class;
			break;
		}
	}
	
}
