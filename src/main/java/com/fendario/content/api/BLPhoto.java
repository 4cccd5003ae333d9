/*
 * Carries a photo's caption and URL as a ksoap2 SoapObject. The two fields are exposed to SOAP
 * serialization as slot 0 (caption) and slot 1 (url) in getProperty, setProperty and
 * getPropertyInfo, and getPropertyCount reports 2. The typed setters and getters share those same
 * fields.
 */
package com.fendario.content.api;

import java.util.Hashtable;

import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapObject;

/**
 * The Class BLPhoto.
 */
public final class BLPhoto extends SoapObject {

    /** The caption. */
    private String caption;

    /** The url. */
    private String url;

    /**
     * Creates a new BLPhoto object.
     */
    public BLPhoto() {
        // Uses an empty namespace and element name; the values are held in the two fields, not in
        // SoapObject's property list.
        super("", "");
    }

    public void setCaption(String param) {
        caption = param;
    }

    public String getCaption(String param) {
        return caption;
    }

    public void setUrl(String param) {
        url = param;
    }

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
        // Must stay equal to the number of slots mapped in the three index methods below.
        return 2;
    }

    /*
     * (non-Javadoc)
     * 
     * @see org.ksoap2.serialization.KvmSerializable#getProperty(int)
     */
    @Override
    public Object getProperty(int __index) {
        // Any index other than 0 or 1 returns null.
        switch (__index) {
        case 0:
            return caption;
        case 1:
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
        // Casting a non-String value throws ClassCastException. null clears the field. Indices
        // other than 0 and 1 do nothing.
        switch (__index) {
        case 0:
            caption = (String) __obj;
            break;
        case 1:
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
        switch (__index) {
        case 0:
            __info.name = "caption";
            __info.type = String.class;
            break;
        case 1:
            __info.name = "url";
            __info.type = String.class;
            break;
        // Out-of-range indices leave the PropertyInfo unchanged.
        default:
            break;
        }
    }

}
