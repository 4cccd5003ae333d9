/*
 * Holds five request parameters, TAID among them, as a ksoap2 SOAP object with nullable fields.
 * The typed setters and getters and the index-based methods read and write the same fields.
 * getPropertyCount, getPropertyInfo, getProperty and setProperty share the order TAID at 0,
 * clientID, clientLoginID, domain and retrieveMTReviews at 4.
 */
package com.fendario.content.api;

import java.util.Hashtable;

import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapObject;

public final class LocationIdOptions extends SoapObject {
	private Integer TAID;
	private String clientID;
	private String clientLoginID;
	private String domain;
	private Boolean retrieveMTReviews;
	
	public LocationIdOptions() {
		super("", "");
	}
	public void setTAID(Integer value) {
		this.TAID = value;
	}
	
	public Integer getTAID(Integer value) {
		return this.TAID;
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
	
	public void setRetrieveMTReviews(Boolean value) {
		this.retrieveMTReviews = value;
	}
	
	public Boolean getRetrieveMTReviews(Boolean value) {
		return this.retrieveMTReviews;
	}
	
	@Override
	public Object getProperty(int index) {
		// Any index below 0 or above 4 matches no case and returns null.
		Object result = null;
		switch (index) {
		case 0:
			result = this.TAID;
			break;
		case 1:
			result = this.clientID;
			break;
		case 2:
			result = this.clientLoginID;
			break;
		case 3:
			result = this.domain;
			break;
		case 4:
			result = this.retrieveMTReviews;
			break;
		}
		return result;
	}
	
	@Override
	public void setProperty(int index, Object value) {
		// Each value is cast to the field's type: null clears the field, a wrong type throws
		// ClassCastException, and an out-of-range index is ignored.
		switch (index) {
		case 0:
			this.TAID = (Integer) value;
			break;
		case 1:
			this.clientID = (String) value;
			break;
		case 2:
			this.clientLoginID = (String) value;
			break;
		case 3:
			this.domain = (String) value;
			break;
		case 4:
			this.retrieveMTReviews = (Boolean) value;
			break;
		}
	}
	
	@Override
	public int getPropertyCount() {
		// Has to equal the number of cases below, because the serializer uses it as the upper
		// bound when walking the properties.
		return 5;
	}
	
	@Override
	public void getPropertyInfo(int index, Hashtable table, PropertyInfo info) {
		switch (index) {
		case 0:
			info.name = "TAID";
			info.type = Integer.class;
			break;
		case 1:
			info.name = "clientID";
			info.type = String.class;
			break;
		case 2:
			info.name = "clientLoginID";
			info.type = String.class;
			break;
		case 3:
			info.name = "domain";
			info.type = String.class;
			break;
		case 4:
			info.name = "retrieveMTReviews";
			info.type = Boolean.class;
			break;
		}
	}
	
}
