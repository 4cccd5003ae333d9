/*
 * Holds the five request parameters for a user-review query (TAID, client login, domain,
 * machine-translation flag and review ID) as a ksoap2 SoapObject. The serializer reads and writes
 * them by index 0 to 4 through getPropertyCount, getProperty, setProperty and getPropertyInfo,
 * which share one index order. TAID and userReviewID are primitive ints, so they read as 0 until
 * set.
 */
package com.fendario.content.api;

import java.util.Hashtable;

import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapObject;

public final class UserReviewOptions extends SoapObject {
	private int TAID;
	private String clientLoginID;
	private String domain;
	private Boolean retrieveMTReviews;
	private int userReviewID;
	
	public UserReviewOptions() {
		super("", "");
	}
	/**
	 * @param TAID the TAID to set
	 */
	public void setTAID(int TAID) {
		this.TAID = TAID;
	}
	/**
	 * @return the TAID
	 */
	public int getTAID(int TAID) {
		return this.TAID;
	}
	/**
	 * @param clientLoginID the clientLoginID to set
	 */
	public void setClientLoginID(String clientLoginID) {
		this.clientLoginID = clientLoginID;
	}
	/**
	 * @return the clientLoginID
	 */
	public String getClientLoginID(String clientLoginID) {
		return this.clientLoginID;
	}
	/**
	 * @param domain the domain to set
	 */
	public void setDomain(String domain) {
		this.domain = domain;
	}
	/**
	 * @return the domain
	 */
	public String getDomain(String domain) {
		return this.domain;
	}
	/**
	 * @param retrieveMTReviews the retrieveMTReviews to set
	 */
	public void setRetrieveMTReviews(Boolean retrieveMTReviews) {
		this.retrieveMTReviews = retrieveMTReviews;
	}
	/**
	 * @return the retrieveMTReviews
	 */
	public Boolean getRetrieveMTReviews(Boolean retrieveMTReviews) {
		return this.retrieveMTReviews;
	}
	/**
	 * @param userReviewID the userReviewID to set
	 */
	public void setUserReviewID(int userReviewID) {
		this.userReviewID = userReviewID;
	}
	/**
	 * @return the userReviewID
	 */
	public int getUserReviewID(int userReviewID) {
		return this.userReviewID;
	}
	@Override
	public int getPropertyCount() {
		// Matches indices 0 to 4 handled by the switch methods.
		return 5;
	}
	@Override
	public Object getProperty(int __index) {
		switch(__index){
			case 0:
				// The int field is boxed because getProperty returns Object. getPropertyInfo
				// declares this index as Integer.
				return new Integer(TAID);
			case 1:
				return clientLoginID;
			case 2:
				return domain;
			case 3:
				return retrieveMTReviews;
			case 4:
				return new Integer(userReviewID);
			default:
				return null;
		}
	}
	@Override
	public void setProperty(int __index, Object __obj) {
		switch(__index){
		case 0:
			// Parsing toString() accepts either an Integer or a numeric string such as "123".
			// Non-numeric text throws NumberFormatException, and null throws NullPointerException.
			this.TAID = Integer.parseInt(__obj.toString());
			break;
		case 1:
			// Unlike the int indices, this is a cast, so the value must already be a String.
			this.clientLoginID = (String) __obj;
			break;
		case 2:
			this.domain = (String) __obj;
			break;
		case 3:
			// A Boolean is required here. A string such as "true" throws ClassCastException.
			this.retrieveMTReviews = (Boolean) __obj;
			break;
		case 4:
			this.userReviewID = Integer.parseInt(__obj.toString());
			break;
		}		
	}
	@Override
	public void getPropertyInfo(int __index, Hashtable __table, PropertyInfo __info) {
		// Names and types follow the getProperty order. An unknown index leaves __info unchanged.
		switch(__index){
		case 0:
			__info.name = "TAID";
			__info.type = Integer.class;
			break;
		case 1:
			__info.name = "clientLoginID";
			__info.type = String.class;
			break;
		case 2:
			__info.name = "domain";
			__info.type = String.class;
			break;
		case 3:
			__info.name = "retrieveMTReviews";
			__info.type = Boolean.class;
			break;
		case 4:
			__info.name = "userReviewID";
			__info.type = Integer.class;
			break;
		}		
	}
}
