/*
 * Bundles the request options for a destination lookup, an int TAID, airport, client and domain
 * strings, count limits held as text, a HotelTypes value, three Boolean flags and two Integer
 * sizes, as a ksoap2 SoapObject. The serializer reads getPropertyCount and walks indices 0 to 15
 * through getPropertyInfo, getProperty and setProperty, whose switches follow the field order
 * declared below. TAID is the one primitive field, so it is boxed on the way out and parsed from
 * text on the way in, while every other index is a plain cast. The typed setters and getters use
 * the same fields.
 */
package com.fendario.content.api;

import java.util.Hashtable;

import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapObject;

@SuppressWarnings("unchecked")
public final class DestinationOptions extends SoapObject {
    /**
     * Primitive int, so it is 0 until set and is never null, unlike the wrapper fields below,
     * which start as null.
     */
    private int TAID;
    private String airportCode;
    /**
     * This count and hotelCount, photoCount, restaurantCount and userReviewCount are kept as
     * String and declared with String.class, so no numeric check happens on this side.
     */
    private String attractionCount;
    private String clientID;
    private String clientLoginID;
    private String domain;
    private String hotelCount;
    /**
     * Passed through as an object; getPropertyInfo declares HotelTypes.class for it at index 7.
     */
    private HotelTypes hotelTypes;
    /**
     * includeFeaturedReview, includeOverview and retrieveMTReviews are Boolean objects, so an
     * unset flag is read as null, not false.
     */
    private Boolean includeFeaturedReview;
    private Boolean includeOverview;
    private String photoCount;
    private Integer photoSize;
    private String restaurantCount;
    private Boolean retrieveMTReviews;
    /**
     * photoSize and thumbnailSize are Integer objects, null until set, and declared as
     * Integer.class like TAID.
     */
    private Integer thumbnailSize;
    private String userReviewCount;

    public DestinationOptions() {
        super("", "");
    }

    /**
     * Member setter for property TAID.
     *
     * @param TAID
     */
    public void setTAID(int TAID) {
        // Stores the primitive; getProperty later boxes it, so setTAID(12) makes index 0 read as
        // the Integer 12.
        this.TAID = TAID;
    }

    /**
     * Member accessor for property TAID.
     *
     */
    public int getTAID(int TAID) {
        // Returns the stored TAID; the argument is ignored, so getTAID(5) returns 0 on a fresh
        // object.
        return this.TAID;
    }

    /**
     * Member setter for property airportCode.
     *
     * @param airportCode
     */
    public void setAirportCode(String airportCode) {
        this.airportCode = airportCode;
    }

    /**
     * Member accessor for property airportCode.
     *
     */
    public String getAirportCode(String airportCode) {
        return this.airportCode;
    }

    /**
     * Member setter for property attractionCount.
     *
     * @param attractionCount
     */
    public void setAttractionCount(String attractionCount) {
        this.attractionCount = attractionCount;
    }

    /**
     * Member accessor for property attractionCount.
     *
     */
    public String getAttractionCount(String attractionCount) {
        return this.attractionCount;
    }

    /**
     * Member setter for property clientID.
     *
     * @param clientID
     */
    public void setClientID(String clientID) {
        this.clientID = clientID;
    }

    /**
     * Member accessor for property clientID.
     *
     */
    public String getClientID(String clientID) {
        return this.clientID;
    }

    /**
     * Member setter for property clientLoginID.
     *
     * @param clientLoginID
     */
    public void setClientLoginID(String clientLoginID) {
        this.clientLoginID = clientLoginID;
    }

    /**
     * Member accessor for property clientLoginID.
     *
     */
    public String getClientLoginID(String clientLoginID) {
        return this.clientLoginID;
    }

    /**
     * Member setter for property domain.
     *
     * @param domain
     */
    public void setDomain(String domain) {
        this.domain = domain;
    }

    /**
     * Member accessor for property domain.
     *
     */
    public String getDomain(String domain) {
        return this.domain;
    }

    /**
     * Member setter for property hotelCount.
     *
     * @param hotelCount
     */
    public void setHotelCount(String hotelCount) {
        this.hotelCount = hotelCount;
    }

    /**
     * Member accessor for property hotelCount.
     *
     */
    public String getHotelCount(String hotelCount) {
        return this.hotelCount;
    }

    /**
     * Member setter for property hotelTypes.
     *
     * @param hotelTypes
     */
    public void setHotelTypes(HotelTypes hotelTypes) {
        this.hotelTypes = hotelTypes;
    }

    /**
     * Member accessor for property hotelTypes.
     *
     */
    public HotelTypes getHotelTypes(HotelTypes hotelTypes) {
        return this.hotelTypes;
    }

    /**
     * Member setter for property includeFeaturedReview.
     *
     * @param includeFeaturedReview
     */
    public void setIncludeFeaturedReview(Boolean includeFeaturedReview) {
        this.includeFeaturedReview = includeFeaturedReview;
    }

    /**
     * Member accessor for property includeFeaturedReview.
     *
     */
    public Boolean getIncludeFeaturedReview(Boolean includeFeaturedReview) {
        return this.includeFeaturedReview;
    }

    /**
     * Member setter for property includeOverview.
     *
     * @param includeOverview
     */
    public void setIncludeOverview(Boolean includeOverview) {
        this.includeOverview = includeOverview;
    }

    /**
     * Member accessor for property includeOverview.
     *
     */
    public Boolean getIncludeOverview(Boolean includeOverview) {
        return this.includeOverview;
    }

    /**
     * Member setter for property photoCount.
     *
     * @param photoCount
     */
    public void setPhotoCount(String photoCount) {
        this.photoCount = photoCount;
    }

    /**
     * Member accessor for property photoCount.
     *
     */
    public String getPhotoCount(String photoCount) {
        return this.photoCount;
    }

    /**
     * Member setter for property photoSize.
     *
     * @param photoSize
     */
    public void setPhotoSize(Integer photoSize) {
        this.photoSize = photoSize;
    }

    /**
     * Member accessor for property photoSize.
     *
     */
    public Integer getPhotoSize(Integer photoSize) {
        return this.photoSize;
    }

    /**
     * Member setter for property restaurantCount.
     *
     * @param restaurantCount
     */
    public void setRestaurantCount(String restaurantCount) {
        this.restaurantCount = restaurantCount;
    }

    /**
     * Member accessor for property restaurantCount.
     *
     */
    public String getRestaurantCount(String restaurantCount) {
        return this.restaurantCount;
    }

    /**
     * Member setter for property retrieveMTReviews.
     *
     * @param retrieveMTReviews
     */
    public void setRetrieveMTReviews(Boolean retrieveMTReviews) {
        this.retrieveMTReviews = retrieveMTReviews;
    }

    /**
     * Member accessor for property retrieveMTReviews.
     *
     */
    public Boolean getRetrieveMTReviews(Boolean retrieveMTReviews) {
        return this.retrieveMTReviews;
    }

    /**
     * Member setter for property thumbnailSize.
     *
     * @param thumbnailSize
     */
    public void setThumbnailSize(Integer thumbnailSize) {
        this.thumbnailSize = thumbnailSize;
    }

    /**
     * Member accessor for property thumbnailSize.
     *
     */
    public Integer getThumbnailSize(Integer thumbnailSize) {
        return this.thumbnailSize;
    }

    /**
     * Member setter for property userReviewCount.
     *
     * @param userReviewCount
     */
    public void setUserReviewCount(String userReviewCount) {
        this.userReviewCount = userReviewCount;
    }

    /**
     * Member accessor for property userReviewCount.
     *
     */
    public String getUserReviewCount(String userReviewCount) {
        return this.userReviewCount;
    }

    /************ Methods needed by SoapObject *************/
    public int getPropertyCount() {
        // Sixteen matches indices 0 to 15 in all three switches below; a new field needs a case in
        // each switch and a higher count here, since indices past the count are not asked for.
        return 16;
    }

    public Object getProperty(int __index) {
        Object __return = null;

        // Index order follows the field declarations, 0 TAID, 1 airportCode, through 15
        // userReviewCount; an index outside that range returns null.
        switch (__index) {
        case 0 :
            __return = new Integer(TAID); // wrapping primitives in their
                                          // accompanying wrapper object
            break;

        case 1 :
            __return = airportCode;
            break;

        case 2 :
            __return = attractionCount;
            break;

        case 3 :
            __return = clientID;
            break;

        case 4 :
            __return = clientLoginID;
            break;

        case 5 :
            __return = domain;
            break;

        case 6 :
            __return = hotelCount;
            break;

        case 7 :
            // Returns the HotelTypes object itself, or null when none was set.
            __return = hotelTypes;
            break;

        case 8 :
            __return = includeFeaturedReview;
            break;

        case 9 :
            __return = includeOverview;
            break;

        case 10 :
            __return = photoCount;
            break;

        case 11 :
            __return = photoSize;
            break;

        case 12 :
            __return = restaurantCount;
            break;

        case 13 :
            __return = retrieveMTReviews;
            break;

        case 14 :
            __return = thumbnailSize;
            break;

        case 15 :
            __return = userReviewCount;
            break;

        }
        return __return;
    }

    /**
     * Writes one field by index; indices outside 0 to 15 are ignored without error.
     */
    public void setProperty(int __index, Object __obj) {
        switch (__index) {
        case 0 :
            // Works for any value whose toString is a decimal integer, such as the Integer 7 or
            // the String "42" giving 42; a null value throws NullPointerException, and text such
            // as "4.5" or a number beyond the int range throws NumberFormatException, leaving TAID
            // unchanged.
            TAID = Integer.parseInt(__obj.toString());
            break; // parse the object's text into the primitive

        case 1 :
            // The remaining cases cast directly; a value of another type throws
            // ClassCastException, and null is stored as null.
            airportCode = (String) __obj;
            break;

        case 2 :
            attractionCount = (String) __obj;
            break;

        case 3 :
            clientID = (String) __obj;
            break;

        case 4 :
            clientLoginID = (String) __obj;
            break;

        case 5 :
            domain = (String) __obj;
            break;

        case 6 :
            hotelCount = (String) __obj;
            break;

        case 7 :
            hotelTypes = (HotelTypes) __obj;
            break;

        case 8 :
            // Cast to Boolean; a String such as "true" is not converted and throws
            // ClassCastException.
            includeFeaturedReview = (Boolean) __obj;
            break;

        case 9 :
            includeOverview = (Boolean) __obj;
            break;

        case 10 :
            photoCount = (String) __obj;
            break;

        case 11 :
            // Unlike TAID, photoSize and thumbnailSize take only an Integer instance; a String
            // such as "80" fails the cast rather than being parsed.
            photoSize = (Integer) __obj;
            break;

        case 12 :
            restaurantCount = (String) __obj;
            break;

        case 13 :
            retrieveMTReviews = (Boolean) __obj;
            break;

        case 14 :
            thumbnailSize = (Integer) __obj;
            break;

        case 15 :
            userReviewCount = (String) __obj;
            break;

        }
    }

    public void getPropertyInfo(int __index, Hashtable __table, PropertyInfo __info) {
        // Each case names the element and declares its Java type; the names match the field names
        // letter for letter, including the capitals in TAID and clientID.
        switch (__index) {
            case 0 :
                __info.name = "TAID";
                // Declared as Integer.class because getProperty hands TAID out boxed as an
                // Integer.
                __info.type = Integer.class;
                break;
            case 1 :
                __info.name = "airportCode";
                __info.type = String.class;
                break;
            case 2 :
                __info.name = "attractionCount";
                __info.type = String.class;
                break;
            case 3 :
                __info.name = "clientID";
                __info.type = String.class;
                break;
            case 4 :
                __info.name = "clientLoginID";
                __info.type = String.class;
                break;
            case 5 :
                __info.name = "domain";
                __info.type = String.class;
                break;
            case 6 :
                __info.name = "hotelCount";
                __info.type = String.class;
                break;
            case 7 :
                __info.name = "hotelTypes";
                // The one declared type here that is neither String nor a wrapper class.
                __info.type = HotelTypes.class;
                break;
            case 8 :
                __info.name = "includeFeaturedReview";
                __info.type = Boolean.class;
                break;
            case 9 :
                __info.name = "includeOverview";
                __info.type = Boolean.class;
                break;
            case 10 :
                __info.name = "photoCount";
                __info.type = String.class;
                break;
            case 11 :
                // Declared Integer.class like TAID, but held as an Integer object that may be
                // null.
                __info.name = "photoSize";
                __info.type = Integer.class;
                break;
            case 12 :
                __info.name = "restaurantCount";
                __info.type = String.class;
                break;
            case 13 :
                __info.name = "retrieveMTReviews";
                __info.type = Boolean.class;
                break;
            case 14 :
                __info.name = "thumbnailSize";
                __info.type = Integer.class;
                break;
            case 15 :
                __info.name = "userReviewCount";
                __info.type = String.class;
                break;
        }
    }
}
