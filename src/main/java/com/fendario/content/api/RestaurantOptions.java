/*
 * Holds 13 option values as a kSOAP2 SoapObject: three Strings, three Boolean flags and seven ints
 * covering limits, offsets, a start id and a sort order. Callers fill the fields through the typed
 * setters, and the KvmSerializable methods getPropertyCount, getProperty, setProperty and
 * getPropertyInfo expose the same fields by index 0 to 12 in declaration order. All four index
 * methods must agree on that order, since index 5 means maxUserReviewSummaries in each of them.
 */
package com.fendario.content.api;

import java.util.Hashtable;

import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapObject;

public final class RestaurantOptions extends SoapObject {
	/**
	 * The seven numeric options are primitive int, so each reads back as 0 until set and never as
	 * null.
	 */
	private int TAID;
	private String clientID;
	private String clientLoginID;
	private String domain;
	/**
	 * The three Boolean options are wrappers, so unlike the ints they start as null, and
	 * getProperty returns null for indices 4, 7 and 8 until they are set.
	 */
	private Boolean includeRatingDetails;
	private int maxUserReviewSummaries;
	private int maxUserReviews;
	private Boolean retrieveMTReviews;
	private Boolean showParents;
	private int startUserReviewID;
	private int userReviewOffset;
	private int userReviewSortOrder;
	private int userReviewSummaryOffset;

	public RestaurantOptions() {
		super("", "");
	}

	public void setTAID(int TAID) {
		this.TAID = TAID;
	}

	public int getTAID(int TAID) {
		return this.TAID;
	}

	public void setClientID(String clientID) {
		this.clientID = clientID;
	}

	public String getClientID(String clientID) {
		return this.clientID;
	}

	public void setClientLoginID(String clientLoginID) {
		this.clientLoginID = clientLoginID;
	}

	public String getClientLoginID(String clientLoginID) {
		return this.clientLoginID;
	}

	public void setDomain(String domain) {
		this.domain = domain;
	}

	public String getDomain(String domain) {
		return this.domain;
	}

	public void setIncludeRatingDetails(Boolean includeRatingDetails) {
		this.includeRatingDetails = includeRatingDetails;
	}

	public Boolean getIncludeRatingDetails(Boolean includeRatingDetails) {
		return this.includeRatingDetails;
	}

	public void setMaxUserReviewSummaries(int maxUserReviewSummaries) {
		this.maxUserReviewSummaries = maxUserReviewSummaries;
	}

	public int getMaxUserReviewSummaries(int maxUserReviewSummaries) {
		return this.maxUserReviewSummaries;
	}

	public void setMaxUserReviews(int maxUserReviews) {
		this.maxUserReviews = maxUserReviews;
	}

	public int getMaxUserReviews(int maxUserReviews) {
		return this.maxUserReviews;
	}

	public void setRetrieveMTReviews(Boolean retrieveMTReviews) {
		this.retrieveMTReviews = retrieveMTReviews;
	}

	public Boolean getRetrieveMTReviews(Boolean retrieveMTReviews) {
		return this.retrieveMTReviews;
	}

	public void setShowParents(Boolean showParents) {
		this.showParents = showParents;
	}

	public Boolean getShowParents(Boolean showParents) {
		return this.showParents;
	}

	public void setStartUserReviewID(int startUserReviewID) {
		this.startUserReviewID = startUserReviewID;
	}

	public int getStartUserReviewID(int startUserReviewID) {
		return this.startUserReviewID;
	}

	public void setUserReviewOffset(int userReviewOffset) {
		this.userReviewOffset = userReviewOffset;
	}

	public int getUserReviewOffset(int userReviewOffset) {
		return this.userReviewOffset;
	}

	public void setUserReviewSortOrder(int userReviewSortOrder) {
		this.userReviewSortOrder = userReviewSortOrder;
	}

	public int getUserReviewSortOrder(int userReviewSortOrder) {
		return this.userReviewSortOrder;
	}

	public void setUserReviewSummaryOffset(int userReviewSummaryOffset) {
		this.userReviewSummaryOffset = userReviewSummaryOffset;
	}

	public int getUserReviewSummaryOffset(int userReviewSummaryOffset) {
		return this.userReviewSummaryOffset;
	}

	/**
	 * 13 matches indices 0 to 12 used by getProperty, setProperty and getPropertyInfo; a new
	 * option needs this raised and a case added in all three.
	 */
	public int getPropertyCount() {
		return 13;
	}

	/**
	 * Returns int options boxed into a fresh Integer on each call, so an unset TAID yields Integer
	 * 0; String and Boolean options come back as stored.
	 */
	public Object getProperty(int __index) {
		switch (__index) {
		case 0:
			return new Integer(this.TAID);
		case 1:
			return this.clientID;
		case 2:
			return this.clientLoginID;
		case 3:
			return this.domain;
		case 4:
			return this.includeRatingDetails;
		case 5:
			return new Integer(this.maxUserReviewSummaries);
		case 6:
			return new Integer(this.maxUserReviews);
		case 7:
			return this.retrieveMTReviews;
		case 8:
			return this.showParents;
		case 9:
			return new Integer(this.startUserReviewID);
		case 10:
			return new Integer(this.userReviewOffset);
		case 11:
			return new Integer(this.userReviewSortOrder);
		case 12:
			return new Integer(this.userReviewSummaryOffset);
		}
		// Indices outside 0 to 12 match no case and give null.
		return null;
	}

	/**
	 * int options are parsed from the argument's text rather than cast, so Integer 20 and the
	 * String "20" both store 20; null throws NullPointerException, and text such as "20.5", "abc"
	 * or a value beyond the int range throws NumberFormatException.
	 */
	public void setProperty(int __index, Object __obj) {
		switch (__index) {
		case 0:
			this.TAID = Integer.parseInt(__obj.toString());
			break;
		case 1:
			// String and Boolean options use plain casts, so null stores null and an object of
			// another class, such as the String "true" at index 4, throws ClassCastException.
			this.clientID = (String) __obj;
			break;
		case 2:
			this.clientLoginID = (String) __obj;
			break;
		case 3:
			this.domain = (String) __obj;
			break;
		case 4:
			this.includeRatingDetails = (Boolean) __obj;
			break;
		case 5:
			this.maxUserReviewSummaries = Integer.parseInt(__obj.toString());
			break;
		case 6:
			this.maxUserReviews = Integer.parseInt(__obj.toString());
			break;
		case 7:
			this.retrieveMTReviews = (Boolean) __obj;
			break;
		case 8:
			this.showParents = (Boolean) __obj;
			break;
		case 9:
			this.startUserReviewID = Integer.parseInt(__obj.toString());
			break;
		case 10:
			this.userReviewOffset = Integer.parseInt(__obj.toString());
			break;
		case 11:
			this.userReviewSortOrder = Integer.parseInt(__obj.toString());
			break;
		case 12:
			this.userReviewSummaryOffset = Integer.parseInt(__obj.toString());
			break;
		// Any other index leaves every field unchanged.
		default:
			break;
		}
	}

	/**
	 * Every index from 0 to 12 sets both name and class, and the int options report Integer.class
	 * to match the boxed values getProperty returns.
	 */
	public void getPropertyInfo(int __index, Hashtable __table, PropertyInfo __info) {
		switch (__index) {
		case 0:
			__info.name = "TAID";
			__info.type = Integer.class;
			break;
		case 1:
			__info.name = "clientID";
			__info.type = String.class;
			break;
		case 2:
			__info.name = "clientLoginID";
			__info.type = String.class;
			break;
		case 3:
			__info.name = "domain";
			__info.type = String.class;
			break;
		case 4:
			__info.name = "includeRatingDetails";
			__info.type = Boolean.class;
			break;
		case 5:
			__info.name = "maxUserReviewSummaries";
			__info.type = Integer.class;
			break;
		case 6:
			__info.name = "maxUserReviews";
			__info.type = Integer.class;
			break;
		case 7:
			__info.name = "retrieveMTReviews";
			__info.type = Boolean.class;
			break;
		case 8:
			__info.name = "showParents";
			__info.type = Boolean.class;
			break;
		case 9:
			__info.name = "startUserReviewID";
			__info.type = Integer.class;
			break;
		case 10:
			__info.name = "userReviewOffset";
			__info.type = Integer.class;
			break;
		case 11:
			__info.name = "userReviewSortOrder";
			__info.type = Integer.class;
			break;
		case 12:
			__info.name = "userReviewSummaryOffset";
			__info.type = Integer.class;
			break;
		default:
			break;
		}
	}
}
