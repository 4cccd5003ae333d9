/*
 * Collects destination names from a hotelsRS document. Every city and every name under a hotels
 * element becomes its own Destino in the base class list, in document order. The XML comes from
 * getHtmlInString, and failures set an ErrorParser through setmError.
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
import com.daltetra.nh.model.errors.ErrorParser;
import com.daltetra.nh.util.Log;

import org.xml.sax.Attributes;

public class SaxParserDestinos extends SaxPadre {
	private Destino destino;

	public SaxParserDestinos(Context mContext, String URL) {
		super(mContext, URL);
	}

	public void parse() {

		RootElement raiz = new RootElement("hotelsRS");

		super.parse(raiz);

		Element hotels = raiz.getChild(CAMPOS_DESTINOS.HOTELS);

		// The start and end listeners do nothing; entries are added per child text, not per hotels
		// element.
		hotels.setStartElementListener(new StartElementListener() {
			public void start(Attributes attributes) {

			}
		});

		hotels.setEndElementListener(new EndElementListener() {
			public void end() {

			}
		});
		hotels.getChild(CAMPOS_DESTINOS.CITY)
				.setEndTextElementListener(new EndTextElementListener() {
					public void end(String city) {
						// A hotel with a city and a name adds two entries, and a city repeated
						// across hotels is added again each time.
						destino = new Destino(city);
						getmLista().add(destino);
					}
				});
		hotels.getChild(CAMPOS_DESTINOS.NAME)
				.setEndTextElementListener(new EndTextElementListener() {
					public void end(String name) {
						destino = new Destino(name);
						getmLista().add(destino);
					}
				});

		try {
			String htmlString = getHtmlInString();
			// Entries appended before an exception stay in the list, since nothing here removes
			// them.
			Xml.parse(htmlString, raiz.getContentHandler());
		} catch (Exception e) {
			Log.e("SaxParseHoteles:" + e.toString());
			e.printStackTrace();
			setmError(new ErrorParser(getmContext()));
		}

	}

	private interface CAMPOS_DESTINOS {
		public static final String HOTELS = "hotels";

		public static final String CITY = "city";
		public static final String NAME = "name";
	}

}
