/*
 * Carries four text values about an award, an image URL, a link URL, a region award and a world
 * award, as a ksoap2 SoapObject. The serializer asks getPropertyCount for 4, then walks indices 0
 * to 3 through getPropertyInfo for the element name and type, getProperty to read and setProperty
 * to write. The three switches must therefore keep the same order: awardImageUrl, awardUrl,
 * regionAward, worldAward. Each typed getter ignores its argument and returns the field.
 */
package com.fendario.content.api;

import java.util.Hashtable;

import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapObject;

@SuppressWarnings("unchecked")
public final class DestAwardInfo extends SoapObject {
    private String awardImageUrl;
    private String awardUrl;
    private String regionAward;
    private String worldAward;

    public DestAwardInfo() {
        // Empty namespace and name; all four fields start null and are read as null until set.
        super("", "");
    }

    /**
     * Member setter for property awardImageUrl.
     *
     * @param awardImageUrl
     */
    public void setAwardImageUrl(String awardImageUrl) {
        this.awardImageUrl = awardImageUrl;
    }

    /**
     * Member accessor for property awardImageUrl.
     *
     */
    public String getAwardImageUrl(String awardImageUrl) {
        return this.awardImageUrl;
    }

    /**
     * Member setter for property awardUrl.
     *
     * @param awardUrl
     */
    public void setAwardUrl(String awardUrl) {
        this.awardUrl = awardUrl;
    }

    /**
     * Member accessor for property awardUrl.
     *
     */
    public String getAwardUrl(String awardUrl) {
        return this.awardUrl;
    }

    /**
     * Member setter for property regionAward.
     *
     * @param regionAward
     */
    public void setRegionAward(String regionAward) {
        this.regionAward = regionAward;
    }

    /**
     * Member accessor for property regionAward.
     *
     */
    public String getRegionAward(String regionAward) {
        return this.regionAward;
    }

    /**
     * Member setter for property worldAward.
     *
     * @param worldAward
     */
    public void setWorldAward(String worldAward) {
        this.worldAward = worldAward;
    }

    /**
     * Member accessor for property worldAward.
     *
     */
    public String getWorldAward(String worldAward) {
        return this.worldAward;
    }

    /************ Methods needed by SoapObject *************/
    public int getPropertyCount() {
        return 4;
    }

    public Object getProperty(int __index) {
        Object __return = null;

        // Any index outside 0 to 3, negative included, matches no case and returns null.
        switch (__index) {
        case 0 :
            __return = awardImageUrl;
            break;

        case 1 :
            __return = awardUrl;
            break;

        case 2 :
            __return = regionAward;
            break;

        case 3 :
            __return = worldAward;
            break;

        }
        return __return;
    }

    public void setProperty(int __index, Object __obj) {
        switch (__index) {
        case 0 :
            // The cast throws ClassCastException if the value is not a String; a null value passes
            // and clears the field.
            awardImageUrl = (String) __obj;
            break;

        case 1 :
            awardUrl = (String) __obj;
            break;

        case 2 :
            regionAward = (String) __obj;
            break;

        case 3 :
            worldAward = (String) __obj;
            break;

        }
    }

    public void getPropertyInfo(int __index, Hashtable __table, PropertyInfo __info) {
        // Only name and type are written into the caller's PropertyInfo; the Hashtable is not
        // used, and an unknown index leaves the PropertyInfo as it was.
        switch (__index) {
            case 0 :
                __info.name = "awardImageUrl";
                __info.type = String.class;
                break;
            case 1 :
                __info.name = "awardUrl";
                __info.type = String.class;
                break;
            case 2 :
                __info.name = "regionAward";
                __info.type = String.class;
                break;
            case 3 :
                __info.name = "worldAward";
                __info.type = String.class;
                break;
        }
    }
}
