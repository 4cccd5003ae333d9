/*
 * Holds the data for one geographic entry as a ksoap2 SoapObject, with a plain setter and getter
 * for each of its 34 fields and a fixed property table numbered 0 to 33. The ksoap2 serializer
 * walks that table by index: getPropertyCount gives the size, getPropertyInfo names each slot, and
 * getProperty and setProperty move the values. These four methods must agree on the numbering,
 * which follows the order in which the fields are declared. Values move through the table only for
 * the 20 single-valued slots. The array-valued fields are filled and read only through their named
 * accessors.
 */
package com.fendario.content.api;

import java.util.Hashtable;

import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapObject;

/**
 * The serializer reaches the fields of each instance through the four overridden property methods
 * near the end. It does not use the named accessors, so a value set only through a setter travels
 * only if its index also has a case in getProperty.
 */
public final class Geo extends SoapObject {

    /**
     * Property index 0. The fields below are declared in the same order as their indices, 0
     * through 33. Inserting a field therefore means renumbering every case in all three switches
     * and changing the count.
     */
    private Integer TAID;

    private AttractionCategory attractionCategoryFilter;

    /**
     * Index 2. Like every array field here (indices 2, 4, 6, 7, 12, 14, 15, 19, 22, 23, 24, 26, 30
     * and 31), it is exchanged only through its named setter and getter, never through setProperty
     * or getProperty.
     */
    private Attraction[] attractions;

    private String attractionsUrl;

    private UserPhoto[] blessedPhotos;

    private Integer childGeoCount;

    private Location[] childGeos;

    private String[] clientIDs;

    private Integer descendantAttractionCount;

    private Integer descendantHotelCount;

    private Integer descendantRestaurantCount;

    private String description;

    /**
     * Index 12, placed between description (11) and hotelsUrl (13).
     */
    private Hotel[] hotels;

    private String hotelsUrl;

    private InsiderCategory[] insiderContentCategories;

    private MainAttractionCategory[] mainAttractionCategories;

    private Integer millionsOfReviews;

    private Integer millionsOfTravelers;

    private String name;

    private Location[] parents;

    private String partnerId;

    private String photoUrl;

    private Location[] popularGeos;

    private RatingDetail[] ratingBreakDown;

    private Restaurant[] restaurants;

    private String restaurantsUrl;

    private AttractionCategory[] topAttractionCategories;

    private Integer totalUserReviewCount;

    private Integer typeID;

    private String typeName;

    private UserReviewSummary[] userReviewSummaries;

    private UserReview[] userReviews;

    private String viewPhotosUrl;

    /**
     * Index 33, the last slot, which is why getPropertyCount returns 34.
     */
    private String writeReviewURL;

    /**
     * Every field starts as null and stays null until a setter or setProperty assigns it.
     */
    public Geo() {
    	super("", "");
    }

    public void setTAID(Integer TAID) {
	this.TAID = TAID;
    }

    /**
     * Each getter returns the stored field unchanged. Its parameter is not read, so any value,
     * including null, may be passed.
     */
    public Integer getTAID(Integer TAID) {
	return this.TAID;
    }

    public void setAttractionCategoryFilter(
	    AttractionCategory attractionCategoryFilter) {
	this.attractionCategoryFilter = attractionCategoryFilter;
    }

    public AttractionCategory getAttractionCategoryFilter(
	    AttractionCategory attractionCategoryFilter) {

	return this.attractionCategoryFilter;
    }

    /**
     * The array setters store the caller's array reference directly, so later changes the caller
     * makes to its elements show up here and in the matching getter.
     */
    public void setAttractions(Attraction[] attractions) {
	this.attractions = attractions;
    }

    public Attraction[] getAttractions(Attraction[] attractions) {
	return this.attractions;
    }

    public void setAttractionsUrl(String attractionsUrl) {
	this.attractionsUrl = attractionsUrl;
    } 

    public String getAttractionsUrl(String attractionsUrl) {
	return this.attractionsUrl;
    }

    public void setBlessedPhotos(UserPhoto[] blessedPhotos) {
	this.blessedPhotos = blessedPhotos;
    }

    public UserPhoto[] getBlessedPhotos(UserPhoto[] blessedPhotos) {
	return  this.blessedPhotos;
    }

    public void setChildGeoCount(Integer childGeoCount) {
	this.childGeoCount = childGeoCount;
    }

    public Integer getChildGeoCount(Integer childGeoCount) {
	return this.childGeoCount;
    }

    public void setChildGeos(Location[] childGeos) {
	this.childGeos = childGeos;
    }

    public Location[] getChildGeos(Location[] childGeos) {
	return this.childGeos;
    }

    public void setClientIDs(String[] clientIDs) {
	this.clientIDs = clientIDs;
    }

    public String[] getClientIDs(String[] clientIDs) {
	return this.clientIDs;
    }

    public void setDescendantAttractionCount(Integer descendantAttractionCount) {
	this.descendantAttractionCount = descendantAttractionCount;
    }

    public Integer getDescendantAttractionCount(Integer descendantAttractionCount) {
	return this.descendantAttractionCount;
    }

    public void setDescendantHotelCount(Integer descendantHotelCount) {
	this.descendantHotelCount = descendantHotelCount;
    }

    public Integer getDescendantHotelCount(Integer descendantHotelCount) {
	return this.descendantHotelCount;
    }

    public void setDescendantRestaurantCount(Integer descendantRestaurantCount) {
	this.descendantRestaurantCount = descendantRestaurantCount;
    }

    public Integer getDescendantRestaurantCount(Integer descendantRestaurantCount) {
	return this.descendantRestaurantCount;
    }

    public void setDescription(String description) {
	this.description = description;
    }

    public String getDescription(String description) {
	return this.description;
    }

    public void setHotels(Hotel[] hotels) {
	this.hotels = hotels;
    }

    public Hotel[] getHotels(Hotel[] hotels) {
	return this.hotels;
    }

    public void setHotelsUrl(String hotelsUrl) {
	this.hotelsUrl = hotelsUrl;
    } 

    public String getHotelsUrl(String hotelsUrl) {
	return this.hotelsUrl;
    } 

    public void setInsiderContentCategories(InsiderCategory[] insiderContentCategories) {
	this.insiderContentCategories = insiderContentCategories;
    }

    public InsiderCategory[] getInsiderContentCategories(InsiderCategory[] insiderContentCategories) {
	return this.insiderContentCategories;
    }

    public void setMainAttractionCategories(MainAttractionCategory[] mainAttractionCategories) {
	this.mainAttractionCategories = mainAttractionCategories;
    }

    public MainAttractionCategory[] getMainAttractionCategories(MainAttractionCategory[] mainAttractionCategories) {
	return this.mainAttractionCategories;
    }

    public void setMillionsOfReviews(Integer millionsOfReviews) {
	this.millionsOfReviews = millionsOfReviews;
    }

    public Integer getMillionsOfReviews(Integer millionsOfReviews) {
	return this.millionsOfReviews;
    } 

    public void setMillionsOfTravelers(Integer millionsOfTravelers) {
	this.millionsOfTravelers = millionsOfTravelers;
    }

    public Integer getMillionsOfTravelers(Integer millionsOfTravelers) {
	return this.millionsOfTravelers;
    }

    public void setName(String name) {
	this.name = name;
    }

    public String getName(String name) {
	return this.name;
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

    public void setPhotoUrl(String photoUrl) {
	this.photoUrl = photoUrl;
    } 

    public String getPhotoUrl(String photoUrl) {
	return this.photoUrl;
    } 

    public void setPopularGeos(Location[] popularGeos) {
	this.popularGeos = popularGeos;
    }

    public Location[] getPopularGeos(Location[] popularGeos) {
	return this.popularGeos;
    } 

    public void setRatingBreakDown(RatingDetail[] ratingBreakDown) {
	this.ratingBreakDown = ratingBreakDown;
    }

    public RatingDetail[] getRatingBreakDown(RatingDetail[] ratingBreakDown) {
	return this.ratingBreakDown;
    }

    public void setRestaurants(Restaurant[] restaurants) {
	this.restaurants = restaurants;
    } 

    public Restaurant[] getRestaurants(Restaurant[] restaurants) {
	return this.restaurants;
    }

    public void setRestaurantsUrl(String restaurantsUrl) {
	this.restaurantsUrl = restaurantsUrl;
    } 

    public String getRestaurantsUrl(String restaurantsUrl) {
	return this.restaurantsUrl;
    }

    public void setTopAttractionCategories(AttractionCategory[] topAttractionCategories) {
	this.topAttractionCategories = topAttractionCategories;
    }

    public AttractionCategory[] getTopAttractionCategories(AttractionCategory[] topAttractionCategories) {
	return this.topAttractionCategories;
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

    @Override
    public int getPropertyCount() {
    	// This must equal the number of slots the switches use, 0 through 33. The serializer
    	// visits each index below this count, so a smaller value would drop trailing fields such
    	// as writeReviewURL, and a larger one would add slots with no name.
    	return 34;
    }

    // Array-valued properties are not exposed and yield null.
    @Override
    public Object getProperty(int __index) {
	// Starts as null so that an index with no case returns null rather than throwing. That covers
	// the array slots and values such as 34 or -1.
	Object obj = null;
	switch (__index) {
	    case 0:
		// Boxed values are returned as stored, so an unset field yields null. For example, index 5
		// with childGeoCount set to 12 returns the Integer 12.
		obj = this.TAID;
		break;
	    case 1:
		obj = this.attractionCategoryFilter;
	    	break;
	    case 3:
	    	obj = this.attractionsUrl;
	    	break;
	    case 5:
	    	obj = this.childGeoCount;
	    	break;
	    case 8:
	    	obj = this.descendantAttractionCount;
	    	break;
	    case 9:
	    	obj = this.descendantHotelCount;
	    	break;
	    case 10:
	    	obj = this.descendantRestaurantCount;
	    	break;
	    case 11:
	    	obj = this.description;
	    	break;
	    case 13:
	    	obj = this.hotelsUrl;
	    	break;
	    case 16:
	    	obj = this.millionsOfReviews;
	    	break;
	    case 17:
	    	obj = this.millionsOfTravelers;
	    	break;
	    case 18:
	    	obj = this.name;
	    	break;
	    case 20:
	    	obj = this.partnerId;
	    	break;
	    case 21:
	    	obj = this.photoUrl;
	    	break;
	    case 25:
	    	obj = this.restaurantsUrl;
	    	break;
	    case 27:
	    	obj = this.totalUserReviewCount;
	    	break;
	    case 28:
	    	obj = this.typeID;
	    	break;
	    case 29:
	    	obj = this.typeName;
	    	break;
	    case 32:
	    	obj = this.viewPhotosUrl;
	    	break;
	    case 33:
	    	obj = this.writeReviewURL;
	    	break;
	    default:
	    	break;
	}
	return obj;
    }

    // Array-valued properties are ignored.
    @Override
    public void setProperty(int __index, Object obj) {
	// Each cast checks obj against the field's type. A String given for index 0 throws
	// ClassCastException, while null passes every cast and clears the field.
	switch (__index) {
	    case 0:
		this.TAID = (Integer) obj;
		break;
	    case 1:
		this.attractionCategoryFilter = (AttractionCategory) obj;
	    	break;
	    case 3:
	    	this.attractionsUrl = (String) obj;
	    	break;
	    case 5:
	    	this.childGeoCount = (Integer) obj;
	    	break;
	    case 8:
	    	this.descendantAttractionCount = (Integer) obj;
	    	break;
	    case 9:
	    	this.descendantHotelCount = (Integer) obj;
	    	break;
	    case 10:
	    	this.descendantRestaurantCount = (Integer) obj;
	    	break;
	    case 11:
	    	this.description = (String) obj;
	    	break;
	    case 13:
	    	this.hotelsUrl = (String) obj;
	    	break;
	    case 16:
	    	this.millionsOfReviews = (Integer) obj;
	    	break;
	    case 17:
	    	this.millionsOfTravelers = (Integer) obj;
	    	break;
	    case 18:
	    	this.name = (String) obj;
	    	break;
	    case 20:
	    	this.partnerId = (String) obj;
	    	break;
	    case 21:
	    	this.photoUrl = (String) obj;
	    	break;
	    case 25:
	    	this.restaurantsUrl = (String) obj;
	    	break;
	    case 27:
	    	this.totalUserReviewCount = (Integer) obj;
	    	break;
	    case 28:
	    	this.typeID = (Integer) obj;
	    	break;
	    case 29:
	    	this.typeName = (String) obj;
	    	break;
	    case 32:
	    	this.viewPhotosUrl = (String) obj;
	    	break;
	    case 33:
	    	this.writeReviewURL = (String) obj;
	    	break;
	    // Indices without a case leave the object unchanged. This covers every array slot and
	    // anything outside 0 to 33.
	    default:
	    	break;
	}
    }

    @Override
    public void getPropertyInfo(int __index, Hashtable __table,
	    PropertyInfo __info) {
	// Fills the caller-supplied PropertyInfo with the element name and, for single-valued slots,
	// its Java type. The __table argument is not read.
	switch (__index) {
	    case 0:
		// Each name is spelled exactly like its field, including the mixed-case TAID and
		// writeReviewURL, and that spelling is the element name on the wire.
		__info.name = "TAID";
		__info.type = Integer.class;
		break;
	    case 1:
		__info.name = "attractionCategoryFilter";
		// Index 1 is the only single-valued slot whose type is a class from this package rather
		// than Integer or String.
		__info.type = AttractionCategory.class;
	    	break;
	    case 2:
	    	__info.name = "attractions";
	    case 3:
	    	__info.name = "attractionsUrl";
	    	__info.type = String.class;
	    	break;
	    case 4:
	    	// Array slots set only the name, so __info.type keeps whatever value the caller's
	    	// PropertyInfo already held.
	    	__info.name = "blessedPhotos";
	    	break;
	    case 5:
	    	__info.name = "childGeoCount";
	    	__info.type = Integer.class;
	    	break;
	    case 6:
	    	__info.name = "childGeos";
	    	break;
	    case 7:
	    	__info.name = "clientIDs";
	    	break;
	    case 8:
	    	__info.name = "descendantAttractionCount";
	    	__info.type = Integer.class;
	    	break;
	    case 9:
	    	__info.name = "descendantHotelCount";
	    	__info.type = Integer.class;
	    	break;
	    case 10:
	    	__info.name = "descendantRestaurantCount";
	    	__info.type = Integer.class;
	    	break;
	    case 11:
	    	__info.name = "description";
	    	__info.type = String.class;
	    	break;
	    case 12:
	    	__info.name = "hotels";
	    case 13:
	    	__info.name = "hotelsUrl";
	    	__info.type = String.class;
	    	break;
	    case 14:
	    	__info.name = "insiderContentCategories";
	    	break;
	    case 15:
	    	__info.name = "mainAttractionCategories";
	    	break;
	    case 16:
	    	__info.name = "millionsOfReviews";
	    	__info.type = Integer.class;
	    	break;
	    case 17:
	    	__info.name = "millionsOfTravelers";
	    	__info.type = Integer.class;
	    	break;
	    case 18:
	    	__info.name = "name";
	    	__info.type = String.class;
	    	break;
	    case 19:
	    	__info.name = "parents";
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
	    	__info.name = "popularGeos";
	    	break;
	    case 23:
	    	__info.name = "ratingBreakDown";
	    	break;
	    case 24:
	    	__info.name = "restaurants";
	    	break;
	    case 25:
	    	__info.name = "restaurantsUrl";
	    	__info.type = String.class;
	    	break;
	    case 26:
	    	__info.name = "topAttractionCategories";
	    case 27:
	    	__info.name = "totalUserReviewCount";
	    	__info.type = Integer.class;
	    	break;
	    case 28:
	    	__info.name = "typeID";
		__info.type = Integer.class;
	    	break;
	    case 29:
	    	__info.name = "typeName";
	    	__info.type = String.class;
	    	break;
	    case 30:
	    	__info.name = "userReviewSummaries";
	    	break;
	    case 31:
	    	__info.name = "userReviews";
	    	break;
	    case 32:
	    	__info.name = "viewPhotosUrl";
	    	__info.type = String.class;
	    	break;
	    case 33:
	    	__info.name = "writeReviewURL";
	    	__info.type = String.class;
	    	break;
	    // An index outside 0 to 33 leaves __info exactly as the caller passed it.
	    default:
	    	break;
			}
	}
}
