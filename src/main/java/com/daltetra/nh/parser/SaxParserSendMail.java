/*
 * Fetches a reply through getHtmlInString, parses its <mobilityEmailRS> root and keeps the text of
 * <messageMail> for getRespuesta; a fetch or parse failure becomes an ErrorParser.
 */
package com.daltetra.nh.parser;

import android.content.Context;
import android.sax.Element;
import android.sax.EndTextElementListener;
import android.sax.RootElement;
import android.util.Xml;

import com.daltetra.nh.model.errors.ErrorParser;

public class SaxParserSendMail extends SaxPadre {
	private interface CAMPOS_EMAIL{
		String MESSAGEMAIL = "messageMail";
	}
	private String mensaje;
	public SaxParserSendMail(Context ctx, String url) {
		super(ctx, url);
	}

	public void parse() 
	{
		// Eliminar cualquier error de anteriores parseos
        setmError(null);
        // Root element       
    	RootElement raiz = new RootElement("mobilityEmailRS");
		super.parse(raiz);
        		
		Element labelelement = raiz.getChild(CAMPOS_EMAIL.MESSAGEMAIL);
		labelelement.setEndTextElementListener(new EndTextElementListener(){
			public void end(String msj) {
				mensaje = msj;				
			}
		});
		
   		try 
   		{        			
   			Xml.parse(this.getHtmlInString(),raiz.getContentHandler());
   		} catch (Exception e) 
   		{
			e.printStackTrace();
			setmError(new ErrorParser(this.getmContext()));			
		}
	}
	/**
	 * Null when no <messageMail> has been read; otherwise the text from the last parse that
	 * contained one.
	 */
	public String getRespuesta(){
		return mensaje;
	}
}
