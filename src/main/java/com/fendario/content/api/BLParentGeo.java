package com.fendario.content.api;

import java.util.Hashtable;

import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapObject;

/**
 * The Class BLParentGeo.
 */
public final class BLParentGeo extends SoapObject {

    /** The id. */
    private Integer id;

    /** The latitude. */
    private Float latitude;

    /** The longitude. */
    private Float longitude;

    /** The name. */
    private String name;

    /** The url. */
    private String url;

    /**
     * Instantiates a new bL parent geo.
     */
    public BLParentGeo() {
        // The field values are reached through the KvmSerializable overrides below, not through
        // SoapObject's own property list.
        super("", "");
    }

    /**
     * Sets the id.
     * 
     * @param param
     *            the new id
     */
    public void setId(Integer param) {
        id = param;
    }

    /**
     * Gets the id.
     * 
     * @param param
     *            the param
     * @return the id
     */
    public Integer getId(Integer param) {
        // The argument is not read. All getters here return the stored field.
        return id;
    }

    /**
     * Sets the latitude.
     * 
     * @param param
     *            the new latitude
     */
    public void setLatitude(Float param) {
        latitude = param;
    }

    /**
     * Gets the latitude.
     * 
     * @param param
     *            the param
     * @return the latitude
     */
    public Float getLatitude(Float param) {
        return latitude;
    }

    /**
     * Sets the longitude.
     * 
     * @param param
     *            the new longitude
     */
    public void setLongitude(Float param) {
        longitude = param;
    }

    /**
     * Gets the longitude.
     * 
     * @param param
     *            the param
     * @return the longitude
     */
    public Float getLongitude(Float param) {
        return longitude;
    }

    /**
     * Sets the name.
     * 
     * @param param
     *            the new name
     */
    public void setName(String param) {
        name = param;
    }

    /**
     * Gets the name.
     * 
     * @param param
     *            the param
     * @return the name
     */
    public String getName(String param) {
        return name;
    }

    /**
     * Sets the url.
     * 
     * @param param
     *            the new url
     */
    public void setUrl(String param) {
        url = param;
    }

    /**
     * Gets the url.
     * 
     * @param param
     *            the param
     * @return the url
     */
    public String getUrl(String param) {
        return url;
    }

    /*
     * (non-Javadoc)
     * 
     * @see org.ksoap2.serialization.KvmSerializable#getPropertyCount()
     */
    @Override
    public int getPropertyCount() {
        // Five indices, 0 to 4, are served by the switches below. This count and every case label
        // must change together.
        return 5;
    }

    /*
     * (non-Javadoc)
     * 
     * @see org.ksoap2.serialization.KvmSerializable#getProperty(int)
     */
    @Override
    public Object getProperty(int __index) {
        // The fields are boxed, so an unset id, latitude or longitude comes back as null. Any
        // index past 4 also returns null.
        switch (__index) {
        case 0:
            return id;
        case 1:
            return latitude;
        case 2:
            return longitude;
        case 3:
            return name;
        case 4:
            return url;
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
        switch (__index) {
        case 0:
            id = (Integer) __obj;
            break;
        case 1:
            // Only a Float fits here. A Double or String for latitude or longitude throws
            // ClassCastException rather than being converted.
            latitude = (Float) __obj;
            break;
        case 2:
            longitude = (Float) __obj;
            break;
        case 3:
            name = (String) __obj;
            break;
        case 4:
            url = (String) __obj;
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
        // These names are the element names used on the wire. Each must keep the same index as the
        // matching getProperty case; for example, 3 is "name" in both.
        switch (__index) {
        case 0:
            __info.name = "id";
            __info.type = Integer.class;
            break;
        case 1:
            __info.name = "latitude";
            __info.type = Float.class;
            break;
        case 2:
            __info.name = "longitude";
            __info.type = Float.class;
            break;
        case 3:
            __info.name = "name";
            __info.type = String.class;
            break;
        case 4:
            __info.name = "url";
            __info.type = String.class;
            break;
        }
    }

}
