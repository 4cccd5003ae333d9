/*
 * A Hotel extended with the search context it was looked up under: destination, check-in and
 * check-out dates, guest and night counts, and a promotional code. There are three ways to build
 * it. One passes a full field list straight through to Hotel. The other two combine a HotelDetail
 * with either a BusquedaDestino or the same context values given one by one. Two helpers render
 * the stored dates as dd-MM-yyyy text.
 */
package com.daltetra.nh.model.hoteldetails;

import com.daltetra.nh.model.Hotel;
import com.daltetra.nh.model.busqueda.BusquedaDestino;

import java.text.SimpleDateFormat;
import java.util.Date;

public class HotelConsultado extends Hotel {

	private String destino;
	private Date fechaEntrada;
	private Date fechaSalida;
	/**
	 * Guest and night counts are kept as the strings supplied and are never parsed or checked
	 * here.
	 */
	private String numHuespedes;
	private String numNoches;
	private String promoCode;

	/**
	 * Leaves every context field null, so the date-format helpers throw until both dates are set.
	 */
	public HotelConsultado() {
	}

	/**
	 * The first 23 arguments plus icono go to Hotel unchanged and in Hotel's order. The remaining
	 * six fill the search context.
	 */
	public HotelConsultado(String address, String barPrice, String bestPrice, String category, String city, String country, String currencyCode, String distanceFromCenter, String excludedCityTax, String id, String latitude, String longitude, String mobileOffering, String name, String recommended, String stars, String strike, String totalAmountBeforeTaxes, String tripAdvisor, String tripAdvisorId, String id_photo, String withTaxes, String lastMinute, String destino, Date fechaEntrada, Date fechaSalida, String numHuespedes, String numNoches, String promoCode,String icono) {
		super(address, barPrice, bestPrice, category, city, country, currencyCode, distanceFromCenter, excludedCityTax, id, latitude, longitude, mobileOffering, name, recommended, stars, strike, totalAmountBeforeTaxes,
				  tripAdvisor, tripAdvisorId, id_photo, withTaxes, lastMinute, icono);
		this.destino = destino;
		this.fechaEntrada = fechaEntrada;
		this.fechaSalida = fechaSalida;
		this.numHuespedes = numHuespedes;
		this.numNoches = numNoches;
		this.promoCode = promoCode;
	}
	
	/**
	 * Hotel data comes through Hotel's HotelDetail constructor. The search values are read once
	 * here, and the Date objects are stored as the getters return them, not copied. A null
	 * busqueda throws NullPointerException.
	 */
	public HotelConsultado(HotelDetail hotelDetail, BusquedaDestino busqueda) {
		super(hotelDetail);
		this.destino = busqueda.getDestino();
		this.fechaEntrada = busqueda.getFechaEntrada();
		this.fechaSalida = busqueda.getFechaSalida();
		this.numHuespedes = busqueda.getNumeroHuespedes();
		this.numNoches = busqueda.getNumeroNoches();
		this.promoCode = busqueda.getPromotionalCode();
	}

	/**
	 * Same as the BusquedaDestino constructor, but the caller supplies each context value
	 * directly. Dates are stored by reference.
	 */
	public HotelConsultado(HotelDetail hotelDetail, String destino, Date fechaEntrada, Date fechaSalida, String numHuespedes, String numNoches, String promoCode) {
		super(hotelDetail);
		this.destino = destino;
		this.fechaEntrada = fechaEntrada;
		this.fechaSalida = fechaSalida;
		this.numHuespedes = numHuespedes;
		this.numNoches = numNoches;
		this.promoCode = promoCode;
	}

	public String getDestino() {
		return destino;
	}

	public void setDestino(String destino) {
		this.destino = destino;
	}

	public Date getFechaEntrada() {
		return fechaEntrada;
	}

	public void setFechaEntrada(Date fechaEntrada) {
		this.fechaEntrada = fechaEntrada;
	}

	public Date getFechaSalida() {
		return fechaSalida;
	}
	
	/**
	 * Builds a new SimpleDateFormat on each call, using the default locale and time zone. For
	 * example, day 5 of month 3 gives "05-03-" followed by the four-digit year. Throws
	 * NullPointerException if fechaEntrada is null.
	 */
	public String getBusquedaFormatFechaEntrada(){
		SimpleDateFormat sdf= new SimpleDateFormat("dd-MM-yyyy");
		return sdf.format(this.fechaEntrada);
	}
	
	/**
	 * Same dd-MM-yyyy rendering for the check-out date, with the same null precondition on
	 * fechaSalida.
	 */
	public String getBusquedaFormatFechaSalida(){
		SimpleDateFormat sdf= new SimpleDateFormat("dd-MM-yyyy");
		return sdf.format(this.fechaSalida);
	}

	public void setFechaSalida(Date fechaSalida) {
		this.fechaSalida = fechaSalida;
	}

	public String getNumHuespedes() {
		return numHuespedes;
	}

	public void setNumHuespedes(String numHuespedes) {
		this.numHuespedes = numHuespedes;
	}

	public String getNumNoches() {
		return numNoches;
	}

	public void setNumNoches(String numNoches) {
		this.numNoches = numNoches;
	}

	public String getPromoCode() {
		return promoCode;
	}

	public void setPromoCode(String promoCode) {
		this.promoCode = promoCode;
	}
	
	
}
