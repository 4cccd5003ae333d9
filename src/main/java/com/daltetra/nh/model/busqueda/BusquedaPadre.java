/*
 * Base for hotel searches: stay dates, night, guest and room counts kept as Strings, a promo code,
 * and a destination type, city and coordinates. Subclasses supply getCiudadPais, getResumen and
 * getTipoBusqueda, whose value comes from TIPOS_BUSQUEDA, and may override getGeoPoint. The date
 * helpers format fechaEntrada and fechaSalida in several patterns, and the ifFechasPasadas methods
 * move a stay that starts in the past forward.
 */
package com.daltetra.nh.model.busqueda;

import android.content.Context;

import com.google.android.maps.GeoPoint;
import com.daltetra.nh.NHApplication;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/* fecha formato dd-MM-yyyy */
public abstract class BusquedaPadre implements Serializable {
	protected Date fechaEntrada;
	protected Date fechaSalida;
	/**
	 * Is "1" only after the no-argument constructor; the full constructor overwrites it with
	 * whatever is passed, null included.
	 */
	private String numeroNoches = String.valueOf(1);
	private String numeroHuespedes;
	private String numHabitaciones;
	private String promotionalCode;

	private String type;
	private String city;
	private String latitude;
	private String longitude;

	public interface TIPOS_BUSQUEDA {
		public static final int DESTINO = 0;
		public static final int GEOPOS = 1;
	}

	public BusquedaPadre() {
	}

	public BusquedaPadre(Date fechaEntrada, Date fechaSalida, String numeroNoches,
                         String numeroHuespedes, String numHabitaciones,
                         String promotionalCode, String city, String type, String latitude, String longitude) {
		this.fechaEntrada = fechaEntrada;
		this.fechaSalida = fechaSalida;
		this.numeroNoches = numeroNoches;
		this.numeroHuespedes = numeroHuespedes;
		this.numHabitaciones = numHabitaciones;
		this.promotionalCode = promotionalCode;

		this.type = type;
		this.city = city;
		this.latitude = latitude;
		this.longitude = longitude;
	}

	public abstract String getCiudadPais(Context ctx);

	public abstract String getResumen(NHApplication ctx);

	public Date getFechaEntrada() {
		return fechaEntrada;
	}

	public void setFechaEntrada(Date fechaEntrada) {
		this.fechaEntrada = fechaEntrada;
	}

	public Date getFechaSalida() {
		return fechaSalida;
	}

	public void setFechaSalida(Date fechaSalida) {
		this.fechaSalida = fechaSalida;
	}

	public String getNumeroNoches() {
		return numeroNoches;
	}

	public void setNumeroNoches(String numeroNoches) {
		this.numeroNoches = numeroNoches;
	}

	public String getNumeroHuespedes() {
		return numeroHuespedes;
	}

	public void setNumeroHuespedes(String numeroHuespedes) {
		this.numeroHuespedes = numeroHuespedes;
	}

	public String getNumHabitaciones() {
		return numHabitaciones;
	}

	public void setNumHabitaciones(String numHabitaciones) {
		this.numHabitaciones = numHabitaciones;
	}

	/**
	 * Fails if the date is null, unlike the GA formatters below, which return "" for a missing
	 * date.
	 */
	public String getBusquedaFormatFechaEntrada() {
		SimpleDateFormat sdf = new SimpleDateFormat("dd-MM-yyyy");
		return sdf.format(this.fechaEntrada);
	}

	public String getBusquedaFormatFechaSalida() {
		SimpleDateFormat sdf = new SimpleDateFormat("dd-MM-yyyy");
		return sdf.format(this.fechaSalida);
	}
	
	public String getInputDateFormatGA(){
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy/MM/dd");
		return this.fechaEntrada != null ? sdf.format(this.fechaEntrada) : "";
	}
	
	public String getOutputDateFormatGA(){
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy/MM/dd");
		return this.fechaSalida != null ? sdf.format(this.fechaSalida) : "";
	}

	public String getFechaReserva(Date date){
		SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy");
		return sdf.format(date);
	}
	
	/**
	 * Uses fixed Spanish words and no destination, with the year from fechaSalida: 3 to 5 March
	 * 2024 gives " - del 03 Mar al 05 Mar, 2024" under an English default locale.
	 */
	@Override
	public String toString() {
		SimpleDateFormat sdf = new SimpleDateFormat("dd MMM");
		String mesEntrada = sdf.format(this.fechaEntrada);
		String mesSalida = sdf.format(this.fechaSalida);
		sdf = new SimpleDateFormat("yyyy");
		return " - del " + mesEntrada + " al " + mesSalida + ", "
				+ sdf.format(this.fechaSalida);
	}

	public String getPromotionalCode() {
		return promotionalCode;
	}

	public void setPromotionalCode(String promotionalCode) {
		this.promotionalCode = promotionalCode;
	}

	/**
	 * Day of month without padding, so 5 March gives "5".
	 */
	public String getDiaEntrada() {
		return String.valueOf(this.fechaEntrada.getDate());
	}

	/**
	 * BusquedaGeoPoint overrides this and BusquedaDestino does not, so a destination search has no
	 * point.
	 */
	public GeoPoint getGeoPoint() {
		return null;
	}

	/**
	 * Acts only when fechaEntrada is strictly before nuevaFecha. Entry then becomes the nuevaFecha
	 * object itself, time included, and exit becomes incremento days later at local midnight; e.g.
	 * 31 Dec 2024 with incremento 1 gives exit 1 Jan 2025, as Calendar carries month and year. A
	 * stay starting on or after nuevaFecha is left as it is, even if its exit is earlier.
	 * fechaEntrada must not be null.
	 */
	public boolean ifFechasPasadasEstablecerNuevas(Date nuevaFecha, int incremento){
		boolean resultado = false;
		Calendar aux = Calendar.getInstance();
		aux.setTimeInMillis(nuevaFecha.getTime());
        if(fechaEntrada.before(nuevaFecha)){
				fechaEntrada = nuevaFecha;
				aux.add(Calendar.DATE, incremento);
	            Date tomorrowDate = new Date(
						aux.get(Calendar.YEAR) - 1900, 
						aux.get(Calendar.MONTH),
						aux.get(Calendar.DAY_OF_MONTH));
			fechaSalida = tomorrowDate;
			resultado = true;
        }
		return resultado;
	}
	
	/**
	 * Today is taken at local midnight, so an entry at any time today is not before it and stays;
	 * only a stay starting yesterday or earlier moves to today and tomorrow.
	 */
	public boolean ifFechasPasadasEstablecerHoyYManana(){
        Calendar aux = Calendar.getInstance();
        Date currentDate = new Date(
				aux.get(Calendar.YEAR) - 1900, 
				aux.get(Calendar.MONTH),
				aux.get(Calendar.DAY_OF_MONTH));
		
        return ifFechasPasadasEstablecerNuevas(currentDate, 1);
	}

	public abstract int getTipoBusqueda();

	public void setDestinyType(String type) {
		this.type = type;
	}

	public String getDestinyType() {
		return type;
	}
	
	public String getCity() {
		return city;
	}

	public void setCity(String city) {
		this.city = city;
	}

	public String getLatitude() {
		return latitude;
	}

	public void setLatitude(String latitude) {
		this.latitude = latitude;
	}

	public String getLongitude() {
		return longitude;
	}

	public void setLongitude(String longitude) {
		this.longitude = longitude;
	}

}
