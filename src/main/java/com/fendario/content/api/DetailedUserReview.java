/*
 * Holds one review record as a ksoap2 SoapObject: its author, text, stay details, location,
 * ratings, photos and an optional management reply. The typed setters and getters read and write
 * the same private fields that the indexed getProperty and setProperty methods reach, so both
 * paths share one state. The three index methods must agree on one numbering from 0 to 25.
 * getPropertyInfo gives each index its name and, for most of them, its type; getProperty returns
 * the value at that index and setProperty stores it. Indexes 15, 17, 18 and 23, the array fields,
 * have a name but carry no value through the indexed path.
 */
package com.fendario.content.api;

import java.util.Calendar;
import java.util.Hashtable;

import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapObject;

/**
 * Field order below matches the property indexes used by getProperty, setProperty and
 * getPropertyInfo: TAID is index 0, ratingDetails 15, userPhotos 23 and wouldRecommend 25, so
 * reordering fields without renumbering the switches would make the typed getters and the indexed
 * path disagree.
 */
public final class DetailedUserReview extends SoapObject {
    /**
     * Every scalar field uses a boxed type, so each one stays null until set, and a null passed to
     * setProperty survives its cast without error.
     */
    private Integer TAID;
    private String author;
    private String authorID;
    private String authorLocation;
    private String content;
    private String contentSummary;
    private String dateOfStay;
    private Boolean isMachineTranslation;
    private String lang;
    /**
     * Nested values such as location and managementResponse are stored by reference; a later
     * change to the passed object shows up here too.
     */
    private Location location;
    private Float locationLatitude;
    private Float locationLongitude;
    private String mainPurposeOfTrip;
    private UserReview managementResponse;
    /**
     * Kept as the Calendar instance given, so a caller that later changes that Calendar also
     * changes this review's date.
     */
    private Calendar publishedDate;
    /**
     * The four array fields (ratingDetails, reviewDetails, reviewSubRatings, userPhotos) are
     * reached only through their typed setters and getters; the indexed methods return null for
     * their slots and do not store writes to them.
     */
    private RatingDetail[] ratingDetails;
    private String ratingImage;
    private ReviewDetail[] reviewDetails;
    private RatingDetail[] reviewSubRatings;
    private String title;
    private String traveledWith;
    private String url;
    private Integer userPhotoCount;
    private UserPhoto[] userPhotos;
    private Integer userRating;
    private String wouldRecommend;

    /**
     * The SoapObject base gets empty namespace and name strings; field access goes through the
     * overridden index methods below rather than the base class's own property list.
     */
    public DetailedUserReview() {
        super("", "");
    }

    /**
     * Each typed setter stores its argument as given, with no checks, so null, negative or
     * out-of-range values are kept unchanged.
     */
    public void setTAID(Integer TAID) {
        this.TAID = TAID;
    }

    /**
     * Returns the same field that getProperty(0) returns, so both read paths always agree.
     */
    public Integer getTAID(Integer TAID) {
        return this.TAID;
    }

    public void setAuthor(String author) {
        this.author = author;
    }

    public String getAuthor(String author) {
        return this.author;
    }

    public void setAuthorID(String authorID) {
        this.authorID = authorID;
    }

    public String getAuthorID(String authorID) {
        return this.authorID;
    }

    public void setAuthorLocation(String authorLocation) {
        this.authorLocation = authorLocation;
    }

    public String getAuthorLocation(String authorLocation) {
        return this.authorLocation;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getContent(String content) {
        return this.content;
    }

    public void setContentSummary(String contentSummary) {
        this.contentSummary = contentSummary;
    }

    public String getContentSummary(String contentSummary) {
        return this.contentSummary;
    }

    public void setDateOfStay(String dateOfStay) {
        this.dateOfStay = dateOfStay;
    }

    public String getDateOfStay(String dateOfStay) {
        return this.dateOfStay;
    }

    public void setIsMachineTranslation(Boolean isMachineTranslation) {
        this.isMachineTranslation = isMachineTranslation;
    }

    public Boolean getIsMachineTranslation(Boolean isMachineTranslation) {
        return this.isMachineTranslation;
    }

    public void setLang(String lang) {
        this.lang = lang;
    }

    public String getLang(String lang) {
        return this.lang;
    }

    public void setLocation(Location location) {
        this.location = location;
    }

    public Location getLocation(Location location) {
        return this.location;
    }

    /**
     * Stored as Float, the type getPropertyInfo reports for index 10, so a value written through
     * setProperty(10, ...) must be a Float; a Double there would throw ClassCastException.
     */
    public void setLocationLatitude(Float locationLatitude) {
        this.locationLatitude = locationLatitude;
    }

    public Float getLocationLatitude(Float locationLatitude) {
        return this.locationLatitude;
    }

    public void setLocationLongitude(Float locationLongitude) {
        this.locationLongitude = locationLongitude;
    }

    public Float getLocationLongitude(Float locationLongitude) {
        return this.locationLongitude;
    }

    public void setMainPurposeOfTrip(String mainPurposeOfTrip) {
        this.mainPurposeOfTrip = mainPurposeOfTrip;
    }

    public String getMainPurposeOfTrip(String mainPurposeOfTrip) {
        return this.mainPurposeOfTrip;
    }

    public void setManagementResponse(UserReview managementResponse) {
        this.managementResponse = managementResponse;
    }

    public UserReview getManagementResponse(UserReview managementResponse) {
        return this.managementResponse;
    }

    public void setPublishedDate(Calendar publishedDate) {
        this.publishedDate = publishedDate;
    }

    public Calendar getPublishedDate(Calendar publishedDate) {
        return this.publishedDate;
    }

    /**
     * The array is stored by reference, so changing its elements later changes this review's
     * rating details.
     */
    public void setRatingDetails(RatingDetail[] ratingDetails) {
        this.ratingDetails = ratingDetails;
    }

    public RatingDetail[] getRatingDetails(RatingDetail[] ratingDetails) {
        return this.ratingDetails;
    }

    public void setRatingImage(String ratingImage) {
        this.ratingImage = ratingImage;
    }

    public String getRatingImage(String ratingImage) {
        return this.ratingImage;
    }

    public void setReviewDetails(ReviewDetail[] reviewDetails) {
        this.reviewDetails = reviewDetails;
    }

    public ReviewDetail[] getReviewDetails(ReviewDetail[] reviewDetails) {
        return this.reviewDetails;
    }

    public void setReviewSubRatings(RatingDetail[] reviewSubRatings) {
        this.reviewSubRatings = reviewSubRatings;
    }

    public RatingDetail[] getReviewSubRatings(RatingDetail[] reviewSubRatings) {
        return this.reviewSubRatings;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getTitle(String title) {
        return this.title;
    }

    public void setTraveledWith(String traveledWith) {
        this.traveledWith = traveledWith;
    }

    public String getTraveledWith(String traveledWith) {
        return this.traveledWith;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getUrl(String url) {
        return this.url;
    }

    /**
     * Set separately from userPhotos; nothing in this class keeps this count equal to that array's
     * length.
     */
    public void setUserPhotoCount(Integer userPhotoCount) {
        this.userPhotoCount = userPhotoCount;
    }

    public Integer getUserPhotoCount(Integer userPhotoCount) {
        return this.userPhotoCount;
    }

    public void setUserPhotos(UserPhoto[] userPhotos) {
        this.userPhotos = userPhotos;
    }

    public UserPhoto[] getUserPhotos(UserPhoto[] userPhotos) {
        return this.userPhotos;
    }

    public void setUserRating(Integer userRating) {
        this.userRating = userRating;
    }

    public Integer getUserRating(Integer userRating) {
        return this.userRating;
    }

    public void setWouldRecommend(String wouldRecommend) {
        this.wouldRecommend = wouldRecommend;
    }

    public String getWouldRecommend(String wouldRecommend) {
        return this.wouldRecommend;
    }

    /**
     * Returns 26, one more than the highest index the switches handle; ksoap2 walks indexes 0
     * through 25 when serialising, so adding a field needs this count and all three switches
     * updated together.
     */
    public int getPropertyCount() {
        return 26;
    }

    /**
     * Returns the field at the same position that getPropertyInfo names; for example, index 10
     * returns locationLatitude. Indexes 15, 17, 18 and 23 have no case here and, like negative
     * indexes or 26 and above, reach default and yield null.
     */
    public Object getProperty(int __index) {
        switch (__index) {
            case 0:
                return this.TAID;
            case 1:
                return this.author;
            case 2:
                return this.authorID;
            case 3:
                return this.authorLocation;
            case 4:
                return this.content;
            case 5:
                return this.contentSummary;
            case 6:
                return this.dateOfStay;
            case 7:
                return this.isMachineTranslation;
            case 8:
                return this.lang;
            case 9:
                return this.location;
            case 10:
                return this.locationLatitude;
            case 11:
                return this.locationLongitude;
            case 12:
                return this.mainPurposeOfTrip;
            case 13:
                return this.managementResponse;
            case 14:
                return this.publishedDate;
            case 16:
                return this.ratingImage;
            case 19:
                return this.title;
            case 20:
                return this.traveledWith;
            case 21:
                return this.url;
            case 22:
                return this.userPhotoCount;
            case 24:
                return this.userRating;
            case 25:
                return this.wouldRecommend;
            default:
                // Array-valued properties are not exposed
                return null;
        }
    }

    /**
     * Casts obj to the target field's type before storing it, so a value of another type throws
     * ClassCastException while null is accepted for any listed index. For example, setProperty(7,
     * Boolean.TRUE) sets isMachineTranslation, and setProperty(22, 3) autoboxes to Integer and
     * sets userPhotoCount.
     */
    public void setProperty(int index, Object obj) {
        switch (index) {
            case 0:
                this.TAID = (Integer) obj;
                return;
            case 1:
                this.author = (String) obj;
                return;
            case 2:
                this.authorID = (String) obj;
                return;
            case 3:
                this.authorLocation = (String) obj;
                return;
            case 4:
                this.content = (String) obj;
                return;
            case 5:
                this.contentSummary = (String) obj;
                return;
            case 6:
                this.dateOfStay = (String) obj;
                return;
            case 7:
                this.isMachineTranslation = (Boolean) obj;
                return;
            case 8:
                this.lang = (String) obj;
                return;
            case 9:
                this.location = (Location) obj;
                return;
            case 10:
                this.locationLatitude = (Float) obj;
                return;
            case 11:
                this.locationLongitude = (Float) obj;
                return;
            case 12:
                this.mainPurposeOfTrip = (String) obj;
                return;
            case 13:
                this.managementResponse = (UserReview) obj;
                return;
            case 14:
                this.publishedDate = (Calendar) obj;
                return;
            case 16:
                this.ratingImage = (String) obj;
                return;
            case 19:
                this.title = (String) obj;
                return;
            case 20:
                this.traveledWith = (String) obj;
                return;
            case 21:
                this.url = (String) obj;
                return;
            case 22:
                this.userPhotoCount = (Integer) obj;
                return;
            case 24:
                this.userRating = (Integer) obj;
                return;
            case 25:
                this.wouldRecommend = (String) obj;
                return;
            // Indexes 15, 17, 18 and 23, and any index outside 0 to 25, change nothing, so a value
            // parsed for those slots is not stored.
            default:
                return;
        }
    }

    /**
     * Fills the caller's PropertyInfo with the element name and Java class for one index; ksoap2
     * uses these to name each element it writes or reads. The table argument is not read.
     */
    public void getPropertyInfo(int index, Hashtable table, PropertyInfo info) {
        switch (index) {
            case 0:
                info.name = "TAID";
                info.type = Integer.class;
                return;
            case 1:
                info.name = "author";
                info.type = String.class;
                return;
            case 2:
                info.name = "authorID";
                info.type = String.class;
                return;
            case 3:
                info.name = "authorLocation";
                info.type = String.class;
                return;
            case 4:
                info.name = "content";
                info.type = String.class;
                return;
            case 5:
                info.name = "contentSummary";
                info.type = String.class;
                return;
            case 6:
                info.name = "dateOfStay";
                info.type = String.class;
                return;
            case 7:
                info.name = "isMachineTranslation";
                info.type = Boolean.class;
                return;
            case 8:
                info.name = "lang";
                info.type = String.class;
                return;
            case 9:
                info.name = "location";
                info.type = Location.class;
                return;
            case 10:
                info.name = "locationLatitude";
                info.type = Float.class;
                return;
            case 11:
                info.name = "locationLongitude";
                info.type = Float.class;
                return;
            case 12:
                info.name = "mainPurposeOfTrip";
                info.type = String.class;
                return;
            case 13:
                info.name = "managementResponse";
                info.type = UserReview.class;
                return;
            case 14:
                info.name = "publishedDate";
                info.type = Calendar.class;
                return;
            // For the four array slots only the name is set; info.type keeps whatever value the
            // caller's PropertyInfo already held.
            case 15:
                info.name = "ratingDetails";
                return;
            case 16:
                info.name = "ratingImage";
                info.type = String.class;
                return;
            case 17:
                info.name = "reviewDetails";
                return;
            case 18:
                info.name = "reviewSubRatings";
                return;
            case 19:
                info.name = "title";
                info.type = String.class;
                return;
            case 20:
                info.name = "traveledWith";
                info.type = String.class;
                return;
            case 21:
                info.name = "url";
                info.type = String.class;
                return;
            case 22:
                info.name = "userPhotoCount";
                info.type = Integer.class;
                return;
            case 23:
                info.name = "userPhotos";
                return;
            case 24:
                info.name = "userRating";
                info.type = Integer.class;
                return;
            case 25:
                info.name = "wouldRecommend";
                info.type = String.class;
                return;
            // An index outside 0 to 25 leaves info exactly as it arrived.
            default:
                return;
        }
    }
}
