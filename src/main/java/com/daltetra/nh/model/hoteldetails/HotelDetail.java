/*
 * Full description of one hotel, extending Hotel with contact data, distances, descriptions,
 * offers, services, images, restaurants and conditions. The no-arg constructor prepares empty
 * lists and an empty HotelConditions, so the object can be filled one item at a time through the
 * add methods. The long constructor takes lists from the caller and leaves conditions null.
 * toString reports only the restaurants.
 */
package com.daltetra.nh.model.hoteldetails;

import com.daltetra.nh.model.Hotel;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class HotelDetail extends Hotel implements Serializable {

	private String imageCategory;
	/**
	 * Every list is held by reference. Setters and getters neither copy nor wrap it, so callers
	 * share the same list and can change it.
	 */
	private List<Offer> offers;
	private String distanceAirport;
	private String distanceTrain;
	private String fax;
	/**
	 * hotelServices and roomServices share the HotelService type but are separate lists, each
	 * filled by its own add method.
	 */
	private List<HotelService> hotelServices;
	private List<HotelImage> hotelImages;
	private String longDescription;
	private String mail;
	private String phone;
	/**
	 * photos and hotelImages both hold HotelImage entries but are independent lists.
	 */
	private List<HotelImage> photos;
	private List<Restaurant> restaurants;
	private List<HotelService> roomServices;
	private String shortDescription;
	/**
	 * Set only by the no-arg constructor or setConditions. After the long constructor it is null
	 * until setConditions is called.
	 */
	private HotelConditions conditions;

	/**
	 * Hotel arguments go up in Hotel's order, with lastMinute and icono, listed last here, passed
	 * after withTaxes. Each detail list is stored as given. A null list makes its matching add
	 * method throw NullPointerException.
	 */
	public HotelDetail(String address, String barPrice, String bestPrice, String category, String city, String country,
			String currencyCode, String distanceFromCenter, String excludedCityTax, String id, String latitude,
			String longitude, String mobileOffering, String name, String recommended, String stars,
			String strike, String totalAmountBeforeTaxes, String tripAdvisor, String tripAdvisorId,
			String id_photo, String withTaxes, String imageCategory, List<Offer> offers, String distanceAirport,
			String distanceTrain, String fax, List<HotelService> hotelServices, List<HotelImage> hotelImages,
			String longDescription, String mail, String phone, List<HotelImage> photos,
			List<Restaurant> restaurants, List<HotelService> roomServices, String shortDescription, String lastMinute,
			String icono) {
		super(address, barPrice, bestPrice, category, city, country, currencyCode, distanceFromCenter,
				excludedCityTax, id, latitude, longitude, mobileOffering, name, recommended, stars, strike,
				totalAmountBeforeTaxes, tripAdvisor, tripAdvisorId, id_photo, withTaxes, lastMinute, icono);
		this.imageCategory = imageCategory;
		this.offers = offers;
		this.distanceAirport = distanceAirport;
		this.distanceTrain = distanceTrain;
		this.fax = fax;
		this.hotelServices = hotelServices;
		this.hotelImages = hotelImages;
		this.longDescription = longDescription;
		this.mail = mail;
		this.phone = phone;
		this.photos = photos;
		this.restaurants = restaurants;
		this.roomServices = roomServices;
		this.shortDescription = shortDescription;
	}

	/**
	 * Each collection starts empty, so every add method works at once. Hotel's fields keep
	 * whatever its no-arg constructor sets.
	 */
	public HotelDetail() {
		this.offers = new ArrayList<Offer>();
		this.hotelServices = new ArrayList<HotelService>();
		this.hotelImages = new ArrayList<HotelImage>();
		this.photos = new ArrayList<HotelImage>();
		this.restaurants = new ArrayList<Restaurant>();
		this.roomServices = new ArrayList<HotelService>();
		this.conditions = new HotelConditions();	
	}

	public void setImageCategory(String imageCategory) {
		this.imageCategory = imageCategory;
	}

	public void setOffers(List<Offer> offers) {
		this.offers = offers;
	}

	/**
	 * Appends to whatever list offers currently refers to, including one handed in through
	 * setOffers. After a null was stored, it throws NullPointerException.
	 */
	public void addOffer(Offer offer) {
		this.offers.add(offer);
	}

	public void setDistanceAirport(String distanceAirport) {
		this.distanceAirport = distanceAirport;
	}

	public void setDistanceTrain(String distanceTrain) {
		this.distanceTrain = distanceTrain;
	}

	public void setFax(String fax) {
		this.fax = fax;
	}

	public void setHotelServices(List<HotelService> hotelServices) {
		this.hotelServices = hotelServices;
	}

	public void addHotelService(HotelService hotelServ) {
		this.hotelServices.add(hotelServ);
	}

	public void setHotelImages(List<HotelImage> hotelImages) {
		this.hotelImages = hotelImages;
	}

	/**
	 * Adds to hotelImages only. addPhoto fills the separate photos list.
	 */
	public void addHotelImages(HotelImage hotelImg) {
		this.hotelImages.add(hotelImg);
	}

	public void setLongDescription(String longDescription) {
		this.longDescription = longDescription;
	}

	public void setMail(String mail) {
		this.mail = mail;
	}

	public void setPhone(String phone) {
		this.phone = phone;
	}

	public void setPhotos(List<HotelImage> photos) {
		this.photos = photos;
	}

	/**
	 * Adds to photos, not hotelImages.
	 */
	public void addPhoto(HotelImage photo) {
		this.photos.add(photo);
	}

	public void setRestaurants(List<Restaurant> restaurants) {
		this.restaurants = restaurants;
	}

	public void addRestaurant(Restaurant resta) {
		this.restaurants.add(resta);
	}

	public void setRoomServices(List<HotelService> roomServices) {
		this.roomServices = roomServices;
	}

	/**
	 * Adds to roomServices, leaving hotelServices unchanged.
	 */
	public void addRoomService(HotelService roomServ) {
		this.roomServices.add(roomServ);
	}

	public void setShortDescription(String shortDescription) {
		this.shortDescription = shortDescription;
	}

	public String getImageCategory() {
		return imageCategory;
	}

	public List<Offer> getOffers() {
		return offers;
	}

	public String getDistanceAirport() {
		return distanceAirport;
	}

	public String getDistanceTrain() {
		return distanceTrain;
	}

	public String getFax() {
		return fax;
	}

	public List<HotelService> getHotelServices() {
		return hotelServices;
	}

	public List<HotelImage> getHotelImages() {
		return hotelImages;
	}

	public String getLongDescription() {
		return longDescription;
	}

	public String getMail() {
		return mail;
	}

	public String getPhone() {
		return phone;
	}

	public List<HotelImage> getPhotos() {
		return photos;
	}

	public List<Restaurant> getRestaurants() {
		return restaurants;
	}

	public List<HotelService> getRoomServices() {
		return roomServices;
	}

	public String getShortDescription() {
		return shortDescription;
	}
		
	public HotelConditions getConditions() {
		return conditions;
	}

	public void setConditions(HotelConditions conditions) {
		this.conditions = conditions;
	}




	/**
	 * Delegates to the restaurants list. For the ArrayList the no-arg constructor creates, the
	 * result is each Restaurant's HTML fragment inside square brackets, separated by ", ".
	 * Restaurants with no name, cuisine type and cuisine text add empty entries. Throws
	 * NullPointerException if restaurants is null.
	 */
	public String toString(){
		return restaurants.toString();
	}

}
