/*
 * Carries request options as a ksoap2 SoapObject with twelve indexed properties, from TAID at
 * index 0 to userReviewSummaryOffset at index 11 in field order. Seven fields are primitive ints
 * that start at 0 and so always have a value, while the three strings and two Boolean flags start
 * as null. getProperty boxes the ints into Integer, matching the Integer type that getPropertyInfo
 * reports. setProperty parses the ints back from the incoming object's text, so for those indices
 * it accepts either an Integer or a numeric String.
 */
package com.fendario.content.api;

import java.util.Hashtable;

import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapObject;

public final class AttractionOptions extends SoapObject {

    /**
     * Primitive, unlike the Integer TAID in Attraction, so an unset value reaches getProperty as 0
     * rather than null.
     */
    private int TAID;
    private String clientID;
    private String clientLoginID;
    private String domain;
    private int maxUserReviewSummaries;
    private int maxUserReviews;
    /**
     * Boolean wrappers: unlike the int fields, these two flags can be null, and getProperty then
     * returns null for index 6 or 7.
     */
    private Boolean retrieveMTReviews;
    private Boolean showParents;
    private int startUserReviewID;
    private int userReviewOffset;
    private int userReviewSortOrder;
    private int userReviewSummaryOffset;

    /**
     * Creates options with the int fields at 0 and the string and Boolean fields at null.
     */
    public AttractionOptions() {
        super("","");
    }

    public void setTAID(final int p_TAID) {
        TAID = p_TAID;
    }

    /**
     * Getter for the property <tt>TAID</tt>.
     */
    public int getTAID(final int TAID) {
        // Returns the primitive field, so it gives 0 while setTAID has never been called.
        return this.TAID;
    }

    public void setClientID(final String clientID) {
        this.clientID = clientID;
    }

    /**
     * Getter for the property <tt>clientID</tt>.
     */
    public String getClientID(final String clientID) {
        return this.clientID;
    }

    public void setClientLoginID(final String clientLoginID) {
        this.clientLoginID = clientLoginID;
    }

    /**
     * Getter for the property <tt>clientLoginID</tt>.
     */
    public String getClientLoginID(final String clientLoginID) {
        return this.clientLoginID;
    }

    public void setDomain(final String domain) {
        this.domain = domain;
    }

    /**
     * Getter for the property <tt>domain</tt>.
     */
    public String getDomain(final String domain) {
        return this.domain;
    }

    public void setMaxUserReviewSummaries(final int maxUserReviewSummaries) {
        this.maxUserReviewSummaries = maxUserReviewSummaries;
    }

    /**
     * Getter for the property <tt>maxUserReviewSummaries</tt>.
     */
    public int getMaxUserReviewSummaries(final int maxUserReviewSummaries) {
        return this.maxUserReviewSummaries;
    }

    public void setMaxUserReviews(final int maxUserReviews) {
        this.maxUserReviews = maxUserReviews;
    }

    /**
     * Getter for the property <tt>maxUserReviews</tt>.
     */
    public int getMaxUserReviews(final int maxUserReviews) {
        return this.maxUserReviews;
    }

    /**
     * Accepts null, which makes getProperty(6) return null instead of a Boolean.
     */
    public void setRetrieveMTReviews(final Boolean retrieveMTReviews) {
        this.retrieveMTReviews = retrieveMTReviews;
    }

    /**
     * Getter for the property <tt>retrieveMTReviews</tt>.
     */
    public Boolean getRetrieveMTReviews(final Boolean retrieveMTReviews) {
        // Returns the wrapper as stored, so callers must allow for null before unboxing it.
        return this.retrieveMTReviews;
    }

    public void setShowParents(final Boolean showParents) {
        this.showParents = showParents;
    }

    /**
     * Getter for the property <tt>showParents</tt>.
     */
    public Boolean getShowParents(final Boolean showParents) {
        return this.showParents;
    }

    public void setStartUserReviewID(final int startUserReviewID) {
        this.startUserReviewID = startUserReviewID;
    }

    /**
     * Getter for the property <tt>startUserReviewID</tt>.
     */
    public int getStartUserReviewID(final int startUserReviewID) {
        return this.startUserReviewID;
    }

    public void setUserReviewOffset(final int userReviewOffset) {
        this.userReviewOffset = userReviewOffset;
    }

    /**
     * Getter for the property <tt>userReviewOffset</tt>.
     */
    public int getUserReviewOffset(final int userReviewOffset) {
        return this.userReviewOffset;
    }

    public void setUserReviewSortOrder(final int userReviewSortOrder) {
        this.userReviewSortOrder = userReviewSortOrder;
    }

    /**
     * Getter for the property <tt>userReviewSortOrder</tt>.
     */
    public int getUserReviewSortOrder(final int userReviewSortOrder) {
        return this.userReviewSortOrder;
    }

    public void setUserReviewSummaryOffset(final int userReviewSummaryOffset) {
        this.userReviewSummaryOffset = userReviewSummaryOffset;
    }

    /**
     * Getter for the property <tt>userReviewSummaryOffset</tt>.
     */
    public int getUserReviewSummaryOffset(final int userReviewSummaryOffset) {
        return this.userReviewSummaryOffset;
    }

    /**
     * 0xC is 12, covering indices 0 through 11.
     */
    public int getPropertyCount() {
        return 0xC;
    }

    /**
     * The int fields are described as Integer.class because getProperty hands them out boxed; the
     * strings and flags use their own wrapper classes.
     */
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
                info.name = "clientID";
                info.type = java.lang.String.class;
                break;
            }

            case 2:
            {
                info.name = "clientLoginID";
                info.type = java.lang.String.class;
                break;
            }

            case 3:
            {
                info.name = "domain";
                info.type = java.lang.String.class;
                break;
            }

            case 4:
            {
                info.name = "maxUserReviewSummaries";
                info.type = java.lang.Integer.class;
                break;
            }

            case 5:
            {
                info.name = "maxUserReviews";
                info.type = java.lang.Integer.class;
                break;
            }

            case 6:
            {
                info.name = "retrieveMTReviews";
                info.type = java.lang.Boolean.class;
                break;
            }

            case 7:
            {
                info.name = "showParents";
                info.type = java.lang.Boolean.class;
                break;
            }

            case 8:
            {
                info.name = "startUserReviewID";
                info.type = java.lang.Integer.class;
                break;
            }

            case 9:
            {
                info.name = "userReviewOffset";
                info.type = java.lang.Integer.class;
                break;
            }

            case 10:
            {
                info.name = "userReviewSortOrder";
                info.type = java.lang.Integer.class;
                break;
            }

            case 11:
            {
                info.name = "userReviewSummaryOffset";
                info.type = java.lang.Integer.class;
                break;
            }

            // An index outside 0 to 11 leaves info unchanged.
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
                // Boxes the int into a new Integer on each call; a field that was never set yields
                // 0.
                return new Integer(TAID);
            }

            case 1:
            {
                return clientID;
            }

            case 2:
            {
                return clientLoginID;
            }

            case 3:
            {
                return domain;
            }

            case 4:
            {
                return new Integer(maxUserReviewSummaries);
            }

            case 5:
            {
                return new Integer(maxUserReviews);
            }

            case 6:
            {
                // Returned as stored, which may be null, unlike the int indices.
                return retrieveMTReviews;
            }

            case 7:
            {
                return showParents;
            }

            case 8:
            {
                return new Integer(startUserReviewID);
            }

            case 9:
            {
                return new Integer(userReviewOffset);
            }

            case 10:
            {
                return new Integer(userReviewSortOrder);
            }

            case 11:
            {
                return new Integer(userReviewSummaryOffset);
            }
        }
        // Reached only for indices outside 0 to 11, since every index in range has a case.
        return null;
    }

    /**
     * Int indices go through toString and then Integer.parseInt: setProperty(4, "25") and
     * setProperty(4, Integer.valueOf(25)) both set maxUserReviewSummaries to 25. Text such as
     * "2.5" or "abc" throws NumberFormatException, and a null obj throws NullPointerException at
     * toString before the field changes.
     */
    public void setProperty(final int index, final Object obj) {
        switch (index) {
            case 0:
            {
                // Parsing from text lets this index accept a String or any object whose toString
                // is a whole number within int range.
                TAID = Integer.parseInt(obj.toString());
                break;
            }

            case 1:
            {
                // Strings are cast directly: null clears the field, and a non-String throws
                // ClassCastException.
                clientID = (String)obj;
                break;
            }

            case 2:
            {
                clientLoginID = (String)obj;
                break;
            }

            case 3:
            {
                domain = (String)obj;
                break;
            }

            case 4:
            {
                maxUserReviewSummaries = Integer.parseInt(obj.toString());
                break;
            }

            case 5:
            {
                maxUserReviews = Integer.parseInt(obj.toString());
                break;
            }

            case 6:
            {
                // Booleans are cast, not parsed, so passing the String "true" throws
                // ClassCastException, while passing null clears the flag.
                retrieveMTReviews = (Boolean)obj;
                break;
            }

            case 7:
            {
                showParents = (Boolean)obj;
                break;
            }

            case 8:
            {
                startUserReviewID = Integer.parseInt(obj.toString());
                break;
            }

            case 9:
            {
                userReviewOffset = Integer.parseInt(obj.toString());
                break;
            }

            case 10:
            {
                userReviewSortOrder = Integer.parseInt(obj.toString());
                break;
            }

            case 11:
            {
                // Index 11 is the last one counted by getPropertyCount; higher indices fall out of
                // the switch and do nothing.
                userReviewSummaryOffset = Integer.parseInt(obj.toString());
                break;
            }
        }
    }
}
