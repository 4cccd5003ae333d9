package com.fendario.content.api;

import java.util.Calendar;
import java.util.Hashtable;

import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapObject;

/**
 * Full review exchanged through ksoap2 by index. Indexes 0 to 20 follow the field declaration
 * order, and all three switches must agree on them.
 */
public final class UserReview extends SoapObject {
	private Integer TAID;
	private String author;
	private String authorID;
	private String authorLocation;
	private String content;
	private String contentSummary;
	private Boolean isMachineTranslation;
	private String lang;
	private Location location;
	private Float locationLatitude;
	private Float locationLongitude;
	/**
	 * Uses the same type as the review itself, so one review can carry another nested inside it.
	 */
	private UserReview managementResponse;
	private Calendar publishedDate;
	private RatingDetail[] ratingDetails;
	private String ratingImage;
	private ReviewDetail[] reviewDetails;
	private String title;
	private String url;
	private Integer userPhotoCount;
	private UserPhoto[] userPhotos;
	private Integer userRating;
	
	public UserReview() {
		super("", "");
	}

	/**
	 * @param TAID the TAID to set
	 */
	public void setTAID(Integer TAID) {
		this.TAID = TAID;
	}

	/**
	 * @return the TAID
	 */
	public Integer getTAID(Integer TAID) {
		return this.TAID;
	}

	/**
	 * @param author the author to set
	 */
	public void setAuthor(String author) {
		this.author = author;
	}

	/**
	 * @return the author
	 */
	public String getAuthor(String author) {
		return this.author;
	}

	/**
	 * @param authorID the authorID to set
	 */
	public void setAuthorID(String authorID) {
		this.authorID = authorID;
	}

	/**
	 * @return the authorID
	 */
	public String getAuthorID(String authorID) {
		return this.authorID;
	}

	/**
	 * @param authorLocation the authorLocation to set
	 */
	public void setAuthorLocation(String authorLocation) {
		this.authorLocation = authorLocation;
	}

	/**
	 * @return the authorLocation
	 */
	public String getAuthorLocation(String authorLocation) {
		return this.authorLocation;
	}

	/**
	 * @param content the content to set
	 */
	public void setContent(String content) {
		this.content = content;
	}

	/**
	 * @return the content
	 */
	public String getContent() {
		return content;
	}

	/**
	 * @param contentSummary the contentSummary to set
	 */
	public void setContentSummary(String contentSummary) {
		this.contentSummary = contentSummary;
	}

	/**
	 * @return the contentSummary
	 */
	public String getContentSummary(String contentSummary) {
		return this.contentSummary;
	}

	/**
	 * @param isMachineTranslation the isMachineTranslation to set
	 */
	public void setIsMachineTranslation(Boolean isMachineTranslation) {
		this.isMachineTranslation = isMachineTranslation;
	}

	/**
	 * @return the isMachineTranslation
	 */
	public Boolean getIsMachineTranslation(Boolean isMachineTranslation) {
		return this.isMachineTranslation;
	}

	/**
	 * @param lang the lang to set
	 */
	public void setLang(String lang) {
		this.lang = lang;
	}

	/**
	 * @return the lang
	 */
	public String getLang(String lang) {
		return this.lang;
	}

	/**
	 * @param location the location to set
	 */
	public void setLocation(Location location) {
		this.location = location;
	}

	/**
	 * @return the location
	 */
	public Location getLocation(Location location) {
		return this.location;
	}

	/**
	 * @param locationLatitude the locationLatitude to set
	 */
	public void setLocationLatitude(Float locationLatitude) {
		this.locationLatitude = locationLatitude;
	}

	/**
	 * @return the locationLatitude
	 */
	public Float getLocationLatitude(Float locationLatitude) {
		return this.locationLatitude;
	}

	/**
	 * @param locationLongitude the locationLongitude to set
	 */
	public void setLocationLongitude(Float locationLongitude) {
		this.locationLongitude = locationLongitude;
	}

	/**
	 * @return the locationLongitude
	 */
	public Float getLocationLongitude(Float locationLongitude) {
		return this.locationLongitude;
	}

	/**
	 * @param managementResponse the managementResponse to set
	 */
	public void setManagementResponse(UserReview managementResponse) {
		this.managementResponse = managementResponse;
	}

	/**
	 * @return the managementResponse
	 */
	public UserReview getManagementResponse(UserReview managementResponse) {
		return this.managementResponse;
	}

	/**
	 * @param publishedDate the publishedDate to set
	 */
	public void setPublishedDate(Calendar publishedDate) {
		this.publishedDate = publishedDate;
	}

	/**
	 * @return the publishedDate
	 */
	public Calendar getPublishedDate() {
		return publishedDate;
	}
	/**
	 * @param ratingDetails the ratingDetails to set
	 */
	public void setRatingDetails(RatingDetail[] ratingDetails) {
		this.ratingDetails = ratingDetails;
	}

	/**
	 * @return the ratingDetails
	 */
	public RatingDetail[] getRatingDetails(RatingDetail[] ratingDetails) {
		return this.ratingDetails;
	}
	/**
	 * @param ratingImage the ratingImage to set
	 */
	public void setRatingImage(String ratingImage) {
		this.ratingImage = ratingImage;
	}

	/**
	 * @return the ratingImage
	 */
	public String getRatingImage(String ratingImage) {
		return this.ratingImage;
	}
	/**
	 * @param reviewDetails the reviewDetails to set
	 */
	public void setReviewDetails(ReviewDetail[] reviewDetails) {
		this.reviewDetails = reviewDetails;
	}

	/**
	 * @return the reviewDetails
	 */
	public ReviewDetail[] getReviewDetails(ReviewDetail[] reviewDetails) {
		return this.reviewDetails;
	}

	/**
	 * @param title the title to set
	 */
	public void setTitle(String title) {
		this.title = title;
	}

	/**
	 * @return the title
	 */
	public String getTitle() {
		return title;
	}

	/**
	 * @param url the url to set
	 */
	public void setUrl(String url) {
		this.url = url;
	}

	/**
	 * @return the url
	 */
	public String getUrl(String url) {
		return this.url;
	}

	/**
	 * @param userPhotoCount the userPhotoCount to set
	 */
	public void setUserPhotoCount(Integer userPhotoCount) {
		this.userPhotoCount = userPhotoCount;
	}

	/**
	 * @return the userPhotoCount
	 */
	public Integer getUserPhotoCount(Integer userPhotoCount) {
		return this.userPhotoCount;
	}

	/**
	 * @param userPhotos the userPhotos to set
	 */
	public void setUserPhotos(UserPhoto[] userPhotos) {
		this.userPhotos = userPhotos;
	}

	/**
	 * @return the userPhotos
	 */
	public UserPhoto[] getUserPhotos(UserPhoto[] userPhotos) {
		return this.userPhotos;
	}

	/**
	 * @param userRating the userRating to set
	 */
	public void setUserRating(Integer userRating) {
		this.userRating = userRating;
	}

	/**
	 * @return the userRating
	 */
	public Integer getUserRating() {
		return userRating;
	}

	@Override
	public int getPropertyCount() {
		// Covers indexes 0 to 20 as named in getPropertyInfo. Changing the count without changing
		// the switches shifts what the serializer asks for.
		return 21;
	}

	@Override
	public Object getProperty(int __index) {
		// Any index not listed here falls to default and returns null.
		switch (__index) {
		case 0:
			return TAID;
		case 1:
			return author;
		case 2:
			return authorID;
		case 3:
			return authorLocation;
		case 4:
			return content;
		case 5:
			return contentSummary;
		case 6:
			return isMachineTranslation;
		case 7:
			return lang;
		case 8:
			return location;
		case 9:
			return locationLatitude;
		case 10:
			return locationLongitude;
		case 11:
			return managementResponse;
		case 12:
			return publishedDate;
		case 14:
			return ratingImage;
		case 16:
			return title;
		case 17:
			return url;
		case 18:
			return userPhotoCount;
		case 20:
			return userRating;
		default:
			return null;
		}
	}

	@Override
	public void setProperty(int __index, Object __obj) {
		// Every value is read through toString(), so a null __obj throws NullPointerException.
		// Integer.valueOf throws NumberFormatException on non-numeric text. Boolean.valueOf gives
		// true only for "true" in any letter case, and false for anything else.
		switch (__index) {
		case 0:
			this.TAID = Integer.valueOf(__obj.toString());
			break;
		case 1:
			this.author = __obj.toString();
			break;
		case 2:
			this.authorID = __obj.toString();
			break;
		case 3:
			this.authorLocation = __obj.toString();
			break;
		case 4:
			this.content = __obj.toString();
			break;
		case 5:
			this.contentSummary = __obj.toString();
			break;
		case 6:
			this.isMachineTranslation = Boolean.valueOf(__obj.toString());
			break;
		case 7:
			this.lang = __obj.toString();
			break;
		case 12:			
			// 2010-01-28T16:25:00
			Calendar cal = Calendar.getInstance(); 
			cal.clear();
			// Only the part before "T" is read, split on "-". For "2010-01-28T16:25:00" this sets
			// year 2010, month 0 and day 28. Text with fewer than three "-" parts throws
			// ArrayIndexOutOfBoundsException.
			cal.set(Calendar.YEAR, Integer.valueOf(__obj.toString().split("T")[0].split("-")[0]));
			// Calendar months start at zero, so "01" becomes 0 (JANUARY) and "12" becomes 11.
			cal.set(Calendar.MONTH, Integer.valueOf(__obj.toString().split("T")[0].split("-")[1])-1);
			cal.set(Calendar.DAY_OF_MONTH, Integer.valueOf(__obj.toString().split("T")[0].split("-")[2]));
			
			// The Calendar is built fresh on each call, so no instance is shared between reviews.
			this.publishedDate = cal;
			break;
		case 14:
			this.ratingImage = __obj.toString();
			break;
		case 16:
			this.title = __obj.toString();
			break;
		case 17:
			this.url = __obj.toString();
			break;
		case 18:
			this.userPhotoCount = Integer.valueOf(__obj.toString());
			break;
		case 20:
			this.userRating = Integer.valueOf(__obj.toString());
			break;
		}
	}

	/**
	 * Fills in the element name and Java type for one index. An index outside 0 to 20 leaves
	 * __info as passed in.
	 */
	@Override
	public void getPropertyInfo(int __index, Hashtable __table,
			PropertyInfo __info) {
		switch (__index) {
		case 0:
			__info.name = "TAID";
			__info.type = Integer.class;
			break;
		case 1:
			__info.name = "author";
			__info.type = String.class;
			break;
		case 2:
			__info.name = "authorID";
			__info.type = String.class;
			break;
		case 3:
			__info.name = "authorLocation";
			__info.type = String.class;
			break;
		case 4:
			__info.name = "content";
			__info.type = String.class;
			break;
		case 5:
			__info.name = "contentSummary";
			__info.type = String.class;
			break;
		case 6:
			__info.name = "isMachineTranslation";
			__info.type = Boolean.class;
			break;
		case 7:
			__info.name = "lang";
			__info.type = String.class;
			break;
		case 8:
			__info.name = "location";
			__info.type = Location.class;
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
			__info.name = "managementResponse";
			__info.type = UserReview.class;
			break;
		case 12:
			__info.name = "publishedDate";
			__info.type = Calendar.class;
			break;
		case 13:
			__info.name = "ratingDetails";
			__info.type = RatingDetail[].class;
			break;
		case 14:
			__info.name = "ratingImage";
			__info.type = String.class;
			break;
		case 15:
			__info.name = "reviewDetails";
			__info.type = ReviewDetail[].class;
			break;
		case 16:
			__info.name = "title";
			__info.type = String.class;
			break;
		case 17:
			__info.name = "url";
			__info.type = String.class;
			break;
		case 18:
			__info.name = "userPhotoCount";
			__info.type = Integer.class;
			break;
		case 19:
			__info.name = "userPhotos";
			__info.type = UserPhoto[].class;
			break;
		case 20:
			__info.name = "userRating";
			__info.type = Integer.class;
			break;
		}
	}
}
