/*
 * Search by destination name, adding a destino text and a pais to the dates, counts and location
 * fields of BusquedaPadre. Each constructor except BusquedaDestino(false) sets the shared
 * NHApplication.filtro ordering to 2, so creating one changes global filter state. getCiudadPais
 * resolves destino through Android's Geocoder, and getResumen builds a one-line summary from
 * destino and the two dates.
 */
package com.daltetra.nh.model.busqueda;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;

import com.daltetra.nh.NHApplication;
import com.daltetra.nh.R;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class BusquedaDestino extends BusquedaPadre {

	private String destino;
	private String pais;

	public BusquedaDestino() {
		super();

		NHApplication.filtro.setOrden(2);

		super.setDestinyType("hotel");
	}
	
	/**
	 * With false, the shared ordering is left alone, and unlike the no-argument constructor no
	 * destiny type is set.
	 */
	public BusquedaDestino(boolean filtro){
		super();
		if(filtro)
			NHApplication.filtro.setOrden(2);
	}

	public BusquedaDestino(String destino, Date fechaEntrada,
			Date fechaSalida, String numeroNoches, String numeroHuespedes,
			String numHabitaciones, String promotionalCode, String city, String type, String latitude, String longitude) {
		super(fechaEntrada, fechaSalida, numeroNoches, numeroHuespedes,
				numHabitaciones, promotionalCode, city, type, latitude, longitude);
		this.destino = destino;

		NHApplication.filtro.setOrden(2);
	}

	public BusquedaDestino(String destino, String pais, Date fechaEntrada,
			Date fechaSalida, String numeroNoches, String numeroHuespedes,
			String numHabitaciones, String promotionalCode, String city, String type, String latitude, String longitude) {
		super(fechaEntrada, fechaSalida, numeroNoches, numeroHuespedes,
				numHabitaciones, promotionalCode, city, type, latitude, longitude);
		this.destino = destino;
		this.pais = pais;

		NHApplication.filtro.setOrden(2);
	}
	
	/**
	 * Copies only base-class fields, so destino and pais start null even when busq is itself a
	 * BusquedaDestino.
	 */
	public BusquedaDestino(BusquedaPadre busq){
		super(busq.fechaEntrada, busq.fechaSalida, busq.getNumeroNoches(), busq.getNumeroHuespedes(),
				busq.getNumHabitaciones(), busq.getPromotionalCode(), busq.getCity(), 
				busq.getDestinyType(), busq.getLatitude(), busq.getLongitude());
		
		NHApplication.filtro.setOrden(2);
	}

	public String getDestino() {
		return destino;
	}

	public void setDestino(String destino) {
		this.destino = destino;
	}

	public String getPais() {
		return pais;
	}

	public void setPais(String pais) {
		this.pais = pais;
	}

	/**
	 * Asks for at most one match and returns "locality, country"; any failure, including an empty
	 * list where get(0) throws, is caught and gives null.
	 */
	public String getCiudadPais(Context ctx) {
		String resultado = null;
		try {
			Geocoder geoCoder = new Geocoder(ctx, Locale.getDefault());
			Address direccion = geoCoder.getFromLocationName(destino, 1)
					.get(0);
			resultado = direccion.getLocality() + ", "
					+ direccion.getCountryName();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return resultado;
	}

	/**
	 * Gives destino, then " - ", the del text, the entry day and month, the al text, the exit day
	 * and month, ", " and the exit year. E.g. Madrid from 3 to 5 March 2024 gives "Madrid - <del>
	 * 03 Mar <al> 05 Mar, 2024". A null destino makes the text start with " - ", and both dates
	 * must be set.
	 */
	public String getResumen(NHApplication mContext) {
		StringBuilder sb = new StringBuilder();
		if (getDestino() != null)
			sb.append(getDestino());
		sb.append(" - " + mContext.getString(R.string.del) + " ");
		SimpleDateFormat sdf = new SimpleDateFormat("dd MMM");

		sb.append(sdf.format(fechaEntrada));
		sb.append(" " + mContext.getString(R.string.al) + " ");
		sb.append(sdf.format(fechaSalida));
		sb.append(", ");
		sdf = new SimpleDateFormat("yyyy");
		sb.append(sdf.format(fechaSalida));
		return sb.toString();

	}
	
	@Override
	public int getTipoBusqueda() {
		return TIPOS_BUSQUEDA.DESTINO;
	}
}
