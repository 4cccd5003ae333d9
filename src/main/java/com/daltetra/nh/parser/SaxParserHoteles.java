/*
 * Turns the XML hotel list fetched through the parent class into Hotel objects and adds them to
 * the parent's list. parse builds an android.sax tree rooted at hotelsRS and hangs one listener
 * per hotel field on each hotels element. It then runs Xml.parse over the text returned by
 * getHtmlInString. The single hotel field is shared by every listener: it is replaced when a
 * hotels element opens, filled as its children close, and judged when it closes. Hotels whose
 * reserveAvail is "0" are dropped, and a parse failure is logged and recorded as an ErrorParser.
 */
package com.daltetra.nh.parser;

import android.content.Context;
import android.sax.Element;
import android.sax.EndElementListener;
import android.sax.EndTextElementListener;
import android.sax.RootElement;
import android.sax.StartElementListener;
import android.util.Xml;

import com.daltetra.nh.model.Hotel;
import com.daltetra.nh.model.errors.ErrorParser;
import com.daltetra.nh.util.Log;

import org.xml.sax.Attributes;

/**
 * PARSER DEL LISTADO DE HOTELES
 *
 * La raiz o base será: hotelsRS
 * seguido del contenedor de cada hotel: hotels
 * y los campos que identifican cada hotel.
 * Si falla el parseo, se asigna un ErrorParser.
 */
public class SaxParserHoteles extends SaxPadre {
	//ATRIBUTOS PRINCIPALES INDISPENSABLES
	private Hotel hotel;

	//CONSTRUCTOR
	public SaxParserHoteles(Context context, String urlConnection) {
		super(context, urlConnection);
	}

	/**
	 * The element tree and all its listeners are rebuilt on every call and must be in place before
	 * Xml.parse runs, because android.sax only dispatches to elements registered beforehand.
	 */
	@Override
	public void parse() {
		// Creó el elemento raiz
		RootElement raiz = new RootElement ("hotelsRS");

		//Inicializo las propias que estan en la SaxPadre
		super.parse(raiz);

		// Each hotels element directly under hotelsRS is one hotel; getChild matches by local name
		// at this depth only, so hotels tags nested elsewhere are ignored.
		Element hotels = raiz.getChild(CAMPOS_HOTELES.HOTELS_LISTADO);

		hotels.setStartElementListener(new StartElementListener(){

			@Override
			public void start(Attributes attributes) {
				// A fresh Hotel per hotels element keeps one hotel's fields from leaking into the
				// next; every child listener below writes into whatever this field holds at that
				// moment.
				hotel = new Hotel();

			}
		});
		// android.sax fires this after the end-text listeners of all the element's children, so
		// reserveAvail has already been stored when the check runs. Example: a reserveAvail of 0
		// drops the hotel, while 1 keeps it.
		hotels.setEndElementListener(new EndElementListener(){

			@Override
			public void end() {
				// si el contenido es 0 no lo pintamos
				if(!hotel.getReserveAvail().equalsIgnoreCase("0"))
					getmLista().add(hotel);
			}});

		// Each field listener copies the element's text unchanged into the current hotel as a
		// String; nothing is trimmed or converted here.
		Element address = hotels.getChild(CAMPOS_HOTELES.ADDRESS);
		address.setEndTextElementListener(new EndTextElementListener(){
			@Override
			public void end(String body) {
				hotel.setAddress(body);
			}
		});

		// Prices, coordinates, flags and ratings all arrive as text, so a value in an unexpected
		// format cannot make the parse fail at this point.
		Element barprice = hotels.getChild(CAMPOS_HOTELES.BARPRICE);
		barprice.setEndTextElementListener(new EndTextElementListener(){
			@Override
			public void end(String body) {
				hotel.setBarPrice(body);
			}
		});

		Element bestprice = hotels.getChild(CAMPOS_HOTELES.BESTPRICE);
		bestprice.setEndTextElementListener(new EndTextElementListener(){
			@Override
			public void end(String body) {
				hotel.setBestPrice(body);
			}
		});

		Element category = hotels.getChild(CAMPOS_HOTELES.CATEGORY);
		category.setEndTextElementListener(new EndTextElementListener(){

			@Override
			public void end(String body) {
				hotel.setCategory(body);
			}
		});

		Element city = hotels.getChild(CAMPOS_HOTELES.CITY);
		city.setEndTextElementListener(new EndTextElementListener(){

			@Override
			public void end(String body) {
				hotel.setCity(body);
			}
		});

		Element country = hotels.getChild(CAMPOS_HOTELES.COUNTRY);
		country.setEndTextElementListener(new EndTextElementListener(){

			@Override
			public void end(String body) {
				hotel.setCountry(body);

			}
		});

		Element icono = hotels.getChild(CAMPOS_HOTELES.ICONO);
		icono.setEndTextElementListener(new EndTextElementListener() {

			@Override
			public void end(String body) {
				hotel.setIcono(body);
			}
		});

		Element currency = hotels.getChild(CAMPOS_HOTELES.CURRENCY_CODE);
		currency.setEndTextElementListener(new EndTextElementListener() {

			@Override
			public void end(String body) {
				hotel.setCurrencyCode(body);
			}
		});

		Element distanceFromCenter = hotels.getChild(CAMPOS_HOTELES.DISTANCEFROMCENTER);
		distanceFromCenter.setEndTextElementListener(new EndTextElementListener() {

			@Override
			public void end(String body) {
				hotel.setDistanceFromCenter(body);
			}
		});

		Element excludedCityTax = hotels.getChild(CAMPOS_HOTELES.EXCLUDEDCITYTAX);
		excludedCityTax.setEndTextElementListener(new EndTextElementListener() {

			@Override
			public void end(String body) {
				hotel.setExcludedCityTax(body);
			}
		});

		// The id is stored as text like every other field; no uniqueness check is made, so two
		// hotels with the same id are both added.
		Element idHotel= hotels.getChild(CAMPOS_HOTELES.ID);
		idHotel.setEndTextElementListener(new EndTextElementListener() {

			@Override
			public void end(String body) {
				hotel.setId(body);
			}
		});

		Element latitude= hotels.getChild(CAMPOS_HOTELES.LATITUDE);
		latitude.setEndTextElementListener(new EndTextElementListener() {

			@Override
			public void end(String body) {
				hotel.setLatitude(body);
			}
		});

		Element longitude= hotels.getChild(CAMPOS_HOTELES.LONGITUDE);
		longitude.setEndTextElementListener(new EndTextElementListener() {

			@Override
			public void end(String body) {
				hotel.setLongitude(body);
			}
		});

		Element offering= hotels.getChild(CAMPOS_HOTELES.MOBILEOFFERING);
		offering.setEndTextElementListener(new EndTextElementListener() {

			@Override
			public void end(String body) {
				hotel.setMobileOffering(body);
			}
		});

		Element name= hotels.getChild(CAMPOS_HOTELES.NAME);
		name.setEndTextElementListener(new EndTextElementListener() {

			@Override
			public void end(String body) {
				hotel.setName(body);
			}
		});

		Element recommended= hotels.getChild(CAMPOS_HOTELES.RECOMMENDED);
		recommended.setEndTextElementListener(new EndTextElementListener() {

			@Override
			public void end(String body) {
				hotel.setRecommended(body);
			}
		});

		Element stars= hotels.getChild(CAMPOS_HOTELES.STARS);
		stars.setEndTextElementListener(new EndTextElementListener() {

			@Override
			public void end(String body) {
				hotel.setStars(body);
			}
		});

		Element strike= hotels.getChild(CAMPOS_HOTELES.STRIKE);
		strike.setEndTextElementListener(new EndTextElementListener() {

			@Override
			public void end(String body) {
				hotel.setStrike(body);
			}
		});

		// The constant TOTALAMOUINTBEFORETAX maps to the tag totalAmountBeforeTax; only the string
		// value has to match the XML.
		Element amountBeforeTax= hotels.getChild(CAMPOS_HOTELES.TOTALAMOUINTBEFORETAX);
		amountBeforeTax.setEndTextElementListener(new EndTextElementListener() {

			@Override
			public void end(String body) {
				hotel.setTotalAmountBeforeTax(body);
			}
		});

		Element tripAdvisor= hotels.getChild(CAMPOS_HOTELES.TRIPADVISOR);
		tripAdvisor.setEndTextElementListener(new EndTextElementListener() {

			@Override
			public void end(String body) {
				hotel.setTripAdvisorPercent(body);
			}
		});

		Element tripAdvisorId= hotels.getChild(CAMPOS_HOTELES.TRIPADVISORID);
		tripAdvisorId.setEndTextElementListener(new EndTextElementListener() {

			@Override
			public void end(String body) {
				hotel.setTripAdvisorId(body);
			}
		});

		Element urlPhotoSmall= hotels.getChild(CAMPOS_HOTELES.URLPHOTOSMALL);
		urlPhotoSmall.setEndTextElementListener(new EndTextElementListener() {

			@Override
			public void end(String body) {
				hotel.setUrlPhotoSmall(body);
			}
		});

		Element withTaxes= hotels.getChild(CAMPOS_HOTELES.WITHTAXES);
		withTaxes.setEndTextElementListener(new EndTextElementListener() {

			@Override
			public void end(String body) {
				hotel.setWithTaxes(body);
			}
		});

		Element lastMinute= hotels.getChild(CAMPOS_HOTELES.LASTMINUTE);
		lastMinute.setEndTextElementListener(new EndTextElementListener() {

			@Override
			public void end(String body) {
				hotel.setLastMinute(body);
			}
		});

		Element breakfastIncluded= hotels.getChild(CAMPOS_HOTELES.BREAKFASTINCLUDED);
		breakfastIncluded.setEndTextElementListener(new EndTextElementListener() {

			@Override
			public void end(String body) {
				hotel.setBreakfastIncluded(body);
			}
		});

		// This value feeds the filter in the hotels end listener above.
		Element reserveAvail= hotels.getChild(CAMPOS_HOTELES.RESERVEAVAIL);
		reserveAvail.setEndTextElementListener(new EndTextElementListener() {

			@Override
			public void end(String body) {
				hotel.setReserveAvail(body);
			}
		});

		// The tag looked up is reserveUrl; only the constant's string must match the XML, not the
		// setter's spelling.
		Element reserveURL= hotels.getChild(CAMPOS_HOTELES.RESERVEURL);
		reserveURL.setEndTextElementListener(new EndTextElementListener() {

			@Override
			public void end(String body) {
				hotel.setReserveURL(body);
			}
		});


		// A root element other than hotelsRS, malformed XML, or an exception thrown inside a
		// listener all end up in this catch.
		try {
			// Parsear
			Xml.parse(getHtmlInString(), raiz.getContentHandler());
		}catch (Exception e) {
			Log.e("SaxParseHoteles:" + e.toString());
			e.printStackTrace();
			// The list is not cleared here, so hotels added before the failure stay in it
			// alongside the recorded error.
			setmError(new ErrorParser(getmContext()));
		}

	}
	//PRIVADOS//

	private interface CAMPOS_HOTELES {
		/**
		 * Tag names are matched case-sensitively against the XML's local names; HOTELS_LISTADO is
		 * looked up under the root, and every other constant is looked up under each hotels
		 * element.
		 */
		public static final String HOTELS_LISTADO =	"hotels"; // depende de la raiz
		// CAMPOS DEL INTERIOR DEL LISTADO
		public static final String ADDRESS = "address"; 
		public static final String BARPRICE = "barPrice"; 
		public static final String BESTPRICE = "bestPrice";
		public static final String BREAKFASTINCLUDED = "breakfastIncluded";
		public static final String CATEGORY = "category";
		public static final String CITY = "city";
		public static final String COUNTRY = "country";
		public static final String CURRENCY_CODE = "currencyCode";
		public static final String DISTANCEFROMCENTER = "distanceFromCenter";
		public static final String EXCLUDEDCITYTAX  = "excludedCityTax";
		public static final String ID = "id"; 
		public static final String ICONO = "icono";
		public static final String LASTMINUTE = "lastMinute";
		public static final String LATITUDE = "latitude";
		public static final String LONGITUDE = "longitude";
		public static final String MOBILEOFFERING = "mobileOffering";
		public static final String NAME = "name";
		public static final String RECOMMENDED = "recommended";
		public static final String STARS = "stars";
		public static final String STRIKE = "strike"; 
		public static final String RESERVEAVAIL  = "reserveAvail"; 
		public static final String RESERVEURL  = "reserveUrl"; 
		public static final String TOTALAMOUINTBEFORETAX  = "totalAmountBeforeTax"; 
		public static final String TRIPADVISOR  = "tripAdvisor"; 
		public static final String TRIPADVISORID  = "tripAdvisorId";
		public static final String URLPHOTOSMALL  = "urlPhotoSmall"; 
		public static final String WITHTAXES  = "withTaxes"; 

	}

}
