/*
 * Collects string constants for page names, sections and event names, plus an account, a channel
 * and an event id in the nested OMNITURE interface. Interface fields are implicitly public static
 * final, so callers read them as compile-time constants.
 */
package com.daltetra.nh.omniture;

public interface  OmnitureConstants{

    //PAGES
     String PAGE_LIST = "list";
     String PAGE_SEARCH = "search";
     String PAGE_DETAIL = "paso 1";
     String PAGE_RESERVATION_ONE = "paso 2";
     String PAGE_RESERVATION_TWO = "paso 3";
     String PAGE_RESERVATION_THREE = "paso 4";
     String PAGE_INFO = "info";
     String PAGE_CONTACT = "contact";
     String PAGE_MORE = "pageMore";
     String PAGE_SHARE = "share";
     String PAGE_RECIENTES = "recent";
     String PAGE_COUNTRY_LIST = "countryList";
     String PAGE_USER_REVIEW = "userReview";
     String PAGE_NHWORLD_LOGIN = "nhworldlogin";
     String PAGE_NHWORLD_PERFIL = "nhworldWelcome";
     String PAGE_NHWORLD_REGISTER = "nhworldRegister";

    //SECTIONS
	 String SECTION_NHWORLD = "nhworld";
	 String SECTION_INFO = "info";
	 String SECTION_CONTACT = "contact";
	 String SECTION_LAST_ACTIONS = "lastActions";
	 String SECTION_SHARE = "share";
	 String SECTION_HOTEL = "hotels";
	
	//EVENTS
	 String EVENT_DETAIL = "prodView";
	 String EVENT_RESERVA_PASO1 = "scAdd";
	 String EVENT_RESERVA_PASO2 = "scCheckOut";
	 String EVENT_RESERVA_PASO3 = "purchase";
	
	//OMNITURE
    interface OMNITURE{
        /**
         * Two comma-separated account ids held in a single value.
         */
        String ACCOUNT = "nhhotelesandroidapp,nhhotelesprod";
        String CHANNEL = "android app";
        String EVENT = "event21";
    }

}
