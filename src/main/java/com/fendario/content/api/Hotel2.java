/*
 * Holds one hotel record as a ksoap2 SoapObject, mapping 41 positional property indices (0 to 40,
 * in the order the fields are declared) onto typed fields. The ksoap2 serialization interface uses
 * getPropertyCount and getPropertyInfo to learn each index's name and type, and setProperty to
 * store each incoming value, which this class converts into the matching field. getProperty reads
 * the scalar fields back by the same index. The nested review lists at indices 37 and 38 are
 * rebuilt by copying each child SoapObject's properties by position into new UserReviewSummary and
 * UserReview objects. Conversion and cast failures are logged and swallowed, so the affected field
 * keeps whatever value it held before.
 */
package com.fendario.content.api;

import com.daltetra.nh.util.Log;

import java.util.Hashtable;

import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapObject;

/**
 * The overridden property methods read and write the private fields below by index, so those
 * fields, not the inherited property storage, hold the parsed hotel data.
 */
public final class Hotel2 extends SoapObject {
       
	 /**
	  * Fields are declared in the same alphabetical order as the property indices: TAID is index
	  * 0, accommodationType is 1, and so on through writeReviewURL at 40. Inserting or reordering
	  * a field means renumbering the cases in getProperty, getPropertyInfo and setProperty
	  * together.
	  */
	 private Integer TAID;
     private String accommodationType;
     private String address;
     /**
      * Of the array fields, amenities, awardInfo, clientIDs, rankDetails, ratingBreakDown,
      * ratingDetails and recommendations are filled only through their setters. setProperty has no
      * case for their indices 3, 4, 6, 25, 26, 27 and 29, so incoming SOAP values for them are
      * dropped.
      */
     private String[] amenities;
     private AwardInfo[] awardInfo;
     private Integer childGeoCount;
     private String[] clientIDs;
     private String description;
     private String email;
     private String fax;
     private String geoUrl;
     private String hotelDetailUrl;
     /**
      * Latitude and longitude are Float, so values parsed from text keep only single precision,
      * about seven significant digits.
      */
     private Float locationLatitude;
     private Float locationLongitude;
     private String logoImageUrl;
     private Double medianUserRating;
     private String name;
     private Integer numRooms;
     private String officialUrl;
     private String ownerResponseUrl;
     private String partnerId;
     private Integer percentRecommended;
     private String photoUrl;
     private String postPhotosUrl;
     private String postalCode;
     private TAPick[] rankDetails;
     private RatingDetail[] ratingBreakDown;
     private RatingDetail[] ratingDetails;
     private String ratingImage;
     private RatingDetail[] recommendations;
     private String street1;
     private String street2;
     private String telephone;
     private Integer totalUserReviewCount;
     private Integer typeID;
     private String typeName;
     private String userReviewRecentTitles;
     /**
      * These two are the only array fields that setProperty fills, from indices 37 and 38
      * respectively.
      */
     private UserReviewSummary[] userReviewSummaries;
     private UserReview[] userReviews;
     private String viewPhotosUrl;
     private String writeReviewURL;
    
    /**
     * Every field starts null and stays null until setProperty or a setter stores a value, so
     * callers must check the boxed numbers for null before unboxing them.
     */
    public Hotel2() {
        super("", "");
    }

    public void setTAID(Integer TAID) {
        this.TAID = TAID;
    }
    public Integer getTAID(Integer TAID) {
        return this.TAID;
    }
    public void setAccommodationType(String accommodationType) {
        this.accommodationType = accommodationType;
    }
    public String getAccommodationType(String accommodationType) {
        return this.accommodationType;
    }
    public void setAddress(String address) {
        this.address = address;
    }
    public String getAddress(String address) {
        return this.address;
    }
    /**
     * Stores the caller's array reference as is, and the matching getter returns that same
     * reference, so later changes to the array are visible through the object; every array setter
     * and getter here behaves this way.
     */
    public void setAmenities(String[] amenities) {
        this.amenities = amenities;
    }
    public String[] getAmenities() {
        return this.amenities;
    }
    public void setAwardInfo(AwardInfo[] awardInfo) {
        this.awardInfo = awardInfo;
    }
    public AwardInfo[] getAwardInfo() {
        return this.awardInfo;
    }
    public void setChildGeoCount(Integer childGeoCount) {
        this.childGeoCount = childGeoCount;
    }
    public Integer getChildGeoCount() {
        return this.childGeoCount;
    }
    public void setClientIDs(String[] clientIDs) {
        this.clientIDs = clientIDs;
    }
    public String[] getClientIDs() {
        return this.clientIDs;
    }
    public void setDescription(String description) {
        this.description = description;
    }
    public String getDescription() {
        return this.description;
    }
    public void setEmail(String email) {
        this.email = email;
    }
    public String getEmail() {
        return this.email;
    }
    public void setFax(String fax) {
        this.fax = fax;
    }
    public String getFax() {
        return this.fax;
    }
    public void setGeoUrl(String geoUrl) {
        this.geoUrl = geoUrl;
    }
    public String getGeoUrl() {
        return this.geoUrl;
    }
    public void setHotelDetailUrl(String hotelDetailUrl) {
        this.hotelDetailUrl = hotelDetailUrl;
    }
    public String getHotelDetailUrl() {
        return this.hotelDetailUrl;
    }
    public void setLocationLatitude(Float locationLatitude) {
        this.locationLatitude = locationLatitude;
    }
    public Float getLocationLatitude() {
        return this.locationLatitude;
    }
    public void setLocationLongitude(Float locationLongitude) {
        this.locationLongitude = locationLongitude;
    }
    public Float getLocationLongitude() {
        return this.locationLongitude;
    }
    public void setLogoImageUrl(String logoImageUrl) {
        this.logoImageUrl = logoImageUrl;
    }
    public String getLogoImageUrl() {
        return this.logoImageUrl;
    }
    public void setMedianUserRating(Double medianUserRating) {
        this.medianUserRating = medianUserRating;
    }
    public Double getMedianUserRating() {
        return this.medianUserRating;
    }
    public void setName(String name) {
        this.name = name;
    }
    /**
     * Overrides the SoapObject element-name accessor, so anything asking this object for its name
     * receives the hotel name field, which is null until index 16 or setName stores it.
     */
    @Override
    public String getName() {
        return this.name;
    }
    public void setNumRooms(Integer numRooms) {
        this.numRooms = numRooms;
    }
    public Integer getNumRooms() {
        return this.numRooms;
    }
    public void setOfficialUrl(String officialUrl) {
        this.officialUrl = officialUrl;
    }
    public String getOfficialUrl() {
        return this.officialUrl;
    }
    public void setOwnerResponseUrl(String ownerResponseUrl) {
        this.ownerResponseUrl = ownerResponseUrl;
    }
    public String getOwnerResponseUrl() {
        return this.ownerResponseUrl;
    }
    public void setPartnerId(String partnerId) {
        this.partnerId = partnerId;
    }
    public String getPartnerId() {
        return this.partnerId;
    }
    public void setPercentRecommended(Integer percentRecommended) {
        this.percentRecommended = percentRecommended;
    }
    public Integer getPercentRecommended() {
        return this.percentRecommended;
    }
    public void setPhotoUrl(String photoUrl) {
        this.photoUrl = photoUrl;
    }
    public String getPhotoUrl() {
        return this.photoUrl;
    }
    public void setPostPhotosUrl(String postPhotosUrl) {
        this.postPhotosUrl = postPhotosUrl;
    }
    public String getPostPhotosUrl() {
        return this.postPhotosUrl;
    }
    public void setPostalCode(String postalCode) {
        this.postalCode = postalCode;
    }
    public String getPostalCode() {
        return this.postalCode;
    }
    public void setRankDetails(TAPick[] rankDetails) {
        this.rankDetails = rankDetails;
    }
    public TAPick[] getRankDetails() {
        return this.rankDetails;
    }
    public void setRatingBreakDown(RatingDetail[] ratingBreakDown) {
        this.ratingBreakDown = ratingBreakDown;
    }
    public RatingDetail[] getRatingBreakDown() {
        return this.ratingBreakDown;
    }
    public void setRatingDetails(RatingDetail[] ratingDetails) {
        this.ratingDetails = ratingDetails;
    }
    public RatingDetail[] getRatingDetails() {
        return this.ratingDetails;
    }
    public void setRatingImage(String ratingImage) {
        this.ratingImage = ratingImage;
    }
    public String getRatingImage() {
        return this.ratingImage;
    }
    public void setRecommendations(RatingDetail[] recommendations) {
        this.recommendations = recommendations;
    }
    public RatingDetail[] getRecommendations() {
        return this.recommendations;
    }
    public void setStreet1(String street1) {
        this.street1 = street1;
    }
    public String getStreet1() {
        return this.street1;
    }
    public void setStreet2(String street2) {
        this.street2 = street2;
    }
    public String getStreet2() {
        return this.street2;
    }
    public void setTelephone(String telephone) {
        this.telephone = telephone;
    }
    public String getTelephone() {
        return this.telephone;
    }
    public void setTotalUserReviewCount(Integer totalUserReviewCount) {
        this.totalUserReviewCount = totalUserReviewCount;
    }
    public Integer getTotalUserReviewCount() {
        return this.totalUserReviewCount;
    }
    public void setTypeID(Integer typeID) {
        this.typeID = typeID;
    }
    public Integer getTypeID() {
        return this.typeID;
    }
    public void setTypeName(String typeName) {
        this.typeName = typeName;
    }
    public String getTypeName() {
        return this.typeName;
    }
    public void setUserReviewRecentTitles(String userReviewRecentTitles) {
        this.userReviewRecentTitles = userReviewRecentTitles;
    }
    public String getUserReviewRecentTitles() {
        return this.userReviewRecentTitles;
    }
    public void setUserReviewSummaries(UserReviewSummary[] userReviewSummaries) {
        this.userReviewSummaries = userReviewSummaries;
    }
    public UserReviewSummary[] getUserReviewSummaries() {
        return this.userReviewSummaries;
    }
    public void setUserReviews(UserReview[] userReviews) {
        this.userReviews = userReviews;
    }
    public UserReview[] getUserReviews() {
        return this.userReviews;
    }
    public void setViewPhotosUrl(String viewPhotosUrl) {
        this.viewPhotosUrl = viewPhotosUrl;
    }
    public String getViewPhotosUrl() {
        return this.viewPhotosUrl;
    }
    public void setWriteReviewURL(String writeReviewURL) {
        this.writeReviewURL = writeReviewURL;
    }
    public String getWriteReviewURL() {
        return this.writeReviewURL;
    }
    
	/**
	 * Reports 41 so that indices 0 to 40 are visited, one per declared field, including the array
	 * fields that getProperty answers with null.
	 */
	@Override
	public int getPropertyCount()
	{
		return 41;
	}
	
	// Array-valued properties are not exposed and yield null
	@Override
	public Object getProperty (int index)
	{
		// Starts as null, so any index without a case, whether an array index or one outside 0 to
		// 40, returns null instead of throwing.
		Object out=null;
		
		switch(index)
		{
		case 0:
			out=TAID;
			break;
		case 1:
			out=accommodationType;
			break;
		case 2:
			out=address;
		break;
		case 5:
			out=childGeoCount;
			break;
		case 7:
			out=description;
			break;
		case 8:
			out=email;
			break;
		case 9:
			out=fax;
			break;
		case 10:
			out=geoUrl;
			break;
		case 11:
			out=hotelDetailUrl;
			break;
		case 12:
			// Coordinates come back as boxed Float values, matching the Float.class type that
			// getPropertyInfo reports for indices 12 and 13.
			out=locationLatitude;
			break;
		case 13:
			out=locationLongitude;
			break;
		case 14:
			out=logoImageUrl;
			break;
		case 15:
			out=medianUserRating;
			break;
		case 16:
			out=name;
			break;
		case 17:
			out=numRooms;
			break;
		case 18:
			out=officialUrl;
			break;
		case 19:
			out=ownerResponseUrl;
			break;
		case 20:
			out=partnerId;
			break;
		case 21:
			out=percentRecommended;
			break;
		case 22:
			out=photoUrl;
			break;
		case 23:
			out=postPhotosUrl;
			break;
		case 24:
			out=postalCode;
			break;
		case 28:
			out=ratingImage;
			break;
		case 30:
			out=street1;
			break;
		case 31:
			out=street2;
			break;
		case 32:
			out=telephone;
			break;
		case 33:
			out=totalUserReviewCount;
			break;
		case 34:
			out=typeID;
			break;
		case 35:
			out=typeName;
			break;			
		case 36:
			out=userReviewRecentTitles;
			break;
		case 39:
			out=viewPhotosUrl;
			break;
		case 40:
			out=writeReviewURL;
			break;
		}
		
		return out;
	}
	
	 @SuppressWarnings("unchecked")
	@Override
	public void getPropertyInfo(int index, Hashtable h, PropertyInfo info) {	
					
		// Fills the caller's PropertyInfo with the element name for the index and, for scalar
		// indices, the boxed Java class of the value; the names set here are what each positional
		// index is paired with.
		switch(index)
		{
		case 0:
			info.name = "TAID";
			info.type = Integer.class;
			break;
		case 1:
			info.name = "accommodationType";
			info.type = String.class;
			break;
		case 2:
			info.name = "address";
			info.type = String.class;
			break;
		// For array indices only the name is set; info.type is left as the caller passed it in.
		case 3:
			info.name = "amenities";
			break;
		case 4:
			info.name = "awardInfo";
			break;
		case 5:
			info.name = "childGeoCount";
			info.type = Integer.class;
			break;
		case 6:
			info.name = "clientIDs";
			break;
		case 7:
			info.name = "description";
			info.type = String.class;
			break;
		case 8:
			info.name = "email";
			info.type = String.class;
			break;
		case 9:
			info.name = "fax";
			info.type = String.class;
			break;
		case 10:
			info.name = "geoUrl";
			info.type = String.class;
			break;
		case 11:
			info.name = "hotelDetailUrl";
			info.type = String.class;
			break;
		case 12:
			info.name = "locationLatitude";
			info.type = Float.class;
			break;
		case 13:
			info.name = "locationLongitude";
			info.type = Float.class;
			break;
		case 14:
			info.name = "logoImageUrl";
			info.type = String.class;
			break;
		case 15:
			info.name = "medianUserRating";
			info.type = Double.class;
			break;
		case 16:
			info.name = "name";
			info.type = String.class;
			break;
		case 17:
			info.name = "numRooms";
			info.type = Integer.class;
			break;
		case 18:
			info.name = "officialUrl";
			info.type = String.class;
			break;
		case 19:
			info.name = "ownerResponseUrl";
			info.type = String.class;
			break;
		case 20:
			info.name = "partnerId";
			info.type = String.class;
			break;
		case 21:
			info.name = "percentRecommended";
			info.type = Integer.class;
			break;
		case 22:
			info.name = "photoUrl";
			info.type = String.class;
			break;
		case 23:
			info.name = "postPhotosUrl";
			info.type = String.class;
			break;
		case 24:
			info.name = "postalCode";
			info.type = String.class;
			break;
		case 25:
			info.name = "rankDetails";
			break;
		case 26:
			info.name = "ratingBreakDown";
			break;
		case 27:
			info.name = "ratingDetails";
			break;
		case 28:
			info.name = "ratingImage";
			info.type = String.class;
			break;
		case 29:
			info.name = "recommendations";
			break;
		case 30:
			info.name = "street1";
			info.type = String.class;
			break;
		case 31:
			info.name = "street2";
			info.type = String.class;
			break;
		case 32:
			info.name = "telephone";
			info.type = String.class;
			break;
		case 33:
			info.name = "totalUserReviewCount";
			info.type = Integer.class;
			break;
		case 34:
			info.name = "typeID";
			info.type = Integer.class;
			break;
		case 35:
			info.name = "typeName";
			info.type = String.class;
			break;
		case 36:
			info.name = "userReviewRecentTitles";
			info.type = String.class;
			break;
		case 37:
			info.name = "userReviewSummaries";
			break;
		case 38:
			info.name = "userReviews";
			break;
		case 39:
			info.name = "viewPhotosUrl";
			info.type = String.class;
			break;
		case 40:
			info.name = "writeReviewURL";
			info.type = String.class;
			break;
		// Indices outside 0 to 40 leave info untouched.
		default:
			break;
		}
	}

	 @SuppressWarnings("unchecked")
	@Override
	public void setProperty(int index, Object value) {
		
		// Each case wraps its conversion in try/catch: a null value makes toString throw, a
		// malformed number makes the parse throw, and in either case the error is logged and the
		// field keeps its previous value. Indices without a case are ignored without any log
		// entry.
		switch(index)
		{
		case 0:
			try {
				// Integer.parseInt accepts only whole-number text: "42" gives 42, while "42.0"
				// throws NumberFormatException and TAID is left as it was.
				TAID=Integer.parseInt( value.toString().toString());
			} catch (Exception  e) {
				// Logs the exception text together with the index and raw value; nothing is
				// rethrown, so the caller gets no signal that this property failed.
				Log.e(e.toString() + " indx: " + index + "  obj: " + value);
				e.printStackTrace();
				}
			break;
		case 1:
			try {
				// String fields store the value's toString form, so any non-null value, whatever
				// its class, is kept as text.
				accommodationType= value.toString().toString();
			} catch (Exception  e) {
				Log.e(e.toString() + " indx: " + index + "  obj: " + value);
				e.printStackTrace();
				}
			break;
		case 2:
			try {
				address= value.toString().toString();
			} catch (Exception  e) {
				Log.e(e.toString() + " indx: " + index + "  obj: " + value);
				e.printStackTrace();
				}
		break;
		case 5:
			try {
				childGeoCount=Integer.parseInt(value.toString().toString());
			} catch (Exception  e) {
				Log.e(e.toString() + " indx: " + index + "  obj: " + value);
				e.printStackTrace();
				}
			break;
		case 7:
			try {
				description= value.toString();
			} catch (Exception  e) {
				Log.e(e.toString() + " indx: " + index + "  obj: " + value);
				e.printStackTrace();
				}
			break;
		case 8:
			try {
				email= value.toString();
			} catch (Exception  e) {
				Log.e(e.toString() + " indx: " + index + "  obj: " + value);
				e.printStackTrace();
				}
			break;
		case 9:
			try {
				fax= value.toString();
			} catch (Exception  e) {
				Log.e(e.toString() + " indx: " + index + "  obj: " + value);
				e.printStackTrace();
				}
			break;
		case 10:
			try {
				geoUrl= value.toString();
			} catch (Exception  e) {
				Log.e(e.toString() + " indx: " + index + "  obj: " + value);
				e.printStackTrace();
				}
			break;
		case 11:
			try {
				hotelDetailUrl= value.toString();
			} catch (Exception  e) {
				Log.e(e.toString() + " indx: " + index + "  obj: " + value);
				e.printStackTrace();
				}
			break;
		case 12:
			try {
				// Float.parseFloat("48.8566") yields the nearest float to that decimal; text such
				// as "N/A" throws and the latitude stays unchanged.
				locationLatitude= Float.parseFloat(value.toString());
			} catch (Exception  e) {
				Log.e(e.toString() + " indx: " + index + "  obj: " + value);
				e.printStackTrace();
				}
			break;
		case 13:
			try {
				locationLongitude= Float.parseFloat(value.toString());
			} catch (Exception  e) {
				Log.e(e.toString() + " indx: " + index + "  obj: " + value);
				e.printStackTrace();
				}
			break;
		case 14:
			try {
				logoImageUrl= value.toString();
			} catch (Exception  e) {
				Log.e(e.toString() + " indx: " + index + "  obj: " + value);
				e.printStackTrace();
				}
			break;
		case 15:
			try {
				// Double.parseDouble("4.5") gives 4.5; an empty string throws and the rating is
				// not changed.
				medianUserRating= Double.parseDouble(value.toString());
			} catch (Exception  e) {
				Log.e(e.toString() + " indx: " + index + "  obj: " + value);
				e.printStackTrace();
				}
			break;
		case 16:
			try {
				// This is the field that the getName override returns.
				name= value.toString();
			} catch (Exception  e) {
				Log.e(e.toString() + " indx: " + index + "  obj: " + value);
				e.printStackTrace();
				}
			break;
		case 17:
			try {
				numRooms=Integer.parseInt(value.toString());
			} catch (Exception  e) {
				Log.e(e.toString() + " indx: " + index + "  obj: " + value);
				e.printStackTrace();
				}
			break;
		case 18:
			try {
				officialUrl= value.toString();
			} catch (Exception  e) {
				Log.e(e.toString() + " indx: " + index + "  obj: " + value);
				e.printStackTrace();
				}
			break;
		case 19:
			try {
				ownerResponseUrl= value.toString();
			} catch (Exception  e) {
				Log.e(e.toString() + " indx: " + index + "  obj: " + value);
				e.printStackTrace();
				}
			break;
		case 20:
			try {
				partnerId= value.toString();
			} catch (Exception  e) {
				Log.e(e.toString() + " indx: " + index + "  obj: " + value);
				e.printStackTrace();
				}
			break;
		case 21:
			try {
				percentRecommended=Integer.parseInt(value.toString());
			} catch (Exception  e) {
				Log.e(e.toString() + " indx: " + index + "  obj: " + value);
				e.printStackTrace();
				}
			break;
		case 22:
			try {
				photoUrl= value.toString();
			} catch (Exception  e) {
				Log.e(e.toString() + " indx: " + index + "  obj: " + value);
				e.printStackTrace();
				}
			break;
		case 23:
			try {
				postPhotosUrl= value.toString();
			} catch (Exception  e) {
				Log.e(e.toString() + " indx: " + index + "  obj: " + value);
				e.printStackTrace();
				}
			break;
		case 24:
			try {
				postalCode= value.toString();
			} catch (Exception  e) {
				Log.e(e.toString() + " indx: " + index + "  obj: " + value);
				e.printStackTrace();
				}
			break;
		case 28:
			try {
				ratingImage= value.toString();
			} catch (Exception  e) {
				Log.e(e.toString() + " indx: " + index + "  obj: " + value);
				e.printStackTrace();
				}
			break;
		case 30:
			try {
				street1= value.toString();
			} catch (Exception  e) {
				Log.e(e.toString() + " indx: " + index + "  obj: " + value);
				e.printStackTrace();
				}
			break;
		case 31:
			try {
				street2= value.toString();
			} catch (Exception  e) {
				Log.e(e.toString() + " indx: " + index + "  obj: " + value);
				e.printStackTrace();
				}
			break;
		case 32:
			try {
				telephone= value.toString();
			} catch (Exception  e) {
				Log.e(e.toString() + " indx: " + index + "  obj: " + value);
				e.printStackTrace();
				}
			break;
		case 33:
			try {
				// Any integer text parses, including a negative count such as "-1"; no range is
				// checked here.
				totalUserReviewCount=Integer.parseInt(value.toString());
			} catch (Exception  e) {
				Log.e(e.toString() + " indx: " + index + "  obj: " + value);
				e.printStackTrace();
				}
			break;
		case 34:
			try {
				typeID=Integer.parseInt(value.toString());
			} catch (Exception  e) {
				Log.e(e.toString() + " indx: " + index + "  obj: " + value);
				e.printStackTrace();
				}
			break;
		case 35:
			try {
				typeName= value.toString();
			} catch (Exception  e) {
				Log.e(e.toString() + " indx: " + index + "  obj: " + value);
				e.printStackTrace();
				}
			break;			
		case 36:
			try {
				userReviewRecentTitles= value.toString();
			} catch (Exception  e) {
				Log.e(e.toString() + " indx: " + index + "  obj: " + value);
				e.printStackTrace();
				}
			break;
		case 37:
			try {
				
				// The incoming value is cast to SoapObject whose children are the summary entries;
				// len is its child count, so an empty list yields a zero-length array rather than
				// null, while a non-SoapObject value throws and is logged.
				int len =((SoapObject)value).getPropertyCount();
				UserReviewSummary[] urs = new UserReviewSummary[len];
				int ursLen=0;
				for(int i = 0 ;i<urs.length; i++)
				{
					// Each child is cast to SoapObject as well; if one cast fails, the exception
					// skips the assignment below and the earlier userReviewSummaries array remains
					// in place.
					SoapObject  so = (SoapObject)((SoapObject)value).getProperty(i);
					
					UserReviewSummary sumary = new UserReviewSummary ();
					  // Copies by position only up to the shorter property count: if
					  // UserReviewSummary reports 5 properties and the child carries 7, indices 0
					  // to 4 are copied and 5 and 6 are dropped; with only 3 in the child, indices
					  // 3 and 4 are not set by this loop.
					  ursLen=Math.min(sumary.getPropertyCount(), so.getPropertyCount());
					for(int j = 0 ;j<ursLen; j++)
					{
					sumary.setProperty(j, so.getProperty(j));
					}
				      urs[i]=sumary;	
				}
				// Assigned only after every child has been converted, so a failure midway never
				// leaves a partly filled array in the field.
				userReviewSummaries= urs;
			} catch (Exception  e) {
				Log.e(e.toString() + " indx: " + index + "  obj: " + value);
				e.printStackTrace();
				}
			break;
		case 38:
			try {
				
				// Same positional copy as index 37, applied to UserReview objects; each child gets
				// its own new instance and urLen is recomputed per child, so children with
				// differing property counts are handled one at a time.
				int len =((SoapObject)value).getPropertyCount();
				UserReview[] ur = new UserReview[len];
				int urLen=0;
				for(int i = 0 ;i<ur.length; i++)
				{
					 SoapObject  so = (SoapObject)((SoapObject)value).getProperty(i);
					
					UserReview review = new UserReview ();
					  urLen=Math.min(review.getPropertyCount(), so.getPropertyCount());
					for(int j = 0 ;j<urLen; j++)
					{
						review.setProperty(j, so.getProperty(j));
					}
					ur[i]=review;
				}
				// As with the summaries, an exception thrown by any child leaves userReviews
				// holding its prior array.
				userReviews= ur;
			} catch (Exception  e) {
				Log.e(e.toString() + " indx: " + index + "  obj: " + value);
				e.printStackTrace();
				}
			break;
		case 39:
			try {
				viewPhotosUrl= value.toString();
			} catch (Exception  e) {
				Log.e(e.toString() + " indx: " + index + "  obj: " + value);
				e.printStackTrace();
				}
			break;
		case 40:
			try {
				writeReviewURL= value.toString();
			} catch (Exception  e) {
				Log.e(e.toString() + " indx: " + index + "  obj: " + value);
				e.printStackTrace();
		 }
			break;
		}
	}
}
