/*
 * Holds fourteen hotel request options and exposes them to the ksoap2 serializer as an indexed
 * property list. The setters and getters store and return plain fields. getPropertyCount,
 * getProperty, setProperty and getPropertyInfo override SoapObject, so the serialization envelope
 * reads and writes these fields rather than SoapObject's own property list. When writing, the
 * serializer asks for the count, then walks indexes 0 to 13 and pairs each getProperty value with
 * the name and type that getPropertyInfo gives for the same index. When parsing, it hands values
 * back through setProperty by index, so all three switches share one index-to-field order that
 * must stay aligned.
 */
package com.fendario.content.api;

import java.util.Hashtable;

import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapObject;

public final class HotelOptions
  extends SoapObject
{
  /**
   * The int fields default to 0 when never set, so getProperty hands back a boxed 0 for them
   * rather than null.
   */
  private int TAID;
  private String clientID;
  private String clientLoginID;
  private String domain;
  /**
   * The Boolean fields are boxed, so an unset flag stays null and getProperty returns null for it.
   * setProperty casts these rather than parsing them, so the incoming value must already be a
   * Boolean.
   */
  private Boolean includeRankDetails;
  private Boolean includeRatingDetails;
  private int maxUserReviewSummaries;
  private int maxUserReviews;
  private Boolean retrieveMTReviews;
  private Boolean showParents;
  private int startUserReviewID;
  private int userReviewOffset;
  private int userReviewSortOrder;
  private int userReviewSummaryOffset;
  
  public HotelOptions()
  {
    super("", "");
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
  
  public void setShowParents(Boolean showParents)
  {
    this.showParents = showParents;
  }
  
  public Boolean getShowParents(Boolean showParents)
  {
    return this.showParents;
  }
  
  public void setStartUserReviewID(int startUserReviewID)
  {
    this.startUserReviewID = startUserReviewID;
  }
  
  public int getStartUserReviewID(int startUserReviewID)
  {
    return this.startUserReviewID;
  }
  
  public void setUserReviewOffset(int userReviewOffset)
  {
    this.userReviewOffset = userReviewOffset;
  }
  
  public int getUserReviewOffset(int userReviewOffset)
  {
    return this.userReviewOffset;
  }
  
  public void setUserReviewSortOrder(int userReviewSortOrder)
  {
    this.userReviewSortOrder = userReviewSortOrder;
  }
  
  public int getUserReviewSortOrder(int userReviewSortOrder)
  {
    return this.userReviewSortOrder;
  }
  
  public void setUserReviewSummaryOffset(int userReviewSummaryOffset)
  {
    this.userReviewSummaryOffset = userReviewSummaryOffset;
  }
  
  public int getUserReviewSummaryOffset(int userReviewSummaryOffset)
  {
    return this.userReviewSummaryOffset;
  }
  
  /**
   * Must equal the number of cases in getProperty, setProperty and getPropertyInfo. The serializer
   * visits indexes 0 through count minus one, here 0 to 13, so a new field needs a new case in all
   * three switches and a larger count here.
   */
  public int getPropertyCount()
  {
    return 14;
  }
  
  /**
   * Maps an index to the current field value and boxes int fields with new Integer so every result
   * is an Object. For example, index 0 yields TAID, index 7 yields maxUserReviews and index 13
   * yields userReviewSummaryOffset. Any index outside 0 to 13 falls to default and returns null.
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
      result = this.showParents;
      break;
    case 10: 
      result = new Integer(this.startUserReviewID);
      break;
    case 11: 
      result = new Integer(this.userReviewOffset);
      break;
    case 12: 
      result = new Integer(this.userReviewSortOrder);
      break;
    case 13: 
      result = new Integer(this.userReviewSummaryOffset);
    }
    return result;
  }
  
  /**
   * Stores an incoming value by index. Int fields go through Integer.parseInt(value.toString()),
   * so an Integer or any value whose text is a number works: a value printing as "25" at index 7
   * sets maxUserReviews to 25. Text such as "abc" throws NumberFormatException, and a null value
   * throws NullPointerException. String and Boolean fields are cast, so a mismatched type throws
   * ClassCastException. Indexes outside 0 to 13 are ignored.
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
      this.showParents = ((Boolean)value);
      break;
    case 10: 
      this.startUserReviewID = Integer.parseInt(value.toString());
      break;
    case 11: 
      this.userReviewOffset = Integer.parseInt(value.toString());
      break;
    case 12: 
      this.userReviewSortOrder = Integer.parseInt(value.toString());
      break;
    case 13: 
      this.userReviewSummaryOffset = Integer.parseInt(value.toString());
    }
  }
  
  /**
   * Fills in the element name and Java type that the serializer uses for each index. The order
   * must match getProperty, since swapping two cases would write one field's value under the
   * other's name. An index outside 0 to 13 leaves info unchanged.
   */
  public void getPropertyInfo(int index, Hashtable table, PropertyInfo info)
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
      info.name = "showParents";
      info.type = Boolean.class;
      break;
    case 10: 
      info.name = "startUserReviewID";
      info.type = Integer.class;
      break;
    case 11: 
      info.name = "userReviewOffset";
      info.type = Integer.class;
      break;
    case 12: 
      info.name = "userReviewSortOrder";
      info.type = Integer.class;
      break;
    case 13: 
      info.name = "userReviewSummaryOffset";
      info.type = Integer.class;
    }
  }
}
