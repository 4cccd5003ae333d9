package com.fendario.content.api;

import java.util.Hashtable;

import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapObject;

/**
 * Holds one record as SOAP properties. Indices 0 to 6 follow the field order below: countryCode,
 * id, managerName, parents, photos, title, url. An index must name the same field in getProperty,
 * setProperty and getPropertyInfo.
 */
@SuppressWarnings("unchecked")
public final class CdsVRInfo extends SoapObject {
    private String countryCode;
    private Integer id;
    private String managerName;
    private VRParentGeo[] parents;
    private VRPhoto[] photos;
    private String title;
    private String url;

    public CdsVRInfo() {
        super("", "");
    }

    /**
     * Member setter for property countryCode.
     *
     * @param countryCode
     */
    public void setCountryCode(String countryCode) {
        this.countryCode = countryCode;
    }

    /**
     * Member accessor for property countryCode.
     *
     */
    public String getCountryCode(String countryCode) {
        // The argument is not read. The stored field is returned whatever is passed, and the same
        // holds for every accessor in this class.
        return this.countryCode;
    }

    /**
     * Member setter for property id.
     *
     * @param id
     */
    public void setId(Integer id) {
        this.id = id;
    }

    /**
     * Member accessor for property id.
     *
     */
    public Integer getId(Integer id) {
        return this.id;
    }

    /**
     * Member setter for property managerName.
     *
     * @param managerName
     */
    public void setManagerName(String managerName) {
        this.managerName = managerName;
    }

    /**
     * Member accessor for property managerName.
     *
     */
    public String getManagerName(String managerName) {
        return this.managerName;
    }

    /**
     * Member setter for property parents.
     *
     * @param parents
     */
    public void setParents(VRParentGeo[] parents) {
        this.parents = parents;
    }

    /**
     * Member accessor for property parents.
     *
     */
    public VRParentGeo[] getParents(VRParentGeo[] parents) {
        return this.parents;
    }

    /**
     * Member setter for property photos.
     *
     * @param photos
     */
    public void setPhotos(VRPhoto[] photos) {
        this.photos = photos;
    }

    /**
     * Member accessor for property photos.
     *
     */
    public VRPhoto[] getPhotos(VRPhoto[] photos) {
        return this.photos;
    }

    /**
     * Member setter for property title.
     *
     * @param title
     */
    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * Member accessor for property title.
     *
     */
    public String getTitle(String title) {
        return this.title;
    }

    /**
     * Member setter for property url.
     *
     * @param url
     */
    public void setUrl(String url) {
        this.url = url;
    }

    /**
     * Member accessor for property url.
     *
     */
    public String getUrl(String url) {
        return this.url;
    }

    /************ Methods needed by SoapObject *************/
    public int getPropertyCount() {
        // Counts indices 0 to 6. This includes parents (3) and photos (4), which getPropertyInfo
        // names but which have no case in getProperty or setProperty.
        return 7;
    }

    /**
     * Returns null for parents (3), photos (4), any index outside 0 to 6, and any field that was
     * never set.
     */
    public Object getProperty(int __index) {
        Object __return = null;

        switch (__index) {
        case 0 :
            __return = countryCode;
            break;

        case 1 :
            __return = id;
            break;

        case 2 :
            __return = managerName;
            break;

        // parents is non-primitive

        // photos is non-primitive

        case 5 :
            __return = title;
            break;

        case 6 :
            __return = url;
            break;

        }
        return __return;
    }

    /**
     * Writes to index 3, index 4 or an unknown index are dropped. A value of another type throws
     * ClassCastException, while null is stored as given.
     */
    public void setProperty(int __index, Object __obj) {
        switch (__index) {
        case 0 :
            countryCode = (String) __obj;
            break;

        case 1 :
            id = (Integer) __obj;
            break;

        case 2 :
            managerName = (String) __obj;
            break;

        // parents is non-primitive

        // photos is non-primitive

        case 5 :
            title = (String) __obj;
            break;

        case 6 :
            url = (String) __obj;
            break;

        }
    }

    /**
     * The array properties at 3 and 4 get a name but no type. An index outside 0 to 6 leaves
     * __info as it was passed in.
     */
    public void getPropertyInfo(int __index, Hashtable __table, PropertyInfo __info) {
        switch (__index) {
            case 0 :
                __info.name = "countryCode";
                __info.type = String.class;
                break;
            case 1 :
                __info.name = "id";
                __info.type = Integer.class;
                break;
            case 2 :
                __info.name = "managerName";
                __info.type = String.class;
                break;
            case 3:
                __info.name = "parents";
                break;
            case 4 :
                __info.name = "photos";
                break;
            case 5 :
                __info.name = "title";
                __info.type = String.class;
                break;
            case 6 :
                __info.name = "url";
                __info.type = String.class;
                break;
        }
    }
}
