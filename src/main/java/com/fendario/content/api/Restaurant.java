/*
 * Holds one restaurant record as a kSOAP2 SoapObject, with 36 fields reachable in two ways:
 * through typed setters and getters, and through a numeric index used by the KvmSerializable
 * methods. getPropertyCount reports 36, and getProperty returns the field at an index from 0 to
 * 35. getPropertyInfo supplies the element name for an index and, for the non-array fields, its
 * class, while setProperty writes values back by index for the cases it lists. These four methods
 * share one index order, the order in which the fields are declared, so index 13 means name in
 * each of them, and changing a field means editing every table together.
 */
package com.fendario.content.api;

import java.util.Hashtable;

import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapObject;

/**
 * Every field is a wrapper type, a String or an array, so each starts as null and any getter or
 * getProperty call can return null; fields are declared in the same order as property indices 0 to
 * 35.
 */
public final class Restaurant extends SoapObject {
	private Integer TAID;
	private String address;
	private Integer childGeoCount;
	/**
	 * clientIDs and cuisines are the first of eight array fields; getProperty returns them at
	 * indices 3 and 4, and the others sit at 15, 20, 21, 22, 32 and 33.
	 */
	private String[] clientIDs;
	private String[] cuisines;
	private String description;
	private String email;
	private String fax;
	private String geoUrl;
	/**
	 * Latitude and longitude are single-precision Float, unlike the Double rating, and
	 * getPropertyInfo reports Float.class for them, so values put through setProperty at indices 9
	 * and 10 must be Float objects.
	 */
	private Float locationLatitude;
	private Float locationLongitude;
	private String logoImageUrl;
	private Double medianUserRating;
	private String name;
	private String officialUrl;
	private Location[] parents;
	private String partnerId;
	private Integer percentRecommended;
	private String postPhotosUrl;
	private String postalCode;
	/**
	 * rankDetails, ratingBreakDown and ratingDetails are indices 20, 21 and 22; the last two share
	 * the RatingDetail element type but are separate fields.
	 */
	private TAPick[] rankDetails;
	private RatingDetail[] ratingBreakDown;
	private RatingDetail[] ratingDetails;
	private String ratingImage;
	private String restaurantDetailUrl;
	private String street1;
	private String street2;
	private String telephone;
	/**
	 * totalUserReviewCount, like childGeoCount, percentRecommended and typeID, is a nullable
	 * Integer, so a count that was never set reads back as null rather than 0.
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
	 * Creates a record whose fields are all null until a setter or setProperty fills them.
	 */
	public Restaurant() {
		super("", "");
	}

	/**
	 * Each setter stores its argument as given, with no check for null or range; the same field is
	 * also reachable by index through getProperty and setProperty.
	 */
	public void setTAID(Integer TAID) {
		this.TAID = TAID;
	}

	/**
	 * Each getter returns the stored field, which is null if it was never set.
	 */
	public Integer getTAID(Integer TAID) {
		return this.TAID;
	}

	public void setAddress(String address) {
		this.address = address;
	}

	public String getAddress(String address) {
		return this.address;
	}

	public void setChildGeoCount(Integer childGeoCount) {
		this.childGeoCount = childGeoCount;
	}

	public Integer getChildGeoCount(Integer childGeoCount) {
		return this.childGeoCount;
	}

	/**
	 * Arrays are stored by reference, not copied, so later writes to the caller's array also show
	 * through getClientIDs and getProperty(3).
	 */
	public void setClientIDs(String[] clientIDs) {
		this.clientIDs = clientIDs;
	}

	public String[] getClientIDs(String[] clientIDs) {
		return this.clientIDs;
	}

	public void setCuisines(String[] cuisines) {
		this.cuisines = cuisines;
	}

	public String[] getCuisines(String[] cuisines) {
		return this.cuisines;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public String getDescription(String description) {
		return this.description;
	}

	public void setEmail(String email) {
		this.email = email;
	}

	public String getEmail(String email) {
		return this.email;
	}

	public void setFax(String fax) {
		this.fax = fax;
	}

	public String getFax(String fax) {
		return this.fax;
	}

	public void setGeoUrl(String geoUrl) {
		this.geoUrl = geoUrl;
	}

	public String getGeoUrl(String geoUrl) {
		return this.geoUrl;
	}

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

	public void setLogoImageUrl(String logoImageUrl) {
		this.logoImageUrl = logoImageUrl;
	}

	public String getLogoImageUrl(String logoImageUrl) {
		return this.logoImageUrl;
	}

	public void setMedianUserRating(Double medianUserRating) {
		this.medianUserRating = medianUserRating;
	}

	public Double getMedianUserRating(Double medianUserRating) {
		return this.medianUserRating;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getName(String name) {
		return this.name;
	}

	public void setOfficialUrl(String officialUrl) {
		this.officialUrl = officialUrl;
	}

	public String getOfficialUrl(String officialUrl) {
		return this.officialUrl;
	}

	public void setParents(Location[] parents) {
		this.parents = parents;
	}

	public Location[] getParents(Location[] parents) {
		return this.parents;
	}

	public void setPartnerId(String partnerId) {
		this.partnerId = partnerId;
	}

	public String getPartnerId(String partnerId) {
		return this.partnerId;
	}

	public void setPercentRecommended(Integer percentRecommended) {
		this.percentRecommended = percentRecommended;
	}

	public Integer getPercentRecommended(Integer percentRecommended) {
		return this.percentRecommended;
	}

	public void setPostPhotosUrl(String postPhotosUrl) {
		this.postPhotosUrl = postPhotosUrl;
	}

	public String getPostPhotosUrl(String postPhotosUrl) {
		return this.postPhotosUrl;
	}

	public void setPostalCode(String postalCode) {
		this.postalCode = postalCode;
	}

	public String getPostalCode(String postalCode) {
		return this.postalCode;
	}

	public void setRankDetails(TAPick[] rankDetails) {
		this.rankDetails = rankDetails;
	}

	public TAPick[] getRankDetails(TAPick[] rankDetails) {
		return this.rankDetails;
	}

	public void setRatingBreakDown(RatingDetail[] ratingBreakDown) {
		this.ratingBreakDown = ratingBreakDown;
	}

	public RatingDetail[] getRatingBreakDown(RatingDetail[] ratingBreakDown) {
		return this.ratingBreakDown;
	}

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

	public void setRestaurantDetailUrl(String restaurantDetailUrl) {
		this.restaurantDetailUrl = restaurantDetailUrl;
	}

	public String getRestaurantDetailUrl(String restaurantDetailUrl) {
		return this.restaurantDetailUrl;
	}

	public void setStreet1(String street1) {
		this.street1 = street1;
	}

	public String getStreet1(String street1) {
		return this.street1;
	}

	public void setStreet2(String street2) {
		this.street2 = street2;
	}

	public String getStreet2(String street2) {
		return this.street2;
	}

	public void setTelephone(String telephone) {
		this.telephone = telephone;
	}

	public String getTelephone(String telephone) {
		return this.telephone;
	}

	public void setTotalUserReviewCount(Integer totalUserReviewCount) {
		this.totalUserReviewCount = totalUserReviewCount;
	}

	public Integer getTotalUserReviewCount(Integer totalUserReviewCount) {
		return this.totalUserReviewCount;
	}

	public void setTypeID(Integer typeID) {
		this.typeID = typeID;
	}

	public Integer getTypeID(Integer typeID) {
		return this.typeID;
	}

	public void setTypeName(String typeName) {
		this.typeName = typeName;
	}

	public String getTypeName(String typeName) {
		return this.typeName;
	}

	public void setUserReviewRecentTitles(String userReviewRecentTitles) {
		this.userReviewRecentTitles = userReviewRecentTitles;
	}

	public String getUserReviewRecentTitles(String userReviewRecentTitles) {
		return this.userReviewRecentTitles;
	}

	public void setUserReviewSummaries(UserReviewSummary[] userReviewSummaries) {
		this.userReviewSummaries = userReviewSummaries;
	}

	public UserReviewSummary[] getUserReviewSummaries(UserReviewSummary[] userReviewSummaries) {
		return this.userReviewSummaries;
	}

	public void setUserReviews(UserReview[] userReviews) {
		this.userReviews = userReviews;
	}

	public UserReview[] getUserReviews(UserReview[] userReviews) {
		return this.userReviews;
	}

	public void setViewPhotosUrl(String viewPhotosUrl) {
		this.viewPhotosUrl = viewPhotosUrl;
	}

	public String getViewPhotosUrl(String viewPhotosUrl) {
		return this.viewPhotosUrl;
	}

	public void setWriteReviewURL(String writeReviewURL) {
		this.writeReviewURL = writeReviewURL;
	}

	public String getWriteReviewURL(String writeReviewURL) {
		return this.writeReviewURL;
	}

	/**
	 * Fixed at 36, one per field; it must equal the number of cases in getProperty and
	 * getPropertyInfo, so adding a field means raising this number and extending every switch
	 * below in the same index order.
	 */
	public int getPropertyCount() {
		return 36;
	}

	/**
	 * Maps an index to its field in declaration order, for example 0 gives TAID, 13 gives name and
	 * 35 gives writeReviewURL; the value is returned as stored, arrays included, with no copy.
	 */
	public Object getProperty(int __index) {
		switch (__index) {
		case 0:
			return this.TAID;
		case 1:
			return this.address;
		case 2:
			return this.childGeoCount;
		case 3:
			return this.clientIDs;
		case 4:
			return this.cuisines;
		case 5:
			return this.description;
		case 6:
			return this.email;
		case 7:
			return this.fax;
		case 8:
			return this.geoUrl;
		case 9:
			return this.locationLatitude;
		case 10:
			return this.locationLongitude;
		case 11:
			return this.logoImageUrl;
		case 12:
			return this.medianUserRating;
		case 13:
			return this.name;
		case 14:
			return this.officialUrl;
		case 15:
			return this.parents;
		case 16:
			return this.partnerId;
		case 17:
			return this.percentRecommended;
		case 18:
			return this.postPhotosUrl;
		case 19:
			return this.postalCode;
		case 20:
			return this.rankDetails;
		case 21:
			return this.ratingBreakDown;
		case 22:
			return this.ratingDetails;
		case 23:
			return this.ratingImage;
		case 24:
			return this.restaurantDetailUrl;
		case 25:
			return this.street1;
		case 26:
			return this.street2;
		case 27:
			return this.telephone;
		case 28:
			return this.totalUserReviewCount;
		case 29:
			return this.typeID;
		case 30:
			return this.typeName;
		case 31:
			return this.userReviewRecentTitles;
		case 32:
			return this.userReviewSummaries;
		case 33:
			return this.userReviews;
		case 34:
			return this.viewPhotosUrl;
		// writeReviewURL at 35 is the last index, one below the count of 36.
		case 35:
			return this.writeReviewURL;
		}
		// Any index outside 0 to 35, such as -1 or 36, matches no case and yields null, the same
		// result as an unset field.
		return null;
	}

	/**
	 * Stores a value by index using a plain cast per case, so a null argument clears the field and
	 * an object of another class throws ClassCastException before anything is written.
	 */
	public void setProperty(int __index, Object __obj) {
		switch (__index) {
		case 0:
			this.TAID = (Integer) __obj;
			break;
		case 1:
			this.address = (String) __obj;
			break;
		case 2:
			this.childGeoCount = (Integer) __obj;
			break;
		case 5:
			this.description = (String) __obj;
			break;
		case 6:
			this.email = (String) __obj;
			break;
		case 7:
			this.fax = (String) __obj;
			break;
		case 8:
			this.geoUrl = (String) __obj;
			break;
		case 9:
			// Index 9 needs a Float such as 51.5f; a Double, as accepted at index 12, would fail
			// this cast.
			this.locationLatitude = (Float) __obj;
			break;
		case 10:
			this.locationLongitude = (Float) __obj;
			break;
		case 11:
			this.logoImageUrl = (String) __obj;
			break;
		case 12:
			// medianUserRating takes a Double; passing a Float here throws ClassCastException.
			this.medianUserRating = (Double) __obj;
			break;
		case 13:
			this.name = (String) __obj;
			break;
		case 14:
			this.officialUrl = (String) __obj;
			break;
		case 16:
			this.partnerId = (String) __obj;
			break;
		case 17:
			this.percentRecommended = (Integer) __obj;
			break;
		case 18:
			this.postPhotosUrl = (String) __obj;
			break;
		case 19:
			this.postalCode = (String) __obj;
			break;
		case 23:
			this.ratingImage = (String) __obj;
			break;
		case 24:
			this.restaurantDetailUrl = (String) __obj;
			break;
		case 25:
			this.street1 = (String) __obj;
			break;
		case 26:
			this.street2 = (String) __obj;
			break;
		case 27:
			this.telephone = (String) __obj;
			break;
		case 28:
			// Integer fields take only Integer objects; a String such as "12" is not parsed and
			// fails the cast.
			this.totalUserReviewCount = (Integer) __obj;
			break;
		case 29:
			this.typeID = (Integer) __obj;
			break;
		case 30:
			this.typeName = (String) __obj;
			break;
		case 31:
			this.userReviewRecentTitles = (String) __obj;
			break;
		case 34:
			this.viewPhotosUrl = (String) __obj;
			break;
		case 35:
			this.writeReviewURL = (String) __obj;
			break;
		// Indices with no case here, and any outside 0 to 35, return without changing a field.
		default:
			break;
		}
	}

	/**
	 * Fills the caller's PropertyInfo for one index with the element name, which matches the field
	 * name exactly, and for most cases its class; these name strings are what tie each index to an
	 * element, so they must change together with the field order.
	 */
	public void getPropertyInfo(int __index, Hashtable __table, PropertyInfo __info) {
		switch (__index) {
		case 0:
			__info.name = "TAID";
			__info.type = Integer.class;
			break;
		case 1:
			__info.name = "address";
			__info.type = String.class;
			break;
		case 2:
			__info.name = "childGeoCount";
			__info.type = Integer.class;
			break;
		case 3:
			// Array-valued cases set only the name and leave __info.type as the caller supplied
			// it.
			__info.name = "clientIDs";
			break;
		case 4:
			__info.name = "cuisines";
			break;
		case 5:
			__info.name = "description";
			__info.type = String.class;
			break;
		case 6:
			__info.name = "email";
			__info.type = String.class;
			break;
		case 7:
			__info.name = "fax";
			__info.type = String.class;
			break;
		case 8:
			__info.name = "geoUrl";
			__info.type = String.class;
			break;
		case 9:
			__info.name = "locationLatitude";
			__info.type = Float.class;
			break;
		case 10:
			__info.name = "locationLongitude";
			__info.type = Float.class;
			break;
		case 11:
			__info.name = "logoImageUrl";
			__info.type = String.class;
			break;
		case 12:
			__info.name = "medianUserRating";
			// Double.class here and Float.class at indices 9 and 10 match the wrapper types that
			// setProperty casts to.
			__info.type = Double.class;
			break;
		case 13:
			__info.name = "name";
			__info.type = String.class;
			break;
		case 14:
			__info.name = "officialUrl";
			__info.type = String.class;
			break;
		case 15:
			__info.name = "parents";
			break;
		case 16:
			__info.name = "partnerId";
			__info.type = String.class;
			break;
		case 17:
			__info.name = "percentRecommended";
			__info.type = Integer.class;
			break;
		case 18:
			__info.name = "postPhotosUrl";
			__info.type = String.class;
			break;
		case 19:
			__info.name = "postalCode";
			__info.type = String.class;
			break;
		case 20:
			__info.name = "rankDetails";
			break;
		case 21:
			__info.name = "ratingBreakDown";
			break;
		case 22:
			__info.name = "ratingDetails";
			break;
		case 23:
			__info.name = "ratingImage";
			__info.type = String.class;
			break;
		case 24:
			__info.name = "restaurantDetailUrl";
			__info.type = String.class;
			break;
		case 25:
			__info.name = "street1";
			__info.type = String.class;
			break;
		case 26:
			__info.name = "street2";
			__info.type = String.class;
			break;
		case 27:
			__info.name = "telephone";
			__info.type = String.class;
			break;
		case 28:
			__info.name = "totalUserReviewCount";
			__info.type = Integer.class;
			break;
		case 29:
			__info.name = "typeID";
			__info.type = Integer.class;
			break;
		case 30:
			__info.name = "typeName";
			__info.type = String.class;
			break;
		case 31:
			__info.name = "userReviewRecentTitles";
			__info.type = String.class;
			break;
		case 32:
			__info.name = "userReviewSummaries";
			break;
		case 33:
			__info.name = "userReviews";
			break;
		case 34:
			__info.name = "viewPhotosUrl";
			__info.type = String.class;
			break;
		case 35:
			__info.name = "writeReviewURL";
			__info.type = String.class;
			break;
		// An index outside 0 to 35 leaves __info untouched.
		default:
			break;
		}
	}
}
