package com.fendario.content.api;

import java.io.Serializable;
import java.util.Calendar;
import java.util.Comparator;

/**
 * Flat, Serializable review with no nested objects or arrays, and it does not extend SoapObject.
 * Its indexes differ from UserReview's: for example, publishedDate is 9 here and 12 there.
 */
public final class UserReviewSummary implements Serializable {
	private int TAID;
	private String author;
	private String authorID;
	private String authorLocation;
	private String contentSummary;
	private Boolean isMachineTranslation;
	private String lang;
	private float locationLatitude;
	private float locationLongitude;
	private Calendar publishedDate;
	private String ratingImage;
	private String title;
	private String url;	
	private int userPhotoCount;
	private int userRating;
	
	/**
	 * Sort-mode codes whose names match the three comparators below. NONE is -1.
	 */
	public interface ACTION_ORDENAR{
		public final static int NOMBRE=0;
		public final static int FECHA=1;
		public final static int PUNTUACION=2;
		public final static int NONE=-1;
	}
	
	/**
	 * Orders by author ignoring letter case, with the result reduced to -1, 0 or 1. A null author
	 * throws NullPointerException.
	 */
	public static class NombreComparator implements Comparator<UserReviewSummary>
	{
	    public int compare(UserReviewSummary ur1, UserReviewSummary ur2)
	    {
	    	// Example: "ana" against "Bob" gives -1, and "ANA" against "ana" gives 0.
	    	return ur1.getAuthor().compareToIgnoreCase(ur2.getAuthor()) > 0 ? 1:ur1.getAuthor().compareToIgnoreCase(ur2.getAuthor()) < 0 ? -1: 0;
	    }
	}
	
	/**
	 * Earliest date first, comparing the full Calendar instant. A null publishedDate throws
	 * NullPointerException.
	 */
	public static class FechaComparator implements Comparator<UserReviewSummary>
	{
	    public int compare(UserReviewSummary ur1, UserReviewSummary ur2)
	    {
	    	return ur1.getPublishedDate().before(ur2.getPublishedDate())?-1:ur1.getPublishedDate().after(ur2.getPublishedDate())?1:0;
	    }
	}
	
	/**
	 * Lowest rating first. Comparing with < and > rather than subtracting means no overflow.
	 * Example: 3 against 5 gives -1.
	 */
	public static class PuntuacionComparator implements Comparator<UserReviewSummary>
	{
	    public int compare(UserReviewSummary ur1, UserReviewSummary ur2)
	    {
	    	return ur1.getUserRating()<ur2.getUserRating()?-1:ur1.getUserRating()>ur2.getUserRating()?1:0;
	    }
	}

	/**
	 * @param TAID the TAID to set
	 */
	public void setTAID(int TAID) {
		this.TAID = TAID;
	}

	/**
	 * @return the TAID
	 */
	public int getTAID() {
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
	public String getAuthor() {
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
	public String getAuthorID() {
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
	public String getAuthorLocation() {
		return this.authorLocation;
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
	public String getContentSummary() {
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
	public Boolean getIsMachineTranslation() {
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
	public String getLang() {
		return this.lang;
	}

	/**
	 * @param locationLatitude the locationLatitude to set
	 */
	public void setLocationLatitude(float locationLatitude) {
		this.locationLatitude = locationLatitude;
	}

	/**
	 * @return the locationLatitude
	 */
	public float getLocationLatitude() {
		return this.locationLatitude;
	}

	/**
	 * @param locationLongitude the locationLongitude to set
	 */
	public void setLocationLongitude(float locationLongitude) {
		this.locationLongitude = locationLongitude;
	}

	/**
	 * @return the locationLongitude
	 */
	public float getLocationLongitude() {
		return this.locationLongitude;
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
		return this.publishedDate;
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
	public String getRatingImage() {
		return this.ratingImage;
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
		return this.title;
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
	public String getUrl() {
		return this.url;
	}

	/**
	 * @param userPhotoCount the userPhotoCount to set
	 */
	public void setUserPhotoCount(int userPhotoCount) {
		this.userPhotoCount = userPhotoCount;
	}

	/**
	 * @return the userPhotoCount
	 */
	public int getUserPhotoCount() {
		return this.userPhotoCount;
	}	

	/**
	 * @param userRating the userRating to set
	 */
	public void setUserRating(int userRating) {
		this.userRating = userRating;
	}

	/**
	 * @return the userRating
	 */
	public int getUserRating() {
		return this.userRating;
	}
	/**
	 * Must match indexes 0 to 14 in getProperty.
	 */
	public int getPropertyCount() {
		return 15;
	}
	public Object getProperty(int __index) {
		switch(__index){
		case 0:
			// Primitive fields are autoboxed here, so TAID, the coordinates, userPhotoCount and
			// userRating never return null.
			return this.TAID;
		case 1:
			return this.author;
		case 2:
			return this.authorID;
		case 3:
			return this.authorLocation;
		case 4:
			return this.contentSummary;
		case 5:
			return this.isMachineTranslation;
		case 6:
			return this.lang;
		case 7:
			return this.locationLatitude;
		case 8:
			return this.locationLongitude;
		case 9:
			return this.publishedDate;
		case 10:
			return this.ratingImage;
		case 11:
			return this.title;
		case 12:
			return this.url;
		case 13:
			return this.userPhotoCount;
		case 14:
			return this.userRating;
		default:
			return null;
		}
	}
	/**
	 * Values are read through toString(), so a null __obj throws NullPointerException. Numbers use
	 * parseInt, which throws NumberFormatException on non-numeric text.
	 */
	public void setProperty(int __index, Object __obj) {
		switch(__index){
		case 0:
			this.TAID = Integer.parseInt(__obj.toString());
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
			this.contentSummary = __obj.toString();
			break;
		case 5:
			this.isMachineTranslation = Boolean.valueOf(__obj.toString());
			break;
		case 6:
			this.lang = __obj.toString();
			break;
		case 7:
			this.locationLatitude = Float.parseFloat(__obj.toString());
			break;
		case 8:
			this.locationLongitude = Float.parseFloat(__obj.toString());
			break;
		case 9:			
			// 2010-01-28T16:25:00
			Calendar cal = Calendar.getInstance(); 			
			cal.clear();
			// Same date parsing as in UserReview: "2010-01-28T16:25:00" sets year 2010, month 0
			// (January) and day 28. The time part, when present, sets hour, minute and second.
			cal.set(Calendar.YEAR, Integer.valueOf(__obj.toString().split("T")[0].split("-")[0]));
			cal.set(Calendar.MONTH, Integer.valueOf(__obj.toString().split("T")[0].split("-")[1])-1);
			cal.set(Calendar.DAY_OF_MONTH, Integer.valueOf(__obj.toString().split("T")[0].split("-")[2]));
			if (__obj.toString().split("T").length > 1) {
				String[] hms = __obj.toString().split("T")[1].split(":");
				cal.set(Calendar.HOUR_OF_DAY, Integer.parseInt(hms[0]));
				if (hms.length > 1) cal.set(Calendar.MINUTE, Integer.parseInt(hms[1].substring(0, 2)));
				if (hms.length > 2) cal.set(Calendar.SECOND, Integer.parseInt(hms[2].substring(0, 2)));
			}
			
			this.publishedDate = cal;
			break;
		case 10:
			this.ratingImage = __obj.toString();
			break;
		case 11:
			this.title = __obj.toString();
			break;
		case 12:
			this.url = __obj.toString();
			break;
		case 13:
			this.userPhotoCount = Integer.parseInt(__obj.toString());
			break;
		case 14:
			this.userRating = Integer.parseInt(__obj.toString());
			break;
		}		
	}
}
