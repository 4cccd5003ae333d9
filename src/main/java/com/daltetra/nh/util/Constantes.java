/*
 * Shared constants for the app: loose static values plus nested interfaces that group related
 * codes, so each group is read as, for example, VIEWS.HOME or RESULTADO.OK.
 */
package com.daltetra.nh.util;

public class Constantes {

	public static final int MAX_STARTS = 5;
	public static final int MAX_DISTANCE_RADIOUS = 45000;
	public static final int INTENT_GPS = 265;
	public static final int REQUEST_SEARCH = 25;
	public static final String ENCODING = "UTF-8";
	public static final String PAQUETE_SAMSUNG_WALLET = "com.sec.android.wallet";
	
	// TIEMPO DE MUESTRA DEL DIALOGO DE RATING
	public static final int SHOW_RATING_DIALOG_TIME  = 4000;
	
	// NUMERO IMAGES A EXPLORAR
	public static final int NUM_IMAGES  = 3;

	/**
	 * These are 0 for OK and -1 for not OK. They are separate from RESULTADO below, where OK is 1.
	 * They also differ from Android's Activity codes, where RESULT_OK is -1 and RESULT_CANCELED is
	 * 0.
	 */
	public static final int RESULT_OK = 0;
	public static final int RESULT_NOK = -1;
	public static final int TIMEOUTCONECTION = 20000;

	/**
	 * Screen identifiers: HOME is -1, BUSCAR to MAP_VIEW run 0 to 12, and LOGIN is 15. Every value
	 * in the group is distinct.
	 */
	public interface VIEWS {
		public static final int HOME = -1;
		public static final int BUSCAR = 0;
		public static final int HOTELES = 1;
		public static final int RESERVAS = 2;
		public static final int RECIENTES = 3;
		public static final int LLAMANOS = 4;
		public static final int CODIGO = 5;
		public static final int WEB = 6;
		public static final int POLITICA = 7;
		public static final int VALORACION = 8;
		public static final int CARD_NH = 9;
		public static final int FILTROS= 10;
		public static final int LISTA_HOTELES= 11;
		public static final int MAP_VIEW= 12;
		public static final int LOGIN= 15;

	}

	/**
	 * Scale factors relative to MDPI at 1, so a length of 10 units becomes 20 pixels at XHDPI and
	 * 30 at XXHDPI.
	 */
	public interface RESOLUCIONES {
		public static final double LDPI = 0.75;
		public static final double MDPI = 1;
		public static final double HDPI = 1.5;
		public static final double XHDPI = 2;
		public static final double XXHDPI = 3;
	}

	/**
	 * Values are not in declaration order: VACIO is 6, after CATCH at 4 and ERROR2 at 5. All six
	 * are distinct.
	 */
	public interface RESULTADO {
		public static final int OK = 1;
		public static final int ERROR = 2;
		public static final int SIN_CONEXION = 3;
		public static final int VACIO = 6;
		public static final int CATCH = 4;
		public static final int ERROR2 = 5;
	}

	public interface CREDIT_CARD_CODE {
		public static final String VISA = "VI";
		public static final String MASTERCARD = "MC";
		public static final String AMERICAN_EXPRESS = "AX";
	}

	/**
	 * Integer counterparts of CREDIT_CARD_CODE in the same order, with UNKNOW as -1 for a card
	 * that matches none of them.
	 */
	public interface CARD_TYPE {
		public static final int VISA = 0;
		public static final int MASTERCARD = 1;
		public static final int AMERICAN_EXPRESS = 2;
		public static final int UNKNOW = -1;
	}

	public interface TIPO_RUTAS {
		public static final String DRIVING = "driving";
		public static final String WALKING = "walking";
		public static final String BICYCLING = "bicycling";
		public static final String TRANSIT = "transit";
	}
	
	/**
	 * Numbered 1 to 3 on their own, while VIEWS uses 11, 12 and 10 for the same names. The two
	 * groups' values cannot be swapped for each other.
	 */
	public interface HOTEL_LIST_FRAGMENTS {
		public static final int LISTA_HOTELES = 1;
		public static final int MAP_VIEW= 2;
		public static final int FILTROS= 3;
	}
	
	public interface USER_RATING_COUNTERS {
		public static final int MAX_QUERIES = 6;
		public static final int MAX_BOOKING_PROCESS = 6;
		public static final int MAX_PHONE_PROCESS = 6;
	}


}
