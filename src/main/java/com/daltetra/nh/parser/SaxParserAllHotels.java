/*
 * Parses the hotelsRS response fetched through ConnectionSecureClient into two lists. The
 * inherited list gets one Hotel per hotels element, added when that element closes; the Destino
 * list gets a city entry and a name entry per hotel. End-text listeners copy each child's text
 * into the current Hotel, and they fire only for direct children of hotels. Error elements are
 * handled by the inherited handlers, while a failed fetch or parse sets an ErrorParser.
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

public class SaxParserAllHotels extends SaxPadre{

	
	private interface CAMPOS_HOTELES{
		
		String HOTELS="hotels";
		String ADDRESS ="address";
		String CATEGORY ="category";
		String CITY ="city";
		String CITYCODE ="cityCode";
		String COUNTRY ="country";
		String COUNTRYCODE ="countryCode";
		String ID ="id";
		String LATITUDE ="latitude";
		String LONGITUDE ="longitude";
		String MOBILEOFFERING ="mobileOffering";
		String NAME ="name";
		String WITHTAXES="withTaxes";
		String STARS ="stars";
		String TRIPADVISORID ="tripAdvisorId";
		String URLPHOTOSMALL ="urlPhotoSmall";
		String WIFREE ="wifree";
		String DISTANCEFROMCENTER="distanceFromCenter";
		String LASTMINUTE="lastMinute";
		String BREAKFASTINCLUDED="breakfastIncluded";
		String STRIKE="strike";
		String RECOMMENDED="recommended";
		String RESERVEAVAIL="reserveAvail";
		String RESERVEURL="reserveUrl";
		String EXCLUDEDCITYTAX="excludedCityTax";
		
	}
	
	//HOTEL
	private Hotel hotel;
	//DESTINOS
	private Destino destino;
	/**
	 * Entries are not deduplicated: a city shared by ten hotels appears ten times, once per hotel.
	 */
	private ArrayList<Destino> mListaDestinos;
	
	

	/**
	 * Constructor de la clase responsable de parsear los datos del servidor de los hoteles.
	 * @param ctx contexto
	 * @param url URL de la conexion
	 */
	public SaxParserAllHotels(Context ctx, String url) {
		
		// The inherited constructor creates the hotel list and this one creates the destination
		// list, so both start empty.
		super(ctx, url);
		mListaDestinos = new ArrayList<Destino>();
	}
	
	/**
	 * Metodo para parsear el xml.
	 */
	public void parse() {
		// This name must match the response's root element; otherwise no listener fires and both
		// lists stay empty.
		RootElement raiz = new RootElement(CAMPOS_GENERALES.HOTELS_RS);
		// Registers the error handlers on the same root as the hotel listeners, so one parsing
		// pass fills both.
		super.parse(raiz);
	
		
		
		Element hoteles = raiz.getChild(CAMPOS_HOTELES.HOTELS);
		
		hoteles.setStartElementListener(new StartElementListener() {
			public void start(Attributes attributes) {
				// A fresh Hotel per element stops one hotel's children from being written into the
				// previous hotel. The Destino made here is never added to the list; a city or name
				// element replaces it.
				hotel = new Hotel();
				destino = new Destino();
			}
		});
		
		hoteles.setEndElementListener(new EndElementListener() {
			public void end() {
				// Runs when the element closes, after every child text listener for that hotel has
				// run.
				getmLista().add(hotel);
			}
		});
		
		hoteles.getChild(CAMPOS_HOTELES.ADDRESS).setEndTextElementListener(new EndTextElementListener() {
			public void end(String body) {
				hotel.setAddress(body);
			}
		});
		
		hoteles.getChild(CAMPOS_HOTELES.CATEGORY).setEndTextElementListener(new EndTextElementListener() {
			public void end(String body) {
				hotel.setCategory(body);
			}
		});
		
		hoteles.getChild(CAMPOS_HOTELES.CITY).setEndTextElementListener(new EndTextElementListener() {
			public void end(String body) {
				hotel.setCity(body);
				// Each city creates and records a new Destino typed "city", which becomes the
				// current destino that later country fields write to.
				destino= new Destino(body);
				destino.setType("city");
				mListaDestinos.add(destino);
			}
		});
		
		hoteles.getChild(CAMPOS_HOTELES.CITYCODE).setEndTextElementListener(new EndTextElementListener() {
			public void end(String body) {
				hotel.setCityCode(body);
			}
		});
		
		hoteles.getChild(CAMPOS_HOTELES.COUNTRY).setEndTextElementListener(new EndTextElementListener() {
			public void end(String body) {
				hotel.setCountry(body);
				// The country goes to whichever Destino was created last, so element order
				// matters. With city, country, name, the city entry gets the country and the name
				// entry gets none.
				destino.setPais(body);
			}
		});
		
		hoteles.getChild(CAMPOS_HOTELES.COUNTRYCODE).setEndTextElementListener(new EndTextElementListener() {
			public void end(String body) {
				hotel.setCountryCode(body);
				// Calls the same setPais as country does, so when both elements are present the
				// later one in the document wins.
				destino.setPais(body);
			}
		});
		
		hoteles.getChild(CAMPOS_HOTELES.WIFREE).setEndTextElementListener(new EndTextElementListener() {
			public void end(String body) {
				hotel.setWiFree(body);
			}
		});
		
		hoteles.getChild(CAMPOS_HOTELES.DISTANCEFROMCENTER).setEndTextElementListener(new EndTextElementListener() {
			public void end(String body) {
				hotel.setDistanceFromCenter(body);
			}
		});
		
		
		hoteles.getChild(CAMPOS_HOTELES.EXCLUDEDCITYTAX).setEndTextElementListener(new EndTextElementListener() {
			public void end(String body) {
				hotel.setExcludedCityTax(body);
			}
		});
		
		hoteles.getChild(CAMPOS_HOTELES.ID).setEndTextElementListener(new EndTextElementListener() {
			public void end(String body) {
				hotel.setId(body);
			}
		});
		
		hoteles.getChild(CAMPOS_HOTELES.LATITUDE).setEndTextElementListener(new EndTextElementListener() {
			public void end(String body) {
				hotel.setLatitude(body);
			}
		});
		
		hoteles.getChild(CAMPOS_HOTELES.LONGITUDE).setEndTextElementListener(new EndTextElementListener() {
			public void end(String body) {
				hotel.setLongitude(body);
			}
		});
		
		hoteles.getChild(CAMPOS_HOTELES.MOBILEOFFERING).setEndTextElementListener(new EndTextElementListener() {
			public void end(String body) {
				hotel.setMobileOffering(body);
			}
		});
		
		hoteles.getChild(CAMPOS_HOTELES.NAME).setEndTextElementListener(new EndTextElementListener() {
			public void end(String body) {
				hotel.setName(body);
				// Hotel names are recorded as a Destino with no type set, unlike cities.
				destino= new Destino(body);
				mListaDestinos.add(destino);
			}
		});
		
		hoteles.getChild(CAMPOS_HOTELES.RECOMMENDED).setEndTextElementListener(new EndTextElementListener() {
			public void end(String body) {
				hotel.setRecommended(body);
			}
		});
		
		hoteles.getChild(CAMPOS_HOTELES.STARS).setEndTextElementListener(new EndTextElementListener() {
			public void end(String body) {
				hotel.setStars(body);
			}
		});
		
		
		hoteles.getChild(CAMPOS_HOTELES.STRIKE).setEndTextElementListener(new EndTextElementListener() {
			public void end(String body) {
				hotel.setStrike(body);
			}
		});
		
		hoteles.getChild(CAMPOS_HOTELES.TRIPADVISORID).setEndTextElementListener(new EndTextElementListener() {
			public void end(String body) {
				hotel.setTripAdvisorId(body);
			}
		});
		
		hoteles.getChild(CAMPOS_HOTELES.URLPHOTOSMALL).setEndTextElementListener(new EndTextElementListener() {
			public void end(String body) {
				hotel.setUrlPhotoSmall(body);
			}
		});
		
		hoteles.getChild(CAMPOS_HOTELES.WITHTAXES).setEndTextElementListener(new EndTextElementListener() {
			public void end(String body) {
				hotel.setWithTaxes(body);
			}
		});
		
		hoteles.getChild(CAMPOS_HOTELES.LASTMINUTE).setEndTextElementListener(new EndTextElementListener() {
			public void end(String body) {
				hotel.setLastMinute(body);
			}
		});

		hoteles.getChild(CAMPOS_HOTELES.BREAKFASTINCLUDED).setEndTextElementListener(new EndTextElementListener() {
			public void end(String body) {
				hotel.setBreakfastIncluded(body);
			}
		});
		
		hoteles.getChild(CAMPOS_HOTELES.RESERVEAVAIL).setEndTextElementListener(new EndTextElementListener() {
			public void end(String body) {
				hotel.setReserveAvail(body);
			}
		});
		
		hoteles.getChild(CAMPOS_HOTELES.RESERVEURL).setEndTextElementListener(new EndTextElementListener() {
			public void end(String body) {
				hotel.setReserveURL(body);
			}
		});
		
		
		
		try {
			
			// Fetched with a GET through ConnectionSecureClient, passing no request properties and
			// no headers.
			Xml.parse(this.getInfoFromSecureServer(null,null), raiz.getContentHandler());
			 
			
		} catch (Exception e) {
			// Network, XML and number-format failures all end here. Hotels parsed before the
			// failure stay in the list, and the ErrorParser replaces any error set from the
			// server's error element.
			Log.e("SaxParseHoteles:"+e.toString());
			e.printStackTrace();
			setmError(new ErrorParser(getmContext()));
		}
		
	}
	
	
	/**
	 * Devuelve el array de destinos
	 * @return
	 */
    public ArrayList getDatosDestinos() {
		// Returns null instead of an empty list, the same way getDatos does.
		if(mListaDestinos.size()!=0){
			return mListaDestinos;
		}else{
			return null;
		}
	}

}
