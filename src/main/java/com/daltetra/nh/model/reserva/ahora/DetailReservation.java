/*
 * Holds the details of one existing reservation as a serializable extension of Reservation:
 * holder, card, hotel, reserved rooms, prices, location data, tax and cancellation state. Callers
 * fill it through setters and the add methods. The no-argument constructor creates the nested
 * objects, the room list and the location map first, so addRoom and addLocaltion can be called at
 * once. The other constructor leaves them null.
 */
package com.daltetra.nh.model.reserva.ahora;

import com.daltetra.nh.model.hoteldetails.HotelDetail;
import com.daltetra.nh.model.reserva.Reservation;
import com.daltetra.nh.model.reserva.Tarjeta;
import com.daltetra.nh.model.reserva.Titular;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DetailReservation  extends Reservation implements Serializable{
	
	private Titular titular;
	/**
	 * Prices are kept as strings exactly as supplied; nothing here parses or compares them.
	 */
	private String priceBefore;
	private String priceAfter;

	private String currency;
	/**
	 * getRoom and getRooms both return this same list instance, so a change made through either
	 * one is seen by the other and by addRoom.
	 */
	private List<RoomReserved> rooms;
	/**
	 * Stored on its own; it is not derived from the size of rooms.
	 */
	private String roomCount;
	private String locality;

	private HotelDetail hotel;
	private String locationDescription;
	private String locationName;
	private String urlImage;
	private Tarjeta tarjeta;

	/**
	 * Keyed map filled by addLocaltion; putting an existing key replaces its previous value.
	 */
	private HashMap<String,String> localtions;
	
	/**
	 * Written only through the String setter below, which turns any text into a boolean.
	 */
	private boolean excludedCityTax;
	private String tax;
	private String taxMessage;
	/**
	 * Neither constructor creates this map, so it is null until setCancelationMessages is called.
	 */
	private HashMap<String,String> cancelationMessages;
	private boolean cancelable;
	private boolean canceled;

	/**
	 * Keeps only the location description, name and image URL. The holder, card, hotel, room list
	 * and location map stay null, so setRooms or setLocaltions must run before addRoom or
	 * addLocaltion.
	 */
	public DetailReservation(String latitude, String longitude,
			String localidad, String mail, String name,
			String locationDescription, String locationName,
			String urlImage) {
		
		this.locationDescription = locationDescription;
		this.locationName = locationName;
		this.urlImage = urlImage;
		
	}
	
	public DetailReservation() {
		super();
		titular= new Titular();
		tarjeta = new Tarjeta();
		hotel = new HotelDetail();
		rooms = new ArrayList<RoomReserved>();
		// The initial capacity of 3 is only a sizing hint; the map still grows when more entries
		// are added.
		localtions = new HashMap<String, String>(3);
	}


	public String getLocationDescription() {
		return locationDescription;
	}

	public void setLocationDescription(String locationDescription) {
		this.locationDescription = locationDescription;
	}

	public String getLocationName() {
		return locationName;
	}

	public void setLocationName(String locationName) {
		this.locationName = locationName;
	}

	public String getUrlImage() {
		return urlImage;
	}

	public void setUrlImage(String urlImage) {
		this.urlImage = urlImage;
	}

	public Tarjeta getTarjeta() {
		return tarjeta;
	}

	public void setTarjeta(Tarjeta tarjeta) {
		this.tarjeta = tarjeta;
	}

	public HotelDetail getHotel() {
		return hotel;
	}

	public void setHotel(HotelDetail hotel) {
		this.hotel = hotel;
	}
	
	/**
	 * Puts pin under key u in whichever map setLocaltions last installed, overwriting any earlier
	 * pin for that key.
	 */
	public void addLocaltion(String u, String pin){
		this.localtions.put(u, pin);
	}
	
	public HashMap<String,String> getLocaltions() {
		return localtions;
	}

	public void setLocaltions(HashMap<String,String> locations) {
		this.localtions = locations;
	}

	/**
	 * Overrides the parent accessor to read this class's own currency field, which only
	 * setCurrency below writes.
	 */
	@Override
	public String getCurrency() {
		return currency;
	}

	@Override
	public void setCurrency(String currency) {
		this.currency = currency;
	}

	public String getPriceBefore() {
		return priceBefore;
	}

	public void setPriceBefore(String priceBefore) {
		this.priceBefore = priceBefore;
	}

	public String getPriceAfter() {
		return priceAfter;
	}

	public void setPriceAfter(String priceAfter) {
		this.priceAfter = priceAfter;
	}

	
	public void setRoomCount(String roomCount) {
		this.roomCount = roomCount;
	}

	public String getRoomCount() {
		return roomCount;
	}
	
	public void setLocality(String locality) {
		this.locality = locality;
	}

	public Titular getTitular() {
		return titular;
	}

	public void setTitular(Titular titular) {
		this.titular = titular;
	}

	public String getLocality() {
		return locality;
	}

	public List<RoomReserved> getRoom() {
		return rooms;
	}

	/**
	 * Appends to whatever list rooms currently references, including one passed to setRooms; if
	 * that reference is null this throws NullPointerException.
	 */
	public void addRoom(RoomReserved rooms) {
		this.rooms.add(rooms);
	}


	public List<RoomReserved> getRooms() {
		return rooms;
	}

	public void setRooms(List<RoomReserved> rooms) {
		this.rooms = rooms;
	}


	public boolean isExcludedCityTax() {
		return excludedCityTax;
	}


	/**
	 * The match ignores case: "true" or "TRUE" give true, and any other text such as "yes" or ""
	 * gives false. A null argument throws NullPointerException because equalsIgnoreCase is called
	 * on it.
	 */
	public void setExcludedCityTax(String excludedCityTax) {
		if(excludedCityTax.equalsIgnoreCase("true")){
			this.excludedCityTax = true;
		}else{
			this.excludedCityTax = false;
		}
	}


	public String getTax() {
		return tax;
	}


	public void setTax(String tax) {
		this.tax = tax;
	}


	public String getTaxMessage() {
		return taxMessage;
	}


	public void setTaxMessage(String taxMessage) {
		this.taxMessage = taxMessage;
	}


	public HashMap<String, String> getCancelationMessages() {
		return cancelationMessages;
	}


	public void setCancelationMessages(HashMap<String, String> cancelationMessages) {
		this.cancelationMessages = cancelationMessages;
	}


	public boolean isCancelable() {
		return cancelable;
	}


	public void setCancelable(boolean cancelable) {
		this.cancelable = cancelable;
	}


	public boolean isCanceled() {
		return canceled;
	}


	public void setCanceled(boolean canceled) {
		this.canceled = canceled;
	}

}
