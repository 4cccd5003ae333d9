/*
 * Builds Google Analytics hits and sends them through the tracker returned by
 * NHApplication.tracker.getmTrackerGAViews(). sendEvent and sendAppView both go through
 * getCreateMapBuilder, which picks the hit type, fills a common block of user, language and
 * section custom dimensions, and then adds search, product and booking blocks when the matching
 * flags are set. sendTransaction and sendItem start from their own objects and add booking
 * dimensions, without the common block. The nested interfaces hold the custom dimension and metric
 * indices and the string values sent in them.
 */
package com.daltetra.nh.util.stadistics;

import android.content.Context;
import android.util.Log;

import com.google.analytics.tracking.android.Fields;
import com.google.analytics.tracking.android.MapBuilder;
import com.daltetra.nh.NHApplication;
import com.daltetra.nh.model.Hotel;
import com.daltetra.nh.util.MisPreferencias;

import java.util.List;

public class GAStadisticsTracker
{

	// ------------------------------------------------------------------------
	// -PUBLIC METHODS----------------------------------------------------------
	// ------------------------------------------------------------------------
	public static void sendEvent(Context mContext, String seccion, String localizer, String category, String action, String label, long value, boolean isSearch, boolean isBooking, boolean isProducts, GAParameters gaParemeters)
	{
		// isEvent=true makes the builder start from an event hit carrying category, action, label
		// and value; for events, seccion only feeds the section dimension and no screen name field
		// is set.
		MapBuilder mapBuilder = getCreateMapBuilder(mContext, seccion, localizer, isSearch, isBooking, isProducts, gaParemeters, true, category, action, label, value);

		// The builder is a local, so each call builds a fresh map and sends it; nothing is carried
		// over between hits.
		NHApplication.tracker.getmTrackerGAViews().send(mapBuilder.build());
	}

	public static void sendAppView(Context mContext, String screenName, String localizer, boolean isSearch, boolean isBooking, boolean isProducts, GAParameters gaParemeters)
	{
		// isEvent=false makes the builder an app view whose "&cd" field is screenName; the event
		// arguments are passed as null and 0 and are not read on that branch.
		MapBuilder mapBuilder = getCreateMapBuilder(mContext, screenName, localizer, isSearch, isBooking, isProducts, gaParemeters, false, null, null, null, 0);

		NHApplication.tracker.getmTrackerGAViews().send(mapBuilder.build());
	}

	public static void sendTransaction(GAParameters gaParameters, GATransaction gaTransaction)
	{
		// Both arguments are dereferenced, so neither may be null. The hit adds city tax in metric
		// 6 (the value of METRICS.CITY_TAX) and the booking dimensions, with children fixed to
		// "0", room number fixed to "1" and transaction rewards set to null whatever the
		// parameters hold.
		MapBuilder mapBuilder = MapBuilder.createTransaction(gaTransaction.getTransactionId(), gaTransaction.getAffiliation(), gaTransaction.getRevenue(), gaTransaction.getTax(), gaTransaction.getShipping(), gaTransaction.getCurrencyCode());

		mapBuilder.set(Fields.customMetric(6), gaParameters.getCityTax()).set(Fields.customDimension(DIMENSIONS.TRANSACTION_REWARDS), null).set(Fields.customDimension(DIMENSIONS.BOOKING.BOOKING_GUARANTE), gaParameters.getBookingGuarante()).set(Fields.customDimension(DIMENSIONS.BOOKING.ADULTS), gaParameters.getAdults()).set(Fields.customDimension(DIMENSIONS.BOOKING.CHILDREN), "0").set(Fields.customDimension(DIMENSIONS.BOOKING.ROOM_NIGHTS), gaParameters.getRoomNights()).set(Fields.customDimension(DIMENSIONS.BOOKING.ROOM_NUMBER), "1").set(Fields.customDimension(DIMENSIONS.BOOKING.RATE), gaParameters.getRate()).set(Fields.customDimension(DIMENSIONS.BOOKING.ROOM_TYPE), gaParameters.getRoomType()).set(Fields.customDimension(DIMENSIONS.BOOKING.DAYS_IN_ADVANCE), gaParameters.getDaysInAdvance()).set(Fields.customDimension(DIMENSIONS.BOOKING.CHECK_IN), gaParameters.getCheckIn())
				.set(Fields.customDimension(DIMENSIONS.BOOKING.BOARD), gaParameters.getBoard()).set(Fields.customDimension(DIMENSIONS.BOOKING.TYPE), gaParameters.getType()).set(Fields.customDimension(DIMENSIONS.BOOKING.NEW), gaParameters.getBookingNew());

		// build() runs here for the log and again for send, so two maps are produced from the same
		// builder.
		Log.v("GA TRANSACTION PARAMETERS", mapBuilder.build().toString());

		NHApplication.tracker.getmTrackerGAViews().send(mapBuilder.build());
	}

	public static void sendItem(GAParameters gaParameters, GAItem gaItem)
	{
		// The item carries gaItem's transaction id, which is what associates it with a transaction
		// hit. It repeats the transaction's booking dimensions except city tax.
		MapBuilder mapBuilder = MapBuilder.createItem(gaItem.getTransactionId(), gaItem.getName(), gaItem.getSku(), gaItem.getCategory(), gaItem.getPrice(), gaItem.getQuantity(), gaItem.getCurrencyCode());

		mapBuilder.set(Fields.customDimension(DIMENSIONS.TRANSACTION_REWARDS), null).set(Fields.customDimension(DIMENSIONS.BOOKING.BOOKING_GUARANTE), gaParameters.getBookingGuarante()).set(Fields.customDimension(DIMENSIONS.BOOKING.ADULTS), gaParameters.getAdults()).set(Fields.customDimension(DIMENSIONS.BOOKING.CHILDREN), "0").set(Fields.customDimension(DIMENSIONS.BOOKING.ROOM_NIGHTS), gaParameters.getRoomNights()).set(Fields.customDimension(DIMENSIONS.BOOKING.ROOM_NUMBER), "1").set(Fields.customDimension(DIMENSIONS.BOOKING.RATE), gaParameters.getRate()).set(Fields.customDimension(DIMENSIONS.BOOKING.ROOM_TYPE), gaParameters.getRoomType()).set(Fields.customDimension(DIMENSIONS.BOOKING.DAYS_IN_ADVANCE), gaParameters.getDaysInAdvance()).set(Fields.customDimension(DIMENSIONS.BOOKING.CHECK_IN), gaParameters.getCheckIn())
				.set(Fields.customDimension(DIMENSIONS.BOOKING.BOARD), gaParameters.getBoard()).set(Fields.customDimension(DIMENSIONS.BOOKING.TYPE), gaParameters.getType()).set(Fields.customDimension(DIMENSIONS.BOOKING.NEW), gaParameters.getBookingNew());

		// Room nights also go to metric 13, the value of METRICS.ROOM_NIGHTS; sendTransaction does
		// not set this metric.
		mapBuilder.set(Fields.customMetric(13), gaParameters.getRoomNights());

		Log.v("GA ITEM PARAMETERS", mapBuilder.build().toString());

		NHApplication.tracker.getmTrackerGAViews().send(mapBuilder.build());
	}

	// ------------------------------------------------------------------------
	// -PRIVATE METHODS---------------------------------------------------------
	// ------------------------------------------------------------------------
	private static MapBuilder getCreateMapBuilder(Context mContext, String screenName, String localizer, boolean isSearch, boolean isBooking, boolean isProducts, GAParameters gaParemeters, boolean isEvent, String category, String action, String label, long value)
	{
		// gaParemeters is read only inside the isSearch, isProducts and isBooking blocks, so it
		// may be null only when all three flags are false. The flags are independent, and one hit
		// can carry several blocks because their indices do not overlap.
		MapBuilder mapBuilder;
		String seccion;

		// Chooses the hit type: an event with the four event fields, or an app view whose screen
		// name is set explicitly.
		if (isEvent)
		{
			mapBuilder = MapBuilder.createEvent(category, action, label, value);
		}
		else
		{
			mapBuilder = MapBuilder.createAppView();
			mapBuilder.set("&cd", screenName);
		}

		// The section is the first "/"-separated segment of the screen name. For example, "Hotel
		// Page/Madrid" gives "Hotel Page", which is sent lowercased as "hotel page". A name
		// without "/" is used whole, and a null name falls back to APPVIEW.HOME, which is sent as
		// "home".
		if (screenName != null)
		{
			seccion = screenName.split("/")[0];
		}
		else
		{
			seccion = APPVIEW.HOME;
		}

		// The common block is sent on every event and app view. The language name goes in both
		// LANGUAGE and PAGELANG, and the raw locale code goes in LANGUAJE_CODE. "b2c" and "app"
		// are fixed values. The client id is read back from the tracker's own "&cid" field. The
		// user attributes come from the helpers below, which return null when no stored user data
		// applies.
		mapBuilder.set(Fields.customDimension(DIMENSIONS.LANGUAGE), getLanguage(mContext)).set(Fields.customDimension(DIMENSIONS.BUSSINES_TYPE), "b2c").set(Fields.customDimension(DIMENSIONS.SECTION), seccion.toLowerCase()).set(Fields.customDimension(DIMENSIONS.WEB_TYPE), "app").set(Fields.customDimension(DIMENSIONS.CLIENTID), NHApplication.tracker.getmTrackerGAViews().get("&cid")).set(Fields.customDimension(DIMENSIONS.USERID), getCardNumber(mContext)).set(Fields.customDimension(DIMENSIONS.LOCALIZER), localizer).set(Fields.customDimension(DIMENSIONS.LOGINSTATE), getUserLogued()).set(Fields.customDimension(DIMENSIONS.GENDER), getUserGender(mContext)).set(Fields.customDimension(DIMENSIONS.AGE), getUserAge(mContext)).set(Fields.customDimension(DIMENSIONS.NHREWARDS), getUserCard(mContext))
				.set(Fields.customDimension(DIMENSIONS.NATIONALITY), getUserNationality(mContext)).set(Fields.customDimension(DIMENSIONS.USER_TYPE), getUserType()).set(Fields.customDimension(DIMENSIONS.LANGUAJE_CODE), mContext.getResources().getConfiguration().locale.getLanguage().toLowerCase()).set(Fields.customDimension(DIMENSIONS.PAGELANG), getLanguage(mContext));

		// Each search value is sent twice, under its first-search index and under its S_
		// counterpart. Nights, days in advance and adults also go to custom metrics, while
		// children are always "0" and LOC is always "home". WITHOUT_AVILITY is filled only when
		// isNotAvaliability() is true and is null otherwise.
		if (isSearch)
		{
			mapBuilder.set(Fields.customDimension(DIMENSIONS.SEARCH.IDHOTEL), gaParemeters.getHotelID()).set(Fields.customDimension(DIMENSIONS.SEARCH.CITY), gaParemeters.getCity()).set(Fields.customDimension(DIMENSIONS.SEARCH.COUNTRY), gaParemeters.getCountry()).set(Fields.customDimension(DIMENSIONS.SEARCH.NIGHTS), gaParemeters.getNight()).set(Fields.customDimension(DIMENSIONS.SEARCH.OCCUPATION), gaParemeters.getOccupation()).set(Fields.customDimension(DIMENSIONS.SEARCH.NUMBER_HOTELS_WITHOUT_AVIABLILITY), gaParemeters.getNumberNotAvaliability()).set(Fields.customDimension(DIMENSIONS.SEARCH.HOTELS_LIST), getHotelListAviability(gaParemeters.getHotelList())).set(Fields.customDimension(DIMENSIONS.SEARCH.WITHOUT_AVILITY), gaParemeters.isNotAvaliability() ? AVALIABILITY_TYPES.NO_AVAILABLE : null).set(Fields.customDimension(DIMENSIONS.SEARCH.DATE), gaParemeters.getDate())
					.set(Fields.customDimension(DIMENSIONS.SEARCH.DAYS_IN_ADVANCE), gaParemeters.getDaysInAdvance()).set(Fields.customDimension(DIMENSIONS.SEARCH.RESULTS), gaParemeters.getResult()).set(Fields.customDimension(DIMENSIONS.SEARCH.LOC), "home").set(Fields.customDimension(DIMENSIONS.SEARCH.TYPE), gaParemeters.getType()).set(Fields.customDimension(DIMENSIONS.SEARCH.KEYWORD), gaParemeters.getKeyWord()).set(Fields.customDimension(DIMENSIONS.SEARCH.DAY), gaParemeters.getDay())
					.set(Fields.customDimension(DIMENSIONS.SEARCH.S_IDHOTEL), gaParemeters.getHotelID()).set(Fields.customDimension(DIMENSIONS.SEARCH.S_CITY), gaParemeters.getCity()).set(Fields.customDimension(DIMENSIONS.SEARCH.S_COUNTRY), gaParemeters.getCountry()).set(Fields.customDimension(DIMENSIONS.SEARCH.S_NIGHTS), gaParemeters.getNight()).set(Fields.customDimension(DIMENSIONS.SEARCH.S_OCCUPATION), gaParemeters.getOccupation()).set(Fields.customDimension(DIMENSIONS.SEARCH.S_NUMBER_HOTELS_WITHOUT_AVIABLILITY), gaParemeters.getNumberNotAvaliability()).set(Fields.customDimension(DIMENSIONS.SEARCH.S_HOTELS_LIST), getHotelListAviability(gaParemeters.getHotelList())).set(Fields.customDimension(DIMENSIONS.SEARCH.S_WITHOUT_AVILITY), gaParemeters.isNotAvaliability() ? AVALIABILITY_TYPES.NO_AVAILABLE : null)
					.set(Fields.customDimension(DIMENSIONS.SEARCH.S_DATE), gaParemeters.getDate()).set(Fields.customDimension(DIMENSIONS.SEARCH.S_DAYS_IN_ADVANCE), gaParemeters.getDaysInAdvance()).set(Fields.customDimension(DIMENSIONS.SEARCH.S_RESULTS), gaParemeters.getResult()).set(Fields.customDimension(DIMENSIONS.SEARCH.S_TYPE), gaParemeters.getType()).set(Fields.customDimension(DIMENSIONS.SEARCH.S_KEYWORD), gaParemeters.getKeyWord()).set(Fields.customDimension(DIMENSIONS.SEARCH.S_DAY), gaParemeters.getDay()).set(Fields.customDimension(DIMENSIONS.SEARCH_ADULTS_NUMBER), gaParemeters.getAdults())
					.set(Fields.customDimension(DIMENSIONS.SEARCH_CHILDREN_NUMBER), "0").set(Fields.customDimension(DIMENSIONS.SEARCH_S_ADULTS_NUMBER), gaParemeters.getAdults()).set(Fields.customDimension(DIMENSIONS.SEARCH_S_CHILDREN_NUMBER), "0").set(Fields.customMetric(METRICS.SEARCH_NIGHTS), gaParemeters.getNight()).set(Fields.customMetric(METRICS.SEARCH_DAYS_IN_ADVANCE), gaParemeters.getDaysInAdvance()).set(Fields.customMetric(METRICS.SEARCH_ADULTS_NUMBER), gaParemeters.getAdults()).set(Fields.customMetric(METRICS.SEARCH_CHILDREN_NUMBER), "0");
		}

		// The product block adds id, name and brand, read from gaParemeters.
		if (isProducts)
		{
			mapBuilder.set(Fields.customDimension(DIMENSIONS.APP_PRODUCT_ID), gaParemeters.getProductid()).set(Fields.customDimension(DIMENSIONS.APP_PRODUCT_NAME), gaParemeters.getProductName()).set(Fields.customDimension(DIMENSIONS.APP_PRODUCT_BRAND), gaParemeters.getProductBand());
		}

		// The booking block adds the same dimensions as sendTransaction plus the adults/children
		// number dimensions. Adults, room nights and days in advance are mirrored into metrics,
		// with children fixed to "0" and room number to "1".
		if (isBooking)
		{
			mapBuilder.set(Fields.customDimension(DIMENSIONS.TRANSACTION_REWARDS), null).set(Fields.customDimension(DIMENSIONS.BOOKING.BOOKING_GUARANTE), gaParemeters.getBookingGuarante()).set(Fields.customDimension(DIMENSIONS.BOOKING.ADULTS), gaParemeters.getAdults()).set(Fields.customDimension(DIMENSIONS.BOOKING.CHILDREN), "0").set(Fields.customDimension(DIMENSIONS.BOOKING.ROOM_NIGHTS), gaParemeters.getRoomNights()).set(Fields.customDimension(DIMENSIONS.BOOKING.ROOM_NUMBER), "1").set(Fields.customDimension(DIMENSIONS.BOOKING.RATE), gaParemeters.getRate()).set(Fields.customDimension(DIMENSIONS.BOOKING.ROOM_TYPE), gaParemeters.getRoomType()).set(Fields.customDimension(DIMENSIONS.BOOKING.DAYS_IN_ADVANCE), gaParemeters.getDaysInAdvance())
					.set(Fields.customDimension(DIMENSIONS.BOOKING.CHECK_IN), gaParemeters.getCheckIn()).set(Fields.customDimension(DIMENSIONS.BOOKING.BOARD), gaParemeters.getBoard()).set(Fields.customDimension(DIMENSIONS.BOOKING.TYPE), gaParemeters.getType()).set(Fields.customDimension(DIMENSIONS.BOOKING.NEW), gaParemeters.getBookingNew()).set(Fields.customDimension(DIMENSIONS.BOOKING_ADULTS_NUMBER), gaParemeters.getAdults()).set(Fields.customDimension(DIMENSIONS.BOOKING_CHILDREN_NUMBER), "0").set(Fields.customMetric(METRICS.BOOKING_ADULTS), gaParemeters.getAdults())
					.set(Fields.customMetric(METRICS.BOOKING_CHILDREN), "0").set(Fields.customMetric(METRICS.BOOKING_ROOM_NIGHTS), gaParemeters.getRoomNights()).set(Fields.customMetric(METRICS.BOOKING_ROOM_NUMBER), "1").set(Fields.customMetric(METRICS.BOOKING_DAYS_IN_ADVANCE), gaParemeters.getDaysInAdvance()).set(Fields.customMetric(METRICS.BOOKING_ADULTS_NUMBER), gaParemeters.getAdults()).set(Fields.customMetric(METRICS.BOOKING_CHILDREN_NUMBER), "0");
		}

		// Logs the assembled fields at verbose level before returning the builder to the caller,
		// which builds and sends it.
		Log.v("GA PARAMETERS: ", mapBuilder.build().toString());
		return mapBuilder;
	}

	/**
	 * Returns the stored card number, or null when no user info is stored. It does not depend on
	 * the login flag, unlike the helpers below.
	 */
	private static String getCardNumber(Context mContext)
	{
		String cardNumber = null;

		if (MisPreferencias.getNHWorldUserInfo(mContext) != null)
		{
			cardNumber = MisPreferencias.getNHWorldUserInfo(mContext).getCardNumber();
		}

		return cardNumber;
	}

	/**
	 * Login state comes only from the NHApplication.isLoggued flag: "yes" when set, "no"
	 * otherwise.
	 */
	private static String getUserLogued()
	{
		String loginState = LOGIN_STATE.NO;

		if (NHApplication.isLoggued)
		{
			loginState = LOGIN_STATE.YES;
		}

		return loginState;
	}

	/**
	 * Gender is read only while isLoggued is true. The stored user info is dereferenced without a
	 * check, so it must be present whenever the flag is set; when logged out, the result is null.
	 */
	private static String getUserGender(Context mContext)
	{
		String userGender = null;

		if (NHApplication.isLoggued)
		{
			userGender = MisPreferencias.getNHWorldUserInfo(mContext).getGender();
		}

		return userGender;
	}

	private static String getUserAge(Context mContext)
	{
		String userAge = null;

		if (NHApplication.isLoggued)
		{

		}

		return userAge;
	}

	/**
	 * Card type is lowercased before sending and follows the same login rule as getUserGender.
	 */
	private static String getUserCard(Context mContext)
	{
		String userCard = null;

		if (NHApplication.isLoggued)
		{
			userCard = MisPreferencias.getNHWorldUserInfo(mContext).getCardType().toLowerCase();
		}

		return userCard;
	}

	/**
	 * The country from stored user info, under the same login rule as getUserGender; null when
	 * logged out.
	 */
	private static String getUserNationality(Context mContext)
	{
		String nationality = null;

		if (NHApplication.isLoggued)
		{
			nationality = MisPreferencias.getNHWorldUserInfo(mContext).getCountry();
		}

		return nationality;
	}

	/**
	 * The user type is "rewards" while logged in and "customer" otherwise, so it always agrees
	 * with getUserLogued.
	 */
	private static String getUserType()
	{
		String userType = USER_TYPES.CUSTOMER;

		if (NHApplication.isLoggued)
		{
			userType = USER_TYPES.REWARDS;
		}

		return userType;
	}

	/**
	 * Maps the configuration locale's language code, compared in lowercase, to a name. For
	 * example, "de" gives "german", while any code not listed, such as "ja", falls back to
	 * "english".
	 */
	private static String getLanguage(Context mContext)
	{
		String language = LANGUAGES.ENGLISH;

		if (mContext.getResources().getConfiguration().locale.getLanguage().toLowerCase().equals("es"))
		{
			language = LANGUAGES.SPANISH;
		}
		else if (mContext.getResources().getConfiguration().locale.getLanguage().toLowerCase().equals("de"))
		{
			language = LANGUAGES.GERMAN;
		}
		else if (mContext.getResources().getConfiguration().locale.getLanguage().toLowerCase().equals("fr"))
		{
			language = LANGUAGES.FRENCH;
		}
		else if (mContext.getResources().getConfiguration().locale.getLanguage().toLowerCase().equals("it"))
		{
			language = LANGUAGES.ITALIAN;
		}
		else if (mContext.getResources().getConfiguration().locale.getLanguage().toLowerCase().equals("nl"))
		{
			language = LANGUAGES.DUTCH;
		}
		else if (mContext.getResources().getConfiguration().locale.getLanguage().toLowerCase().equals("pt"))
		{
			language = LANGUAGES.PORTUGUESE;
		}
		else if (mContext.getResources().getConfiguration().locale.getLanguage().toLowerCase().equals("ru"))
		{
			language = LANGUAGES.RUSSIAN;
		}

		return language;
	}

	/**
	 * Joins "id-availability" pairs with commas. For example, hotel 12 available and hotel 34 with
	 * isNoDisponible() true give "12-availability,34-no avaliavility". A null or empty list gives
	 * "".
	 */
	private static String getHotelListAviability(List<Hotel> hoteles)
	{
		String avalianbilityList = "";

		if (hoteles != null)
		{
			for (int i = 0; i < hoteles.size(); i++)
			{
				// Every entry appends a trailing comma, so the string is non-empty exactly when at
				// least one hotel was added.
				avalianbilityList += hoteles.get(i).getId() + "-" + (hoteles.get(i).isNoDisponible() ? AVALIABILITY_TYPES.NO_AVAILABLE : AVALIABILITY_TYPES.AVAILABLE) + ",";
			}

			// Drop the trailing comma
			if (!avalianbilityList.isEmpty())
			{
				// Cuts one character, e.g. "12-availability," becomes "12-availability".
				avalianbilityList = avalianbilityList.substring(0, avalianbilityList.length() - 1);
			}
		}

		return avalianbilityList;
	}
	// ------------------------------------------------------------------------
	// -INNER CLASS-------------------------------------------------------------
	// ------------------------------------------------------------------------

	public interface DIMENSIONS
	{
		/**
		 * Indices passed to Fields.customDimension. The number, not the constant name, decides
		 * which slot a value lands in, so changing a value moves data between reports.
		 */
		int ID = 6;
		int LANGUAGE = 2;
		int BUSSINES_TYPE = 3;
		int WEB_TYPE = 4;
		int SECTION = 5;
		int CLIENTID = 23;
		int USERID = 24;
		int LOCALIZER = 25;
		int LOGINSTATE = 26;
		int GENDER = 27;
		int AGE = 28;
		int NHREWARDS = 29;
		int NATIONALITY = 30;
		int USER_TYPE = 31;
		int TRANSACTION_REWARDS = 32;
		int SEARCH_ADULTS_NUMBER = 75;
		int SEARCH_CHILDREN_NUMBER = 77;
		int SEARCH_S_ADULTS_NUMBER = 76;
		int SEARCH_S_CHILDREN_NUMBER = 78;
		int APP_PRODUCT_ID = 69;
		int APP_PRODUCT_NAME = 72;
		int APP_PRODUCT_BRAND = 71;
		int BOOKING_ADULTS_NUMBER = 73;
		int BOOKING_CHILDREN_NUMBER = 74;
		int LANGUAJE_CODE = 68;
		int PAGELANG = 70;

		/**
		 * First-search slots are 7 to 21 and second-search (S_) slots are 49 to 64. The search
		 * block in getCreateMapBuilder writes each value into both.
		 */
		interface SEARCH
		{
			int IDHOTEL = 7;
			int CITY = 8;
			int COUNTRY = 9;
			int NIGHTS = 10;
			int OCCUPATION = 11;
			int NUMBER_HOTELS_WITHOUT_AVIABLILITY = 12;
			int HOTELS_LIST = 13;
			int WITHOUT_AVILITY = 14;
			int DATE = 15;
			int DAYS_IN_ADVANCE = 16;
			int RESULTS = 17;
			int LOC = 18;
			int TYPE = 19;
			int KEYWORD = 20;
			int DAY = 21;

			// Segundas busquedas enlace
			int S_ID = 49;
			int S_IDHOTEL = 50;
			int S_CITY = 51;
			int S_COUNTRY = 52;
			int S_NIGHTS = 53;
			int S_OCCUPATION = 54;
			int S_NUMBER_HOTELS_WITHOUT_AVIABLILITY = 55;
			int S_HOTELS_LIST = 56;
			int S_WITHOUT_AVILITY = 57;
			int S_DATE = 58;
			int S_DAYS_IN_ADVANCE = 59;
			int S_RESULTS = 60;
			int S_TYPE = 62;
			int S_KEYWORD = 63;
			int S_DAY = 64;
		}

		/**
		 * Used by the booking block and by sendTransaction and sendItem, so a change here affects
		 * all three hits.
		 */
		interface BOOKING
		{
			int BOOKING_GUARANTE = 45;
			int BOOKING_SATUTS = 46;
			int ADULTS = 33;
			int CHILDREN = 34;
			int ROOM_NIGHTS = 35;
			int ROOM_NUMBER = 36;
			int RATE = 37;
			int ROOM_TYPE = 38;
			int DAYS_IN_ADVANCE = 39;
			int CHECK_IN = 40;
			int CHECK_OUT = 41;
			int BOARD = 42;
			int TYPE = 43;
			int NEW = 44;
		}

		interface PRODUCTS
		{

		}
	}

	/**
	 * Indices passed to Fields.customMetric. The search and booking blocks set some of them to
	 * fixed strings, such as "0" for children and "1" for room number.
	 */
	public interface METRICS
	{
		int CITY_TAX = 6;

		int BOOKING_ADULTS = 1;
		int BOOKING_CHILDREN = 2;
		int BOOKING_ROOM_NIGHTS = 3;
		int BOOKING_ROOM_NUMBER = 4;
		int BOOKING_DAYS_IN_ADVANCE = 5;
		int BOOKING_ADULTS_NUMBER = 9;
		int BOOKING_CHILDREN_NUMBER = 10;

		int SEARCH_NIGHTS = 7;
		int SEARCH_DAYS_IN_ADVANCE = 8;
		int SEARCH_ADULTS_NUMBER = 11;
		int SEARCH_CHILDREN_NUMBER = 12;
		int ROOM_NIGHTS = 13;
	}

	/**
	 * Event names sent exactly as written, including case, so editing a string changes the name
	 * that appears in the reports.
	 */
	public interface EVENTS
	{
		String CHECKOUT = "Checkout";
		String CALL = "Call";
		String FORM_ABANDON = "Form Abandon";
		String FORM_ERRORS = "Form Errors";
		String PHONE_BOOKING = "Phone Booking";
		String WEB_BOOKING = "Web Booking";
		String IMPROVE = "Improve";
		String COTITULAR = "Cotitular";
		String SELECT_RATE = "Select Rate";
		String SELECT_BOOK = "Select - Gurantee Booking";
		String GUARANTE_BOOK = "Guarante booking";

		String MENU = "Menu";
		String SEARCH = "search";
		String MY_BOOKINGS = "My bookings";
		String NEAR_ME = "Click Near Me";
		String RECENT_SEARCHES = "Recent Searches";
		String CALL_CENTER = "Call Center";
		String GO_TO_WEB = "go to Web NH Hotels";
		String LIKE = "Like";
		String VIEW_REVIEWS = "view reviews";
		String SEE_MAP = "see map";
		String RATE_APPLICATION = "Rate Application";
		String BOOK_HOTEL = "book hotel";
		String SEARCH_HOTEL = "Search Hotel";

		String SHOWED = "Showed";
		String NEW_SEARCH = "new search";

		String LOGIN = "Login";
		String LOGOUT = "Logout";
		String NEWSLETTERS = "Newsletters";
		String MEMBER = "Member";

		String HOTEL_LIST = "Hotels List";
		String HOTEL_PAGE = "Hotel Page";
		String SEARCH_RESULT = "Search Results";

		String REGISTRATION_FORM = "Registration Form";
		String PROMO_CODE = "Promotional Code";
		String PRIVACY_POLICY = "Privacy Policy";
		String VOTE_APP = "Vote Application";
		String VIEW_HOTEL = "view hotel";
		String FILTER_USE = "filters use";
		String PROCEED_BOOK = "Proceed to book";

		String CLICK_REGISTER = "Click Register";
		String CLICK_LOGIN = "Click Login";

		String CLICK_CONSULTED = "Tab click Consulted";
		String CLICK_SEARCHS = "Tab click Searchs";
		String CLICK_POINTS = "Tab Click Points";
		String CLICK_TRANSACTIONS = "Tab Click Transactions";
	}

	/**
	 * STARS and SELECT_STARS hold the same string, so either reports as the same filter.
	 */
	public interface FILTER_EVENTS
	{
		String STARS = "select per stars";
		String SELECT_STARS = "select per stars";
		String DISTANCE = "select per distance";
		String SELECT_RELEVANCE = "select per relevane";
		String SELECT_RATE = "select per rate";
		String SELECT_PRICE = "select per price range";
	}

	/**
	 * Screen names; HOME is the section fallback when the screen name is null. Only the text
	 * before the first "/" becomes the section dimension.
	 */
	public interface APPVIEW
	{
		String HOME = "Home";
		String HOTEL_LIST = "Hotels List";
		String HOTEL_PAGE = "Hotel Page";
		String BOOKING_PROCESS = "Booking process";
		String CONFIRMATION = "Confirmation";
		String SEARCH_RESULT = "Search Results";
		String STEP1 = "Checkout - Step 1";
		String STEP15 = "Checkout - Step 1.5";
		String STEP2 = "Checkout - Step 2";
		String CALL_CENTER = "Call Center";

		String RESET_PASS = "Reset Password";

		String RECENT_SEARCHES = "Recent Searches";
		String NH_HOTELS = "Nh Hotels";
		String INFO = "Info";
		String PRIVACY_POLICY = "Privacy Policy";

		String MAP = "Map";
		String PHOTOS = "Photos";

		String LOGIN = "Login";
		String MEMBER = "Member";
		String ITINERARY = "Itinerary";
		String NH_REWARDS = "Nh Rewards";
		String RATE_APPLICATION = "Rate Application";
		String REGISTRATION_FORM = "Registration Form";
	}

	/**
	 * Values returned by getUserLogued.
	 */
	public interface LOGIN_STATE 
	{
		String YES = "yes";
		String NO = "no";
	}
	
	/**
	 * Values returned by getLanguage and sent as both LANGUAGE and PAGELANG.
	 */
	public interface LANGUAGES
	{
		String ENGLISH = "english";
		String SPANISH = "spanish";
		String GERMAN = "german";
		String FRENCH = "french";
		String ITALIAN = "italian";
		String DUTCH = "dutch";
		String PORTUGUESE = "portuguese";
		String RUSSIAN = "russian";
	}

	public interface BOOKING_NEW_TYPES
	{
		String YES = "yes";
		String NO = "no";
	}

	public interface REGISTRATION_FORM_TYPES
	{
		String YES = "yes";
		String NO = "no";
	}

	public interface GUARANTE_BOOKING_TYPES
	{
		String YES = "yes";
		String NO = "no";
	}

	/**
	 * AVAILABLE and NO_AVAILABLE label each hotel in the hotels list string. NO_AVAILABLE is also
	 * the only value set for the WITHOUT_AVILITY dimensions.
	 */
	public interface AVALIABILITY_TYPES
	{
		String AVAILABLE = "availability";
		String NO_AVAILABLE = "no avaliavility";
	}

	public interface SEARCH_TYPE
	{
		String DESTINATION = "destination";
		String HOTEL = "hotel";
		String POI = "poi";
	}

	/**
	 * Values returned by getUserType, chosen by the login flag.
	 */
	public interface USER_TYPES
	{
		String CUSTOMER = "customer";
		String REWARDS = "rewards";
	}
}
