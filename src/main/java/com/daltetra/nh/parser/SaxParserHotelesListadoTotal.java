/*
 * Parses the country-and-city hotel index into HotelListadoPais objects, each holding its
 * HotelListadoCiudad entries, and adds them to the inherited list. Two shared fields track the
 * country and the city that are currently open. A hotels element starts a new country and a nested
 * cities element starts a new city. Each city's end attaches it to the country before the
 * country's own end adds the country to the list, and any parse exception is recorded as an
 * ErrorParser.
 */
package com.daltetra.nh.parser;

import android.content.Context;
import android.sax.Element;
import android.sax.EndElementListener;
import android.sax.EndTextElementListener;
import android.sax.RootElement;
import android.sax.StartElementListener;
import android.util.Xml;

import com.daltetra.nh.model.HotelListadoCiudad;
import com.daltetra.nh.model.HotelListadoPais;
import com.daltetra.nh.model.errors.ErrorParser;

import org.xml.sax.Attributes;

public class SaxParserHotelesListadoTotal extends SaxPadre {

	//ATRIBUTOS PRINCIPALES INDISPENSABLES
	private HotelListadoPais country;
	/**
	 * Only meaningful between a cities start and its end; the city listeners rely on the start
	 * listener having already replaced it.
	 */
	private HotelListadoCiudad city;


	//CONSTRUCTOR
	public SaxParserHotelesListadoTotal(Context context, String urlConnection) {
		super(context, urlConnection);

	}

	@Override
	public void parse() {
		// Clears any error from an earlier run, so a successful parse leaves no error behind.
		setmError(null);
		// Creó el elemento raiz
		RootElement raiz = new RootElement("countryResult");

		super.parse(raiz);


		//Elemento de cada país
		Element oneCountry = raiz.getChild(CAMPOS_LISTADO.HOTELS);
		// Each hotels element under countryResult is one country, despite the tag name.
		oneCountry.setStartElementListener(new StartElementListener() {
			@Override
			public void start(Attributes attributes) {
				country = new HotelListadoPais();
			}
		});

		oneCountry.setEndElementListener(new EndElementListener(){
			@Override
			public void end() {
				// Añadimos el país a la lista.
				getmLista().add(country);
			}});

		Element code = oneCountry.getChild(CAMPOS_PAIS.CODE);
		code.setEndTextElementListener(new EndTextElementListener(){
			@Override
			public void end(String body) {
				country.setCode(body);
			}
		});

		Element name = oneCountry.getChild(CAMPOS_PAIS.NAME);
		name.setEndTextElementListener(new EndTextElementListener(){
			@Override
			public void end(String body) {
				country.setName(body);
			}
		});

		Element urlFLag = oneCountry.getChild(CAMPOS_PAIS.URL_FLAG_IMAGE);
		urlFLag.setEndTextElementListener(new EndTextElementListener(){
			@Override
			public void end(String body) {
				country.setUrlFlagImage(body);
			}
		});

		Element oneCity = oneCountry.getChild(CAMPOS_PAIS.CITIES);
		oneCity.setStartElementListener(new StartElementListener() {
			@Override
			public void start(Attributes attributes) {
				city = new HotelListadoCiudad();
			}
		});
		oneCity.setEndElementListener(new EndElementListener(){
			@Override
			public void end() {
				// Because cities is nested inside hotels, this runs while the enclosing country is
				// still current, so the city is attached to the right country.
				country.addCity(city);
			}
		});
		
		Element code2 = oneCity.getChild(CAMPOS_CITY.CITY_CODE);
		code2.setEndTextElementListener(new EndTextElementListener(){
			@Override
			public void end(String body) {
				city.setCityCode(body);
			}
		});

		// The name tag appears for both countries and cities; android.sax scopes by parent, so
		// this listener fires only inside cities, and the country listener only for a direct child
		// of hotels.
		Element name2 = oneCity.getChild(CAMPOS_CITY.NAME);
		name2.setEndTextElementListener(new EndTextElementListener(){
			@Override
			public void end(String body) {
				city.setCityName(body);
			}
		});

		Element hotels = oneCity.getChild(CAMPOS_CITY.NUM_HOTELS);
		hotels.setEndTextElementListener(new EndTextElementListener(){
			@Override
			public void end(String body) {
				// The hotel count is kept as the String that was sent.
				city.setNumHoteles(body);
			}
		});

		try {
			// Parsear
			Xml.parse(getHtmlInString(), raiz.getContentHandler());
		}catch (Exception e) {
			e.printStackTrace();
			// Countries added before the failure are not removed from the list.
			setmError(new ErrorParser(getmContext()));
		}

	}
	//PRIVADOS//
	private interface CAMPOS_LISTADO {
		public static final String HOTELS ="hotels";
	}
	
	private interface CAMPOS_PAIS {
		public static final String CODE = "code";
		public static final String NAME = "name";
		public static final String URL_FLAG_IMAGE = "urlFlagImage";
		public static final String CITIES = "cities";
	}
	
	private interface CAMPOS_CITY {
		public static final String CITY_CODE = "cityCode";
		public static final String NAME = "name";
		public static final String NUM_HOTELS = "numHotels";

	}
}
