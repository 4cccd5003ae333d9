/*
 * Turns a phoneResults XML document into Contacto objects, one per units element, each holding a
 * country name and a phone number. The XML comes from getHtmlInString and is parsed in a single
 * Xml.parse call. Contacts go to the base class list, and failures become an ErrorParser through
 * setmError.
 */
package com.daltetra.nh.parser;

import android.content.Context;
import android.sax.Element;
import android.sax.EndElementListener;
import android.sax.EndTextElementListener;
import android.sax.RootElement;
import android.sax.StartElementListener;
import android.util.Xml;

import com.daltetra.nh.model.Contacto;
import com.daltetra.nh.model.errors.ErrorParser;

import org.xml.sax.Attributes;

public class SaxParserContacto extends SaxPadre {
	private Contacto contact;

	public SaxParserContacto(Context mContext, String URL) {
		super(mContext, URL);
	}

	public void parse() {
		setmError(null);
		RootElement raiz = new RootElement("phoneResults");

		super.parse(raiz);

		Element unit = raiz.getChild(CAMPOS_CONTACTOS.UNITS);

		unit.setStartElementListener(new StartElementListener() {
			public void start(Attributes attributes) {
				// A new object per units element; the shared contact field is what the child
				// listeners fill until that element closes.
				contact = new Contacto();
			}
		});

		unit.setEndElementListener(new EndElementListener() {
			public void end() {
				// Appended only on close, so a document cut off inside units leaves that contact
				// out of the list.
				getmLista().add(contact);
			}
		});

		unit.getChild(CAMPOS_CONTACTOS.NAME_COUNTRY)
				.setEndTextElementListener(new EndTextElementListener() {

					public void end(String body) {
						contact.setNameCountry(body);
					}
				});
		unit.getChild(CAMPOS_CONTACTOS.PHONE).setEndTextElementListener(
				new EndTextElementListener() {

					public void end(String body) {
						contact.setPhone(body);
					}
				});
		try {
			String htmlInString = getHtmlInString();
			// The listeners registered above run only inside this call.
			Xml.parse(htmlInString, raiz.getContentHandler());
		} catch (Exception e) {
			e.printStackTrace();
			setmError(new ErrorParser(getmContext()));
		}
	}

	private interface CAMPOS_CONTACTOS {
		public static final String UNITS = "units";
		public static final String NAME_COUNTRY = "nameCountry";
		public static final String PHONE = "phone";
	}

}
