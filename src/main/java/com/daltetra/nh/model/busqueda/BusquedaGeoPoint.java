/*
 * Search by coordinates, keeping its own latitud and longitud strings beside the latitude and
 * longitude fields inherited from BusquedaPadre; only latitud and longitud feed the methods here.
 * Every constructor sets the shared NHApplication.filtro ordering to 2. getCiudad and
 * getCiudadPais reverse-geocode the coordinates with Android's Geocoder, getGeoPoint turns them
 * into the map library's integer point, and getResumen joins the city with the stay dates.
 */
package com.daltetra.nh.model.busqueda;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;

import com.google.android.maps.GeoPoint;
import com.daltetra.nh.NHApplication;
import com.daltetra.nh.R;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class BusquedaGeoPoint extends BusquedaPadre {

	private String latitud;
	private String longitud;

	public BusquedaGeoPoint() {
		super();

		NHApplication.filtro.setOrden(2);

		super.setDestinyType("hotel");
	}

	public BusquedaGeoPoint(String latitud, String longitud,
			Date fechaEntrada, Date fechaSalida, String numeroNoches,
			String numeroHuespedes, String numHabitaciones,
			String promotionalCode, String city, String type, String latitude, String longitude) {
		super(fechaEntrada, fechaSalida, numeroNoches, numeroHuespedes,
				numHabitaciones, promotionalCode, city, type, latitude, longitude);
		this.latitud = latitud;
		this.longitud = longitud;

		NHApplication.filtro.setOrden(2);
	}
	
	/**
	 * Copies only base-class fields, so latitud and longitud stay null; until they are set,
	 * getGeoPoint throws and the geocoding methods return null.
	 */
	public BusquedaGeoPoint(BusquedaPadre busq){
		super(busq.fechaEntrada, busq.fechaSalida, busq.getNumeroNoches(), busq.getNumeroHuespedes(),
				busq.getNumHabitaciones(), busq.getPromotionalCode(), busq.getCity(), 
				busq.getDestinyType(), busq.getLatitude(), busq.getLongitude());

		NHApplication.filtro.setOrden(2);
	}

	public String getLatitud() {
		return latitud;
	}

	public void setLatitud(String latitud) {
		this.latitud = latitud;
	}

	public String getLongitud() {
		return longitud;
	}

	public void setLongitud(String longitud) {
		this.longitud = longitud;
	}

	/**
	 * Parses both strings, asks for one address and returns its locality; a bad number, an empty
	 * result or a Geocoder error is caught and yields null.
	 */
	public String getCiudad(Context ctx) {
		String resultado = null;
		try {
			Geocoder geoCoder = new Geocoder(ctx, Locale.getDefault());

			List<Address> direcciones = geoCoder.getFromLocation(Double
					.parseDouble(latitud), Double.parseDouble(longitud), 1);
			Address direccion = direcciones.get(0);
			resultado = direccion.getLocality();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return resultado;
	}

	/**
	 * Scales degrees to microdegrees and truncates to int, e.g. "40.4168" becomes 40416800;
	 * nothing is caught, so a null or non-numeric string throws.
	 */
	@Override
	public GeoPoint getGeoPoint() {
		return new GeoPoint((int) (Double.parseDouble(latitud) * 1E6),
				(int) (Double.parseDouble(longitud) * 1E6));
	}

	/**
	 * Same lookup as getCiudad, but returns "locality, country" and discards errors without
	 * printing them.
	 */
	public String getCiudadPais(Context ctx) {
		String resultado = null;
		try {
			Geocoder geoCoder = new Geocoder(ctx, Locale.getDefault());
			List<Address> direcciones = geoCoder.getFromLocation(Double
					.parseDouble(latitud), Double.parseDouble(longitud), 1);
			Address direccion = direcciones.get(0);
			resultado = direccion.getLocality() + ", "
					+ direccion.getCountryName();
		} catch (Exception e) {
		}
		return resultado;
	}

	public String getResumen(NHApplication ctx) {
		StringBuilder sb = new StringBuilder();
		// getCiudad runs twice here, so building one summary queries the Geocoder twice; the rest
		// of the text follows BusquedaDestino.getResumen's layout.
		if (getCiudad(ctx) != null)
			sb.append(getCiudad(ctx));
		sb.append(" - " + ctx.getString(R.string.del) + " ");
		SimpleDateFormat sdf = new SimpleDateFormat("dd MMM");

		sb.append(sdf.format(fechaEntrada));
		sb.append(" " + ctx.getString(R.string.al) + " ");
		sb.append(sdf.format(fechaSalida));
		sb.append(", ");
		sdf = new SimpleDateFormat("yyyy");
		sb.append(sdf.format(fechaSalida));
		return sb.toString();
	}

	@Override
	public int getTipoBusqueda() {
		return TIPOS_BUSQUEDA.GEOPOS;
	}
}
