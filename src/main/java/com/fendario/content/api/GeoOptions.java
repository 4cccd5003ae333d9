/*
 * Holds the option values for one geo request as a ksoap2 SoapObject, so the values can be written
 * out and read back by index. Each of the 32 fields has a plain setter and getter. Each field also
 * sits at one fixed index from 0 to 31, and that index is the same in getProperty, setProperty and
 * getPropertyInfo, with getPropertyCount reporting 32. ksoap2 walks the indexes from zero up to
 * the count, taking each element name and type from getPropertyInfo and each value from
 * getProperty, while setProperty fills fields from incoming values. The count and the three
 * switches must change together, or a name gets paired with the wrong value.
 */
package com.fendario.content.api;

import java.util.Hashtable;

import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapObject;

/**
 * Every accessor works on the fields directly, and the four SoapObject overrides below are what
 * the serializer actually sees. The inherited property list is never filled, because each override
 * answers from the fields instead.
 */
public final class GeoOptions extends SoapObject {
    
    /**
     * Fields are declared in the same order as their indexes in the switches below, from TAID at 0
     * to userReviewSummaryOffset at 31. Keeping that order makes it easy to check the three
     * switches against each other.
     */
    private int TAID;
    private int attractionCategoryID;
    private int attractionCount; 
    private int attractionOffset; 
    private int attractionSorting; 
    private int attractionsPerTopCategoryCount; 
    private int blessedPhotoCount; 
    /**
     * The String fields at indexes 7, 8, 9 and 14 start as null and are handed to the serializer
     * as stored, null included.
     */
    private String clientID; 
    private String clientLoginID; 
    private String domain; 
    private int hotelCategory;
    private int hotelCount; 
    private int hotelOffset; 
    private int hotelSorting; 
    private String insiderCategoryFilterID; 
    private int maxUserReviewSummaries; 
    private int maxUserReviews; 
    private int restaurantCount; 
    private int restaurantOffset; 
    private int restaurantSorting; 
    /**
     * This is a Boolean object, not a primitive, so it can stay null, meaning "not set", which is
     * distinct from false. The same holds for showParents; the other flags always have a value.
     */
    private Boolean retrieveMTReviews; 
    /**
     * The primitive flags at indexes 21 to 25 default to false and are boxed fresh on every
     * getProperty call.
     */
    private boolean returnChildGeos; 
    private boolean returnEmptyInsiderContent; 
    private boolean returnInsiderContent; 
    private boolean returnMainAttractionCategories; 
    private boolean returnPopularGeos; 
    private Boolean showParents; 
    private int startUserReviewID; 
    private int topAttractionCategoryCount; 
    private int userReviewOffset; 
    private int userReviewSortOrder;
    private int userReviewSummaryOffset;

    /**
     * After construction, each int is 0, each primitive flag is false, and each String and Boolean
     * object is null until its setter or setProperty runs.
     */
    public GeoOptions() {
        // Passes empty strings as the SoapObject namespace and name; no other namespace or name is
        // set anywhere in this class.
        super("", "");
    }
    
    /**
     * The setters store the value exactly as given, with no range or sign check. A negative count
     * or offset passes through to getProperty unchanged.
     */
    public void setTAID(int TAID) {
        this.TAID = TAID;
    }

    public int getTAID(int TAID) {
        return this.TAID;
    }

    public void setAttractionCategoryID(int attractionCategoryID) {
        this.attractionCategoryID = attractionCategoryID;
    }

    public int getAttractionCategoryID(int attractionCategoryID) {
        return this.attractionCategoryID;
    }

    public void setAttractionCount(int attractionCount) {
        this.attractionCount = attractionCount;
    }

    public int getAttractionCount(int attractionCount) {
        return this.attractionCount;
    }

    public void setAttractionOffset(int attractionOffset) {
        this.attractionOffset = attractionOffset;
    }

    public int getAttractionOffset(int attractionOffset) {
        return this.attractionOffset;
    }

    public void setAttractionSorting(int attractionSorting) {
        this.attractionSorting = attractionSorting;
    }

    public int getAttractionSorting(int attractionSorting) {
        return this.attractionSorting;
    }

    public void setAttractionsPerTopCategoryCount(int attractionsPerTopCategoryCount) {
        this.attractionsPerTopCategoryCount = attractionsPerTopCategoryCount;
    }

    public int getAttractionsPerTopCategoryCount(int attractionsPerTopCategoryCount) {
        return this.attractionsPerTopCategoryCount;
    }

    public void setBlessedPhotoCount(int blessedPhotoCount) {
        this.blessedPhotoCount = blessedPhotoCount;
    }

    public int getBlessedPhotoCount(int blessedPhotoCount) {
        return this.blessedPhotoCount;
    }

    /**
     * Accepts null, and getProperty(7) then returns that null; no default value is substituted.
     */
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

    public void setHotelCategory(int hotelCategory) {
        this.hotelCategory = hotelCategory;
    }

    public int getHotelCategory(int hotelCategory) {
        return this.hotelCategory;
    }

    public void setHotelCount(int hotelCount) {
        this.hotelCount = hotelCount;
    }

    public int getHotelCount(int hotelCount) {
        return this.hotelCount;
    }

    public void setHotelOffset(int hotelOffset) {
        this.hotelOffset = hotelOffset;
    }

    public int getHotelOffset(int hotelOffset) {
        return this.hotelOffset;
    }

    public void setHotelSorting(int hotelSorting) {
        this.hotelSorting = hotelSorting;
    }

    public int getHotelSorting(int hotelSorting) {
        return this.hotelSorting;
    }

    public void setInsiderCategoryFilterID(String insiderCategoryFilterID) {
        this.insiderCategoryFilterID = insiderCategoryFilterID;
    }

    public String getInsiderCategoryFilterID(String insiderCategoryFilterID) {
        return this.insiderCategoryFilterID;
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

    public void setRestaurantCount(int restaurantCount) {
        this.restaurantCount = restaurantCount;
    }

    public int getRestaurantCount(int restaurantCount) {
        return this.restaurantCount;
    }

    public void setRestaurantOffset(int restaurantOffset) {
        this.restaurantOffset = restaurantOffset;
    }

    public int getRestaurantOffset(int restaurantOffset) {
        return this.restaurantOffset;
    }

    public void setRestaurantSorting(int restaurantSorting) {
        this.restaurantSorting = restaurantSorting;
    }

    public int getRestaurantSorting(int restaurantSorting) {
        return this.restaurantSorting;
    }

    /**
     * Null is accepted and kept, so getProperty(20) may return null, unlike the primitive flags,
     * which always yield TRUE or FALSE.
     */
    public void setRetrieveMTReviews(Boolean retrieveMTReviews) {
        this.retrieveMTReviews = retrieveMTReviews;
    }

    public Boolean getRetrieveMTReviews(Boolean retrieveMTReviews) {
        return this.retrieveMTReviews;
    }

    public void setReturnChildGeos(boolean returnChildGeos) {
        this.returnChildGeos = returnChildGeos;
    }

    public boolean getReturnChildGeos(boolean returnChildGeos) {
        return this.returnChildGeos;
    }

    public void setReturnEmptyInsiderContent(boolean returnEmptyInsiderContent){
        this.returnEmptyInsiderContent = returnEmptyInsiderContent; 
    }

    public boolean getReturnEmptyInsiderContent(boolean returnEmptyInsiderContent) {
        return this.returnEmptyInsiderContent;
    }

    public void setReturnInsiderContent(boolean returnInsiderContent) {
        this.returnInsiderContent = returnInsiderContent;
    }

    public boolean getReturnInsiderContent(boolean returnInsiderContent){
        return this.returnInsiderContent;
    }

    public void setReturnMainAttractionCategories(boolean returnMainAttractionCategories) {
        this.returnMainAttractionCategories = returnMainAttractionCategories;
    }

    public boolean getReturnMainAttractionCategories(boolean returnMainAttractionCategories) {
        return this.returnMainAttractionCategories;
    }

    public void setReturnPopularGeos(boolean returnPopularGeos) {
        this.returnPopularGeos = returnPopularGeos;
    }

    public boolean getReturnPopularGeos(boolean returnPopularGeos) {
        return this.returnPopularGeos;
    }

    /**
     * As with retrieveMTReviews, null is kept here and surfaces from getProperty(26).
     */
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

    public void setTopAttractionCategoryCount(int topAttractionCategoryCount) {
        this.topAttractionCategoryCount = topAttractionCategoryCount;
    }

    public int getTopAttractionCategoryCount(int topAttractionCategoryCount) {
        return this.topAttractionCategoryCount;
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
    
    @Override
    public int getPropertyCount() {
        // This must equal the number of cases in each switch. If it were raised to 33 without a
        // new case, index 32 would give a null value from getProperty and an unchanged
        // PropertyInfo from getPropertyInfo.
        return 32;
    }

    @Override
    public Object getProperty(int __index) {
        // Ints are boxed into new Integer objects, and Strings and Boolean objects are returned by
        // reference. For example, after setAttractionOffset(20), index 3 yields Integer 20, and
        // before any setter runs it yields 0.
        switch (__index) {
            case 0:
                return new Integer(TAID);
            case 1:
                return new Integer(attractionCategoryID);
            case 2:
                return new Integer(attractionCount);
            case 3:
                return new Integer(attractionOffset);
            case 4:
                return new Integer(attractionSorting);
            case 5:
                return new Integer(attractionsPerTopCategoryCount);
            case 6:
                return new Integer(blessedPhotoCount);
            case 7:
                // May be null if setClientID was never called or was given null.
                return clientID;
            case 8:
                return clientLoginID;
            case 9:
                return domain;
            case 10:
                return new Integer(hotelCategory);
            case 11:
                return new Integer(hotelCount);
            case 12:
                return new Integer(hotelOffset);
            case 13:
                return new Integer(hotelSorting);
            case 14:
                return insiderCategoryFilterID;
            case 15:
                return new Integer(maxUserReviewSummaries);
            case 16:
                return new Integer(maxUserReviews);
            case 17:
                return new Integer(restaurantCount);
            case 18:
                return new Integer(restaurantOffset);
            case 19:
                return new Integer(restaurantSorting);
            case 20:
                // Returns the stored Boolean reference, which is null until setRetrieveMTReviews
                // or setProperty(20) gives it a value.
                return retrieveMTReviews;
            case 21:
                // Boxes the primitive, so this index never yields null, even if the flag was never
                // set.
                return new Boolean(returnChildGeos);
            case 22:
                return new Boolean(returnEmptyInsiderContent);
            case 23:
                return new Boolean(returnInsiderContent);
            case 24:
                return new Boolean(returnMainAttractionCategories);
            case 25:
                return new Boolean(returnPopularGeos);
            case 26:
                // Like index 20, this can return null.
                return showParents;
            case 27:
                return new Integer(startUserReviewID);
            case 28:
                return new Integer(topAttractionCategoryCount);
            case 29:
                return new Integer(userReviewOffset);
            case 30:
                return new Integer(userReviewSortOrder);
            case 31:
                return new Integer(userReviewSummaryOffset);
        }
        // Reached only for an index outside 0 to 31, since every index in range returns inside the
        // switch.
        return null;
    }

    @Override
    public void setProperty(int __index, Object __obj) {
        // The incoming value may be of any type, so each int is parsed from its toString text.
        // Both Integer 25 and the text "25" store 25. Text such as "abc" throws
        // NumberFormatException, and a null value throws NullPointerException, in both cases
        // before the field changes. An index outside 0 to 31 matches no case and is ignored.
        switch (__index) {
            case 0:
                // Integer.parseInt rejects a value beyond the int range, so "3000000000" throws
                // NumberFormatException instead of wrapping.
                TAID = Integer.parseInt(__obj.toString());
                break;
            case 1:
                attractionCategoryID = Integer.parseInt(__obj.toString());
                break;
            case 2:
                attractionCount = Integer.parseInt(__obj.toString());
                break;
            case 3:
                attractionOffset = Integer.parseInt(__obj.toString());
                break;
            case 4:
                attractionSorting = Integer.parseInt(__obj.toString());
                break;
            case 5:
                attractionsPerTopCategoryCount = Integer.parseInt(__obj.toString());
                break;
            case 6:
                blessedPhotoCount = Integer.parseInt(__obj.toString());
                break;
            case 7:
                // Uses a cast, not toString, so a value that is not a String throws
                // ClassCastException. A null value is stored as null.
                clientID = (String) __obj;
                break;
            case 8:
                clientLoginID = (String) __obj;
                 break;
            case 9:
                domain = (String) __obj;
                break;
            case 10:
                hotelCategory = Integer.parseInt(__obj.toString());
                break;
            case 11:
                hotelCount = Integer.parseInt(__obj.toString());
                break;
            case 12:
                hotelOffset = Integer.parseInt(__obj.toString());
                break;
            case 13:
                hotelSorting = Integer.parseInt(__obj.toString());
                break;
            case 14:
                insiderCategoryFilterID = (String) __obj;
                break;
            case 15:
                maxUserReviewSummaries = Integer.parseInt(__obj.toString());
                break;
            case 16:
                maxUserReviews = Integer.parseInt(__obj.toString());
                break;
            case 17:
                restaurantCount = Integer.parseInt(__obj.toString());
                break;
            case 18:
                restaurantOffset = Integer.parseInt(__obj.toString());
                break;
            case 19:
                restaurantSorting = Integer.parseInt(__obj.toString());
                break;
            case 20:
                // Uses a direct cast, so the value must already be a Boolean. The text "true"
                // would throw ClassCastException here, while null is stored and read back as null.
                retrieveMTReviews = (Boolean) __obj;
                break;
            case 21:
                // The comparison is exact and case-sensitive. Text "true" and Boolean.TRUE, whose
                // toString is "true", both give true, while "True", "TRUE", "1" and "false" all
                // give false. A null value throws NullPointerException.
                returnChildGeos = "true".equals(__obj.toString()); 
                break;
            case 22:
                returnEmptyInsiderContent = "true".equals(__obj.toString());
                break;
            case 23:
                returnInsiderContent = "true".equals(__obj.toString());
                break;
            case 24:
                returnMainAttractionCategories = "true".equals(__obj.toString());
                break;
            case 25:
                returnPopularGeos = "true".equals(__obj.toString());
                break;
            case 26:
                // Same cast rule as index 20: only a Boolean or null is accepted.
                showParents = (Boolean) __obj;
                break;
            case 27:
                // The parsing rules are the same as for the other int indexes; only the target
                // field differs.
                startUserReviewID = Integer.parseInt(__obj.toString());
                break;
            case 28:
                topAttractionCategoryCount = Integer.parseInt(__obj.toString());
                break;
            case 29:
                userReviewOffset = Integer.parseInt(__obj.toString());
                break;
            case 30:
                userReviewSortOrder = Integer.parseInt(__obj.toString());
                break;
            case 31:
                // This is the last index, matching getPropertyCount minus one. Any new field needs
                // its own case here, as well as in getProperty and getPropertyInfo, and the count
                // must grow with it.
                userReviewSummaryOffset = Integer.parseInt(__obj.toString());
                break;
        }
    }

    @Override
    public void getPropertyInfo(int __index, Hashtable __table, PropertyInfo __info) {
        // Fills in the element name and declared type for one index; ksoap2 uses the name as the
        // XML element name when it writes the value from getProperty at the same index. Each name
        // is spelled exactly like its field, so renaming a string changes what is sent. The
        // __table argument is not read. An index outside 0 to 31 leaves __info untouched.
        switch (__index) {
            case 0:
                // This name keeps the field's capitalisation; a change in case alone would change
                // the element name.
                __info.name = "TAID";
                // Integer.class matches the boxed Integer that getProperty returns for this index.
                // The same pairing holds for every int index.
                __info.type = Integer.class;
                break;
            case 1:
                __info.name = "attractionCategoryID";
                __info.type = Integer.class;
                break;
            case 2:
                __info.name = "attractionCount";
                __info.type = Integer.class;
                break;
            case 3:
                __info.name = "attractionOffset";
                __info.type = Integer.class;
                break;
            case 4:
                __info.name = "attractionSorting";
                __info.type = Integer.class;
                break;
            case 5:
                __info.name = "attractionsPerTopCategoryCount";
                __info.type = Integer.class;
                break;
            case 6:
                __info.name = "blessedPhotoCount";
                __info.type = Integer.class;
                break;
            case 7:
                __info.name = "clientID";
                // String.class here matches the raw String, possibly null, returned for indexes 7,
                // 8, 9 and 14.
                __info.type = String.class;
                break;
            case 8:
                __info.name = "clientLoginID";
                __info.type = String.class;
                break;
            case 9:
                __info.name = "domain";
                __info.type = String.class;
                break;
            case 10:
                __info.name = "hotelCategory";
                __info.type = Integer.class;
                break;
            case 11:
                __info.name = "hotelCount";
                __info.type = Integer.class;
                break;
            case 12:
                __info.name = "hotelOffset";
                __info.type = Integer.class;
                break;
            case 13:
                __info.name = "hotelSorting";
                __info.type = Integer.class;
                break;
            case 14:
                __info.name = "insiderCategoryFilterID";
                __info.type = String.class;
                break;
            case 15:
                __info.name = "maxUserReviewSummaries";
                __info.type = Integer.class;
                break;
            case 16:
                __info.name = "maxUserReviews";
                __info.type = Integer.class;
                break;
            case 17:
                __info.name = "restaurantCount";
                __info.type = Integer.class;
                break;
            case 18:
                __info.name = "restaurantOffset";
                __info.type = Integer.class;
                break;
            case 19:
                __info.name = "restaurantSorting";
                __info.type = Integer.class;
                break;
            case 20:
                __info.name = "retrieveMTReviews";
                // Boolean.class is declared both for the Boolean objects at 20 and 26 and for the
                // primitive flags at 21 to 25, because getProperty boxes the primitives into
                // Boolean.
                __info.type = Boolean.class;
                break;
            case 21:
                __info.name = "returnChildGeos";
                __info.type = Boolean.class;
                break;
            case 22:
                __info.name = "returnEmptyInsiderContent";
                __info.type = Boolean.class;
                break;
            case 23:
                __info.name = "returnInsiderContent";
                __info.type = Boolean.class;
                break;
            case 24:
                __info.name = "returnMainAttractionCategories";
                __info.type = Boolean.class;
                break;
            case 25:
                __info.name = "returnPopularGeos";
                __info.type = Boolean.class;
                break;
            case 26:
                // Must stay paired with the showParents value at index 26 in getProperty and the
                // cast at index 26 in setProperty.
                __info.name = "showParents"; 
                __info.type = Boolean.class;
                break;
            case 27:
                __info.name = "startUserReviewID";
                __info.type = Integer.class;
                break;
            case 28:
                __info.name = "topAttractionCategoryCount";
                __info.type = Integer.class;
                break;
            case 29:
                __info.name = "userReviewOffset";
                __info.type = Integer.class;
                break;
            case 30:
                __info.name = "userReviewSortOrder";
                __info.type = Integer.class;
                break;
            case 31:
                // The last index; its name, type and position must match case 31 in both
                // getProperty and setProperty.
                __info.name = "userReviewSummaryOffset";
                __info.type = Integer.class;
                break;
        }
    }
    
}
