/*
 * Holds six fields describing a parent location and exposes them to ksoap2 serialization by
 * position. getProperty, setProperty and getPropertyInfo share one index order, 0 through 5, and
 * getPropertyCount bounds it at 6. This lets an envelope read, write and name each field through a
 * single index, while the typed getters and setters reach the same fields directly.
 */
package com.fendario.content.api;

import java.util.Hashtable;

import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapObject;

public final class VRParentGeo extends SoapObject {

	public VRParentGeo() {
		super("", "");
	}
	
	private String anchor;
	private Integer id;
	private Float latitude;
	private Float longitude;
	private String name;
	private String url;

	/**
	 * Returns the stored field, which stays null until setAnchor or setProperty at index 0 assigns
	 * it.
	 */
	public String getAnchor(String defValue) {
		return anchor;
	}
	public void setAnchor(String value) {
		anchor = value;
	}

	public Integer getId(Integer defValue) {
		return id;
	}
	public void setId(Integer value) {
		id = value;
	}

	public Float getLatitude(Float defValue) {
		return latitude;
	}
	public void setLatitude(Float value) {
		latitude = value;
	}

	public Float getLongitude(Float defValue) {
		return longitude;
	}
	public void setLongitude(Float value) {
		longitude = value;
	}

	public String getName(String defValue) {
		return name;
	}
	public void setName(String value) {
		name = value;
	}

	public String getUrl(String defValue) {
		return url;
	}
	public void setUrl(String value) {
		url = value;
	}

	/**
	 * The index order must match setProperty and getPropertyInfo; any index outside 0 to 5 yields
	 * null.
	 */
	public Object getProperty(int __index) {
		switch (__index) {
			case 0:
				return anchor;
			case 1:
				return id;
			case 2:
				return latitude;
			case 3:
				return longitude;
			case 4:
				return name;
			case 5:
				return url;
			default:
				return null;
		}
	}

	public int getPropertyCount() {
		return 6;
	}

	/**
	 * Each cast throws ClassCastException if the runtime type differs, for example a Double passed
	 * at index 2; indexes outside 0 to 5 change nothing.
	 */
	public void setProperty(int __index, Object __obj) {
		switch (__index) {
			case 0:
				anchor = (String) __obj;
				break;
			case 1:
				id = (Integer) __obj;
				break;
			case 2:
				latitude = (Float) __obj;
				break;
			case 3:
				longitude = (Float) __obj;
				break;
			case 4:
				name = (String) __obj;
				break;
			case 5:
				url = (String) __obj;
				break;
			default:
				return;
		}
	}

	/**
	 * Sets only the name and type on the supplied PropertyInfo; the table is not read, and an
	 * unknown index leaves the info unchanged.
	 */
	public void getPropertyInfo(int __index, Hashtable __table, PropertyInfo __info) {
		switch (__index) {
			case 0:
				__info.name = "anchor";
				__info.type = String.class;
				break;
			case 1:
				__info.name = "id";
				__info.type = Integer.class;
				break;
			case 2:
				__info.name = "latitude";
				__info.type = Float.class;
				break;
			case 3:
				__info.name = "longitude";
				__info.type = Float.class;
				break;
			case 4:
				__info.name = "name";
				__info.type = String.class;
				break;
			case 5:
				__info.name = "url";
				__info.type = String.class;
				break;
			default:
				break;
		}
	}

}
