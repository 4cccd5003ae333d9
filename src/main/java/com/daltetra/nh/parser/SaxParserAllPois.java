/*
 * Reads a hotelsRS XML response into hotels and a parallel list of destinations. parse registers
 * android.sax listeners on each poi element. It then runs the string from
 * getInfoFromSecureServer(null, null) through Xml.parse, and every listener fires during that one
 * call. The fields hotel and destino hold the poi being read and are shared by all listeners. Each
 * hotel is appended to the base class list when its poi closes, while destinations go to
 * mListaDestinos as soon as a city or name text arrives, and parse failures are recorded through
 * setmError instead of being thrown.
 */
package com.daltetra.nh.parser;

import android.content.Context;
import android.sax.Element;
import android.sax.EndElementListener;
import android.sax.EndTextElementListener;
import android.sax.RootElement;
import android.sax.StartElementListener;
import android.util.Xml;

import com.daltetra.nh.model.Destino;
import com.daltetra.nh.model.Hotel;
import com.daltetra.nh.model.errors.ErrorParser;
import com.daltetra.nh.util.Log;

import java.util.ArrayList;

import org.xml.sax.Attributes;

public class SaxParserAllPois extends SaxPadre {
	/**
	 * Receives one Destino per city element and one per name element across all pois, with no
	 * check for repeats, so two pois in the same city add that city twice.
	 */
	private ArrayList<Destino> mListaDestinos = new ArrayList<Destino>();
	private Hotel hotel;
	/**
	 * Always points at the most recently created Destino, so country and coordinate setters write
	 * to whichever city or name entry came before them in the document.
	 */
	private Destino destino;

	public SaxParserAllPois(Context context, String URL) {
		super(context, URL);
	}

	public void parse() {

		RootElement raiz = new RootElement("hotelsRS");

		super.parse(raiz);

		Element hotels = raiz.getChild(CAMPOS_HOTELES.POI);

		hotels.setStartElementListener(new StartElementListener() {
			public void start(Attributes attributes) {
				// Fresh objects per poi keep values from one poi out of the next. The Destino made
				// here is typed POI but is never added to mListaDestinos; it only takes country
				// and coordinate values that appear before the poi's first city or name.
				hotel = new Hotel();
				destino = new Destino();
				hotel.setType(CAMPOS_HOTELES.POI);
				destino.setType(CAMPOS_HOTELES.POI);
			}
		});

		hotels.setEndElementListener(new EndElementListener() {
			public void end() {
				// The hotel is appended only when poi closes, so a document cut off inside a poi
				// leaves that hotel out.
				getmLista().add(hotel);
			}
		});
		hotels.getChild(CAMPOS_HOTELES.ADDRESS).setEndTextElementListener(
				new EndTextElementListener() {
					public void end(String address) {
						hotel.setAddress(address);
					}
				});

		hotels.getChild(CAMPOS_HOTELES.CATEGORY).setEndTextElementListener(
				new EndTextElementListener() {
					public void end(String category) {
						hotel.setCategory(category);
					}
				});
		hotels.getChild(CAMPOS_HOTELES.CITY).setEndTextElementListener(
				new EndTextElementListener() {
					public void end(String city) {
						hotel.setCity(city);
						// Replacing destino redirects later values in this poi to the city entry;
						// for example city, then latitude, then name gives the city entry the
						// latitude and leaves the name entry without it.
						destino = new Destino(city);
						mListaDestinos.add(destino);
					}
				});
		hotels.getChild(CAMPOS_HOTELES.CITYCODE).setEndTextElementListener(
				new EndTextElementListener() {
					public void end(String cityCode) {
						hotel.setCityCode(cityCode);
					}
				});

		hotels.getChild(CAMPOS_HOTELES.COUNTRY).setEndTextElementListener(
				new EndTextElementListener() {
					public void end(String country) {
						hotel.setCountry(country);
						// Both country and countryCode call setPais, so whichever of the two
						// elements closes later decides the value the destination keeps.
						destino.setPais(country);
					}
				});

		hotels.getChild(CAMPOS_HOTELES.COUNTRYCODE).setEndTextElementListener(
				new EndTextElementListener() {
					public void end(String countryCode) {
						hotel.setCountryCode(countryCode);
						destino.setPais(countryCode);
					}
				});

		hotels.getChild(CAMPOS_HOTELES.LATITUDE).setEndTextElementListener(
				new EndTextElementListener() {
					public void end(String latitude) {
						hotel.setLatitude(latitude);
						destino.setLatitude(latitude);
					}
				});
		hotels.getChild(CAMPOS_HOTELES.LONGITUDE).setEndTextElementListener(
				new EndTextElementListener() {
					public void end(String longitude) {
						hotel.setLongitude(longitude);
						destino.setLongitude(longitude);
					}
				});
		hotels.getChild(CAMPOS_HOTELES.NAME).setEndTextElementListener(
				new EndTextElementListener() {
					public void end(String name) {
						hotel.setName(name);
						destino = new Destino(name);
						mListaDestinos.add(destino);
					}
				});
		hotels.getChild(CAMPOS_HOTELES.DICTIONARY).setEndTextElementListener(
				new EndTextElementListener() {
					public void end(String dictionary) {
						// String.split drops trailing empty pieces: "a,b," becomes {"a", "b"}, and
						// an empty body becomes {""}.
						hotel.setDictionary(dictionary.split(","));
					}
				});

		try {
			// An exception from fetching, from the XML or from inside a listener ends parsing
			// here. This method does not remove hotels already appended, and the error is exposed
			// through setmError.
			Xml.parse(getInfoFromSecureServer(null, null), raiz.getContentHandler());
		} catch (Exception e) {
			Log.e("SaxParseHoteles:" + e.toString());
			e.printStackTrace();
			setmError(new ErrorParser(getmContext()));
		}

	}

	/**
	 * Devuelve los datos de los destinos si su tamaño es mayor que 0. Null en caso contrario
	 * 
	 * @return ArrayList con los datos de los destinos. Null si su tamaño es igual a 0
	 */
	public ArrayList getDatosDestinos() {
		// Returns the live list itself, or null when no city or name was read, so callers must
		// test for null rather than for emptiness.
		return mListaDestinos.size() != 0 ? mListaDestinos : null;
	}

	/**
	 * Element names looked up under hotelsRS; they must match the server's tags exactly for the
	 * listeners to fire.
	 */
	private interface CAMPOS_HOTELES {
		public static final String POI = "poi";

		public static final String ADDRESS = "address";
		public static final String CATEGORY = "category";
		public static final String CITY = "city";
		public static final String CITYCODE = "cityCode";
		public static final String COUNTRY = "country";
		public static final String COUNTRYCODE = "countryCode";
		public static final String LATITUDE = "latitude";
		public static final String LONGITUDE = "longitude";
		public static final String NAME = "name";
		public static final String DICTIONARY = "dictionary";

	}

}
