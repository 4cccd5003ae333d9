/*
 * Describes a location as a ksoap2 SOAP object with eleven properties, including nested arrays of
 * parent Location objects and of RatingDetail entries, so one instance can carry a chain of
 * further Location instances. Values arrive through setProperty by index or through the typed
 * setters. getPropertyCount and getPropertyInfo describe the properties to the serializer in the
 * index order TAID at 0 through viewPhotosUrl at 10, and getProperty reads fields by that same
 * index.
 */
package com.fendario.content.api;

import java.util.Hashtable;

import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapObject;

public final class Location extends SoapObject {
	private Integer TAID;
	private Integer childGeoCount;
	private String[] clientIDs;
	private String description;
	private String name;
	/**
	 * Each parent is itself a Location, so its own parents array can nest further; the array
	 * reference is stored as passed.
	 */
	private Location[] parents;
	private String partnerId;
	/**
	 * Holds RatingDetail objects; the array reference passed in is kept without copying.
	 */
	private RatingDetail[] ratingBreakDown;
	private Integer typeID;
	private String typeName;
	private String viewPhotosUrl;
	
	public Location() {
		super("", "");
	}
	public void setTAID(Integer value) {
		this.TAID = value;
	}
	
	public Integer getTAID(Integer value) {
		return this.TAID;
	}
	
	public void setChildGeoCount(Integer value) {
		this.childGeoCount = value;
	}
	
	public Integer getChildGeoCount(Integer value) {
		return this.childGeoCount;
	}
	
	public void setClientIDs(String[] value) {
		this.clientIDs = value;
	}
	
	public String[] getClientIDs(String[] value) {
		return this.clientIDs;
	}
	
	public void setDescription(String value) {
		this.description = value;
	}
	
	public String getDescription(String value) {
		return this.description;
	}
	
	public void setName(String value) {
		this.name = value;
	}
	
	public String getName(String value) {
		return this.name;
	}
	
	public void setParents(Location[] value) {
		this.parents = value;
	}
	
	public Location[] getParents(Location[] value) {
		return this.parents;
	}
	
	public void setPartnerId(String value) {
		this.partnerId = value;
	}
	
	public String getPartnerId(String value) {
		return this.partnerId;
	}
	
	public void setRatingBreakDown(RatingDetail[] value) {
		this.ratingBreakDown = value;
	}
	
	public RatingDetail[] getRatingBreakDown(RatingDetail[] value) {
		return this.ratingBreakDown;
	}
	
	public void setTypeID(Integer value) {
		this.typeID = value;
	}
	
	public Integer getTypeID(Integer value) {
		return this.typeID;
	}
	
	public void setTypeName(String value) {
		this.typeName = value;
	}
	
	public String getTypeName(String value) {
		return this.typeName;
	}
	
	public void setViewPhotosUrl(String value) {
		this.viewPhotosUrl = value;
	}
	
	public String getViewPhotosUrl(String value) {
		return this.viewPhotosUrl;
	}
	
	@Override
	public Object getProperty(int index) {
		// Null is returned for any index that no case below matches.
		Object result = null;
		switch (index) {
		case 0:
			result = this.TAID;
			break;
		case 1:
			result = this.childGeoCount;
			break;
		case 3:
			result = this.description;
			break;
		case 4:
			result = this.name;
			break;
		case 6:
			result = this.partnerId;
			break;
		case 8:
			result = this.typeID;
			break;
		case 9:
			result = this.typeName;
			break;
		case 10:
			result = this.viewPhotosUrl;
			break;
		}
		return result;
	}
	
	@Override
	public void setProperty(int index, Object value) {
		// Cases are matched by value, so their order in the source does not matter. Index 2
		// expects String[], 5 Location[] and 7 RatingDetail[]; a value of another type throws
		// ClassCastException.
		switch (index) {
		case 0:
			this.TAID = (Integer) value;
			break;
		case 1:
			this.childGeoCount = (Integer) value;
			break;
		case 3:
			this.description = (String) value;
			break;
		case 2:
			this.clientIDs = (String[]) value;
			break;
		case 4:
			this.name = (String) value;
			break;
		case 5:
			this.parents = (Location[]) value;
			break;
		case 6:
			this.partnerId = (String) value;
			break;
		case 7:
			this.ratingBreakDown = (RatingDetail[]) value;
			break;
		case 8:
			this.typeID = (Integer) value;
			break;
		case 9:
			this.typeName = (String) value;
			break;
		case 10:
			this.viewPhotosUrl = (String) value;
			break;
		}
	}
	
	@Override
	public int getPropertyCount() {
		// Eleven properties, indices 0 to 10, matching the cases in getPropertyInfo and
		// setProperty.
		return 11;
	}
	
	@Override
	public void getPropertyInfo(int index, Hashtable table, PropertyInfo info) {
		// Reports name and type per index. Array-valued properties report their array class, such
		// as Location[].class at index 5. The table argument is unused.
		switch (index) {
		case 0:
			info.name = "TAID";
			info.type = Integer.class;
			break;
		case 1:
			info.name = "childGeoCount";
			info.type = Integer.class;
			break;
		case 2:
			info.name = "clientIDs";
			info.type = String[].class;
			break;
		case 3:
			info.name = "description";
			info.type = String.class;
			break;
		case 4:
			info.name = "name";
			info.type = String.class;
			break;
		case 5:
			info.name = "parents";
			info.type = Location[].class;
			break;
		case 6:
			info.name = "partnerId";
			info.type = String.class;
			break;
		case 7:
			info.name = "ratingBreakDown";
			info.type = RatingDetail[].class;
			break;
		case 8:
			info.name = "typeID";
			info.type = Integer.class;
			break;
		case 9:
			info.name = "typeName";
			info.type = String.class;
			break;
		case 10:
			info.name = "viewPhotosUrl";
			info.type = String.class;
			break;
		}
	}
	
}
