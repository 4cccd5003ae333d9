/*
 * Models one photo record as a ksoap2 SoapObject with twenty fields: author, caption, geo and
 * location ids and coordinates, several URLs, a submit date and a linked user review. The typed
 * setters and getters and the KvmSerializable index methods work on the same fields, so a value
 * written through setProperty is what the matching getter returns. getPropertyCount, getProperty,
 * setProperty and getPropertyInfo all share one numbering, 0 to 19 in field declaration order, so
 * adding, removing or reordering a field means editing all four together. Indices outside that
 * range read as null, are ignored on write, and leave a PropertyInfo unchanged.
 */
package com.fendario.content.api;

import java.util.Calendar;
import java.util.Hashtable;

import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapObject;

/**
 * The Class CdsPhoto.
 */
public final class CdsPhoto extends SoapObject {

    /** The author location. */
    private String authorLocation;

    /** The author name. */
    private String authorName;

    /** The caption. */
    private String caption;

    /** The geo id. */
    private Integer geoId;

    /** The geo url. */
    private String geoUrl;

    /** The language. */
    private String language;

    /** The location id. */
    private Integer locationId;

    /** The location latitude. */
    private Float locationLatitude;

    /** The location longitude. */
    private Float locationLongitude;

    /** The logo image url. */
    private String logoImageUrl;

    /** The num photos for location. */
    private Integer numPhotosForLocation;

    /** The photo id. */
    private Integer photoId;

    /** The photo url. */
    private String photoUrl;

    /** The photo viewer url. */
    private String photoViewerUrl;

    /** The post photos url. */
    private String postPhotosUrl;

    /** The property url. */
    private String propertyUrl;

    /** The submit date. */
    private Calendar submitDate;

    /** The thumbnail url. */
    private String thumbnailUrl;

    /** The user review id. */
    private Integer userReviewId;

    /** The user review title. */
    private String userReviewTitle;

    /**
     * Instantiates a new cds photo.
     */
    public CdsPhoto() {
        // Uses an empty namespace and element name; the data lives in the fields, not in
        // SoapObject's own property list.
        super("", "");
    }

    public void setAuthorLocation(String param) {
        authorLocation = param;
    }

    /**
     * Returns the value last stored by setAuthorLocation or by setProperty slot 0; null before
     * either has run.
     */
    public String getAuthorLocation(String param) {
        return authorLocation;
    }

    public void setAuthorName(String param) {
        authorName = param;
    }

    public String getAuthorName(String param) {
        return authorName;
    }

    public void setCaption(String param) {
        caption = param;
    }

    public String getCaption(String param) {
        return caption;
    }

    public void setGeoId(Integer param) {
        geoId = param;
    }

    /**
     * The ids are boxed Integers, so null tells an unset id apart from 0; geoId is slot 3.
     */
    public Integer getGeoId(Integer param) {
        return geoId;
    }

    public void setGeoUrl(String param) {
        geoUrl = param;
    }

    public String getGeoUrl(String param) {
        return geoUrl;
    }

    public void setLanguage(String param) {
        language = param;
    }

    public String getLanguage(String param) {
        return language;
    }

    public void setLocationId(Integer param) {
        locationId = param;
    }

    public Integer getLocationId(Integer param) {
        return locationId;
    }

    /**
     * Float, not Double, matching Float.class in getPropertyInfo slot 7; setProperty casts that
     * slot to Float, so a Double passed there throws ClassCastException.
     */
    public void setLocationLatitude(Float param) {
        locationLatitude = param;
    }

    public Float getLocationLatitude(Float param) {
        return locationLatitude;
    }

    public void setLocationLongitude(Float param) {
        locationLongitude = param;
    }

    public Float getLocationLongitude(Float param) {
        return locationLongitude;
    }

    public void setLogoImageUrl(String param) {
        logoImageUrl = param;
    }

    public String getLogoImageUrl(String param) {
        return logoImageUrl;
    }

    public void setNumPhotosForLocation(Integer param) {
        numPhotosForLocation = param;
    }

    public Integer getNumPhotosForLocation(Integer param) {
        return numPhotosForLocation;
    }

    public void setPhotoId(Integer param) {
        photoId = param;
    }

    /**
     * photoId is slot 11 in all four index methods.
     */
    public Integer getPhotoId(Integer param) {
        return photoId;
    }

    public void setPhotoUrl(String param) {
        photoUrl = param;
    }

    public String getPhotoUrl(String param) {
        return photoUrl;
    }

    public void setPhotoViewerUrl(String param) {
        photoViewerUrl = param;
    }

    public String getPhotoViewerUrl(String param) {
        return photoViewerUrl;
    }

    public void setPostPhotosUrl(String param) {
        postPhotosUrl = param;
    }

    public String getPostPhotosUrl(String param) {
        return postPhotosUrl;
    }

    public void setPropertyUrl(String param) {
        propertyUrl = param;
    }

    public String getPropertyUrl(String param) {
        return propertyUrl;
    }

    /**
     * The Calendar reference itself is kept, so later changes the caller makes to that object show
     * through getSubmitDate and getProperty(16).
     */
    public void setSubmitDate(Calendar param) {
        submitDate = param;
    }

    public Calendar getSubmitDate(Calendar param) {
        return submitDate;
    }

    public void setThumbnailUrl(String param) {
        thumbnailUrl = param;
    }

    public String getThumbnailUrl(String param) {
        return thumbnailUrl;
    }

    public void setUserReviewId(Integer param) {
        userReviewId = param;
    }

    /**
     * userReviewId is slot 18, and userReviewTitle, the last field, is slot 19.
     */
    public Integer getUserReviewId(Integer param) {
        return userReviewId;
    }

    public void setUserReviewTitle(String param) {
        userReviewTitle = param;
    }

    public String getUserReviewTitle(String param) {
        return userReviewTitle;
    }

    /*
     * (non-Javadoc)
     * 
     * @see org.ksoap2.serialization.KvmSerializable#getPropertyCount()
     */
    @Override
    public int getPropertyCount() {
        // Twenty slots, 0 to 19; this must match the case count in the three switch methods.
        return 20;
    }

    /*
     * (non-Javadoc)
     * 
     * @see org.ksoap2.serialization.KvmSerializable#getProperty(int)
     */
    @Override
    public Object getProperty(int __index) {
        // For example, index 16 returns submitDate, the only Calendar slot, and index 20 or -1
        // returns null.
        switch (__index) {
        case 0:
            return authorLocation;
        case 1:
            return authorName;
        case 2:
            return caption;
        case 3:
            return geoId;
        case 4:
            return geoUrl;
        case 5:
            return language;
        case 6:
            return locationId;
        case 7:
            return locationLatitude;
        case 8:
            return locationLongitude;
        case 9:
            return logoImageUrl;
        case 10:
            return numPhotosForLocation;
        case 11:
            return photoId;
        case 12:
            return photoUrl;
        case 13:
            return photoViewerUrl;
        case 14:
            return postPhotosUrl;
        case 15:
            return propertyUrl;
        case 16:
            return submitDate;
        case 17:
            return thumbnailUrl;
        case 18:
            return userReviewId;
        case 19:
            return userReviewTitle;
        default:
            return null;
        }
    }

    /*
     * (non-Javadoc)
     * 
     * @see org.ksoap2.serialization.KvmSerializable#setProperty(int,
     * java.lang.Object)
     */
    @Override
    public void setProperty(int __index, Object __obj) {
        // The casts follow the types in getPropertyInfo: slots 3, 6, 10, 11 and 18 are Integer, 7
        // and 8 are Float, 16 is Calendar, and the rest are String. A value of the wrong type
        // throws ClassCastException before the field changes. null clears the field. Unknown
        // indices are ignored.
        switch (__index) {
        case 0:
            authorLocation = (String) __obj;
            break;
        case 1:
            authorName = (String) __obj;
            break;
        case 2:
            caption = (String) __obj;
            break;
        case 3:
            geoId = (Integer) __obj;
            break;
        case 4:
            geoUrl = (String) __obj;
            break;
        case 5:
            language = (String) __obj;
            break;
        case 6:
            locationId = (Integer) __obj;
            break;
        case 7:
            locationLatitude = (Float) __obj;
            break;
        case 8:
            locationLongitude = (Float) __obj;
            break;
        case 9:
            logoImageUrl = (String) __obj;
            break;
        case 10:
            numPhotosForLocation = (Integer) __obj;
            break;
        case 11:
            photoId = (Integer) __obj;
            break;
        case 12:
            photoUrl = (String) __obj;
            break;
        case 13:
            photoViewerUrl = (String) __obj;
            break;
        case 14:
            postPhotosUrl = (String) __obj;
            break;
        case 15:
            propertyUrl = (String) __obj;
            break;
        case 16:
            // Only a Calendar or null is accepted here; a date given as a String throws
            // ClassCastException.
            submitDate = (Calendar) __obj;
            break;
        case 17:
            thumbnailUrl = (String) __obj;
            break;
        case 18:
            userReviewId = (Integer) __obj;
            break;
        case 19:
            userReviewTitle = (String) __obj;
            break;
        default:
            break;
        }
    }

    /*
     * (non-Javadoc)
     * 
     * @see org.ksoap2.serialization.KvmSerializable#getPropertyInfo(int,
     * java.util.Hashtable, org.ksoap2.serialization.PropertyInfo)
     */
    @Override
    public void getPropertyInfo(int __index, Hashtable __table, PropertyInfo __info) {
        // There is no default branch, so an index past 19 leaves __info's name and type as they
        // were. The type set here is the one declared for each slot, for example Calendar.class
        // for submitDate.
        switch (__index) {
        case 0:
            __info.name = "authorLocation";
            __info.type = String.class;
            break;
        case 1:
            __info.name = "authorName";
            __info.type = String.class;
            break;
        case 2:
            __info.name = "caption";
            __info.type = String.class;
            break;
        case 3:
            __info.name = "geoId";
            __info.type = Integer.class;
            break;
        case 4:
            __info.name = "geoUrl";
            __info.type = String.class;
            break;
        case 5:
            __info.name = "language";
            __info.type = String.class;
            break;
        case 6:
            __info.name = "locationId";
            __info.type = Integer.class;
            break;
        case 7:
            __info.name = "locationLatitude";
            __info.type = Float.class;
            break;
        case 8:
            __info.name = "locationLongitude";
            __info.type = Float.class;
            break;
        case 9:
            __info.name = "logoImageUrl";
            __info.type = String.class;
            break;
        case 10:
            __info.name = "numPhotosForLocation";
            __info.type = Integer.class;
            break;
        case 11:
            __info.name = "photoId";
            __info.type = Integer.class;
            break;
        case 12:
            __info.name = "photoUrl";
            __info.type = String.class;
            break;
        case 13:
            __info.name = "photoViewerUrl";
            __info.type = String.class;
            break;
        case 14:
            __info.name = "postPhotosUrl";
            __info.type = String.class;
            break;
        case 15:
            __info.name = "propertyUrl";
            __info.type = String.class;
            break;
        case 16:
            __info.name = "submitDate";
            __info.type = Calendar.class;
            break;
        case 17:
            __info.name = "thumbnailUrl";
            __info.type = String.class;
            break;
        case 18:
            __info.name = "userReviewId";
            __info.type = Integer.class;
            break;
        case 19:
            __info.name = "userReviewTitle";
            __info.type = String.class;
            break;
        }
    }

}
