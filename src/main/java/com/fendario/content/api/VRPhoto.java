/*
 * Carries a photo caption and url and exposes both to ksoap2 serialization by position. Index 0 is
 * caption and index 1 is url in getProperty, setProperty and getPropertyInfo alike.
 */
package com.fendario.content.api;

import java.util.Hashtable;

import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapObject;

public final class VRPhoto extends SoapObject {

	public VRPhoto() {
		super("", "");
	}
	
	private String caption;
	private String url;

	public String getCaption(String defValue) {
		return caption;
	}
	public void setCaption(String value) {
		caption = value;
	}

	public String getUrl(String defValue) {
		return url;
	}
	public void setUrl(String value) {
		url = value;
	}

	public Object getProperty(int __index) {
		switch (__index) {
			case 0:
				return caption;
			case 1:
				return url;
			default:
				return null;
		}
	}

	public int getPropertyCount() {
		return 2;
	}

	/**
	 * A non-String value throws ClassCastException; indexes other than 0 and 1 are ignored.
	 */
	public void setProperty(int __index, Object __obj) {
		switch (__index) {
			case 0:
				caption = (String) __obj;
				break;
			case 1:
				url = (String) __obj;
				break;
			default:
				return;
		}
	}

	/**
	 * Only index 0 or 1 fills the PropertyInfo; the table argument is not read.
	 */
	public void getPropertyInfo(int __index, Hashtable __table, PropertyInfo __info) {
		switch (__index) {
			case 0:
				__info.name = "caption";
				__info.type = String.class;
				break;
			case 1:
				__info.name = "url";
				__info.type = String.class;
				break;
			default:
				break;
		}
	}

}
