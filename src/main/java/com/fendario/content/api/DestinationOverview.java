/*
 * Holds the overview of a destination, an Integer TAID, a nested DestAwardInfo, a description and
 * a name, several URL strings and an array of Photo, as a ksoap2 SoapObject. getPropertyCount
 * reports 10, and getProperty, setProperty and getPropertyInfo share indices 0 to 9 in field
 * order, with awardInfo at 1 handed out as a DestAwardInfo object that exposes its own properties.
 * Index 6, geoPhotos, is named in getPropertyInfo without a type and has no case in getProperty or
 * setProperty, so it reads as null there. The array is reached through setGeoPhotos and
 * getGeoPhotos.
 */
package com.fendario.content.api;

import java.util.Hashtable;

import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapObject;

@SuppressWarnings("unchecked")
public final class DestinationOverview extends SoapObject {
    /**
     * A boxed Integer here, unlike the int TAID in DestinationOptions, so it can be null and is
     * returned as it is at index 0.
     */
    private Integer TAID;
    /**
     * A nested DestAwardInfo; getProperty returns it at index 1, and setProperty expects that
     * exact type.
     */
    private DestAwardInfo awardInfo;
    private String geoAttractionsUrl;
    private String geoDescription;
    private String geoHotelsUrl;
    private String geoName;
    /**
     * An array of Photo; the setter stores the caller's array reference, so later changes to that
     * array show through getGeoPhotos.
     */
    private Photo[] geoPhotos;
    private String geoRestaurantsUrl;
    private String geoUrl;
    private String logoImageUrl;

    public DestinationOverview() {
        // Empty namespace and element name; every field starts null.
        super("", "");
    }

    /**
     * Member setter for property TAID.
     *
     * @param TAID
     */
    public void setTAID(Integer TAID) {
        this.TAID = TAID;
    }

    /**
     * Member accessor for property TAID.
     *
     */
    public Integer getTAID(Integer TAID) {
        // Returns the field; the argument is ignored, so getTAID(null) still returns the stored
        // value.
        return this.TAID;
    }

    /**
     * Member setter for property awardInfo.
     *
     * @param awardInfo
     */
    public void setAwardInfo(DestAwardInfo awardInfo) {
        this.awardInfo = awardInfo;
    }

    /**
     * Member accessor for property awardInfo.
     *
     */
    public DestAwardInfo getAwardInfo(DestAwardInfo awardInfo) {
        return this.awardInfo;
    }

    /**
     * Member setter for property geoAttractionsUrl.
     *
     * @param geoAttractionsUrl
     */
    public void setGeoAttractionsUrl(String geoAttractionsUrl) {
        this.geoAttractionsUrl = geoAttractionsUrl;
    }

    /**
     * Member accessor for property geoAttractionsUrl.
     *
     */
    public String getGeoAttractionsUrl(String geoAttractionsUrl) {
        return this.geoAttractionsUrl;
    }

    /**
     * Member setter for property geoDescription.
     *
     * @param geoDescription
     */
    public void setGeoDescription(String geoDescription) {
        this.geoDescription = geoDescription;
    }

    /**
     * Member accessor for property geoDescription.
     *
     */
    public String getGeoDescription(String geoDescription) {
        return this.geoDescription;
    }

    /**
     * Member setter for property geoHotelsUrl.
     *
     * @param geoHotelsUrl
     */
    public void setGeoHotelsUrl(String geoHotelsUrl) {
        this.geoHotelsUrl = geoHotelsUrl;
    }

    /**
     * Member accessor for property geoHotelsUrl.
     *
     */
    public String getGeoHotelsUrl(String geoHotelsUrl) {
        return this.geoHotelsUrl;
    }

    /**
     * Member setter for property geoName.
     *
     * @param geoName
     */
    public void setGeoName(String geoName) {
        this.geoName = geoName;
    }

    /**
     * Member accessor for property geoName.
     *
     */
    public String getGeoName(String geoName) {
        return this.geoName;
    }

    /**
     * Member setter for property geoPhotos.
     *
     * @param geoPhotos
     */
    public void setGeoPhotos(Photo[] geoPhotos) {
        this.geoPhotos = geoPhotos;
    }

    /**
     * Member accessor for property geoPhotos.
     *
     */
    public Photo[] getGeoPhotos(Photo[] geoPhotos) {
        // Returns the stored array reference itself, or null if setGeoPhotos was never called.
        return this.geoPhotos;
    }

    /**
     * Member setter for property geoRestaurantsUrl.
     *
     * @param geoRestaurantsUrl
     */
    public void setGeoRestaurantsUrl(String geoRestaurantsUrl) {
        this.geoRestaurantsUrl = geoRestaurantsUrl;
    }

    /**
     * Member accessor for property geoRestaurantsUrl.
     *
     */
    public String getGeoRestaurantsUrl(String geoRestaurantsUrl) {
        return this.geoRestaurantsUrl;
    }

    /**
     * Member setter for property geoUrl.
     *
     * @param geoUrl
     */
    public void setGeoUrl(String geoUrl) {
        this.geoUrl = geoUrl;
    }

    /**
     * Member accessor for property geoUrl.
     *
     */
    public String getGeoUrl(String geoUrl) {
        return this.geoUrl;
    }

    /**
     * Member setter for property logoImageUrl.
     *
     * @param logoImageUrl
     */
    public void setLogoImageUrl(String logoImageUrl) {
        this.logoImageUrl = logoImageUrl;
    }

    /**
     * Member accessor for property logoImageUrl.
     *
     */
    public String getLogoImageUrl(String logoImageUrl) {
        return this.logoImageUrl;
    }

    /************ Methods needed by SoapObject *************/
    public int getPropertyCount() {
        // Ten covers indices 0 to 9, including index 6, which the switches below handle
        // differently.
        return 10;
    }

    public Object getProperty(int __index) {
        Object __return = null;

        // For example, index 5 returns geoName, index 7 returns geoRestaurantsUrl, and 6 or any
        // index past 9 falls through to null.
        switch (__index) {
        case 0 :
            __return = TAID;
            break;

        case 1 :
            __return = awardInfo;
            break;

        case 2 :
            __return = geoAttractionsUrl;
            break;

        case 3 :
            __return = geoDescription;
            break;

        case 4 :
            __return = geoHotelsUrl;
            break;

        case 5 :
            __return = geoName;
            break;

        // geoPhotos is non-primitive

        case 7 :
            __return = geoRestaurantsUrl;
            break;

        case 8 :
            __return = geoUrl;
            break;

        case 9 :
            __return = logoImageUrl;
            break;

        }
        return __return;
    }

    public void setProperty(int __index, Object __obj) {
        // Index 6 and anything outside 0 to 9 match no case and leave all fields unchanged.
        switch (__index) {
        case 0 :
            // A straight cast, so only an Integer or null is accepted; the String "123" would
            // throw ClassCastException, unlike the parsing done for TAID in DestinationOptions.
            TAID = (Integer) __obj;
            break;

        case 1 :
            // The incoming object must already be a DestAwardInfo; a SoapObject of any other class
            // fails this cast.
            awardInfo = (DestAwardInfo) __obj;
            break;

        case 2 :
            geoAttractionsUrl = (String) __obj;
            break;

        case 3 :
            geoDescription = (String) __obj;
            break;

        case 4 :
            geoHotelsUrl = (String) __obj;
            break;

        case 5 :
            geoName = (String) __obj;
            break;

        // geoPhotos is non-primitive

        case 7 :
            geoRestaurantsUrl = (String) __obj;
            break;

        case 8 :
            geoUrl = (String) __obj;
            break;

        case 9 :
            logoImageUrl = (String) __obj;
            break;

        }
    }

    public void getPropertyInfo(int __index, Hashtable __table, PropertyInfo __info) {
        // Writes name and type into the caller's PropertyInfo; __table is not read.
        switch (__index) {
            case 0 :
                __info.name = "TAID";
                __info.type = Integer.class;
                break;
            case 1 :
                __info.name = "awardInfo";
                // Declares the nested class as the type, so the element is described as a
                // DestAwardInfo object rather than a String.
                __info.type = DestAwardInfo.class;
                break;
            case 2 :
                __info.name = "geoAttractionsUrl";
                __info.type = String.class;
                break;
            case 3 :
                __info.name = "geoDescription";
                __info.type = String.class;
                break;
            case 4 :
                __info.name = "geoHotelsUrl";
                __info.type = String.class;
                break;
            case 5 :
                __info.name = "geoName";
                __info.type = String.class;
                break;
            case 6 :
                // Only the name is set for geoPhotos; __info.type keeps whatever value the caller
                // passed in.
                __info.name = "geoPhotos";
                break;
            case 7 :
                __info.name = "geoRestaurantsUrl";
                __info.type = String.class;
                break;
            case 8 :
                __info.name = "geoUrl";
                __info.type = String.class;
                break;
            case 9 :
                __info.name = "logoImageUrl";
                __info.type = String.class;
                break;
        }
    }
}
