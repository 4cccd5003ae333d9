/*
 * Holds one attraction record as a ksoap2 SoapObject, with one private field per property and a
 * public setter and getter for each field. The ksoap2 serializer reaches the same fields by index
 * instead: getPropertyCount reports how many indices exist, getPropertyInfo names each index from
 * 0 to 36 in field declaration order, and getProperty and setProperty read and write the field
 * behind an index. The index-to-field mapping must stay the same in those three switches, because
 * a shift in one pairs a property name with another field's value. Array-valued fields are named
 * in getPropertyInfo, but only their typed setters and getters read or write them.
 */
package com.fendario.content.api;

import java.util.Hashtable;

import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapObject;

/**
 * Declared final, so no subclass can override the index methods below; every field is a reference
 * type and therefore starts as null.
 */
public final class Attraction extends SoapObject {

    /**
     * Reached by setTAID, getTAID and index 0 of getProperty and setProperty; because it is a
     * boxed Integer, null stands for a value that was never set.
     */
    private Integer TAID;
    /**
     * First of eight array fields; the others are attractionTypes, clientIDs, parents,
     * rankDetails, ratingBreakDown, userReviewSummaries and userReviews. getPropertyInfo names
     * them, but getProperty and setProperty have no case for them, so only their typed setters and
     * getters touch them.
     */
    private String[] activities;
    private String address;
    private String attractionDetailUrl;
    private String[] attractionTypes;
    private Integer childGeoCount;
    private String[] clientIDs;
    private String description;
    private String email;
    private String fax;
    private String geoUrl;
    /**
     * The only nested non-array object: index 11 passes it through getProperty and setProperty
     * unchanged, and getPropertyInfo types it as InsiderContentSummary.
     */
    private InsiderContentSummary insiderContentSummary;
    /**
     * Kept as Float, so setProperty at index 12 or 13 needs a Float instance; a Double or any
     * other Number there throws ClassCastException.
     */
    private Float locationLatitude;
    private Float locationLongitude;
    private String logoImageUrl;
    /**
     * A Double, not a Float like the coordinates; setProperty at index 15 casts to Double, so a
     * Float value fails there.
     */
    private Double medianUserRating;
    private String name;
    private String officialUrl;
    /**
     * Array of Location objects; as with the other arrays, index 18 has a name in getPropertyInfo
     * but no case in getProperty or setProperty.
     */
    private Location[] parents;
    private String partnerId;
    private Integer percentRecommended;
    private String postPhotosUrl;
    private String postalCode;
    private TAPick[] rankDetails;
    private RatingDetail[] ratingBreakDown;
    private String ratingImage;
    private String street1;
    private String street2;
    private String telephone;
    /**
     * Boxed, so a count that was never supplied (null) stays distinct from a real count of 0.
     */
    private Integer totalUserReviewCount;
    private Integer typeID;
    private String typeName;
    private String userReviewRecentTitles;
    private UserReviewSummary[] userReviewSummaries;
    private UserReview[] userReviews;
    private String viewPhotosUrl;
    private String writeReviewURL;

    /**
     * Creates an attraction whose 37 fields are all null; callers fill it through the setters or
     * through setProperty.
     */
    public Attraction()
    {
        super("","");
    }

    /**
     * Has the same effect as setProperty(0, value), but the parameter is already typed, so no cast
     * can fail here.
     */
    public void setTAID(final Integer p_TAID) {
        TAID = p_TAID;
    }

    /**
     * Getter for the property <tt>TAID</tt>.
     */
    public Integer getTAID(final Integer TAID) {
        // Returns the field as stored, or null while neither setTAID nor setProperty index 0 has
        // assigned it.
        return this.TAID;
    }

    /**
     * Keeps the caller's array object itself rather than a copy, so later edits to that array show
     * through getActivities.
     */
    public void setActivities(final String[] activities) {
        this.activities = activities;
    }

    /**
     * Getter for the property <tt>activities</tt>.
     */
    public String[] getActivities(final String[] p_activities) {
        // Returns the stored array object itself, so writing into the returned array changes this
        // attraction.
        return activities;
    }

    public void setAddress(final String address) {
        this.address = address;
    }

    /**
     * Getter for the property <tt>address</tt>.
     */
    public String getAddress(final String address) {
        // Returns the field shared with index 2 of getProperty and setProperty; it is null until
        // one of those or setAddress assigns it.
        return this.address;
    }

    public void setAttractionDetailUrl(final String attractionDetailUrl) {
        this.attractionDetailUrl = attractionDetailUrl;
    }

    /**
     * Getter for the property <tt>attractionDetailUrl</tt>.
     */
    public String getAttractionDetailUrl(final String attractionDetailUrl) {
        return this.attractionDetailUrl;
    }

    /**
     * The only way to fill attractionTypes, because index 4 has no setProperty case.
     */
    public void setAttractionTypes(final String[] attractionTypes) {
        this.attractionTypes = attractionTypes;
    }

    /**
     * Getter for the property <tt>attractionTypes</tt>.
     */
    public String[] getAttractionTypes(final String[] attractionTypes) {
        return this.attractionTypes;
    }

    public void setChildGeoCount(final Integer childGeoCount) {
        this.childGeoCount = childGeoCount;
    }

    /**
     * Getter for the property <tt>childGeoCount</tt>.
     */
    public Integer getChildGeoCount(final Integer childGeoCount) {
        return this.childGeoCount;
    }

    /**
     * The only way to fill clientIDs, because index 6 has no setProperty case; the array is stored
     * without copying.
     */
    public void setClientIDs(final String[] clientIDs) {
        this.clientIDs = clientIDs;
    }

    /**
     * Getter for the property <tt>clientIDs</tt>.
     */
    public String[] getClientIDs(final String[] p_clientIDs) {
        return clientIDs;
    }

    public void setDescription(final String description) {
        this.description = description;
    }

    /**
     * Getter for the property <tt>description</tt>.
     */
    public String getDescription(final String description) {
        return this.description;
    }

    public void setEmail(final String email) {
        this.email = email;
    }

    /**
     * Getter for the property <tt>email</tt>.
     */
    public String getEmail(final String email) {
        return this.email;
    }

    public void setFax(final String fax) {
        this.fax = fax;
    }

    /**
     * Getter for the property <tt>fax</tt>.
     */
    public String getFax(final String fax) {
        return this.fax;
    }

    public void setGeoUrl(final String geoUrl) {
        this.geoUrl = geoUrl;
    }

    /**
     * Getter for the property <tt>geoUrl</tt>.
     */
    public String getGeoUrl(final String geoUrl) {
        return this.geoUrl;
    }

    /**
     * Assigns the nested summary by reference; setProperty index 11 does the same after a cast.
     */
    public void setInsiderContentSummary(final InsiderContentSummary insiderContentSummary) {
        this.insiderContentSummary = insiderContentSummary;
    }

    /**
     * Getter for the property <tt>insiderContentSummary</tt>.
     */
    public InsiderContentSummary getInsiderContentSummary(final InsiderContentSummary insiderContentSummary) {
        // Returns the same summary object that was stored, so changes made to it through this
        // reference affect this attraction.
        return this.insiderContentSummary;
    }

    /**
     * Typed as Float; setProperty index 12 writes the same field but accepts only a Float
     * instance.
     */
    public void setLocationLatitude(final Float locationLatitude) {
        this.locationLatitude = locationLatitude;
    }

    /**
     * Getter for the property <tt>locationLatitude</tt>.
     */
    public Float getLocationLatitude(final Float locationLatitude) {
        return this.locationLatitude;
    }

    public void setLocationLongitude(final Float locationLongitude) {
        this.locationLongitude = locationLongitude;
    }

    /**
     * Getter for the property <tt>locationLongitude</tt>.
     */
    public Float getLocationLongitude(final Float locationLongitude) {
        return this.locationLongitude;
    }

    public void setLogoImageUrl(final String logoImageUrl) {
        this.logoImageUrl = logoImageUrl;
    }

    /**
     * Getter for the property <tt>logoImageUrl</tt>.
     */
    public String getLogoImageUrl(final String logoImageUrl) {
        return this.logoImageUrl;
    }

    public void setMedianUserRating(final Double medianUserRating) {
        this.medianUserRating = medianUserRating;
    }

    /**
     * Getter for the property <tt>medianUserRating</tt>.
     */
    public Double getMedianUserRating(final Double medianUserRating) {
        // Returns the Double as stored; null means neither setMedianUserRating nor setProperty
        // index 15 has supplied a value.
        return this.medianUserRating;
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

    public void setOfficialUrl(final String officialUrl) {
        this.officialUrl = officialUrl;
    }

    /**
     * Getter for the property <tt>officialUrl</tt>.
     */
    public String getOfficialUrl(final String officialUrl) {
        return this.officialUrl;
    }

    /**
     * The only way to fill parents, because index 18 has no setProperty case.
     */
    public void setParents(final Location[] parents) {
        this.parents = parents;
    }

    /**
     * Getter for the property <tt>parents</tt>.
     */
    public Location[] getParents(final Location[] p_parents) {
        return parents;
    }

    /**
     * The p_ prefix on the parameter lets the assignment skip the this qualifier; index 19 of
     * setProperty writes the same field.
     */
    public void setPartnerId(final String p_partnerId) {
        partnerId = p_partnerId;
    }

    /**
     * Getter for the property <tt>partnerId</tt>.
     */
    public String getPartnerId(final String partnerId) {
        return this.partnerId;
    }

    public void setPercentRecommended(final Integer percentRecommended) {
        this.percentRecommended = percentRecommended;
    }

    /**
     * Getter for the property <tt>percentRecommended</tt>.
     */
    public Integer getPercentRecommended(final Integer percentRecommended) {
        return this.percentRecommended;
    }

    public void setPostPhotosUrl(final String postPhotosUrl) {
        this.postPhotosUrl = postPhotosUrl;
    }

    /**
     * Getter for the property <tt>postPhotosUrl</tt>.
     */
    public String getPostPhotosUrl(final String postPhotosUrl) {
        return this.postPhotosUrl;
    }

    public void setPostalCode(final String postalCode) {
        this.postalCode = postalCode;
    }

    /**
     * Getter for the property <tt>postalCode</tt>.
     */
    public String getPostalCode(final String postalCode) {
        return this.postalCode;
    }

    /**
     * The only way to fill rankDetails, because index 23 has no setProperty case.
     */
    public void setRankDetails(final TAPick[] rankDetails) {
        this.rankDetails = rankDetails;
    }

    /**
     * Getter for the property <tt>rankDetails</tt>.
     */
    public TAPick[] getRankDetails(final TAPick[] p_rankDetails) {
        // Returns the stored TAPick array itself; getProperty(23) returns null even when this
        // array is set.
        return rankDetails;
    }

    /**
     * The only way to fill ratingBreakDown, because index 24 has no setProperty case.
     */
    public void setRatingBreakDown(final RatingDetail[] ratingBreakDown) {
        this.ratingBreakDown = ratingBreakDown;
    }

    /**
     * Getter for the property <tt>ratingBreakDown</tt>.
     */
    public RatingDetail[] getRatingBreakDown(final RatingDetail[] ratingBreakDown) {
        return this.ratingBreakDown;
    }

    public void setRatingImage(final String ratingImage) {
        this.ratingImage = ratingImage;
    }

    /**
     * Getter for the property <tt>ratingImage</tt>.
     */
    public String getRatingImage(final String ratingImage) {
        return this.ratingImage;
    }

    public void setStreet1(final String street1) {
        this.street1 = street1;
    }

    /**
     * Getter for the property <tt>street1</tt>.
     */
    public String getStreet1(final String street1) {
        return this.street1;
    }

    public void setStreet2(final String street2) {
        this.street2 = street2;
    }

    /**
     * Getter for the property <tt>street2</tt>.
     */
    public String getStreet2(final String street2) {
        return this.street2;
    }

    public void setTelephone(final String telephone) {
        this.telephone = telephone;
    }

    /**
     * Getter for the property <tt>telephone</tt>.
     */
    public String getTelephone(final String telephone) {
        return this.telephone;
    }

    public void setTotalUserReviewCount(final Integer totalUserReviewCount) {
        this.totalUserReviewCount = totalUserReviewCount;
    }

    /**
     * Getter for the property <tt>totalUserReviewCount</tt>.
     */
    public Integer getTotalUserReviewCount(final Integer totalUserReviewCount) {
        return this.totalUserReviewCount;
    }

    public void setTypeID(final Integer typeID) {
        this.typeID = typeID;
    }

    /**
     * Getter for the property <tt>typeID</tt>.
     */
    public Integer getTypeID(final Integer typeID) {
        return this.typeID;
    }

    public void setTypeName(final String typeName) {
        this.typeName = typeName;
    }

    /**
     * Getter for the property <tt>typeName</tt>.
     */
    public String getTypeName(final String typeName) {
        return this.typeName;
    }

    public void setUserReviewRecentTitles(final String userReviewRecentTitles) {
        this.userReviewRecentTitles = userReviewRecentTitles;
    }

    /**
     * Getter for the property <tt>userReviewRecentTitles</tt>.
     */
    public String getUserReviewRecentTitles(final String userReviewRecentTitles) {
        return this.userReviewRecentTitles;
    }

    /**
     * The only way to fill userReviewSummaries, because index 33 has no setProperty case.
     */
    public void setUserReviewSummaries(final UserReviewSummary[] userReviewSummaries) {
        this.userReviewSummaries = userReviewSummaries;
    }

    /**
     * Getter for the property <tt>userReviewSummaries</tt>.
     */
    public UserReviewSummary[] getUserReviewSummaries(final UserReviewSummary[] userReviewSummaries) {
        return this.userReviewSummaries;
    }

    /**
     * The only way to fill userReviews, because index 34 has no setProperty case.
     */
    public void setUserReviews(final UserReview[] userReviews) {
        this.userReviews = userReviews;
    }

    /**
     * Getter for the property <tt>userReviews</tt>.
     */
    public UserReview[] getUserReviews(final UserReview[] userReviews) {
        // Returns the same array object that setUserReviews stored, or null if it was never set;
        // getProperty(34) returns null even when this field is filled.
        return this.userReviews;
    }

    public void setViewPhotosUrl(final String viewPhotosUrl) {
        this.viewPhotosUrl = viewPhotosUrl;
    }

    /**
     * Getter for the property <tt>viewPhotosUrl</tt>.
     */
    public String getViewPhotosUrl(final String viewPhotosUrl) {
        return this.viewPhotosUrl;
    }

    public void setWriteReviewURL(final String writeReviewURL) {
        this.writeReviewURL = writeReviewURL;
    }

    /**
     * Getter for the property <tt>writeReviewURL</tt>.
     */
    public String getWriteReviewURL(final String writeReviewURL) {
        // Returns whichever value setWriteReviewURL or setProperty index 36 wrote last.
        return this.writeReviewURL;
    }

    /**
     * 0x25 is 37, one for each index from 0 through 36 in getPropertyInfo. The serializer asks
     * only for indices below this count, so adding a field means raising it and adding matching
     * cases to all three switches.
     */
    public int getPropertyCount() {
        return 0x25;
    }

    /**
     * Fills the caller-supplied PropertyInfo for one index by writing its name and, for most
     * indices, its type; nothing is returned.
     */
    public void getPropertyInfo(final int index, final Hashtable table, final PropertyInfo info) {
        switch (index) {
            // Scalar cases set both the name and the class that is reported for this index.
            case 0:
            {
                info.name = "TAID";
                info.type = java.lang.Integer.class;
                break;
            }

            // Array cases set only info.name, so info.type keeps whatever the passed-in
            // PropertyInfo held before the call.
            case 1:
            {
                info.name = "activities";
                break;
            }

            case 2:
            {
                info.name = "address";
                info.type = java.lang.String.class;
                break;
            }

            case 3:
            {
                info.name = "attractionDetailUrl";
                info.type = java.lang.String.class;
                break;
            }

            case 4:
            {
                info.name = "attractionTypes";
                break;
            }

            case 5:
            {
                info.name = "childGeoCount";
                info.type = java.lang.Integer.class;
                break;
            }

            case 6:
            {
                info.name = "clientIDs";
                break;
            }

            case 7:
            {
                info.name = "description";
                info.type = java.lang.String.class;
                break;
            }

            case 8:
            {
                info.name = "email";
                info.type = java.lang.String.class;
                break;
            }

            case 9:
            {
                info.name = "fax";
                info.type = java.lang.String.class;
                break;
            }

            case 10:
            {
                info.name = "geoUrl";
                info.type = java.lang.String.class;
                break;
            }

            // Typed by its own class rather than by a java.lang wrapper, because the value is a
            // nested object.
            case 11:
            {
                info.name = "insiderContentSummary";
                info.type = InsiderContentSummary.class;
                break;
            }

            case 12:
            {
                info.name = "locationLatitude";
                info.type = java.lang.Float.class;
                break;
            }

            case 13:
            {
                info.name = "locationLongitude";
                info.type = java.lang.Float.class;
                break;
            }

            case 14:
            {
                info.name = "logoImageUrl";
                info.type = java.lang.String.class;
                break;
            }

            case 15:
            {
                info.name = "medianUserRating";
                info.type = java.lang.Double.class;
                break;
            }

            case 16:
            {
                info.name = "name";
                info.type = java.lang.String.class;
                break;
            }

            case 17:
            {
                info.name = "officialUrl";
                info.type = java.lang.String.class;
                break;
            }

            case 18:
            {
                info.name = "parents";
                break;
            }

            case 19:
            {
                info.name = "partnerId";
                info.type = java.lang.String.class;
                break;
            }

            case 20:
            {
                info.name = "percentRecommended";
                info.type = java.lang.Integer.class;
                break;
            }

            case 21:
            {
                info.name = "postPhotosUrl";
                info.type = java.lang.String.class;
                break;
            }

            case 22:
            {
                info.name = "postalCode";
                info.type = java.lang.String.class;
                break;
            }

            case 23:
            {
                info.name = "rankDetails";
                break;
            }

            case 24:
            {
                info.name = "ratingBreakDown";
                break;
            }

            case 25:
            {
                info.name = "ratingImage";
                info.type = java.lang.String.class;
                break;
            }

            case 26:
            {
                info.name = "street1";
                info.type = java.lang.String.class;
                break;
            }

            case 27:
            {
                info.name = "street2";
                info.type = java.lang.String.class;
                break;
            }

            case 28:
            {
                info.name = "telephone";
                info.type = java.lang.String.class;
                break;
            }

            case 29:
            {
                info.name = "totalUserReviewCount";
                info.type = java.lang.Integer.class;
                break;
            }

            case 30:
            {
                info.name = "typeID";
                info.type = java.lang.Integer.class;
                break;
            }

            case 31:
            {
                info.name = "typeName";
                info.type = java.lang.String.class;
                break;
            }

            case 32:
            {
                info.name = "userReviewRecentTitles";
                info.type = java.lang.String.class;
                break;
            }

            case 33:
            {
                info.name = "userReviewSummaries";
                break;
            }

            case 34:
            {
                info.name = "userReviews";
                break;
            }

            case 35:
            {
                info.name = "viewPhotosUrl";
                info.type = java.lang.String.class;
                break;
            }

            case 36:
            {
                info.name = "writeReviewURL";
                info.type = java.lang.String.class;
                break;
            }

            // An index outside 0 to 36 leaves info exactly as it was passed in.
            default:
            {
                break;
            }
        }
    }

    /**
     * Returns the field behind an index as stored, with no conversion. Only scalar fields and the
     * nested summary have cases; the array indices and any index outside 0 to 36 reach the final
     * return null.
     */
    public Object getProperty(final int propertyIndex) {
        switch (propertyIndex) {
            case 0:
            {
                // Returns the boxed field directly, so a TAID that was never set comes back as
                // null.
                return TAID;
            }

            case 2:
            {
                return address;
            }

            case 3:
            {
                return attractionDetailUrl;
            }

            case 5:
            {
                return childGeoCount;
            }

            case 7:
            {
                return description;
            }

            case 8:
            {
                return email;
            }

            case 9:
            {
                return fax;
            }

            case 10:
            {
                return geoUrl;
            }

            case 11:
            {
                return insiderContentSummary;
            }

            case 12:
            {
                return locationLatitude;
            }

            case 13:
            {
                return locationLongitude;
            }

            case 14:
            {
                return logoImageUrl;
            }

            case 15:
            {
                return medianUserRating;
            }

            // Example: after setName("Old Mill"), getProperty(16) returns "Old Mill", because
            // index 16 maps to name in all three switches.
            case 16:
            {
                return name;
            }

            case 17:
            {
                return officialUrl;
            }

            // Index 18 is skipped because parents is an array field, so getProperty(18) falls
            // through to return null.
            case 19:
            {
                return partnerId;
            }

            case 20:
            {
                return percentRecommended;
            }

            case 21:
            {
                return postPhotosUrl;
            }

            case 22:
            {
                return postalCode;
            }

            case 25:
            {
                return ratingImage;
            }

            case 26:
            {
                return street1;
            }

            case 27:
            {
                return street2;
            }

            case 28:
            {
                return telephone;
            }

            case 29:
            {
                return totalUserReviewCount;
            }

            case 30:
            {
                return typeID;
            }

            case 31:
            {
                return typeName;
            }

            case 32:
            {
                return userReviewRecentTitles;
            }

            case 35:
            {
                return viewPhotosUrl;
            }

            case 36:
            {
                return writeReviewURL;
            }
        }
        // Reached by every index that has no case above; this null cannot be told apart from a
        // listed field whose value is null.
        return null;
    }

    /**
     * Assigns obj to the field behind an index after casting it to that field's declared type. A
     * null obj passes every cast and clears the field, while an object of another class throws
     * ClassCastException. Indices without a case, including the array fields, are ignored.
     */
    public void setProperty(final int index, final Object obj) {
        switch (index) {
            case 0:
            {
                // No parsing happens here: setProperty(0, Integer.valueOf(5)) stores 5, but
                // setProperty(0, "5") throws ClassCastException, unlike AttractionOptions, which
                // parses its int indices from text.
                TAID = (Integer)obj;
                break;
            }

            case 2:
            {
                address = (String)obj;
                break;
            }

            case 3:
            {
                attractionDetailUrl = (String)obj;
                break;
            }

            case 5:
            {
                childGeoCount = (Integer)obj;
                break;
            }

            case 7:
            {
                description = (String)obj;
                break;
            }

            case 8:
            {
                email = (String)obj;
                break;
            }

            case 9:
            {
                fax = (String)obj;
                break;
            }

            case 10:
            {
                geoUrl = (String)obj;
                break;
            }

            case 11:
            {
                insiderContentSummary = (InsiderContentSummary)obj;
                break;
            }

            case 12:
            {
                // Needs a Float instance; a Double such as 48.2 throws ClassCastException instead
                // of being narrowed.
                locationLatitude = (Float)obj;
                break;
            }

            case 13:
            {
                locationLongitude = (Float)obj;
                break;
            }

            case 14:
            {
                logoImageUrl = (String)obj;
                break;
            }

            case 15:
            {
                // Needs a Double instance; a Float here throws, the reverse of the coordinate
                // cases.
                medianUserRating = (Double)obj;
                break;
            }

            case 16:
            {
                name = (String)obj;
                break;
            }

            case 17:
            {
                officialUrl = (String)obj;
                break;
            }

            // Index 18 (parents) is skipped just before this case, so a value passed for it is
            // dropped without error.
            case 19:
            {
                partnerId = (String)obj;
                break;
            }

            case 20:
            {
                percentRecommended = (Integer)obj;
                break;
            }

            case 21:
            {
                postPhotosUrl = (String)obj;
                break;
            }

            case 22:
            {
                postalCode = (String)obj;
                break;
            }

            case 25:
            {
                ratingImage = (String)obj;
                break;
            }

            case 26:
            {
                street1 = (String)obj;
                break;
            }

            case 27:
            {
                street2 = (String)obj;
                break;
            }

            case 28:
            {
                telephone = (String)obj;
                break;
            }

            case 29:
            {
                totalUserReviewCount = (Integer)obj;
                break;
            }

            case 30:
            {
                typeID = (Integer)obj;
                break;
            }

            case 31:
            {
                typeName = (String)obj;
                break;
            }

            case 32:
            {
                userReviewRecentTitles = (String)obj;
                break;
            }

            case 35:
            {
                viewPhotosUrl = (String)obj;
                break;
            }

            case 36:
            {
                // Index 36 is the last one counted by getPropertyCount; any higher index falls out
                // of the switch and changes nothing.
                writeReviewURL = (String)obj;
                break;
            }
        }
    }
}
