/*
 * Stores and reads the app's persisted settings through two private SharedPreferences files.
 * PREF_FILE_NAME holds the language, notification flag, MO2O links and dates, booking contact
 * data, all-hotels metadata and usage counters. NHWORLD_FILE_NAME holds the wallet user's fields
 * and three wallet links. Every method is static, takes a Context and looks the file up by name on
 * each call. Simple getters return a fixed default when a key is absent, the two model getters
 * rebuild objects from one key per field, and every setter writes with commit(), a synchronous
 * disk write on the calling thread.
 */
package com.daltetra.nh.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.daltetra.nh.R;
import com.daltetra.nh.model.nhworld.NHWorldUser;
import com.daltetra.nh.model.reserva.ReservasUserInfo;

import java.util.Locale;

public class MisPreferencias {

	/**
	 * Name of the general preferences file; it is public, so other code can open the same file
	 * directly.
	 */
	public static final String PREF_FILE_NAME = "NHPref";
	/**
	 * Separate file for the wallet user and its links, which lets the user's keys be removed
	 * without touching the general settings.
	 */
	public static final String NHWORLD_FILE_NAME = "NHWorldPref";
	private static final String IDIOMA = "idioma";
	private static final String C2DM_REGISTRATION_KEY = "registrationKey";
	
	private static final String MO2O_DATOS_DATE = "datosDate";
	private static final String MO2O_IMAGES_DATE = "imagenesDate";
	private static final String MO2O_SHARE_URL= "shareURL";
	private static final String MO2O_SHARE_TXT= "shareTXT";
	private static final String MO2O_LEGAL = "linkLegal";
	/**
	 * These three are public so callers can pass one of them as the key argument of getMO2OLoyalty
	 * and setMO2OLoyalty.
	 */
	public static final String MO2O_LOYALTY_W = "loyaltyWorld";
	public static final String MO2O_LOYALTY_Y = "loyaltyYou";
	public static final String MO2O_LOYALTY_E = "loyaltyEmployee";
	public static final String MO2O_ALL_HOTELS = "allHotels";
	public static final String MO2O_CONDICIONES = "conditionsUrl";
	/**
	 * Stored as a long; getFechaAllHotels returns 0 when it was never written, so 0 stands for no
	 * stored date.
	 */
	public static final String FECHA_ALL_HOTELS = "fechaAllHotels";
	public static final String IDIOMA_ALL_HOTELS = "idiomaAllHotels";
	
	// NHWORLD WALLET
	private static final String NHWORLD_CONDICIONES= "nhworld_conditions";
	private static final String NHWORLD_PROFITS= "nhworld_profits";
	private static final String NHWORLD_CATEGORIAS= "nhworld_categorias";
	
	/**
	 * Key names for the wallet user, one per NHWorldUser field; getNHWorldUserInfo,
	 * setNHWorldUserInfo and clearNHWorldUserInfo each list all 24, so a new field must be added
	 * to all three.
	 */
	private interface NH_WORLD_USER{
		String PARTY_ID = "partyId";
		String CN_USER = "cnUser";
		String TIPO_USUARIO = "tipoUsuario";
		String BIND = "bind";
		String EMAIL = "email";
		String NAME = "name";
		String SURNAME = "surname";
		String GENDER = "gender";
		String CARD_TYPE = "cardType";
		String CARD_LAYOUT = "cardLayout";
		String TOTAL_CREDITS = "totalCredits";
		String USER_NAME = "userName";
		String CARD_NUMBER = "cardNumber";
		String STATUS = "status";
		String WEB_STATUS = "webStatus";
		String ADDRESS = "address";
		String ADDITIONAL_ADDRESS = "additional_address";
		String ADDRESS_NUMBER = "address_number";
		String ADDRESS_TYPE = "address_type";
		String CITY = "city";
		String COUNTRY = "country";
		String POSTAL_CODE = "postal_code";
		String NATIONAL_ID = "national_id";
		String PHONE = "phone";
	}
	
	public static final String ISUSERRATING = "isUserRating";
	public static final String BOOKINGPROCESSCONT = "bookingProcessCont";
    public static final String PHONEPROCESSCONT = "phoneProcessCont";
    public static final String QUERIESCONT = "queriesCont";
    public static final String SHOWDIALOGDATE = "showDialogDate";

	/**
	 * Fetched by name on every call rather than kept in a field; MODE_PRIVATE keeps the file
	 * readable only by this app.
	 */
	private static SharedPreferences getPreferences(Context ctx) {
		SharedPreferences preferencias = ctx.getSharedPreferences(PREF_FILE_NAME, Context.MODE_PRIVATE);
		return preferencias;
	}
	
	private static SharedPreferences getPreferencesNHWorld(Context ctx) {
		SharedPreferences preferencias = ctx.getSharedPreferences(NHWORLD_FILE_NAME, Context.MODE_PRIVATE);
		return preferencias;
	}
		
	/**
	 * Checks only the general file, so keys stored in the wallet file always report false here.
	 */
	public static boolean exists(Context ctx, String pref){
		SharedPreferences prefer = getPreferences(ctx);
		return prefer.contains(pref);
	}

	
	/*****
	 * TEXTOS GENERALES
	 ********************/
	
	public static String getIdioma(Context ctx){
		String idioma;
		
		SharedPreferences pref=getPreferences(ctx);
		// "en" is returned until setIdioma has stored a value.
		idioma = pref.getString(IDIOMA, "en");

		return idioma;
	}

	
	/*****
	 * AJUSTES-CONFIGURACION
	 ********************/

	public static boolean getNotificaciones(Context ctx){
		boolean result;
		
		SharedPreferences prefer = getPreferences(ctx);
		// The key comes from a string resource and must match the one setNotifications writes;
		// notifications count as enabled until first set.
		result = prefer.getBoolean(ctx.getString(R.string.notificacionesHabilitadas), true);

		return result;
	}
	
	public static String getMO2ODatosDates(Context ctx){
		return getPreferences(ctx).getString(MO2O_DATOS_DATE, "");
	}
	
	public static String getMO2OImagesDates(Context ctx){
		return getPreferences(ctx).getString(MO2O_IMAGES_DATE, "");
	}

	public static String getMO2OShareURL(Context ctx){
		return getPreferences(ctx).getString(MO2O_SHARE_URL, "");
	}
	
	public static String getMO2OShareTXT(Context ctx){
		return getPreferences(ctx).getString(MO2O_SHARE_TXT, "");
	}
	
	public static String getMO2OLinkLegal(Context ctx){
		return getPreferences(ctx).getString(MO2O_LEGAL, "");
	}
	
	/**
	 * whichOne is the key itself, normally MO2O_LOYALTY_W, _Y or _E; passing any other key reads
	 * that entry of the general file instead.
	 */
	public static String getMO2OLoyalty(Context ctx, String whichOne){
		return getPreferences(ctx).getString(whichOne, "");
	}
	
	public static String getMO2OAllHotels(Context ctx){
		return getPreferences(ctx).getString(MO2O_ALL_HOTELS, "");
	}

	
	/*********
	 * DATOS USUARIO RESERVA
	 ************************/
	
	private static final String USUARIO_RESERVA_NOMBRE = "nombre";
	private static final String USUARIO_RESERVA_APELLIDO = "apellido";
	/**
	 * Same text as the wallet EMAIL key; the two don't collide only because that one lives in the
	 * other file.
	 */
	private static final String USUARIO_RESERVA_EMAIL = "email";
	private static final String USUARIO_RESERVA_TLF = "tlf";
	private static final String USUARIO_RESERVA_NOMBRE_HUESPED = "nombre_huesped";
	private static final String USUARIO_RESERVA_DIRECCION = "direccion";
	private static final String USUARIO_RESERVA_CIUDAD = "ciudad";
	private static final String USUARIO_RESERVA_PAIS = "pais";
	private static final String USUARIO_RESERVA_IDIOMA = "usuario_idioma";
	private static final String USUARIO_RESERVA_COD_POSTAL = "codPostal";
	private static final String USUARIO_RESERVA_ID = "dni";

	public static ReservasUserInfo getReservasUserInfo(Context ctx){
		SharedPreferences prefer =  getPreferences(ctx);
		
		ReservasUserInfo userData = new ReservasUserInfo();
		
		userData.setNombre(prefer.getString(USUARIO_RESERVA_NOMBRE, ""));
		userData.setApellido(prefer.getString(USUARIO_RESERVA_APELLIDO, ""));
		userData.setEmail(prefer.getString(USUARIO_RESERVA_EMAIL, ""));
		userData.setTelefono(prefer.getString(USUARIO_RESERVA_TLF, ""));
		
		// The guest name gates the rest: when it is empty, address, city, country, postal code and
		// dni are not read and keep their ReservasUserInfo defaults.
		userData.setNombreHuesped(prefer.getString(USUARIO_RESERVA_NOMBRE_HUESPED, ""));
		if (!userData.getNombreHuesped().equalsIgnoreCase("")){
			userData.setDireccion(prefer.getString(USUARIO_RESERVA_DIRECCION, ""));
			userData.setCiudad(prefer.getString(USUARIO_RESERVA_CIUDAD, ""));
			// The country is rebuilt from two keys that setReservasUserInfo filled from
			// getLanguage and getCountry; for example "es" and "ES" give new Locale("es", "ES"),
			// and with neither stored the Locale has empty language and country.
			Locale mLocale = new Locale(prefer.getString(USUARIO_RESERVA_IDIOMA, ""), prefer.getString(USUARIO_RESERVA_PAIS, ""));
			userData.setPais(mLocale);
			userData.setCodPostal(prefer.getString(USUARIO_RESERVA_COD_POSTAL, ""));
			userData.setDni(prefer.getString(USUARIO_RESERVA_ID, ""));
		}

		return userData;
	}
	
	public static String getMO2OGeneralConditions(Context ctx){
		return getPreferences(ctx).getString(MO2O_CONDICIONES, "");
	}
	
	
	public static long getFechaAllHotels(Context ctx){
		// 0 means no date was ever stored.
		return getPreferences(ctx).getLong(FECHA_ALL_HOTELS, 0);
	}
	
	public static String getIdiomaAllHotels(Context ctx){
		// "en" until setDatosAllHotels has run.
		return getPreferences(ctx).getString(IDIOMA_ALL_HOTELS, "en");
	}
	
	/*********
	 * SAMSUNG DATOS
	 ************************/
	
	public static boolean getSamsungTraficoDatos(Context ctx){
		boolean result;
		
		SharedPreferences prefer = getPreferences(ctx);
		// Flag under a key taken from a string resource, the same key setSamsungTraficoDatos
		// writes; it reads true until first set.
		result = prefer.getBoolean(ctx.getString(R.string.samsungAvisoTraficoDatos), true);

		return result;
	}
	
	
	/*********
	 * NHWORLD USER
	 ************************/

	public static NHWorldUser getNHWorldUserInfo(Context ctx){
		NHWorldUser nhWUserData;
		
		SharedPreferences prefer =  getPreferencesNHWorld(ctx);
		
		// A missing party id means no stored user, so null is returned without reading any other
		// key.
		if (!prefer.contains(NH_WORLD_USER.PARTY_ID))
			nhWUserData = null;
		else{
			nhWUserData = new NHWorldUser();

			nhWUserData.setPartyId(prefer.getString(NH_WORLD_USER.PARTY_ID, ""));
			nhWUserData.setCnUser(prefer.getString(NH_WORLD_USER.CN_USER, ""));
			nhWUserData.setTipoUsuario(prefer.getString(NH_WORLD_USER.TIPO_USUARIO, ""));
			nhWUserData.setBind(prefer.getString(NH_WORLD_USER.BIND, ""));
			nhWUserData.setEmail(prefer.getString(NH_WORLD_USER.EMAIL, ""));
			nhWUserData.setName(prefer.getString(NH_WORLD_USER.NAME, ""));
			nhWUserData.setSurname(prefer.getString(NH_WORLD_USER.SURNAME, ""));
			nhWUserData.setGender(prefer.getString(NH_WORLD_USER.GENDER, ""));
			nhWUserData.setCardType(prefer.getString(NH_WORLD_USER.CARD_TYPE, ""));
			nhWUserData.setCardLayout(prefer.getString(NH_WORLD_USER.CARD_LAYOUT, ""));
			nhWUserData.setTotalCredits(prefer.getString(NH_WORLD_USER.TOTAL_CREDITS, ""));
			nhWUserData.setUserName(prefer.getString(NH_WORLD_USER.USER_NAME, ""));
			nhWUserData.setCardNumber(prefer.getString(NH_WORLD_USER.CARD_NUMBER, ""));
			nhWUserData.setStatus(prefer.getString(NH_WORLD_USER.STATUS, ""));
			nhWUserData.setWebStatus(prefer.getString(NH_WORLD_USER.WEB_STATUS, ""));
			nhWUserData.setTypeAddress(prefer.getString(NH_WORLD_USER.ADDRESS_TYPE, ""));
			nhWUserData.setAddress(prefer.getString(NH_WORLD_USER.ADDRESS, ""));
			nhWUserData.setAdditionalAddress(prefer.getString(NH_WORLD_USER.ADDITIONAL_ADDRESS, ""));
			nhWUserData.setNumberAddress(prefer.getString(NH_WORLD_USER.ADDRESS_NUMBER, ""));
			nhWUserData.setCity(prefer.getString(NH_WORLD_USER.CITY, ""));
			nhWUserData.setCountry(prefer.getString(NH_WORLD_USER.COUNTRY, ""));
			nhWUserData.setPhone(prefer.getString(NH_WORLD_USER.PHONE, ""));
			nhWUserData.setNationalID(prefer.getString(NH_WORLD_USER.NATIONAL_ID, ""));
			nhWUserData.setPostalCode(prefer.getString(NH_WORLD_USER.POSTAL_CODE, ""));
			
			// A stored but empty party id also yields null, so callers only receive a user whose
			// party id is non-empty.
			if (nhWUserData.getPartyId().equalsIgnoreCase(""))
				nhWUserData = null;
		}

		return nhWUserData;
	}

	
	/**
	 * The three wallet links share the wallet file but use keys outside NH_WORLD_USER, so
	 * clearNHWorldUserInfo leaves them in place.
	 */
	public static String getMO2ONHWorldConditions(Context ctx){
		return getPreferencesNHWorld(ctx).getString(NHWORLD_CONDICIONES, "");
	}
	
	public static String getMO2ONHWorldProfits(Context ctx){
		return getPreferencesNHWorld(ctx).getString(NHWORLD_PROFITS, "");
	}
	
	public static String getMO2ONHWorldCategorias(Context ctx){
		return getPreferencesNHWorld(ctx).getString(NHWORLD_CATEGORIAS, "");
	}
	
	
	
	/**
	 * Counters default to 0; the matching setters store a whole value, so incrementing means
	 * reading here, adding one and writing it back.
	 */
	public static int getBookingProccesCont(Context ctx){
		return getPreferences(ctx).getInt(BOOKINGPROCESSCONT, 0);
	}
	
	public static int getPhoneProccesCont(Context ctx){
		return getPreferences(ctx).getInt(PHONEPROCESSCONT, 0);
	}
	
	public static int getQueriesCont(Context ctx){
		return getPreferences(ctx).getInt(QUERIESCONT, 0);
	}
	
	public static boolean isUserRating(Context ctx){
		// false until setUserRating stores a value.
		return getPreferences(ctx).getBoolean(ISUSERRATING, false);
	}
	
	public static String getShowDialogDate(Context ctx){
		return getPreferences(ctx).getString(SHOWDIALOGDATE, "");
	}

	
	
	/*****
	 * SETTER DE PREFERENCIAS
	 ************************/

	public static void setIdioma(Context ctx, String idioma){
		SharedPreferences.Editor editor = getPreferences(ctx).edit();
		editor.putString(IDIOMA, idioma);
		// commit() blocks until the value is written; its boolean result is ignored here and in
		// every setter below.
		editor.commit();
	}
	
	
	public static void setC2DMRegistrationKey(Context ctx, String registrationKey){
		SharedPreferences.Editor editor = getPreferences(ctx).edit();
		editor.putString(C2DM_REGISTRATION_KEY, registrationKey);
		editor.commit();
	}
	
	
	public static void setNotifications(Context ctx, boolean enabled){
		SharedPreferences.Editor editor = getPreferences(ctx).edit();
		editor.putBoolean(ctx.getString(R.string.notificacionesHabilitadas), enabled);
		editor.commit();
	}
	
	public static void setMO2ODatosDate(Context ctx, String date){
		SharedPreferences.Editor editor = getPreferences(ctx).edit();
		editor.putString(MO2O_DATOS_DATE, date);
		editor.commit();
	}
	
	public static void setMO2OImagesDate(Context ctx, String date){
		SharedPreferences.Editor editor = getPreferences(ctx).edit();
		editor.putString(MO2O_IMAGES_DATE, date);
		editor.commit();
	}
	
	public static void setMO2OShareURL(Context ctx, String shareURL){
		SharedPreferences.Editor editor = getPreferences(ctx).edit();
		editor.putString(MO2O_SHARE_URL, shareURL);
		editor.commit();
	}
	
	public static void setMO2OShareTXT(Context ctx, String shareTXT){
		SharedPreferences.Editor editor = getPreferences(ctx).edit();
		editor.putString(MO2O_SHARE_TXT, shareTXT);
		editor.commit();
	}
	
	public static void setMO2OLinkLegal(Context ctx, String linkLegal) {
		SharedPreferences.Editor editor = getPreferences(ctx).edit();
		editor.putString(MO2O_LEGAL, linkLegal);
		editor.commit();
	}
	
	
	public static void setMO2OLoyalty(Context ctx, String where, String linkLoyalty){
		SharedPreferences.Editor editor = getPreferences(ctx).edit();
		// where is used directly as the key, the same open-key scheme as getMO2OLoyalty.
		editor.putString(where, linkLoyalty);
		editor.commit();
	}

	
	public static void setReservasUserInfo(Context ctx, ReservasUserInfo userData){
		SharedPreferences.Editor editor =  getPreferences(ctx).edit();
		editor.putString(USUARIO_RESERVA_NOMBRE, userData.getNombre());
		editor.putString(USUARIO_RESERVA_APELLIDO, userData.getApellido());
		editor.putString(USUARIO_RESERVA_EMAIL, userData.getEmail());
		editor.putString(USUARIO_RESERVA_TLF, userData.getTelefono());
		
		// getNombreHuesped must not be null. The guest block is written only for a non-empty guest
		// name, and then getPais must be non-null; otherwise those keys keep whatever was stored
		// before.
		if (!userData.getNombreHuesped().equalsIgnoreCase("")){
			editor.putString(USUARIO_RESERVA_NOMBRE_HUESPED, userData.getNombreHuesped());
			editor.putString(USUARIO_RESERVA_DIRECCION, userData.getDireccion());
			editor.putString(USUARIO_RESERVA_CIUDAD, userData.getCiudad());
			// The Locale is split into country and language so getReservasUserInfo can rebuild it
			// from the two keys.
			editor.putString(USUARIO_RESERVA_PAIS, userData.getPais().getCountry());
			editor.putString(USUARIO_RESERVA_IDIOMA, userData.getPais().getLanguage());
			editor.putString(USUARIO_RESERVA_COD_POSTAL, userData.getCodPostal());
			editor.putString(USUARIO_RESERVA_ID, userData.getDni());
		}

		// A single commit saves the contact and guest fields together.
		editor.commit();
	}

	
	public static void setMO2OGeneralConditions(Context ctx, String linkConditions){
		SharedPreferences.Editor editor = getPreferences(ctx).edit();
		editor.putString(MO2O_CONDICIONES, linkConditions);
		editor.commit();
	}
	
	
	
	public static void setMO2OAllHotels(Context ctx, String allHotelsURL){
		SharedPreferences.Editor editor = getPreferences(ctx).edit();
		editor.putString(MO2O_ALL_HOTELS, allHotelsURL);
		editor.commit();
	}
	
	/**
	 * Two separate commits, date first and then language, so a read between them can see the new
	 * date with the old language.
	 */
	public static void setDatosAllHotels(Context ctx, long date, String idioma){
		setFechaAllHotels(ctx, date);
		setIdiomaAllHotels(ctx, idioma);
	}
	
	private static void setFechaAllHotels(Context ctx, long date){
		SharedPreferences.Editor editor = getPreferences(ctx).edit();
		editor.putLong(FECHA_ALL_HOTELS, date);
		editor.commit();		
	}
	
	private static void setIdiomaAllHotels(Context ctx, String idioma){
		SharedPreferences.Editor editor = getPreferences(ctx).edit();
		editor.putString(IDIOMA_ALL_HOTELS, idioma);
		editor.commit();		
	}

	
	/*********
	 * SAMSUNG
	 ************************/
	
	
	public static void setSamsungTraficoDatos(Context ctx, boolean enabled){
		SharedPreferences.Editor editor = getPreferences(ctx).edit();
		editor.putBoolean(ctx.getString(R.string.samsungAvisoTraficoDatos), enabled);
		editor.commit();
	}
	
	/*********
	 * NHWORLD
	 ************************/
	
	
	public static void setNHWorldUserInfo(Context ctx, NHWorldUser userData){
		// All 24 user fields go in one commit; getNHWorldUserInfo checks the party id, so storing
		// an empty one makes the user read back as null.
		SharedPreferences.Editor editor =  getPreferencesNHWorld(ctx).edit();
		editor.putString(NH_WORLD_USER.PARTY_ID, userData.getPartyId());
		editor.putString(NH_WORLD_USER.CN_USER, userData.getCnUser());
		editor.putString(NH_WORLD_USER.TIPO_USUARIO, userData.getTipoUsuario());
		editor.putString(NH_WORLD_USER.BIND, userData.getBind());
		editor.putString(NH_WORLD_USER.EMAIL, userData.getEmail());
		editor.putString(NH_WORLD_USER.NAME, userData.getName());
		editor.putString(NH_WORLD_USER.SURNAME, userData.getSurname());
		editor.putString(NH_WORLD_USER.GENDER, userData.getGender());
		editor.putString(NH_WORLD_USER.CARD_TYPE, userData.getCardType());
		editor.putString(NH_WORLD_USER.CARD_LAYOUT, userData.getCardLayout());
		editor.putString(NH_WORLD_USER.TOTAL_CREDITS, userData.getTotalCredits());
		editor.putString(NH_WORLD_USER.USER_NAME, userData.getUserName());
		editor.putString(NH_WORLD_USER.CARD_NUMBER, userData.getCardNumber());
		editor.putString(NH_WORLD_USER.STATUS, userData.getStatus());
		editor.putString(NH_WORLD_USER.WEB_STATUS, userData.getWebStatus());
		editor.putString(NH_WORLD_USER.ADDRESS, userData.getAddress());
		editor.putString(NH_WORLD_USER.ADDITIONAL_ADDRESS, userData.getAdditionalAddress());
		editor.putString(NH_WORLD_USER.ADDRESS_NUMBER, userData.getNumberAddress());
		editor.putString(NH_WORLD_USER.ADDRESS_TYPE, userData.getTypeAddress());
		editor.putString(NH_WORLD_USER.CITY, userData.getCity());
		editor.putString(NH_WORLD_USER.COUNTRY, userData.getCountry());
		editor.putString(NH_WORLD_USER.NATIONAL_ID, userData.getNationalID());
		editor.putString(NH_WORLD_USER.PHONE, userData.getPhone());
		editor.putString(NH_WORLD_USER.POSTAL_CODE, userData.getPostalCode());

		editor.commit();
	}
	
	/**
	 * Removes each user key one by one instead of clearing the whole file, so the wallet links
	 * stored in the same file survive.
	 */
	public static void clearNHWorldUserInfo(Context ctx){
		SharedPreferences.Editor editor =  getPreferencesNHWorld(ctx).edit();
		editor.remove(NH_WORLD_USER.PARTY_ID);
		editor.remove(NH_WORLD_USER.CN_USER);
		editor.remove(NH_WORLD_USER.TIPO_USUARIO);
		editor.remove(NH_WORLD_USER.BIND);
		editor.remove(NH_WORLD_USER.EMAIL);
		editor.remove(NH_WORLD_USER.NAME);
		editor.remove(NH_WORLD_USER.SURNAME);
		editor.remove(NH_WORLD_USER.GENDER);
		editor.remove(NH_WORLD_USER.CARD_TYPE);
		editor.remove(NH_WORLD_USER.CARD_LAYOUT);
		editor.remove(NH_WORLD_USER.TOTAL_CREDITS);
		editor.remove(NH_WORLD_USER.USER_NAME);
		editor.remove(NH_WORLD_USER.CARD_NUMBER);
		editor.remove(NH_WORLD_USER.STATUS);
		editor.remove(NH_WORLD_USER.WEB_STATUS);
		editor.remove(NH_WORLD_USER.ADDRESS);
		editor.remove(NH_WORLD_USER.ADDRESS_NUMBER);
		editor.remove(NH_WORLD_USER.ADDRESS_TYPE);
		editor.remove(NH_WORLD_USER.ADDITIONAL_ADDRESS);
		editor.remove(NH_WORLD_USER.CITY);
		editor.remove(NH_WORLD_USER.COUNTRY);
		editor.remove(NH_WORLD_USER.POSTAL_CODE);
		editor.remove(NH_WORLD_USER.NATIONAL_ID);
		editor.remove(NH_WORLD_USER.PHONE);

		editor.commit();
	}

	
	public static void setMO2ONHWorldConditions(Context ctx, String linkConditions){
		SharedPreferences.Editor editor = getPreferencesNHWorld(ctx).edit();
		editor.putString(NHWORLD_CONDICIONES, linkConditions);
		editor.commit();
	}
	
	public static void setMO2ONHWorldProfits(Context ctx, String linkConditions){
		SharedPreferences.Editor editor = getPreferencesNHWorld(ctx).edit();
		editor.putString(NHWORLD_PROFITS, linkConditions);
		editor.commit();
	}
	
	public static void setMO2ONHWorldCategorias(Context ctx, String linkVentajas){
		SharedPreferences.Editor editor = getPreferencesNHWorld(ctx).edit();
		editor.putString(NHWORLD_CATEGORIAS, linkVentajas);
		editor.commit();
	}
	
	
	/*
	 * Contador de número de veces que se han ejecutado los procesos
	 */
	public static void setBookingProcessCont(Context ctx, int cont){
		// Overwrites the counter with cont; the caller computes the new value, usually from
		// getBookingProccesCont.
		SharedPreferences.Editor editor = getPreferences(ctx).edit();
		editor.putInt(BOOKINGPROCESSCONT, cont);
		editor.commit();
	}
	
	public static void setPhoneProcessCont(Context ctx, int cont){
		SharedPreferences.Editor editor = getPreferences(ctx).edit();
		editor.putInt(PHONEPROCESSCONT, cont);
		editor.commit();
	}
	
	public static void setQueriesCont(Context ctx, int cont){
		SharedPreferences.Editor editor = getPreferences(ctx).edit();
		editor.putInt(QUERIESCONT, cont);
		editor.commit();
	}
	
	public static void setUserRating(Context ctx, boolean rating){
		SharedPreferences.Editor editor = getPreferences(ctx).edit();
		editor.putBoolean(ISUSERRATING, rating);
		editor.commit();
	}
	
	public static void setShowDialogDate(Context ctx, String dateDialog){
		// The date is kept as the caller's string; nothing here parses or checks it.
		SharedPreferences.Editor editor = getPreferences(ctx).edit();
		editor.putString(SHOWDIALOGDATE, dateDialog);
		editor.commit();
	}
	
}
