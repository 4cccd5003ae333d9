/*
 * Holds an id, a count, an array of Attraction objects and a name as a ksoap2 SoapObject with four
 * indexed properties: 0 TAID, 1 attractionCount, 2 attractions, 3 name. Unlike in Attraction, the
 * array field here is fully indexed: getPropertyInfo types index 2 as Attraction[], and
 * getProperty and setProperty read and write it. The order must match across all three switches.
 */
package com.fendario.content.api;

import java.util.Hashtable;

import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapObject;

public final class AttractionCategory extends SoapObject {

    private Integer TAID;
    /**
     * Stored on its own; nothing in this class keeps it equal to attractions.length.
     */
    private Integer attractionCount;
    private Attraction[] attractions;
    private String name;

    public AttractionCategory() {
        super("","");
    }

    public void setTAID(final Integer p_TAID) {
        TAID = p_TAID;
    }

    /**
     * Getter for the property <tt>TAID</tt>.
     */
    public Integer getTAID(final Integer TAID) {
        return this.TAID;
    }

    public void setAttractionCount(final Integer attractionCount) {
        this.attractionCount = attractionCount;
    }

    /**
     * Getter for the property <tt>attractionCount</tt>.
     */
    public Integer getAttractionCount(final Integer attractionCount) {
        return this.attractionCount;
    }

    public void setAttractions(final Attraction[] attractions) {
        this.attractions = attractions;
    }

    /**
     * Getter for the property <tt>attractions</tt>.
     */
    public Attraction[] getAttractions(final Attraction[] p_attractions) {
        // Returns the stored array itself, so edits made through it change this category.
        return attractions;
    }

    public void setName(final String name) {
        this.name = name;
    }

    /**
     * Getter for the property <tt>name</tt>.
     */
    public String getName(final String name) {
        return this.name;
    }

    public int getPropertyCount() {
        // Four indices, 0 through 3, one for each case in the switches below.
        return 0x4;
    }

    public void getPropertyInfo(final int index, final Hashtable table, final PropertyInfo info) {
        switch (index) {
            case 0:
            {
                info.name = "TAID";
                info.type = java.lang.Integer.class;
                break;
            }

            case 1:
            {
                info.name = "attractionCount";
                info.type = java.lang.Integer.class;
                break;
            }

            case 2:
            {
                info.name = "attractions";
                // Declares the array class itself, so the serializer is told the value at index 2
                // is an array of Attraction.
                info.type = Attraction[].class;
                break;
            }

            case 3:
            {
                info.name = "name";
                info.type = java.lang.String.class;
                break;
            }

            default:
            {
                break;
            }
        }
    }

    public Object getProperty(final int propertyIndex) {
        switch (propertyIndex) {
            case 0:
            {
                return TAID;
            }

            case 1:
            {
                return attractionCount;
            }

            case 2:
            {
                return attractions;
            }

            case 3:
            {
                return name;
            }
        }
        // Reached only for indices outside 0 to 3.
        return null;
    }

    public void setProperty(final int index, final Object obj) {
        switch (index) {
            case 0:
            {
                TAID = (Integer)obj;
                break;
            }

            case 1:
            {
                attractionCount = (Integer)obj;
                break;
            }

            case 2:
            {
                // The cast needs an actual Attraction[] object; a plain Object[] holding
                // Attraction elements throws ClassCastException, while null clears the field.
                attractions = (Attraction[])obj;
                break;
            }

            case 3:
            {
                name = (String)obj;
                break;
            }
        }
    }
}
