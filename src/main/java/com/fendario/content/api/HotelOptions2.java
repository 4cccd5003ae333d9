/*
 * Carries eleven hotel request options, including a tripTypeFilter, and maps them onto ksoap2's
 * indexed property interface. The serializer reads getPropertyCount, then for each index from 0 to
 * 10 pairs getProperty's value with the name and type from getPropertyInfo. When parsing, it calls
 * setProperty by index. getPropertyInfoViejo gives the same index-to-type mapping with unprefixed
 * names. All of these switches, plus getPropertyCount, must keep one field order.
 */
package com.fendario.content.api;

import java.util.Hashtable;

import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapObject;

public final class HotelOptions2
  extends SoapObject
{
  /**
   * The int fields default to 0 when never set, and getProperty returns them boxed; the Boolean
   * fields start as null.
   */
  private int TAID;
  private String clientID;
  private String clientLoginID;
  private String domain;
  private Boolean includeRankDetails;
  private Boolean includeRatingDetails;
  private int maxUserReviewSummaries;
  private int maxUserReviews;
  private Boolean retrieveMTReviews;
  /**
   * Unlike the other numeric fields, this one is a boxed Integer, so it stays null until set and
   * getProperty returns it as is. setProperty casts it instead of parsing it.
   */
  private Integer tripTypeFilter;
  private int userReviewSortOrder;
  
  public HotelOptions2()
  {
    super("", "");
  }
  
  /**
   * Lets the caller choose the namespace and element name passed to SoapObject, instead of the
   * fixed values the no-argument constructor passes.
   */
  public HotelOptions2(String nameSpace, String name)
  {
    super(nameSpace, name);
  }
  
  public void setTAID(int TAID)
  {
    this.TAID = TAID;
  }
  
  public int getTAID(int TAID)
  {
    return this.TAID;
  }
  
  public void setClientID(String clientID)
  {
    this.clientID = clientID;
  }
  
  public String getClientID(String clientID)
  {
    return this.clientID;
  }
  
  public void setClientLoginID(String clientLoginID)
  {
    this.clientLoginID = clientLoginID;
  }
  
  public String getClientLoginID(String clientLoginID)
  {
    return this.clientLoginID;
  }
  
  public void setDomain(String domain)
  {
    this.domain = domain;
  }
  
  public String getDomain(String domain)
  {
    return this.domain;
  }
  
  public void setIncludeRankDetails(Boolean includeRankDetails)
  {
    this.includeRankDetails = includeRankDetails;
  }
  
  public Boolean getIncludeRankDetails(Boolean includeRankDetails)
  {
    return this.includeRankDetails;
  }
  
  public void setIncludeRatingDetails(Boolean includeRatingDetails)
  {
    this.includeRatingDetails = includeRatingDetails;
  }
  
  public Boolean getIncludeRatingDetails(Boolean includeRatingDetails)
  {
    return this.includeRatingDetails;
  }
  
  public void setMaxUserReviewSummaries(int maxUserReviewSummaries)
  {
    this.maxUserReviewSummaries = maxUserReviewSummaries;
  }
  
  public int getMaxUserReviewSummaries(int maxUserReviewSummaries)
  {
    return this.maxUserReviewSummaries;
  }
  
  public void setMaxUserReviews(int maxUserReviews)
  {
    this.maxUserReviews = maxUserReviews;
  }
  
  public int getMaxUserReviews(int maxUserReviews)
  {
    return this.maxUserReviews;
  }
  
  public void setRetrieveMTReviews(Boolean retrieveMTReviews)
  {
    this.retrieveMTReviews = retrieveMTReviews;
  }
  
  public Boolean getRetrieveMTReviews(Boolean retrieveMTReviews)
  {
    return this.retrieveMTReviews;
  }
  
  public void setTripTypeFilter(Integer tripTypeFilter)
  {
    this.tripTypeFilter = tripTypeFilter;
  }
  
  public Integer getTripTypeFilter(Integer tripTypeFilter)
  {
    return this.tripTypeFilter;
  }
  
  public void setUserReviewSortOrder(int userReviewSortOrder)
  {
    this.userReviewSortOrder = userReviewSortOrder;
  }
  
  public int getUserReviewSortOrder(int userReviewSortOrder)
  {
    return this.userReviewSortOrder;
  }
  
  /**
   * Must match the eleven cases in each switch, because the serializer visits indexes 0 to 10 and
   * nothing beyond.
   */
  public int getPropertyCount()
  {
    return 11;
  }
  
  /**
   * Int fields are boxed with new Integer, while index 9 returns tripTypeFilter directly and may
   * be null. Indexes outside 0 to 10 return null.
   */
  public Object getProperty(int index)
  {
    Object result = null;
    switch (index)
    {
    default: 
      break;
    case 0: 
      result = new Integer(this.TAID);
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
      result = this.includeRankDetails;
      break;
    case 5: 
      result = this.includeRatingDetails;
      break;
    case 6: 
      result = new Integer(this.maxUserReviewSummaries);
      break;
    case 7: 
      result = new Integer(this.maxUserReviews);
      break;
    case 8: 
      result = this.retrieveMTReviews;
      break;
    case 9: 
      result = this.tripTypeFilter;
      break;
    case 10: 
      result = new Integer(this.userReviewSortOrder);
    }
    return result;
  }
  
  /**
   * Int fields are parsed from value.toString(), so a value printing as "3" at index 10 sets
   * userReviewSortOrder to 3. Index 9 is cast to Integer instead, so the same text value there
   * throws ClassCastException. A null reaching a parsed index throws NullPointerException, and
   * unknown indexes are ignored.
   */
  public void setProperty(int index, Object value)
  {
    switch (index)
    {
    default: 
      break;
    case 0: 
      this.TAID = Integer.parseInt(value.toString());
      break;
    case 1: 
      this.clientID = ((String)value);
      break;
    case 2: 
      this.clientLoginID = ((String)value);
      break;
    case 3: 
      this.domain = ((String)value);
      break;
    case 4: 
      this.includeRankDetails = ((Boolean)value);
      break;
    case 5: 
      this.includeRatingDetails = ((Boolean)value);
      break;
    case 6: 
      this.maxUserReviewSummaries = Integer.parseInt(value.toString());
      break;
    case 7: 
      this.maxUserReviews = Integer.parseInt(value.toString());
      break;
    case 8: 
      this.retrieveMTReviews = ((Boolean)value);
      break;
    case 9: 
      this.tripTypeFilter = ((Integer)value);
      break;
    case 10: 
      this.userReviewSortOrder = Integer.parseInt(value.toString());
    }
  }
  
  /**
   * Same index-to-type mapping as getPropertyInfo, but the names lack the d: prefix. Keep both in
   * step with getProperty if fields are added or reordered.
   */
  public void getPropertyInfoViejo(int index, Hashtable table, PropertyInfo info)
  {
    switch (index)
    {
    default: 
      break;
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
      info.name = "includeRankDetails";
      info.type = Boolean.class;
      break;
    case 5: 
      info.name = "includeRatingDetails";
      info.type = Boolean.class;
      break;
    case 6: 
      info.name = "maxUserReviewSummaries";
      info.type = Integer.class;
      break;
    case 7: 
      info.name = "maxUserReviews";
      info.type = Integer.class;
      break;
    case 8: 
      info.name = "retrieveMTReviews";
      info.type = Boolean.class;
      break;
    case 9: 
      info.name = "tripTypeFilter";
      info.type = Integer.class;
      break;
    case 10: 
      info.name = "userReviewSortOrder";
      info.type = Integer.class;
    }
  }
  
  /**
   * Supplies the name and type for each index, which the serializer pairs with getProperty's value
   * for that index. Every name here carries a d: prefix. The order must match getProperty, or
   * values go out under the wrong names. An index past 10 leaves info untouched.
   */
  public void getPropertyInfo(int index, Hashtable table, PropertyInfo info)
  {
    switch (index)
    {
    default: 
      break;
    case 0: 
      info.name = "d:TAID";
      info.type = Integer.class;
      break;
    case 1: 
      info.name = "d:clientID";
      info.type = String.class;
      break;
    case 2: 
      info.name = "d:clientLoginID";
      info.type = String.class;
      break;
    case 3: 
      info.name = "d:domain";
      info.type = String.class;
      break;
    case 4: 
      info.name = "d:includeRankDetails";
      info.type = Boolean.class;
      break;
    case 5: 
      info.name = "d:includeRatingDetails";
      info.type = Boolean.class;
      break;
    case 6: 
      info.name = "d:maxUserReviewSummaries";
      info.type = Integer.class;
      break;
    case 7: 
      info.name = "d:maxUserReviews";
      info.type = Integer.class;
      break;
    case 8: 
      info.name = "d:retrieveMTReviews";
      info.type = Boolean.class;
      break;
    case 9: 
      info.name = "d:tripTypeFilter";
      info.type = Integer.class;
      break;
    case 10: 
      info.name = "d:userReviewSortOrder";
      info.type = Integer.class;
    }
  }
}
