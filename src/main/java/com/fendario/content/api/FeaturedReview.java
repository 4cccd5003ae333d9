/*
 * Groups one featured review's parts into a ksoap2 SoapObject: an attraction, a hotel, a logo
 * image URL, a user review and a review summary. The typed setters and getters and the indexed
 * getProperty, setProperty and getPropertyInfo methods all act on the same five fields. The three
 * index methods share one numbering, from 0 (attraction) to 4 (userReviewSummary).
 */
package com.fendario.content.api;

import java.util.Hashtable;

import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapObject;

public final class FeaturedReview extends SoapObject {
    private Attraction attraction;
    private Hotel hotel;
    private String logoImageUrl;
    private UserReview userReview;
    private UserReviewSummary userReviewSummary;

    /**
     * Built with empty namespace and name strings; all five fields start null until a setter or
     * setProperty fills them.
     */
    public FeaturedReview() {
        super("", "");
    }

    public void setAttraction(Attraction attraction) {
        this.attraction = attraction;
    }

    public Attraction getAttraction(Attraction attraction) {
        return this.attraction;
    }

    public void setHotel(Hotel hotel) {
        this.hotel = hotel;
    }

    public Hotel getHotel(Hotel hotel) {
        return this.hotel;
    }

    public void setLogoImageUrl(String logoImageUrl) {
        this.logoImageUrl = logoImageUrl;
    }

    public String getLogoImageUrl(String logoImageUrl) {
        return this.logoImageUrl;
    }

    public void setUserReview(UserReview userReview) {
        this.userReview = userReview;
    }

    public UserReview getUserReview(UserReview userReview) {
        return this.userReview;
    }

    public void setUserReviewSummary(UserReviewSummary userReviewSummary) {
        this.userReviewSummary = userReviewSummary;
    }

    public UserReviewSummary getUserReviewSummary(UserReviewSummary userReviewSummary) {
        return this.userReviewSummary;
    }

    /**
     * Returns 5, matching indexes 0 through 4 in the switches below; a new field needs this count
     * and all three switches changed together.
     */
    public int getPropertyCount() {
        return 5;
    }

    /**
     * Index 2 returns logoImageUrl, for example; any index outside 0 to 4 returns null.
     */
    public Object getProperty(int __index) {
        switch (__index) {
            case 0:
                return this.attraction;
            case 1:
                return this.hotel;
            case 2:
                return this.logoImageUrl;
            case 3:
                return this.userReview;
            case 4:
                return this.userReviewSummary;
            default:
                return null;
        }
    }

    /**
     * Casts obj to the field's type, so a value of the wrong type throws ClassCastException; null
     * is stored as is, and indexes outside 0 to 4 are ignored.
     */
    public void setProperty(int index, Object obj) {
        switch (index) {
            case 0:
                this.attraction = (Attraction) obj;
                return;
            case 1:
                this.hotel = (Hotel) obj;
                return;
            case 2:
                this.logoImageUrl = (String) obj;
                return;
            case 3:
                this.userReview = (UserReview) obj;
                return;
            case 4:
                this.userReviewSummary = (UserReviewSummary) obj;
                return;
            default:
                return;
        }
    }

    /**
     * Gives ksoap2 the element name and class for each index, and all five indexes get a type; the
     * table argument is not read.
     */
    public void getPropertyInfo(int index, Hashtable table, PropertyInfo info) {
        switch (index) {
            case 0:
                info.name = "attraction";
                info.type = Attraction.class;
                return;
            case 1:
                info.name = "hotel";
                info.type = Hotel.class;
                return;
            case 2:
                info.name = "logoImageUrl";
                info.type = String.class;
                return;
            case 3:
                info.name = "userReview";
                info.type = UserReview.class;
                return;
            case 4:
                info.name = "userReviewSummary";
                info.type = UserReviewSummary.class;
                return;
            default:
                return;
        }
    }
}
