/*
 * Carries the twenty-five values of one request object and exposes them to ksoap2 through the
 * indexed property protocol that SoapObject subclasses implement. Typed setters and getters read
 * and write the fields directly. getPropertyCount, getProperty, setProperty and getPropertyInfo
 * reach the same fields by a fixed index from 0 to 24, in field declaration order. When writing,
 * ksoap2 takes the count, then for each index reads the element name and type from getPropertyInfo
 * and the value from getProperty; when reading a message it stores each value back through
 * setProperty. The count and all three switch tables must keep the same index-to-field mapping, or
 * a value ends up under another field's name.
 */
package com.fendario.content.api;

import java.util.Hashtable;

import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapObject;

/**
 * @(#)SearchOptions.java
 */
public final class SearchOptions extends SoapObject    
{
    /**
    * 
    * @field clientLoginID java.lang.String
    */
    private  String clientLoginID;

    /**
    * 
    * @field domain java.lang.String
    */
    private  String domain;

    /**
    * 
    * @field maxRootInsiderContent int
    */
    private  int maxRootInsiderContent;

    /**
    * 
    * @field maxRootLocations int
    */
    private  int maxRootLocations;

    /**
    * 
    * @field maxUserReviews int
    */
    private  int maxUserReviews;

    /**
    * 
    * @field maxWorldInsiderContent int
    */
    private  int maxWorldInsiderContent;

    /**
    * 
    * @field maxWorldLocations int
    */
    private  int maxWorldLocations;

    /**
    * 
    * @field queryString java.lang.String
    */
    private  String queryString;

    /**
    * 
    * @field retrieveMTReviews java.lang.Boolean
    */
    private  Boolean retrieveMTReviews;

    /**
    * 
    * @field rootInsiderContentOffset int
    */
    private  int rootInsiderContentOffset;

    /**
    * 
    * @field rootLocationID int
    */
    private  int rootLocationID;

    /**
    * 
    * @field rootLocationOffset int
    */
    private  int rootLocationOffset;

    /**
    * 
    * @field searchAttractions boolean
    */
    private  boolean searchAttractions;

    /**
    * 
    * @field searchForums boolean
    */
    private  boolean searchForums;

    /**
    * 
    * @field searchGeos boolean
    */
    private  boolean searchGeos;

    /**
    * 
    * @field searchGoLists boolean
    */
    private  boolean searchGoLists;

    /**
    * 
    * @field searchHotels boolean
    */
    private  boolean searchHotels;

    /**
    * 
    * @field searchInsideRoot boolean
    */
    private  boolean searchInsideRoot;

    /**
    * 
    * @field searchInsiderContent boolean
    */
    private  boolean searchInsiderContent;

    /**
    * 
    * @field searchOutsideRoot java.lang.Boolean
    */
    private  Boolean searchOutsideRoot;

    /**
    * 
    * @field searchRestaurants boolean
    */
    private  boolean searchRestaurants;

    /**
    * 
    * @field searchUserReviews boolean
    */
    private  boolean searchUserReviews;

    /**
    * 
    * @field userReviewOffset int
    */
    private  int userReviewOffset;

    /**
    * 
    * @field worldInsiderContentOffset int
    */
    private  int worldInsiderContentOffset;

    /**
    * 
    * @field worldLocationOffset int
    */
    private  int worldLocationOffset;

    /**
    * 
    * @constructor SearchOptions
    */
    public SearchOptions()
    {
        super("", "");
    }

    /**
    * 
    * @method setClientLoginID
    *
    * @param __clientLoginID java.lang.String
    */
    public void setClientLoginID(String __clientLoginID)
    {
        // Stores the reference as given without any check. Null is accepted and comes back as null
        // from getProperty at index 0, and a value set here is what ksoap2 writes for that slot.
        this.clientLoginID = __clientLoginID;
    }

    /**
    * 
    * @method getClientLoginID
    *
    * @return clientLoginID java.lang.String
    */
    public String getClientLoginID(String clientLoginID)
    {
        // Reads the same field that setProperty fills at index 0, so a value parsed from a message
        // shows here just as one set through setClientLoginID does.
        return this.clientLoginID;
    }

    /**
    * 
    * @method setDomain
    *
    * @param __domain java.lang.String
    */
    public void setDomain(String __domain)
    {
        // No trimming or validation; the string is kept exactly as passed and reported unchanged
        // at index 1.
        this.domain = __domain;
    }

    /**
    * 
    * @method getDomain
    *
    * @return domain java.lang.String
    */
    public String getDomain(String domain)
    {
        return this.domain;
    }

    /**
    * 
    * @method setMaxRootInsiderContent
    *
    * @param __maxRootInsiderContent int
    */
    public void setMaxRootInsiderContent(int __maxRootInsiderContent)
    {
        // Any int is stored, including zero and negative values; no range is enforced in this
        // class, and getProperty reports the value boxed at index 2.
        this.maxRootInsiderContent = __maxRootInsiderContent;
    }

    /**
    * 
    * @method getMaxRootInsiderContent
    *
    * @return maxRootInsiderContent int
    */
    public int getMaxRootInsiderContent(int maxRootInsiderContent)
    {
        // Returns the stored limit, the same value getProperty boxes at index 2.
        return this.maxRootInsiderContent;
    }

    /**
    * 
    * @method setMaxRootLocations
    *
    * @param __maxRootLocations int
    */
    public void setMaxRootLocations(int __maxRootLocations)
    {
        this.maxRootLocations = __maxRootLocations;
    }

    /**
    * 
    * @method getMaxRootLocations
    *
    * @return maxRootLocations int
    */
    public int getMaxRootLocations(int maxRootLocations)
    {
        // Returns 0 when neither the setter nor setProperty index 3 has stored a value, because
        // the field is a primitive int.
        return this.maxRootLocations;
    }

    /**
    * 
    * @method setMaxUserReviews
    *
    * @param __maxUserReviews int
    */
    public void setMaxUserReviews(int __maxUserReviews)
    {
        this.maxUserReviews = __maxUserReviews;
    }

    /**
    * 
    * @method getMaxUserReviews
    *
    * @return maxUserReviews int
    */
    public int getMaxUserReviews(int maxUserReviews)
    {
        return this.maxUserReviews;
    }

    /**
    * 
    * @method setMaxWorldInsiderContent
    *
    * @param __maxWorldInsiderContent int
    */
    public void setMaxWorldInsiderContent(int __maxWorldInsiderContent)
    {
        this.maxWorldInsiderContent = __maxWorldInsiderContent;
    }

    /**
    * 
    * @method getMaxWorldInsiderContent
    *
    * @return maxWorldInsiderContent int
    */
    public int getMaxWorldInsiderContent(int maxWorldInsiderContent)
    {
        return this.maxWorldInsiderContent;
    }

    /**
    * 
    * @method setMaxWorldLocations
    *
    * @param __maxWorldLocations int
    */
    public void setMaxWorldLocations(int __maxWorldLocations)
    {
        // Stores the limit reported at index 6; like the other int fields it is never null and
        // defaults to 0.
        this.maxWorldLocations = __maxWorldLocations;
    }

    /**
    * 
    * @method getMaxWorldLocations
    *
    * @return maxWorldLocations int
    */
    public int getMaxWorldLocations(int maxWorldLocations)
    {
        return this.maxWorldLocations;
    }

    /**
    * 
    * @method setQueryString
    *
    * @param __queryString java.lang.String
    */
    public void setQueryString(String __queryString)
    {
        // The query text is held as given; null stays null through getProperty index 7 and
        // setProperty index 7.
        this.queryString = __queryString;
    }

    /**
    * 
    * @method getQueryString
    *
    * @return queryString java.lang.String
    */
    public String getQueryString(String queryString)
    {
        return this.queryString;
    }

    /**
    * 
    * @method setRetrieveMTReviews
    *
    * @param __retrieveMTReviews java.lang.Boolean
    */
    public void setRetrieveMTReviews(Boolean __retrieveMTReviews)
    {
        // Unlike most flags here, this field is a Boolean object, so it has three states: true,
        // false, and null when never set. getProperty index 8 passes null through unchanged.
        this.retrieveMTReviews = __retrieveMTReviews;
    }

    /**
    * 
    * @method getRetrieveMTReviews
    *
    * @return retrieveMTReviews java.lang.Boolean
    */
    public Boolean getRetrieveMTReviews(Boolean retrieveMTReviews)
    {
        return this.retrieveMTReviews;
    }

    /**
    * 
    * @method setRootInsiderContentOffset
    *
    * @param __rootInsiderContentOffset int
    */
    public void setRootInsiderContentOffset(int __rootInsiderContentOffset)
    {
        // Offsets and limits are separate fields, so changing this offset leaves
        // maxRootInsiderContent at index 2 untouched.
        this.rootInsiderContentOffset = __rootInsiderContentOffset;
    }

    /**
    * 
    * @method getRootInsiderContentOffset
    *
    * @return rootInsiderContentOffset int
    */
    public int getRootInsiderContentOffset(int rootInsiderContentOffset)
    {
        return this.rootInsiderContentOffset;
    }

    /**
    * 
    * @method setRootLocationID
    *
    * @param __rootLocationID int
    */
    public void setRootLocationID(int __rootLocationID)
    {
        // A primitive int, so an unset identifier reads as 0 and is reported at index 10 as an
        // Integer holding 0, never as null.
        this.rootLocationID = __rootLocationID;
    }

    /**
    * 
    * @method getRootLocationID
    *
    * @return rootLocationID int
    */
    public int getRootLocationID(int rootLocationID)
    {
        return this.rootLocationID;
    }

    /**
    * 
    * @method setRootLocationOffset
    *
    * @param __rootLocationOffset int
    */
    public void setRootLocationOffset(int __rootLocationOffset)
    {
        this.rootLocationOffset = __rootLocationOffset;
    }

    /**
    * 
    * @method getRootLocationOffset
    *
    * @return rootLocationOffset int
    */
    public int getRootLocationOffset(int rootLocationOffset)
    {
        return this.rootLocationOffset;
    }

    /**
    * 
    * @method setSearchAttractions
    *
    * @param __searchAttractions boolean
    */
    public void setSearchAttractions(boolean __searchAttractions)
    {
        // Primitive flag: it stays false until set, and getProperty index 12 always yields a
        // non-null Boolean for it.
        this.searchAttractions = __searchAttractions;
    }

    /**
    * 
    * @method getSearchAttractions
    *
    * @return searchAttractions boolean
    */
    public boolean getSearchAttractions(boolean searchAttractions)
    {
        return this.searchAttractions;
    }

    /**
    * 
    * @method setSearchForums
    *
    * @param __searchForums boolean
    */
    public void setSearchForums(boolean __searchForums)
    {
        this.searchForums = __searchForums;
    }

    /**
    * 
    * @method getSearchForums
    *
    * @return searchForums boolean
    */
    public boolean getSearchForums(boolean searchForums)
    {
        return this.searchForums;
    }

    /**
    * 
    * @method setSearchGeos
    *
    * @param __searchGeos boolean
    */
    public void setSearchGeos(boolean __searchGeos)
    {
        // Stored as a primitive, so the flag cannot be cleared to null; passing false is the only
        // way to turn it off.
        this.searchGeos = __searchGeos;
    }

    /**
    * 
    * @method getSearchGeos
    *
    * @return searchGeos boolean
    */
    public boolean getSearchGeos(boolean searchGeos)
    {
        return this.searchGeos;
    }

    /**
    * 
    * @method setSearchGoLists
    *
    * @param __searchGoLists boolean
    */
    public void setSearchGoLists(boolean __searchGoLists)
    {
        this.searchGoLists = __searchGoLists;
    }

    /**
    * 
    * @method getSearchGoLists
    *
    * @return searchGoLists boolean
    */
    public boolean getSearchGoLists(boolean searchGoLists)
    {
        return this.searchGoLists;
    }

    /**
    * 
    * @method setSearchHotels
    *
    * @param __searchHotels boolean
    */
    public void setSearchHotels(boolean __searchHotels)
    {
        this.searchHotels = __searchHotels;
    }

    /**
    * 
    * @method getSearchHotels
    *
    * @return searchHotels boolean
    */
    public boolean getSearchHotels(boolean searchHotels)
    {
        return this.searchHotels;
    }

    /**
    * 
    * @method setSearchInsideRoot
    *
    * @param __searchInsideRoot boolean
    */
    public void setSearchInsideRoot(boolean __searchInsideRoot)
    {
        this.searchInsideRoot = __searchInsideRoot;
    }

    /**
    * 
    * @method getSearchInsideRoot
    *
    * @return searchInsideRoot boolean
    */
    public boolean getSearchInsideRoot(boolean searchInsideRoot)
    {
        return this.searchInsideRoot;
    }

    /**
    * 
    * @method setSearchInsiderContent
    *
    * @param __searchInsiderContent boolean
    */
    public void setSearchInsiderContent(boolean __searchInsiderContent)
    {
        // The names are close: this flag is index 18, while setSearchInsideRoot writes index 17.
        this.searchInsiderContent = __searchInsiderContent;
    }

    /**
    * 
    * @method getSearchInsiderContent
    *
    * @return searchInsiderContent boolean
    */
    public boolean getSearchInsiderContent(boolean searchInsiderContent)
    {
        return this.searchInsiderContent;
    }

    /**
    * 
    * @method setSearchOutsideRoot
    *
    * @param __searchOutsideRoot java.lang.Boolean
    */
    public void setSearchOutsideRoot(Boolean __searchOutsideRoot)
    {
        // Boolean object like retrieveMTReviews, so null is a legal value here and is returned as
        // is at index 19, whereas the primitive flags on either side can never be null.
        this.searchOutsideRoot = __searchOutsideRoot;
    }

    /**
    * 
    * @method getSearchOutsideRoot
    *
    * @return searchOutsideRoot java.lang.Boolean
    */
    public Boolean getSearchOutsideRoot(Boolean searchOutsideRoot)
    {
        return this.searchOutsideRoot;
    }

    /**
    * 
    * @method setSearchRestaurants
    *
    * @param __searchRestaurants boolean
    */
    public void setSearchRestaurants(boolean __searchRestaurants)
    {
        this.searchRestaurants = __searchRestaurants;
    }

    /**
    * 
    * @method getSearchRestaurants
    *
    * @return searchRestaurants boolean
    */
    public boolean getSearchRestaurants(boolean searchRestaurants)
    {
        return this.searchRestaurants;
    }

    /**
    * 
    * @method setSearchUserReviews
    *
    * @param __searchUserReviews boolean
    */
    public void setSearchUserReviews(boolean __searchUserReviews)
    {
        // Stored as given; getProperty index 21 reports it as a freshly boxed Boolean.
        this.searchUserReviews = __searchUserReviews;
    }

    /**
    * 
    * @method getSearchUserReviews
    *
    * @return searchUserReviews boolean
    */
    public boolean getSearchUserReviews(boolean searchUserReviews)
    {
        return this.searchUserReviews;
    }

    /**
    * 
    * @method setUserReviewOffset
    *
    * @param __userReviewOffset int
    */
    public void setUserReviewOffset(int __userReviewOffset)
    {
        // Offsets are primitive ints that start at 0, so an unset offset is reported as 0 at index
        // 22.
        this.userReviewOffset = __userReviewOffset;
    }

    /**
    * 
    * @method getUserReviewOffset
    *
    * @return userReviewOffset int
    */
    public int getUserReviewOffset(int userReviewOffset)
    {
        return this.userReviewOffset;
    }

    /**
    * 
    * @method setWorldInsiderContentOffset
    *
    * @param __worldInsiderContentOffset int
    */
    public void setWorldInsiderContentOffset(int __worldInsiderContentOffset)
    {
        // Reported boxed at index 23; an unset value reads as 0.
        this.worldInsiderContentOffset = __worldInsiderContentOffset;
    }

    /**
    * 
    * @method getWorldInsiderContentOffset
    *
    * @return worldInsiderContentOffset int
    */
    public int getWorldInsiderContentOffset(int worldInsiderContentOffset)
    {
        return this.worldInsiderContentOffset;
    }

    /**
    * 
    * @method setWorldLocationOffset
    *
    * @param __worldLocationOffset int
    */
    public void setWorldLocationOffset(int __worldLocationOffset)
    {
        // Stores the value used by getProperty index 24, the last slot counted by
        // getPropertyCount.
        this.worldLocationOffset = __worldLocationOffset;
    }

    /**
    * 
    * @method getWorldLocationOffset
    *
    * @return worldLocationOffset int
    */
    public int getWorldLocationOffset(int worldLocationOffset)
    {
        // Returns the offset that getProperty reports at index 24 and that setProperty index 24
        // parses from text.
        return this.worldLocationOffset;
    }

    /**
    * 
    * @method getPropertyCount
    *
    * @return int
    */
    public int getPropertyCount()
    {
        // Must equal the number of slots the three switch tables handle, indexes 0 through 24.
        // ksoap2 loops from 0 to this value minus one, so a larger count would add slots for which
        // getProperty returns null and getPropertyInfo sets nothing, and a smaller one would drop
        // the last fields.
        return 25;
    }

    /**
    * 
    * @method getProperty
    *
    * @param __index int
    * @return java.lang.Object
    */
    public Object getProperty(int __index)
    {
        // Maps each index to its field in declaration order; primitive fields are wrapped in new
        // Integer or Boolean objects so every slot can be returned as an Object.
        switch (__index)
        {
            case 0 : 
                // String slots return the stored reference, so a null field comes back as null.
                return this.clientLoginID;
            case 1 : 
                return this.domain;
            case 2 : 
                // For example, after setMaxRootInsiderContent(10) this yields an Integer holding
                // 10; if the field was never set it yields an Integer holding 0.
                return new Integer(this.maxRootInsiderContent);
            case 3 : 
                return new Integer(this.maxRootLocations);
            case 4 : 
                return new Integer(this.maxUserReviews);
            case 5 : 
                return new Integer(this.maxWorldInsiderContent);
            case 6 : 
                return new Integer(this.maxWorldLocations);
            case 7 : 
                return this.queryString;
            case 8 : 
                // Indexes 8 and 19 return the Boolean object field itself, so among the boolean
                // slots only these two can return null.
                return this.retrieveMTReviews;
            case 9 : 
                return new Integer(this.rootInsiderContentOffset);
            case 10 : 
                return new Integer(this.rootLocationID);
            case 11 : 
                return new Integer(this.rootLocationOffset);
            case 12 : 
                // Primitive flags are boxed on every call, so the result is never null; an unset
                // flag reads as Boolean false.
                return new Boolean(this.searchAttractions);
            case 13 : 
                return new Boolean(this.searchForums);
            case 14 : 
                return new Boolean(this.searchGeos);
            case 15 : 
                return new Boolean(this.searchGoLists);
            case 16 : 
                return new Boolean(this.searchHotels);
            case 17 : 
                return new Boolean(this.searchInsideRoot);
            case 18 : 
                return new Boolean(this.searchInsiderContent);
            case 19 : 
                // Returned as stored, so a null set through setSearchOutsideRoot or setProperty
                // index 19 reaches the caller as null.
                return this.searchOutsideRoot;
            case 20 : 
                return new Boolean(this.searchRestaurants);
            case 21 : 
                return new Boolean(this.searchUserReviews);
            case 22 : 
                return new Integer(this.userReviewOffset);
            case 23 : 
                return new Integer(this.worldInsiderContentOffset);
            case 24 : 
                return new Integer(this.worldLocationOffset);
        }
        // Any index outside 0 to 24, including a negative one, matches no case and reaches this
        // null.
        return null;
    }

    /**
    * 
    * @method setProperty
    *
    * @param __index int
    * @param __obj java.lang.Object
    */
    public void setProperty(int __index, Object __obj)
    {
        // Writes the field for the given index, mirroring getProperty. An index outside 0 to 24
        // matches no case, and the call then changes nothing and throws nothing.
        switch (__index)
        {
            case 0 : 
                // String slots use a plain cast, so a non-String value throws ClassCastException,
                // while null is stored as null.
                this.clientLoginID = (String)__obj;
                break;
            case 1 : 
                this.domain = (String)__obj;
                break;
            case 2 : 
                // Int slots parse the value's string form, so an Integer 25 and the text "25" both
                // store 25. Text that is not a decimal int, such as "2.5" or "abc", throws
                // NumberFormatException, and a null value throws NullPointerException from the
                // toString call.
                this.maxRootInsiderContent = Integer.parseInt(__obj.toString());
                break;
            case 3 : 
                this.maxRootLocations = Integer.parseInt(__obj.toString());
                break;
            case 4 : 
                this.maxUserReviews = Integer.parseInt(__obj.toString());
                break;
            case 5 : 
                this.maxWorldInsiderContent = Integer.parseInt(__obj.toString());
                break;
            case 6 : 
                this.maxWorldLocations = Integer.parseInt(__obj.toString());
                break;
            case 7 : 
                this.queryString = (String)__obj;
                break;
            case 8 : 
                // This Boolean object slot is cast rather than parsed: a Boolean or null is stored
                // as is, whereas a String such as "true" throws ClassCastException.
                this.retrieveMTReviews = (Boolean)__obj;
                break;
            case 9 : 
                this.rootInsiderContentOffset = Integer.parseInt(__obj.toString());
                break;
            case 10 : 
                // The root location identifier uses the same parse rule, so an Integer 42 or the
                // text "42" both store 42.
                this.rootLocationID = Integer.parseInt(__obj.toString());
                break;
            case 11 : 
                this.rootLocationOffset = Integer.parseInt(__obj.toString());
                break;
            case 12 : 
                // Primitive flags compare the string form with lower-case "true", so Boolean.TRUE
                // and the text "true" store true, while "TRUE", "1" or any other value store
                // false; a null value throws NullPointerException.
                this.searchAttractions = "true".equals(__obj.toString());
                break;
            case 13 : 
                this.searchForums = "true".equals(__obj.toString());
                break;
            case 14 : 
                this.searchGeos = "true".equals(__obj.toString());
                break;
            case 15 : 
                this.searchGoLists = "true".equals(__obj.toString());
                break;
            case 16 : 
                this.searchHotels = "true".equals(__obj.toString());
                break;
            case 17 : 
                // For example, Boolean.FALSE stores false here, and so does the text "yes", since
                // only the exact text "true" sets the flag.
                this.searchInsideRoot = "true".equals(__obj.toString());
                break;
            case 18 : 
                this.searchInsiderContent = "true".equals(__obj.toString());
                break;
            case 19 : 
                // Same cast rule as index 8, so this slot accepts null, whereas the primitive flag
                // slots would throw NullPointerException on it.
                this.searchOutsideRoot = (Boolean)__obj;
                break;
            case 20 : 
                this.searchRestaurants = "true".equals(__obj.toString());
                break;
            case 21 : 
                this.searchUserReviews = "true".equals(__obj.toString());
                break;
            case 22 : 
                // Offset slots follow the same parse rule as the other int slots; for example, the
                // text "40" stores 40.
                this.userReviewOffset = Integer.parseInt(__obj.toString());
                break;
            case 23 : 
                this.worldInsiderContentOffset = Integer.parseInt(__obj.toString());
                break;
            case 24 : 
                this.worldLocationOffset = Integer.parseInt(__obj.toString());
                break;
        }
    }

    /**
    * 
    * @method getPropertyInfo
    *
    * @param __index int
    * @param __table java.util.Hashtable
    * @param __info org.ksoap2.serialization.PropertyInfo
    */
    public void getPropertyInfo(int __index, Hashtable __table, PropertyInfo __info)
    {
        // Describes one slot for ksoap2 by filling __info.name, which becomes the element name
        // written for that slot, and __info.type, in the same index order as getProperty and
        // setProperty. An index outside 0 to 24 leaves __info as it was.
        switch (__index)
        {
            case 0 : 
                __info.name = "clientLoginID";
                // String slots are declared String.class, matching the String values getProperty
                // returns for indexes 0, 1 and 7.
                __info.type = String.class;
                break;
            case 1 : 
                __info.name = "domain";
                __info.type = String.class;
                break;
            case 2 : 
                __info.name = "maxRootInsiderContent";
                // Int fields are declared Integer.class because getProperty hands them out as
                // Integer objects.
                __info.type = Integer.class;
                break;
            case 3 : 
                __info.name = "maxRootLocations";
                __info.type = Integer.class;
                break;
            case 4 : 
                __info.name = "maxUserReviews";
                __info.type = Integer.class;
                break;
            case 5 : 
                __info.name = "maxWorldInsiderContent";
                __info.type = Integer.class;
                break;
            case 6 : 
                __info.name = "maxWorldLocations";
                __info.type = Integer.class;
                break;
            case 7 : 
                __info.name = "queryString";
                __info.type = String.class;
                break;
            case 8 : 
                __info.name = "retrieveMTReviews";
                // Boolean.class describes both this Boolean object field and the primitive flags,
                // since getProperty returns all of them as Boolean objects.
                __info.type = Boolean.class;
                break;
            case 9 : 
                __info.name = "rootInsiderContentOffset";
                __info.type = Integer.class;
                break;
            case 10 : 
                __info.name = "rootLocationID";
                __info.type = Integer.class;
                break;
            case 11 : 
                __info.name = "rootLocationOffset";
                __info.type = Integer.class;
                break;
            case 12 : 
                __info.name = "searchAttractions";
                __info.type = Boolean.class;
                break;
            case 13 : 
                __info.name = "searchForums";
                __info.type = Boolean.class;
                break;
            case 14 : 
                __info.name = "searchGeos";
                __info.type = Boolean.class;
                break;
            case 15 : 
                __info.name = "searchGoLists";
                __info.type = Boolean.class;
                break;
            case 16 : 
                __info.name = "searchHotels";
                __info.type = Boolean.class;
                break;
            case 17 : 
                __info.name = "searchInsideRoot";
                __info.type = Boolean.class;
                break;
            case 18 : 
                __info.name = "searchInsiderContent";
                __info.type = Boolean.class;
                break;
            case 19 : 
                __info.name = "searchOutsideRoot";
                // Index 19 mirrors index 8: it is declared Boolean.class while its value may be
                // null.
                __info.type = Boolean.class;
                break;
            case 20 : 
                __info.name = "searchRestaurants";
                __info.type = Boolean.class;
                break;
            case 21 : 
                __info.name = "searchUserReviews";
                __info.type = Boolean.class;
                break;
            case 22 : 
                __info.name = "userReviewOffset";
                __info.type = Integer.class;
                break;
            case 23 : 
                __info.name = "worldInsiderContentOffset";
                __info.type = Integer.class;
                break;
            case 24 : 
                // Last slot. Adding a field means a new case here, in getProperty and in
                // setProperty, plus a higher count in getPropertyCount.
                __info.name = "worldLocationOffset";
                __info.type = Integer.class;
                break;
        }
    }
}
