/*
 * Builds the request URLs the app sends to its hotel-search, hotel-detail, reservation and NHWorld
 * services. Each static method concatenates a base address from string resources with path
 * segments and query parameters. Most bases are chosen by the R.bool.entorno_pre flag, which swaps
 * in the matching _pre resource. The hotel-detail methods read the current search and hotel from
 * the static NHApplication.mBusquedaPadre and NHApplication.mHotel, so these must be non-null
 * before those methods are called. Free-text values such as promotional codes and credentials are
 * UTF-8 URL-encoded, while ids, tickets and dates are appended as given.
 */
package com.daltetra.nh.util.url;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.provider.Settings;
import android.util.Xml;

import com.daltetra.nh.NHApplication;
import com.daltetra.nh.R;
import com.daltetra.nh.util.MisPreferencias;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

public class URLManager {

	/**
	 * Produces the same string as getCacheHotelsUrl: the all-hotels cache base plus a lang
	 * parameter taken from the stored language preference.
	 */
	public static String getUrlBusqueda(Context pCtx){
		StringBuilder _Builder =  new StringBuilder();
		_Builder.append(pCtx.getResources().getBoolean(R.bool.entorno_pre)?pCtx.getString(R.string.url_cache_base_all_hotel_pre):pCtx.getString(R.string.url_cache_base_all_hotel));
		_Builder.append("?lang="+MisPreferencias.getIdioma(pCtx));
		return _Builder.toString();
	}
	
	/**
	 * Appends the query with "?lang=", so the cache base resource is expected to carry no query
	 * string of its own.
	 */
	public static String getCacheHotelsUrl(Context pCtx){
		StringBuilder _Builder =  new StringBuilder();
		_Builder.append(pCtx.getResources().getBoolean(R.bool.entorno_pre)?pCtx.getString(R.string.url_cache_base_all_hotel_pre):pCtx.getString(R.string.url_cache_base_all_hotel));
		_Builder.append("?lang="+MisPreferencias.getIdioma(pCtx));
		return _Builder.toString();
	}
	
	/**
	 * Builds the lite hotel query from pHotelId and the current search held in
	 * NHApplication.mBusquedaPadre, which must be non-null here.
	 */
	public static String getInfoHotelUrl(Context pCtx, String pHotelId){
		StringBuilder _Builder =  new StringBuilder();
		_Builder.append(pCtx.getResources().getBoolean(R.bool.entorno_pre)?pCtx.getString(R.string.url_busqueda_hotel_lite_pre):pCtx.getString(R.string.url_busqueda_hotel_lite));
		_Builder.append("?language=");
		_Builder.append(MisPreferencias.getIdioma(pCtx));
		_Builder.append("&hotelId=");
		_Builder.append(pHotelId);
		_Builder.append("&fini=");
		// Dates come from the search object already formatted; they are appended without URL
		// encoding.
		_Builder.append(NHApplication.mBusquedaPadre.getBusquedaFormatFechaEntrada());
		_Builder.append("&fout=");
		_Builder.append(NHApplication.mBusquedaPadre.getBusquedaFormatFechaSalida());
		_Builder.append("&rooms=");
		_Builder.append(NHApplication.mBusquedaPadre.getNumHabitaciones());
		_Builder.append("&nadults1=");
		_Builder.append(NHApplication.mBusquedaPadre.getNumeroHuespedes());
		// Guest count goes under nadults1 here, unlike nadults in getUrlBusquedaInfoHotel and
		// getUrlInfoHotelPromociones.
		_Builder.append("&clienteNHR=1");
		
		// The promotional code is added only when it is neither null nor empty, so a blank code
		// leaves the parameter out entirely.
		if (NHApplication.mBusquedaPadre.getPromotionalCode()!=null && !NHApplication.mBusquedaPadre.getPromotionalCode().equals("")){
			_Builder.append("&promotionalCode=");
			// UTF-8 is a charset every Java platform must support, so the catch branch is not
			// expected to run; if it did, the parameter name would be left with no value.
			try {
				_Builder.append(URLEncoder.encode(NHApplication.mBusquedaPadre.getPromotionalCode(), "UTF-8"));
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
			}
		}
		// This method always asks for available=1, whereas getUrlBusquedaInfoHotel adds available
		// only for unavailable hotels.
		_Builder.append("&available=1");
		_Builder.append("&type="+ pCtx.getString(R.string.sufijo_type_android));
		return _Builder.toString();
	}
	
	/**
	 * Takes lang from the device locale's language code rather than from MisPreferencias, so it
	 * can differ from the URLs built by getUrlBusqueda and getCacheHotelsUrl.
	 */
	public static String getUrlCacheAllHotels(Context pCtx){
		StringBuilder _Builder =  new StringBuilder();
		_Builder.append(pCtx.getResources().getBoolean(R.bool.entorno_pre)?pCtx.getString(R.string.url_cache_base_all_hotel_pre):pCtx.getString(R.string.url_cache_base_all_hotel));
		_Builder.append("?lang="+pCtx.getResources().getConfiguration().locale.getLanguage());
		
		return _Builder.toString();
	}
	
	/**
	 * Sends device and app identifiers to the url_datos_mo2o endpoint, which has no
	 * pre-environment variant here.
	 */
	public static String getUrlDatosMO2O(Context pCtx){
		StringBuilder _Builder =  new StringBuilder();
		_Builder.append(pCtx.getString(R.string.url_datos_mo2o));
		// ANDROID_ID may be null; URLEncoder.encode then throws inside the try below.
		String _UDID = Settings.Secure.getString(pCtx.getContentResolver(), Settings.Secure.ANDROID_ID);
		String _Device = Build.MANUFACTURER;
		String _Version = Build.VERSION.RELEASE;
		String _Model = Build.MODEL;
		String _MO2OId;
		// The isSamsung resource flag selects which API key is sent as the id parameter.
		if(pCtx.getResources().getBoolean(R.bool.isSamsung))
			_MO2OId = pCtx.getString(R.string.mo2o_api_samsung_key);
		else
			_MO2OId = pCtx.getString(R.string.mo2o_api_key);
		
		// Starts as empty so that, if the package lookup fails, appVersion is still sent, with an
		// empty value.
		String apkVersion="";
		try {
			PackageInfo packageInfo = pCtx.getPackageManager().getPackageInfo(pCtx.getPackageName(), 0);
			apkVersion = packageInfo.versionName;
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		
		
		// All six parameters share one try, so an exception on any value (for example a null id)
		// skips that value and every parameter after it, yet lang is still appended below.
		try {
			_Builder.append("?id=" + URLEncoder.encode(_MO2OId, "UTF-8"));
			_Builder.append("&udid=" + URLEncoder.encode(_UDID, "UTF-8"));
			_Builder.append("&device=" + URLEncoder.encode(_Device, "UTF-8"));
			_Builder.append("&version=" + URLEncoder.encode(_Version, "UTF-8"));
			_Builder.append("&model=" + URLEncoder.encode(_Model, "UTF-8"));
			_Builder.append("&appVersion=" + URLEncoder.encode(apkVersion, "UTF-8"));
		} catch (Exception e) {
			e.printStackTrace();
		}
		_Builder.append("&lang=");
		_Builder.append(MisPreferencias.getIdioma(pCtx));
		return _Builder.toString();
	}
	
	
	/**Devuelve la URL para obtener los datos específicos 
	 * de un hotel.
	 */
	public static String getUrlBusquedaInfoHotel(Context pCtx){
		StringBuilder _Builder =  new StringBuilder();
		// Path is base, detail segment, language, "/", hotel id; for language "es" and hotel id
		// 123 the path ends in "es/123" before the "?".
		_Builder.append(pCtx.getResources().getBoolean(R.bool.entorno_pre)?pCtx.getString(R.string.url_base_ip_pre):pCtx.getString(R.string.url_base_ip));
		_Builder.append(pCtx.getString(R.string.url_detalle_hotel));
		_Builder.append(MisPreferencias.getIdioma(pCtx));
		_Builder.append("/");
		// Reads the hotel id from NHApplication.mHotel, which must be set before this call.
		_Builder.append(NHApplication.mHotel.getId());
		_Builder.append("?");
		_Builder.append("fini=");
		_Builder.append(NHApplication.mBusquedaPadre.getBusquedaFormatFechaEntrada());
		_Builder.append("&fout=");
		_Builder.append(NHApplication.mBusquedaPadre.getBusquedaFormatFechaSalida());
		_Builder.append("&rooms=");
		_Builder.append(NHApplication.mBusquedaPadre.getNumHabitaciones());
		_Builder.append("&nadults=");
		_Builder.append(NHApplication.mBusquedaPadre.getNumeroHuespedes());
		
		// Uses encodeParam, which returns the raw code instead of throwing if encoding fails.
		if (NHApplication.mBusquedaPadre.getPromotionalCode()!=null && !NHApplication.mBusquedaPadre.getPromotionalCode().equalsIgnoreCase("")){
			_Builder.append("&promotionalCode=");
			_Builder.append(encodeParam(NHApplication.mBusquedaPadre.getPromotionalCode()));
		}
		_Builder.append("&type="+ pCtx.getString(R.string.sufijo_type_android));
		
		// The available flag is sent only for an unavailable hotel, as available=0; available
		// hotels get no such parameter.
		if (NHApplication.mHotel.isNoDisponible())
			_Builder.append("&available=0");
		
		return _Builder.toString();
	}
	
	/**
	 * Devuelve la URL de las promociones del hotel actual para la búsqueda en curso.
	 */
	public static String getUrlInfoHotelPromociones(Context pCtx){
		StringBuilder _Builder =  new StringBuilder();
		// Same query layout as getUrlBusquedaInfoHotel but on the promotions path and without the
		// availability flag.
		_Builder.append(pCtx.getResources().getBoolean(R.bool.entorno_pre)?pCtx.getString(R.string.url_base_ip_pre):pCtx.getString(R.string.url_base_ip));
		_Builder.append(pCtx.getString(R.string.url_promociones_hotel));
		_Builder.append(MisPreferencias.getIdioma(pCtx));
		_Builder.append("/");
		_Builder.append(NHApplication.mHotel.getId());
		_Builder.append("?");
		_Builder.append("fini=");
		_Builder.append(NHApplication.mBusquedaPadre.getBusquedaFormatFechaEntrada());
		_Builder.append("&fout=");
		_Builder.append(NHApplication.mBusquedaPadre.getBusquedaFormatFechaSalida());
		_Builder.append("&rooms=");
		_Builder.append(NHApplication.mBusquedaPadre.getNumHabitaciones());
		_Builder.append("&nadults=");
		_Builder.append(NHApplication.mBusquedaPadre.getNumeroHuespedes());
		
		if (NHApplication.mBusquedaPadre.getPromotionalCode()!=null && !NHApplication.mBusquedaPadre.getPromotionalCode().equalsIgnoreCase("")){
			_Builder.append("&promotionalCode=");
			_Builder.append(encodeParam(NHApplication.mBusquedaPadre.getPromotionalCode()));
		}
		_Builder.append("&type="+ pCtx.getString(R.string.sufijo_type_android));
		return _Builder.toString();
	}
	
	/**Regresa la URL para realizar el paso 1 del proceso 
	 * de confirmación de una reserva.
	 */
	public static String getUrlReservaPasoUno(Context pCtx, String pHotelId){
		StringBuilder _Builder =  new StringBuilder();
		// A non-null NHWorld user record switches the base and step segment to the NHWorld
		// reservation endpoints; otherwise the standard reservation host is used.
		if (MisPreferencias.getNHWorldUserInfo(pCtx)!=null){
			_Builder.append(pCtx.getResources().getBoolean(R.bool.entorno_pre)?pCtx.getString(R.string.url_nhworld_reserva_pre):pCtx.getString(R.string.url_nhworld_reserva));
			_Builder.append(pCtx.getString(R.string.url_nhworld_reserva_paso1));
		}else{
			_Builder.append(pCtx.getResources().getBoolean(R.bool.entorno_pre)?pCtx.getString(R.string.url_base_ip_reserva_pre):pCtx.getString(R.string.url_base_ip_reserva));
			_Builder.append(pCtx.getString(R.string.url_reservation_step_one));
		}
		// Both branches share the tail "language/hotelId", so only the prefix differs between the
		// two backends.
		_Builder.append(MisPreferencias.getIdioma(pCtx));
		_Builder.append("/");
		_Builder.append(pHotelId);
		return _Builder.toString();
	}
	
	/**Regresa la URL para realizar el paso 2 del proceso 
	 * de confirmación de una reserva.
	 */
	public static String getUrlReservaPasoDos(Context pCtx, String pTicket){
		StringBuilder _Builder =  new StringBuilder();
		// Same branch rule as step one, but the tail identifies the booking by pTicket instead of
		// a hotel id.
		if (MisPreferencias.getNHWorldUserInfo(pCtx)!=null){
			_Builder.append(pCtx.getResources().getBoolean(R.bool.entorno_pre)?pCtx.getString(R.string.url_nhworld_reserva_pre):pCtx.getString(R.string.url_nhworld_reserva));
			_Builder.append(pCtx.getString(R.string.url_nhworld_reserva_paso2));
		}else{
			_Builder.append(pCtx.getResources().getBoolean(R.bool.entorno_pre)?pCtx.getString(R.string.url_base_ip_reserva_pre):pCtx.getString(R.string.url_base_ip_reserva));
			_Builder.append(pCtx.getString(R.string.url_reservation_step_two));
		}
		_Builder.append(MisPreferencias.getIdioma(pCtx));
		_Builder.append("/");
		_Builder.append(pTicket);
		return _Builder.toString();
	}
	
	/**
	 * Third reservation step, built like step two from pTicket and the same NHWorld-or-standard
	 * choice.
	 */
	public static String getUrlReservaPasoTres(Context pCtx, String pTicket){
		StringBuilder _Builder =  new StringBuilder();
		if (MisPreferencias.getNHWorldUserInfo(pCtx)!=null){
			_Builder.append(pCtx.getResources().getBoolean(R.bool.entorno_pre)?pCtx.getString(R.string.url_nhworld_reserva_pre):pCtx.getString(R.string.url_nhworld_reserva));
			_Builder.append(pCtx.getString(R.string.url_nhworld_reserva_paso3));
		}else{
			_Builder.append(pCtx.getResources().getBoolean(R.bool.entorno_pre)?pCtx.getString(R.string.url_base_ip_reserva_pre):pCtx.getString(R.string.url_base_ip_reserva));
			_Builder.append(pCtx.getString(R.string.url_reservation_step_three));
		}
		_Builder.append(MisPreferencias.getIdioma(pCtx));
		_Builder.append("/");
		_Builder.append(pTicket);
		return _Builder.toString();
	}
	
	/**
	 * Always uses the standard reservation host, whatever the NHWorld login state.
	 */
	public static String getUrlReservaSendMail(Context pCtx, String pReservation){
		StringBuilder _Builder =  new StringBuilder();
		_Builder.append(pCtx.getResources().getBoolean(R.bool.entorno_pre)?pCtx.getString(R.string.url_base_ip_reserva_pre):pCtx.getString(R.string.url_base_ip_reserva));
		_Builder.append(pCtx.getString(R.string.url_reservation_send_mail));
		_Builder.append(MisPreferencias.getIdioma(pCtx));
		_Builder.append("/");
		_Builder.append(pReservation);
		return _Builder.toString();
	}
	
	
	/**
	 * Looks up a reservation by pLocalizer on the standard reservation host, with the same
	 * language-then-id path as the reservation steps.
	 */
	public static String getUrlReservaDetailReservation(Context pCtx, String pLocalizer){
		StringBuilder _Builder =  new StringBuilder();
		_Builder.append(pCtx.getResources().getBoolean(R.bool.entorno_pre)?pCtx.getString(R.string.url_base_ip_reserva_pre):pCtx.getString(R.string.url_base_ip_reserva));
		_Builder.append(pCtx.getString(R.string.url_reservation_detail_reservation));
		_Builder.append(MisPreferencias.getIdioma(pCtx));
		_Builder.append("/");
		_Builder.append(pLocalizer);
		return _Builder.toString();
	}
	
	
	/**
	 * The language is taken from the lang argument, not from preferences, and appended straight
	 * after the contact-phones segment with no separator added.
	 */
	public static String getPhonesURL(String lang,Context pCtx){
		StringBuilder _Builder =  new StringBuilder();
		_Builder.append(pCtx.getResources().getBoolean(R.bool.entorno_pre)?pCtx.getString(R.string.url_base_ip_pre):pCtx.getString(R.string.url_base_ip));
		_Builder.append(pCtx.getString(R.string.url_contact_phones));
		_Builder.append(lang);
		return _Builder.toString();
	}
	
	
	
	/**
	 * The NHWorld calls all share one base URL and pick the operation through the action query
	 * parameter.
	 */
	public static String getLoginURL(Context pCtx, String login, String password){
		String _URL = pCtx.getResources().getBoolean(R.bool.entorno_pre)?pCtx.getString(R.string.url_nhworld_base_pre):pCtx.getString(R.string.url_nhworld_base);
		_URL +="?action="+ pCtx.getString(R.string.url_nhworld_action_login);
		// encodeParam returns null for a null argument, and string concatenation then writes the
		// literal text "null" into the URL.
		_URL +="&username="+encodeParam(login);
		_URL +="&password="+encodeParam(password);
		_URL +="&indLogin=1";
		_URL +="&source=NHWORLD";
		return _URL;
	}
	
	/**
	 * partyId is appended without encoding; queryType=ALL is fixed.
	 */
	public static String getUrlNHWReservations(Context pCtx, String pPartiId){
		String _URL = pCtx.getResources().getBoolean(R.bool.entorno_pre)?pCtx.getString(R.string.url_nhworld_base_pre):pCtx.getString(R.string.url_nhworld_base);
		_URL +="?action="+ pCtx.getString(R.string.url_nhworld_action_getreservations); 
		// A null pPartiId would be appended as the literal text "null".
		_URL +="&partyId=" +pPartiId;
		_URL +="&queryType=ALL";
		return _URL;
	}
	
	/**
	 * Sends a fixed monts=100 alongside the party id.
	 */
	public static String getCreditOverviewURL(Context pCtx, String partyID){
		String _URL = pCtx.getResources().getBoolean(R.bool.entorno_pre)?pCtx.getString(R.string.url_nhworld_base_pre):pCtx.getString(R.string.url_nhworld_base);
		_URL +="?action="+ pCtx.getString(R.string.url_nhworld_action_creditoverview);
		_URL +="&partyId="+partyID;
		_URL +="&monts=100";
		return _URL;
	}
	
	/**
	 * Caps the operation list with a fixed maxResults=100.
	 */
	public static String getOperationListURL(Context pCtx, String partyId){
		String _URL = pCtx.getResources().getBoolean(R.bool.entorno_pre)?pCtx.getString(R.string.url_nhworld_base_pre):pCtx.getString(R.string.url_nhworld_base);
		_URL +="?action="+pCtx.getString(R.string.url_nhworld_action_operationlist);
		_URL +="&partyId="+partyId;
		_URL +="&maxResults=100";
		return _URL;
	}
	
	public static String getMemberDataURL(Context pCtx, String partyId){
		String _URL = pCtx.getResources().getBoolean(R.bool.entorno_pre)?pCtx.getString(R.string.url_nhworld_base_pre):pCtx.getString(R.string.url_nhworld_base);
		_URL +="?action="+pCtx.getString(R.string.url_nhworld_action_memberdata);
		_URL +="&partyId="+partyId;
		return _URL;
	}
	
	/**
	 * Returns null for null input and falls back to the unencoded value if UTF-8 encoding throws;
	 * for example "A B&C" becomes "A+B%26C".
	 */
	private static String encodeParam(String pValue){
		if (pValue == null)
			return null;
		try {
			return URLEncoder.encode(pValue, "UTF-8");
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
			return pValue;
		}
	}
	
	
}
