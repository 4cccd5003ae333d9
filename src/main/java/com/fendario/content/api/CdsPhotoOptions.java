/*
 * Holds the nine parameters that choose which photos a photo query returns as a ksoap2 SoapObject:
 * client ids, domain, location and photo ids, photo count, image sizes and a review flag. Callers
 * fill the fields through the setters. getPropertyCount, getProperty and getPropertyInfo expose
 * them in the fixed order 0 to 8, and setProperty writes by the same index. Fields left unset stay
 * null, and getProperty hands them out as null.
 */
package com.fendario.content.api;

import java.util.Hashtable;

import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapObject;

/**
 * The Class CdsPhotoOptions. The set of parameters used to determine what
 * photos to return when querying the photo API.
 */
public final class CdsPhotoOptions extends SoapObject {

    /** The client id. */
    private String clientId;

    /** The client login id. */
    private String clientLoginID;

    /** The domain. */
    private String domain;

    /** The location id. */
    private Integer locationId;

    /** The num photos. */
    private Integer numPhotos;

    /** The photo id. */
    private Integer photoId;

    /** The photo size. */
    private Integer photoSize;

    /** Whether to retrieve MT reviews. */
    private Boolean retrieveMTReviews;

    /** The thumbnail size. */
    private Integer thumbnailSize;

    /**
     * Instantiates a new cds photo options.
     */
    public CdsPhotoOptions() {
        // Uses an empty namespace and element name; the parameters are held in the fields, not in
        // SoapObject's property list.
        super("", "");
    }

    public void setClientId(String param) {
        clientId = param;
    }

    public String getClientId(String param) {
        return clientId;
    }

    public void setClientLoginID(String param) {
        clientLoginID = param;
    }

    public String getClientLoginID(String param) {
        return clientLoginID;
    }

    public void setDomain(String param) {
        domain = param;
    }

    public String getDomain(String param) {
        return domain;
    }

    /**
     * locationId is slot 3 and photoId is slot 5; both are boxed, so null stays distinct from 0.
     */
    public void setLocationId(Integer param) {
        locationId = param;
    }

    public Integer getLocationId(Integer param) {
        return locationId;
    }

    /**
     * Stored as given with no range check, so zero, negative or null values reach getProperty(4)
     * unchanged.
     */
    public void setNumPhotos(Integer param) {
        numPhotos = param;
    }

    public Integer getNumPhotos(Integer param) {
        return numPhotos;
    }

    public void setPhotoId(Integer param) {
        photoId = param;
    }

    public Integer getPhotoId(Integer param) {
        return photoId;
    }

    /**
     * photoSize (slot 6) and thumbnailSize (slot 8) are plain Integers with no validation here.
     */
    public void setPhotoSize(Integer param) {
        photoSize = param;
    }

    public Integer getPhotoSize(Integer param) {
        return photoSize;
    }

    /**
     * Because the flag is a boxed Boolean, null, true and false are three distinct states;
     * getProperty(7) returns null until it is set.
     */
    public void setRetrieveMTReviews(Boolean param) {
        retrieveMTReviews = param;
    }

    public Boolean getRetrieveMTReviews(Boolean param) {
        return retrieveMTReviews;
    }

    public void setThumbnailSize(Integer param) {
        thumbnailSize = param;
    }

    public Integer getThumbnailSize(Integer param) {
        return thumbnailSize;
    }

    /*
     * (non-Javadoc)
     * 
     * @see org.ksoap2.serialization.KvmSerializable#getPropertyCount()
     */
    @Override
    public int getPropertyCount() {
        // Nine slots, 0 to 8; this must match the cases in getProperty, setProperty and
        // getPropertyInfo.
        return 9;
    }

    /*
     * (non-Javadoc)
     * 
     * @see org.ksoap2.serialization.KvmSerializable#getProperty(int)
     */
    @Override
    public Object getProperty(int __index) {
        // For example, after setNumPhotos(5), index 4 yields Integer 5, and index 9 yields null.
        switch (__index) {
        case 0:
            return clientId;
        case 1:
            return clientLoginID;
        case 2:
            return domain;
        case 3:
            return locationId;
        case 4:
            return numPhotos;
        case 5:
            return photoId;
        case 6:
            return photoSize;
        case 7:
            return retrieveMTReviews;
        case 8:
            return thumbnailSize;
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
        // The casts follow getPropertyInfo: slots 0 to 2 are String, 3 to 6 and 8 are Integer, and
        // 7 is Boolean. A mismatched type throws ClassCastException. null clears the field.
        // Unknown indices are ignored.
        switch (__index) {
        case 0:
            clientId = (String) __obj;
            break;
        case 1:
            clientLoginID = (String) __obj;
            break;
        case 2:
            domain = (String) __obj;
            break;
        case 3:
            locationId = (Integer) __obj;
            break;
        case 4:
            numPhotos = (Integer) __obj;
            break;
        case 5:
            photoId = (Integer) __obj;
            break;
        case 6:
            photoSize = (Integer) __obj;
            break;
        case 7:
            retrieveMTReviews = (Boolean) __obj;
            break;
        case 8:
            thumbnailSize = (Integer) __obj;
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
        // There is no default branch, so for an index outside 0 to 8 the PropertyInfo keeps its
        // previous name and type.
        switch (__index) {
        case 0:
            __info.name = "clientId";
            __info.type = String.class;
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
            __info.name = "locationId";
            __info.type = Integer.class;
            break;
        case 4:
            __info.name = "numPhotos";
            __info.type = Integer.class;
            break;
        case 5:
            __info.name = "photoId";
            __info.type = Integer.class;
            break;
        case 6:
            __info.name = "photoSize";
            __info.type = Integer.class;
            break;
        case 7:
            __info.name = "retrieveMTReviews";
            __info.type = Boolean.class;
            break;
        case 8:
            __info.name = "thumbnailSize";
            __info.type = Integer.class;
            break;
        }
    }

}
