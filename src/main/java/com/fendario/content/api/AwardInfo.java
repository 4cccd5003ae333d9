/*
 * Holds seven award fields as a ksoap2 SoapObject and exposes them to SOAP serialization by index.
 * getPropertyCount reports 7, and getProperty, setProperty and getPropertyInfo map the same
 * indices 0 to 6 to the same fields, in declaration order. The typed setters and getters work on
 * those same fields, so a value written one way is read back the other way. Indices outside 0 to 6
 * read as null, are ignored on write, and leave a PropertyInfo untouched.
 */
package com.fendario.content.api;

import java.util.Hashtable;

import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapObject;

/**
 * The Class AwardInfo. Information about awards won by content being shown.
 */
public final class AwardInfo extends SoapObject {

    /** Type of award */
    private String awardName;
    /** Region ID of the awards region */
    private Integer awardRegionId;
    /** Localised name of city/location/property */
    private String cityName;
    /** Link to award image */
    private String imageLink;
    /** Localised name of award type */
    private String localizedAwardName;
    /** Name of the location/property the award was won in/for. */
    private String name;
    /** The title id. */
    private String titleId;

    /**
     * Instantiates a new award info.
     */
    public AwardInfo() {
        // Passes an empty namespace and element name to SoapObject; the data lives in the fields
        // below, which the overridden KvmSerializable methods read and write directly, not in
        // SoapObject's own property list.
        super("", "");
    }

    public void setAwardName(String param) {
        awardName = param;
    }

    /**
     * Returns the value last stored by setAwardName or by setProperty slot 0; null until either
     * has run.
     */
    public String getAwardName(String param) {
        return awardName;
    }

    public void setAwardRegionId(Integer param) {
        awardRegionId = param;
    }

    /**
     * Boxed Integer, so an unset region id stays null rather than 0; it shares slot 1 with
     * getProperty and setProperty.
     */
    public Integer getAwardRegionId(Integer param) {
        return awardRegionId;
    }

    public void setCityName(String param) {
        cityName = param;
    }

    public String getCityName(String param) {
        return cityName;
    }

    public void setImageLink(String param) {
        imageLink = param;
    }

    public String getImageLink(String param) {
        return imageLink;
    }

    public void setLocalizedAwardName(String param) {
        localizedAwardName = param;
    }

    public String getLocalizedAwardName(String param) {
        return localizedAwardName;
    }

    public void setName(String param) {
        name = param;
    }

    public String getName(String param) {
        return name;
    }

    public void setTitleId(String param) {
        titleId = param;
    }

    public String getTitleId(String param) {
        return titleId;
    }

    /*
     * (non-Javadoc)
     * 
     * @see org.ksoap2.serialization.KvmSerializable#getPropertyCount()
     */
    @Override
    public int getPropertyCount() {
        // Must equal the number of cases in getProperty, setProperty and getPropertyInfo; raising
        // it without adding cases would make index 7 read as null with a PropertyInfo left
        // unchanged.
        return 7;
    }

    /*
     * (non-Javadoc)
     * 
     * @see org.ksoap2.serialization.KvmSerializable#getProperty(int)
     */
    @Override
    public Object getProperty(int __index) {
        // Index order here must match getPropertyInfo; for example, index 1 returns awardRegionId,
        // and any index outside 0 to 6 returns null.
        switch (__index) {
        case 0:
            return awardName;
        case 1:
            return awardRegionId;
        case 2:
            return cityName;
        case 3:
            return imageLink;
        case 4:
            return localizedAwardName;
        case 5:
            return name;
        case 6:
            return titleId;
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
        // Each case casts to the type declared for that slot in getPropertyInfo. An Integer passed
        // for slot 1 is stored, but a String there throws ClassCastException. null passes any cast
        // and clears the field. Unknown indices are ignored.
        switch (__index) {
        case 0:
            awardName = (String) __obj;
            break;
        case 1:
            awardRegionId = (Integer) __obj;
            break;
        case 2:
            cityName = (String) __obj;
            break;
        case 3:
            imageLink = (String) __obj;
            break;
        case 4:
            localizedAwardName = (String) __obj;
            break;
        case 5:
            name = (String) __obj;
            break;
        case 6:
            titleId = (String) __obj;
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
        // There is no default branch, so for an index outside 0 to 6 the PropertyInfo keeps
        // whatever name and type it already had.
        switch (__index) {
        case 0:
            __info.name = "awardName";
            __info.type = String.class;
            break;
        case 1:
            __info.name = "awardRegionId";
            __info.type = Integer.class;
            break;
        case 2:
            __info.name = "cityName";
            __info.type = String.class;
            break;
        case 3:
            __info.name = "imageLink";
            __info.type = String.class;
            break;
        case 4:
            __info.name = "localizedAwardName";
            __info.type = String.class;
            break;
        case 5:
            __info.name = "name";
            __info.type = String.class;
            break;
        case 6:
            __info.name = "titleId";
            __info.type = String.class;
            break;
        }
    }
}
