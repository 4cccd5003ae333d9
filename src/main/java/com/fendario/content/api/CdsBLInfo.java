package com.fendario.content.api;

import java.util.Hashtable;

import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapObject;

/**
 * The Class CdsBLInfo.
 */
public final class CdsBLInfo extends SoapObject {

    /** The country code. */
    private String countryCode;

    /** The id. */
    private Integer id;

    /** The parents. */
    private BLParentGeo[] parents;

    /** The photos. */
    private BLPhoto[] photos;

    /** The title. */
    private String title;

    /** The url. */
    private String url;

    /**
     * Instantiates a new cds BL info.
     */
    public CdsBLInfo() {
        super("", "");
    }

    /**
     * Sets the country code.
     * 
     * @param param
     *            the new country code
     */
    public void setCountryCode(String param) {
        countryCode = param;
    }

    /**
     * Gets the country code.
     * 
     * @param param
     *            the param
     * @return the country code
     */
    public String getCountryCode(String param) {
        return countryCode;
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
        return id;
    }

    /**
     * Sets the parents.
     * 
     * @param param
     *            the new parents
     */
    public void setParents(BLParentGeo[] param) {
        // The array is stored by reference, so later changes made by the caller show through
        // getParents.
        parents = param;
    }

    /**
     * Gets the parents.
     * 
     * @param param
     *            the param
     * @return the parents
     */
    public BLParentGeo[] getParents(BLParentGeo[] param) {
        // The argument is ignored. Each getter returns the stored field, which is null if it was
        // never set.
        return parents;
    }

    /**
     * Sets the photos.
     * 
     * @param param
     *            the new photos
     */
    public void setPhotos(BLPhoto[] param) {
        // The array is stored by reference, the same as parents.
        photos = param;
    }

    /**
     * Gets the photos.
     * 
     * @param param
     *            the param
     * @return the photos
     */
    public BLPhoto[] getPhotos(BLPhoto[] param) {
        return photos;
    }

    /**
     * Sets the title.
     * 
     * @param param
     *            the new title
     */
    public void setTitle(String param) {
        title = param;
    }

    /**
     * Gets the title.
     * 
     * @param param
     *            the param
     * @return the title
     */
    public String getTitle(String param) {
        return title;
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
        // Six slots, 0 to 5, are reported, but setProperty handles only 0, 1, 4 and 5. The
        // numbering must stay aligned with getPropertyInfo, where 2 is "parents" and 3 is
        // "photos".
        return 6;
    }

    /*
     * (non-Javadoc)
     * 
     * @see org.ksoap2.serialization.KvmSerializable#getProperty(int)
     */
    @Override
    public Object getProperty(int __index) {
        // the array properties (2 and 3) are exposed as the stored arrays
        switch (__index) {
        // Index 4 is title and index 5 is url, not 2 and 3. Renumbering them would put them out of
        // line with getPropertyInfo.
        case 0:
            return countryCode;
        case 1:
            return id;
        case 2:
            return parents;
        case 3:
            return photos;
        case 4:
            return title;
        case 5:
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
        // Indices 2 and 3 fall to the default and are ignored, so parents and photos change only
        // through setParents and setPhotos.
        switch (__index) {
        case 0:
            countryCode = (String) __obj;
            break;
        case 1:
            id = (Integer) __obj;
            break;
        case 4:
            title = (String) __obj;
            break;
        case 5:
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
        // __table is not read, and an index outside 0 to 5 leaves __info unchanged.
        switch (__index) {
        case 0:
            __info.name = "countryCode";
            __info.type = String.class;
            break;
        case 1:
            __info.name = "id";
            __info.type = Integer.class;
            break;
        case 2:
            __info.name = "parents";
            break;
        case 3:
            __info.name = "photos";
            break;
        case 4:
            __info.name = "title";
            __info.type = String.class;
            break;
        case 5:
            __info.name = "url";
            __info.type = String.class;
            break;
        }
    }
}
