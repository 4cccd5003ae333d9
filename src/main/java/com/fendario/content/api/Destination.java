package com.fendario.content.api;

import java.util.Hashtable;

import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapObject;

/**
 * - Destination A destination object holding its overview, featured review,
 * attractions, hotel lists and restaurants
 *
 */
@SuppressWarnings("unchecked")
public final class Destination extends SoapObject {
    /**
     * Property indices follow this field order: attractions 0, destinationOverview 1,
     * featuredReview 2, hotelLists 3, restaurants 4.
     */
    private Attraction[] attractions;
    private DestinationOverview destinationOverview;
    private FeaturedReview featuredReview;
    private TopHotels[] hotelLists;
    private Restaurant[] restaurants;

    public Destination() {
        super("", "");
    }

    /**
     * Member setter for property attractions.
     *
     * @param attractions
     */
    public void setAttractions(Attraction[] attractions) {
        this.attractions = attractions;
    }

    /**
     * Member accessor for property attractions.
     *
     */
    public Attraction[] getAttractions(Attraction[] attractions) {
        // The argument is not read. Every accessor in this class returns the stored field.
        return this.attractions;
    }

    /**
     * Member setter for property destinationOverview.
     *
     * @param destinationOverview
     */
    public void setDestinationOverview(DestinationOverview destinationOverview) {
        this.destinationOverview = destinationOverview;
    }

    /**
     * Member accessor for property destinationOverview.
     *
     */
    public DestinationOverview getDestinationOverview(DestinationOverview destinationOverview) {
        return this.destinationOverview;
    }

    /**
     * Member setter for property featuredReview.
     *
     * @param featuredReview
     */
    public void setFeaturedReview(FeaturedReview featuredReview) {
        this.featuredReview = featuredReview;
    }

    /**
     * Member accessor for property featuredReview.
     *
     */
    public FeaturedReview getFeaturedReview(FeaturedReview featuredReview) {
        return this.featuredReview;
    }

    /**
     * Member setter for property hotelLists.
     *
     * @param hotelLists
     */
    public void setHotelLists(TopHotels[] hotelLists) {
        this.hotelLists = hotelLists;
    }

    /**
     * Member accessor for property hotelLists.
     *
     */
    public TopHotels[] getHotelLists(TopHotels[] hotelLists) {
        return this.hotelLists;
    }

    /**
     * Member setter for property restaurants.
     *
     * @param restaurants
     */
    public void setRestaurants(Restaurant[] restaurants) {
        this.restaurants = restaurants;
    }

    /**
     * Member accessor for property restaurants.
     *
     */
    public Restaurant[] getRestaurants(Restaurant[] restaurants) {
        return this.restaurants;
    }

    /************ Methods needed by SoapObject *************/
    public int getPropertyCount() {
        // Counts all five indices, including the three array properties (0, 3, 4), which have no
        // getProperty or setProperty case.
        return 5;
    }

    /**
     * Only indices 1 and 2 return a value. Indices 0, 3, 4 and anything outside 0 to 4 give null.
     */
    public Object getProperty(int __index) {
        Object __return = null;

        switch (__index) {
        // attractions is non-primitive

        case 1 :
            __return = destinationOverview;
            break;

        case 2 :
            __return = featuredReview;
            break;

        // hotelLists is non-primitive

        // restaurants is non-primitive

        }
        return __return;
    }

    /**
     * Only indices 1 and 2 are stored, and each needs the matching class or ClassCastException is
     * thrown. Other indices are dropped.
     */
    public void setProperty(int __index, Object __obj) {
        switch (__index) {
        // attractions is non-primitive

        case 1 :
            destinationOverview = (DestinationOverview) __obj;
            break;

        case 2 :
            featuredReview = (FeaturedReview) __obj;
            break;

        // hotelLists is non-primitive

        // restaurants is non-primitive

        }
    }

    /**
     * Only 1 and 2 carry a type. The array entries carry just a name, and an unknown index leaves
     * __info unchanged.
     */
    public void getPropertyInfo(int __index, Hashtable __table, PropertyInfo __info) {
        switch (__index) {
            case 0 :
                __info.name = "attractions";
                break;
            case 1 :
                __info.name = "destinationOverview";
                __info.type = DestinationOverview.class;
                break;
            case 2 :
                __info.name = "featuredReview";
                __info.type = FeaturedReview.class;
                break;
            case 3 :
                __info.name = "hotelLists";
                break;
            case 4 :
                __info.name = "restaurants";
                break;
        }
    }
}
