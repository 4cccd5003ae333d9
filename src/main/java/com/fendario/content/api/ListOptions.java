/*
 * Holds request parameters for a list lookup as a ksoap2 SOAP object with ten nullable fields,
 * reachable both through typed setters and getters and through index-based property access. The
 * serializer reads getPropertyCount, then for each index from 0 to 9 asks getPropertyInfo for the
 * element name and type and getProperty for the value; when a response is parsed, setProperty
 * writes each value back by the same index. The three switch methods and the count must therefore
 * keep one index order, TAID at 0 through travelerType at 9.
 */
package com.fendario.content.api;

import java.util.Hashtable;

import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapObject;

public final class ListOptions extends SoapObject {
	/**
	 * Fields are boxed types, so a parameter the caller leaves unset stays null instead of
	 * defaulting to zero or false.
	 */
	private Integer TAID;
	private Integer category;
	private String clientID;
	private String clientLoginID;
	private String domain;
	private Integer listId;
	private Boolean retrieveMTReviews;
	private Integer season;
	private String topic;
	private Integer travelerType;
	
	public ListOptions() {
		super("", "");
	}
	public void setTAID(Integer value) {
		this.TAID = value;
	}
	
	public Integer getTAID(Integer value) {
		return this.TAID;
	}
	
	public void setCategory(Integer value) {
		this.category = value;
	}
	
	public Integer getCategory(Integer value) {
		return this.category;
	}
	
	public void setClientID(String value) {
		this.clientID = value;
	}
	
	public String getClientID(String value) {
		return this.clientID;
	}
	
	public void setClientLoginID(String value) {
		this.clientLoginID = value;
	}
	
	public String getClientLoginID(String value) {
		return this.clientLoginID;
	}
	
	public void setDomain(String value) {
		this.domain = value;
	}
	
	public String getDomain(String value) {
		return this.domain;
	}
	
	public void setListId(Integer value) {
		this.listId = value;
	}
	
	public Integer getListId(Integer value) {
		return this.listId;
	}
	
	public void setRetrieveMTReviews(Boolean value) {
		this.retrieveMTReviews = value;
	}
	
	public Boolean getRetrieveMTReviews(Boolean value) {
		return this.retrieveMTReviews;
	}
	
	public void setSeason(Integer value) {
		this.season = value;
	}
	
	public Integer getSeason(Integer value) {
		return this.season;
	}
	
	public void setTopic(String value) {
		this.topic = value;
	}
	
	public String getTopic(String value) {
		return this.topic;
	}
	
	public void setTravelerType(Integer value) {
		this.travelerType = value;
	}
	
	public Integer getTravelerType(Integer value) {
		return this.travelerType;
	}
	
	@Override
	public Object getProperty(int index) {
		// Starts as null, so an index outside 0 to 9 matches no case and null is returned.
		Object result = null;
		switch (index) {
		case 0:
			result = this.TAID;
			break;
		case 1:
			result = this.category;
			break;
		case 2:
			result = this.clientID;
			break;
		case 3:
			result = this.clientLoginID;
			break;
		case 4:
			result = this.domain;
			break;
		case 5:
			result = this.listId;
			break;
		case 6:
			result = this.retrieveMTReviews;
			break;
		case 7:
			result = this.season;
			break;
		case 8:
			result = this.topic;
			break;
		case 9:
			result = this.travelerType;
			break;
		}
		return result;
	}
	
	@Override
	public void setProperty(int index, Object value) {
		// Casts the incoming Object to the field's declared type: a null value clears the field,
		// and a value of another type throws ClassCastException. Indices outside 0 to 9 match no
		// case and are ignored.
		switch (index) {
		case 0:
			this.TAID = (Integer) value;
			break;
		case 1:
			this.category = (Integer) value;
			break;
		case 2:
			this.clientID = (String) value;
			break;
		case 3:
			this.clientLoginID = (String) value;
			break;
		case 4:
			this.domain = (String) value;
			break;
		case 5:
			this.listId = (Integer) value;
			break;
		case 6:
			this.retrieveMTReviews = (Boolean) value;
			break;
		case 7:
			this.season = (Integer) value;
			break;
		case 8:
			this.topic = (String) value;
			break;
		case 9:
			this.travelerType = (Integer) value;
			break;
		}
	}
	
	@Override
	public int getPropertyCount() {
		// Must equal the number of cases in the three switch methods. If it is raised without
		// adding cases, the new index returns null from getProperty and leaves info unchanged in
		// getPropertyInfo.
		return 10;
	}
	
	@Override
	public void getPropertyInfo(int index, Hashtable table, PropertyInfo info) {
		// Fills the caller's PropertyInfo with the element name and Java type for the index; the
		// table argument is not consulted. For example, index 6 sets the name retrieveMTReviews
		// with type Boolean.
		switch (index) {
		case 0:
			info.name = "TAID";
			info.type = Integer.class;
			break;
		case 1:
			info.name = "category";
			info.type = Integer.class;
			break;
		case 2:
			info.name = "clientID";
			info.type = String.class;
			break;
		case 3:
			info.name = "clientLoginID";
			info.type = String.class;
			break;
		case 4:
			info.name = "domain";
			info.type = String.class;
			break;
		case 5:
			info.name = "listId";
			info.type = Integer.class;
			break;
		case 6:
			info.name = "retrieveMTReviews";
			info.type = Boolean.class;
			break;
		case 7:
			info.name = "season";
			info.type = Integer.class;
			break;
		case 8:
			info.name = "topic";
			info.type = String.class;
			break;
		case 9:
			info.name = "travelerType";
			info.type = Integer.class;
			break;
		}
	}
	
}
