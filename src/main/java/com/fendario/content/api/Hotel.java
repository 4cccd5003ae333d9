/*
 * Holds one hotel record as a ksoap2 SoapObject. Forty values live in private fields, each with a
 * setter and a getter. The three overridden property methods expose those fields to ksoap2 by
 * numeric index: getPropertyInfo gives the name and Java type for each index from 0 to 39,
 * getProperty reads the field at an index, setProperty writes it, and getPropertyCount bounds the
 * range. Indices follow the fields' declaration order, which is case-sensitive alphabetical (TAID
 * before accommodationType, postPhotosUrl before postalCode), so adding a property means inserting
 * a case in all three switches, shifting later indices and raising the count.
 */
package com.fendario.content.api;

import java.util.Hashtable;

import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapObject;

/**
 * Declared final, so no subclass can extend this class or renumber the index layout that the three
 * switch statements share.
 */
public final class Hotel extends SoapObject
{
	/**
	 * Takes no arguments, so the class can be created with Class.newInstance and then filled field
	 * by field through the setters or setProperty.
	 */
	public Hotel()
	{
		super("", "");
	}

	/**
	 * Boxed Integer rather than int, so a value that was never set stays null; every numeric field
	 * here is boxed the same way, and getProperty hands that null back unchanged.
	 */
	private Integer TAID;

	public void setTAID(Integer TAID)
	{
		this.TAID = TAID;
	}

	public Integer getTAID(Integer TAID)
	{
		return this.TAID;
	}

	private String accommodationType;

	public void setAccommodationType(String accommodationType)
	{
		this.accommodationType = accommodationType;
	}

	public String getAccommodationType(String accommodationType)
	{
		return this.accommodationType;
	}

	private String address;

	public void setAddress(String address)
	{
		this.address = address;
	}

	public String getAddress(String address)
	{
		return this.address;
	}

	/**
	 * Array fields such as this one store the caller's array reference as given, so later changes
	 * to the elements of that array show through the getter.
	 */
	private AwardInfo[] awardInfo;

	public void setAwardInfo(AwardInfo[] awardInfo)
	{
		this.awardInfo = awardInfo;
	}

	public AwardInfo[] getAwardInfo(AwardInfo[] awardInfo)
	{
		return this.awardInfo;
	}

	private String[] awards;

	public void setAwards(String[] awards)
	{
		this.awards = awards;
	}

	public String[] getAwards(String[] awards)
	{
		return this.awards;
	}

	private Integer childGeoCount;

	public void setChildGeoCount(Integer childGeoCount)
	{
		this.childGeoCount = childGeoCount;
	}

	public Integer getChildGeoCount(Integer childGeoCount)
	{
		return this.childGeoCount;
	}

	private String[] clientIDs;

	public void setClientIDs(String[] clientIDs)
	{
		this.clientIDs = clientIDs;
	}

	public String[] getClientIDs(String[] clientIDs)
	{
		return this.clientIDs;
	}

	private String description;

	public void setDescription(String description)
	{
		this.description = description;
	}

	public String getDescription(String description)
	{
		return this.description;
	}

	private String email;

	public void setEmail(String email)
	{
		this.email = email;
	}

	public String getEmail(String email)
	{
		return this.email;
	}

	private String fax;

	public void setFax(String fax)
	{
		this.fax = fax;
	}

	public String getFax(String fax)
	{
		return this.fax;
	}

	private String geoUrl;

	public void setGeoUrl(String geoUrl)
	{
		this.geoUrl = geoUrl;
	}

	public String getGeoUrl(String geoUrl)
	{
		return this.geoUrl;
	}

	private String hotelDetailUrl;

	public void setHotelDetailUrl(String hotelDetailUrl)
	{
		this.hotelDetailUrl = hotelDetailUrl;
	}

	public String getHotelDetailUrl(String hotelDetailUrl)
	{
		return this.hotelDetailUrl;
	}

	/**
	 * Single-precision Float, matching Float.class at index 12 in getPropertyInfo; setProperty at
	 * index 12 casts to Float, so passing a Double there throws ClassCastException.
	 */
	private Float locationLatitude;

	public void setLocationLatitude(Float locationLatitude)
	{
		this.locationLatitude = locationLatitude;
	}

	public Float getLocationLatitude(Float locationLatitude)
	{
		return this.locationLatitude;
	}

	private Float locationLongitude;

	public void setLocationLongitude(Float locationLongitude)
	{
		this.locationLongitude = locationLongitude;
	}

	public Float getLocationLongitude(Float locationLongitude)
	{
		return this.locationLongitude;
	}

	private String logoImageUrl;

	public void setLogoImageUrl(String logoImageUrl)
	{
		this.logoImageUrl = logoImageUrl;
	}

	public String getLogoImageUrl(String logoImageUrl)
	{
		return this.logoImageUrl;
	}

	/**
	 * Double rather than Float, matching Double.class at index 15; the two coordinate fields above
	 * are Float, so the numeric types differ between neighbouring properties.
	 */
	private Double medianUserRating;

	public void setMedianUserRating(Double medianUserRating)
	{
		this.medianUserRating = medianUserRating;
	}

	public Double getMedianUserRating(Double medianUserRating)
	{
		return this.medianUserRating;
	}

	private String name;

	public void setName(String name)
	{
		this.name = name;
	}

	public String getName(String name)
	{
		return this.name;
	}

	private Integer numRooms;

	public void setNumRooms(Integer numRooms)
	{
		this.numRooms = numRooms;
	}

	public Integer getNumRooms(Integer numRooms)
	{
		return this.numRooms;
	}

	private String officialUrl;

	public void setOfficialUrl(String officialUrl)
	{
		this.officialUrl = officialUrl;
	}

	public String getOfficialUrl(String officialUrl)
	{
		return this.officialUrl;
	}

	/**
	 * Element type Location, described at index 19 as Location[].class.
	 */
	private Location[] parents;

	public void setParents(Location[] parents)
	{
		this.parents = parents;
	}

	public Location[] getParents(Location[] parents)
	{
		return this.parents;
	}

	private String partnerId;

	public void setPartnerId(String partnerId)
	{
		this.partnerId = partnerId;
	}

	public String getPartnerId(String partnerId)
	{
		return this.partnerId;
	}

	private String photoUrl;

	public void setPhotoUrl(String photoUrl)
	{
		this.photoUrl = photoUrl;
	}

	public String getPhotoUrl(String photoUrl)
	{
		return this.photoUrl;
	}

	private String postPhotosUrl;

	public void setPostPhotosUrl(String postPhotosUrl)
	{
		this.postPhotosUrl = postPhotosUrl;
	}

	public String getPostPhotosUrl(String postPhotosUrl)
	{
		return this.postPhotosUrl;
	}

	private String postalCode;

	public void setPostalCode(String postalCode)
	{
		this.postalCode = postalCode;
	}

	public String getPostalCode(String postalCode)
	{
		return this.postalCode;
	}

	/**
	 * Element type TAPick, described at index 24 as TAPick[].class.
	 */
	private TAPick[] rankDetails;

	public void setRankDetails(TAPick[] rankDetails)
	{
		this.rankDetails = rankDetails;
	}

	public TAPick[] getRankDetails(TAPick[] rankDetails)
	{
		return this.rankDetails;
	}

	/**
	 * This field, ratingDetails and recommendations all hold RatingDetail arrays at indices 25, 26
	 * and 28; the three differ only in the name getPropertyInfo gives each index.
	 */
	private RatingDetail[] ratingBreakDown;

	public void setRatingBreakDown(RatingDetail[] ratingBreakDown)
	{
		this.ratingBreakDown = ratingBreakDown;
	}

	public RatingDetail[] getRatingBreakDown(RatingDetail[] ratingBreakDown)
	{
		return this.ratingBreakDown;
	}

	private RatingDetail[] ratingDetails;

	public void setRatingDetails(RatingDetail[] ratingDetails)
	{
		this.ratingDetails = ratingDetails;
	}

	public RatingDetail[] getRatingDetails(RatingDetail[] ratingDetails)
	{
		return this.ratingDetails;
	}

	private String ratingImage;

	public void setRatingImage(String ratingImage)
	{
		this.ratingImage = ratingImage;
	}

	public String getRatingImage(String ratingImage)
	{
		return this.ratingImage;
	}

	private RatingDetail[] recommendations;

	public void setRecommendations(RatingDetail[] recommendations)
	{
		this.recommendations = recommendations;
	}

	public RatingDetail[] getRecommendations(RatingDetail[] recommendations)
	{
		return this.recommendations;
	}

	private String street1;

	public void setStreet1(String street1)
	{
		this.street1 = street1;
	}

	public String getStreet1(String street1)
	{
		return this.street1;
	}

	private String street2;

	public void setStreet2(String street2)
	{
		this.street2 = street2;
	}

	public String getStreet2(String street2)
	{
		return this.street2;
	}

	private String telephone;

	public void setTelephone(String telephone)
	{
		this.telephone = telephone;
	}

	public String getTelephone(String telephone)
	{
		return this.telephone;
	}

	private Integer totalUserReviewCount;

	public void setTotalUserReviewCount(Integer totalUserReviewCount)
	{
		this.totalUserReviewCount = totalUserReviewCount;
	}

	public Integer getTotalUserReviewCount(Integer totalUserReviewCount)
	{
		return this.totalUserReviewCount;
	}

	private Integer typeID;

	public void setTypeID(Integer typeID)
	{
		this.typeID = typeID;
	}

	public Integer getTypeID(Integer typeID)
	{
		return this.typeID;
	}

	private String typeName;

	public void setTypeName(String typeName)
	{
		this.typeName = typeName;
	}

	public String getTypeName(String typeName)
	{
		return this.typeName;
	}

	private String userReviewRecentTitles;

	public void setUserReviewRecentTitles(String userReviewRecentTitles)
	{
		this.userReviewRecentTitles = userReviewRecentTitles;
	}

	public String getUserReviewRecentTitles(String userReviewRecentTitles)
	{
		return this.userReviewRecentTitles;
	}

	/**
	 * Element type UserReviewSummary, described at index 36 just before userReviews at 37.
	 */
	private UserReviewSummary[] userReviewSummaries;

	public void setUserReviewSummaries(UserReviewSummary[] userReviewSummaries)
	{
		this.userReviewSummaries = userReviewSummaries;
	}

	public UserReviewSummary[] getUserReviewSummaries(
			UserReviewSummary[] userReviewSummaries)
	{
		return this.userReviewSummaries;
	}

	private UserReview[] userReviews;

	public void setUserReviews(UserReview[] userReviews)
	{
		this.userReviews = userReviews;
	}

	public UserReview[] getUserReviews(UserReview[] userReviews)
	{
		return this.userReviews;
	}

	private String viewPhotosUrl;

	public void setViewPhotosUrl(String viewPhotosUrl)
	{
		this.viewPhotosUrl = viewPhotosUrl;
	}

	public String getViewPhotosUrl(String viewPhotosUrl)
	{
		return this.viewPhotosUrl;
	}

	/**
	 * Last field in the alphabetical order and therefore index 39, the highest index in every
	 * switch, which is why the count below is 40.
	 */
	private String writeReviewURL;

	public void setWriteReviewURL(String writeReviewURL)
	{
		this.writeReviewURL = writeReviewURL;
	}

	public String getWriteReviewURL(String writeReviewURL)
	{
		return this.writeReviewURL;
	}

	@Override
	public int getPropertyCount()
	{
		// Forty properties, indices 0 through 39, one per field; ksoap2 visits indices from 0 up
		// to this count minus one, so an index at or above 40 is never visited unless this number
		// is raised with it.
		return 40;
	}

	@Override
	public Object getProperty(int __index)
	{
		// Starts as null so that an index without a case below, including any negative index or
		// one of 40 or more, returns null.
		Object result = null;
		// Each case reads the field that getPropertyInfo names for the same index; for example, 12
		// yields locationLatitude and 39 yields writeReviewURL.
		switch (__index)
		{
		case 0:
			result = TAID;
			break;
		case 1:
			result = accommodationType;
			break;
		case 2:
			result = address;
			break;
		case 5:
			result = childGeoCount;
			break;
		case 7:
			result = description;
			break;
		case 8:
			result = email;
			break;
		case 9:
			result = fax;
			break;
		case 10:
			result = geoUrl;
			break;
		case 11:
			result = hotelDetailUrl;
			break;
		case 12:
			result = locationLatitude;
			break;
		case 13:
			result = locationLongitude;
			break;
		case 14:
			result = logoImageUrl;
			break;
		case 15:
			result = medianUserRating;
			break;
		case 16:
			result = name;
			break;
		case 17:
			result = numRooms;
			break;
		case 18:
			result = officialUrl;
			break;
		case 20:
			result = partnerId;
			break;
		case 21:
			result = photoUrl;
			break;
		case 22:
			result = postPhotosUrl;
			break;
		case 23:
			result = postalCode;
			break;
		case 27:
			result = ratingImage;
			break;
		case 29:
			result = street1;
			break;
		case 30:
			result = street2;
			break;
		case 31:
			result = telephone;
			break;
		case 32:
			result = totalUserReviewCount;
			break;
		case 33:
			result = typeID;
			break;
		case 34:
			result = typeName;
			break;
		case 35:
			result = userReviewRecentTitles;
			break;
		case 38:
			result = viewPhotosUrl;
			break;
		case 39:
			result = writeReviewURL;
			break;
		// Unmatched indices leave result at its initial null.
		default:
			break;
		}

		return result;
	}

	@Override
	public void setProperty(int __index, Object __obj)
	{
		// Each case casts to the exact boxed type getPropertyInfo declares for that index; a null
		// __obj passes every cast and clears the field, while a value of another type, such as an
		// Integer at index 15 where Double is declared, throws ClassCastException.
		switch (__index)
		{
		case 0:
			// Integer cast matches Integer.class at index 0; an int argument autoboxes to Integer
			// and passes.
			TAID = (Integer) __obj;
			break;
		case 1:
			accommodationType = (String) __obj;
			break;
		case 2:
			address = (String) __obj;
			break;
		case 5:
			childGeoCount = (Integer) __obj;
			break;
		case 7:
			description = (String) __obj;
			break;
		case 8:
			email = (String) __obj;
			break;
		case 9:
			fax = (String) __obj;
			break;
		case 10:
			geoUrl = (String) __obj;
			break;
		case 11:
			hotelDetailUrl = (String) __obj;
			break;
		case 12:
			// Float cast matches index 12; latitude and longitude at 12 and 13 must both arrive as
			// Float.
			locationLatitude = (Float) __obj;
			break;
		case 13:
			locationLongitude = (Float) __obj;
			break;
		case 14:
			logoImageUrl = (String) __obj;
			break;
		case 15:
			// Double cast matches index 15, unlike the Float casts on the two coordinate fields
			// before it.
			medianUserRating = (Double) __obj;
			break;
		case 16:
			name = (String) __obj;
			break;
		case 17:
			numRooms = (Integer) __obj;
			break;
		case 18:
			officialUrl = (String) __obj;
			break;
		case 20:
			partnerId = (String) __obj;
			break;
		case 21:
			photoUrl = (String) __obj;
			break;
		case 22:
			postPhotosUrl = (String) __obj;
			break;
		case 23:
			postalCode = (String) __obj;
			break;
		case 27:
			ratingImage = (String) __obj;
			break;
		case 29:
			street1 = (String) __obj;
			break;
		case 30:
			street2 = (String) __obj;
			break;
		case 31:
			telephone = (String) __obj;
			break;
		case 32:
			totalUserReviewCount = (Integer) __obj;
			break;
		case 33:
			typeID = (Integer) __obj;
			break;
		case 34:
			typeName = (String) __obj;
			break;
		case 35:
			userReviewRecentTitles = (String) __obj;
			break;
		case 38:
			viewPhotosUrl = (String) __obj;
			break;
		case 39:
			writeReviewURL = (String) __obj;
			break;
		// Unmatched indices change nothing, so every field keeps its previous value.
		default:
			break;
		}
	}

	@SuppressWarnings("unchecked")
	@Override
	public void getPropertyInfo(int __index, Hashtable __table,
			PropertyInfo __info)
	{
		// Fills __info with the property name and Java type for one index, reading no field
		// values; ksoap2 uses the name as the element name and the type to choose how to write or
		// read the value.
		switch (__index)
		{
		case 0:
			// Names are copied exactly as the fields are spelled, including case, so TAID and
			// writeReviewURL keep their upper-case letters.
			__info.name = "TAID";
			__info.type = Integer.class;
			break;
		case 1:
			__info.name = "accommodationType";
			__info.type = String.class;
			break;
		case 2:
			__info.name = "address";
			__info.type = String.class;
			break;
		case 3:
			__info.name = "awardInfo";
			// Array properties are typed with the array class itself, here AwardInfo[].class,
			// rather than the element class.
			__info.type = AwardInfo[].class;
			break;
		case 4:
			__info.name = "awards";
			// Plain string arrays at indices 4 and 6 are typed String[].class, the same way the
			// arrays of record types are.
			__info.type = String[].class;
			break;
		case 5:
			__info.name = "childGeoCount";
			__info.type = Integer.class;
			break;
		case 6:
			__info.name = "clientIDs";
			__info.type = String[].class;
			break;
		case 7:
			__info.name = "description";
			__info.type = String.class;
			break;
		case 8:
			__info.name = "email";
			__info.type = String.class;
			break;
		case 9:
			__info.name = "fax";
			__info.type = String.class;
			break;
		case 10:
			__info.name = "geoUrl";
			__info.type = String.class;
			break;
		case 11:
			__info.name = "hotelDetailUrl";
			__info.type = String.class;
			break;
		case 12:
			__info.name = "locationLatitude";
			// Index 12 pairs the name locationLatitude with Float.class, the same type setProperty
			// casts to for this index.
			__info.type = Float.class;
			break;
		case 13:
			__info.name = "locationLongitude";
			__info.type = Float.class;
			break;
		case 14:
			__info.name = "logoImageUrl";
			__info.type = String.class;
			break;
		case 15:
			__info.name = "medianUserRating";
			__info.type = Double.class;
			break;
		case 16:
			__info.name = "name";
			__info.type = String.class;
			break;
		case 17:
			__info.name = "numRooms";
			__info.type = Integer.class;
			break;
		case 18:
			__info.name = "officialUrl";
			__info.type = String.class;
			break;
		case 19:
			__info.name = "parents";
			__info.type = Location[].class;
			break;
		case 20:
			__info.name = "partnerId";
			__info.type = String.class;
			break;
		case 21:
			__info.name = "photoUrl";
			__info.type = String.class;
			break;
		case 22:
			__info.name = "postPhotosUrl";
			__info.type = String.class;
			break;
		case 23:
			__info.name = "postalCode";
			__info.type = String.class;
			break;
		case 24:
			__info.name = "rankDetails";
			// Index 24 is typed TAPick[].class; its element class carries the values for each
			// entry.
			__info.type = TAPick[].class;
			break;
		case 25:
			__info.name = "ratingBreakDown";
			__info.type = RatingDetail[].class;
			break;
		case 26:
			__info.name = "ratingDetails";
			__info.type = RatingDetail[].class;
			break;
		case 27:
			__info.name = "ratingImage";
			__info.type = String.class;
			break;
		case 28:
			__info.name = "recommendations";
			__info.type = RatingDetail[].class;
			break;
		case 29:
			__info.name = "street1";
			__info.type = String.class;
			break;
		case 30:
			__info.name = "street2";
			__info.type = String.class;
			break;
		case 31:
			__info.name = "telephone";
			__info.type = String.class;
			break;
		case 32:
			__info.name = "totalUserReviewCount";
			__info.type = Integer.class;
			break;
		case 33:
			__info.name = "typeID";
			__info.type = Integer.class;
			break;
		case 34:
			__info.name = "typeName";
			__info.type = String.class;
			break;
		case 35:
			__info.name = "userReviewRecentTitles";
			__info.type = String.class;
			break;
		case 36:
			__info.name = "userReviewSummaries";
			// Indices 36 and 37 describe the two user-review arrays, in the same order as their
			// fields.
			__info.type = UserReviewSummary[].class;
			break;
		case 37:
			__info.name = "userReviews";
			__info.type = UserReview[].class;
			break;
		case 38:
			__info.name = "viewPhotosUrl";
			__info.type = String.class;
			break;
		case 39:
			__info.name = "writeReviewURL";
			__info.type = String.class;
			break;
		// An index outside 0 through 39 leaves __info unchanged, so its name and type keep
		// whatever values the caller put there before the call.
		default:
			break;
		}
	}
}
