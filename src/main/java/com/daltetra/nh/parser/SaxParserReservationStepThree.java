/*
 * Posts the given pairs through getHtmlInStringByPost and reads the <makeReservationRS> reply into
 * one ReservationResponse holding its confirmation, message and reservation texts. parse registers
 * the listeners, then fetches and parses, and getReservationResponse hands back the result
 * afterwards. Failures become an ErrorParser instead of an exception.
 */
package com.daltetra.nh.parser;

import android.content.Context;
import android.sax.Element;
import android.sax.EndTextElementListener;
import android.sax.RootElement;
import android.sax.StartElementListener;
import android.util.Xml;

import com.daltetra.nh.model.errors.ErrorParser;
import com.daltetra.nh.model.reserva.ahora.ReservationResponse;

import java.util.List;

import org.apache.http.NameValuePair;
import org.xml.sax.Attributes;

public class SaxParserReservationStepThree extends SaxPadre {

	private interface CAMPOS_RESERVATION_RESPONSE
	{
		String CONFIRMATION = "confirmation";
		String MESSAGE = "message";
		String RESERVATION = "reservation";
	}
	
	private List<NameValuePair> mValues;
	/**
	 * Set at root start; it keeps the previous response until a new root opens.
	 */
	private ReservationResponse mResponse;
	
	public SaxParserReservationStepThree(Context ctx,String url,List<NameValuePair> values) {
		super(ctx,url);
		mValues = values;
	}

	public void parse() 
	{
		setmError(null);			
		
		RootElement raiz = new RootElement("makeReservationRS");
		super.parse(raiz);
			
		// The response object is created when the root opens, and the child listeners below fire
		// only inside the root, so they have an object to fill.
		raiz.setStartElementListener(new StartElementListener() 
		{			
			@Override
			public void start(Attributes attributes) 
			{
				mResponse = new ReservationResponse();								
			}
		});
		
		Element confirmation = raiz.getChild(CAMPOS_RESERVATION_RESPONSE.CONFIRMATION);		
		confirmation.setEndTextElementListener(new EndTextElementListener() 
		{			
			@Override
			public void end(String confirmation) 
			{					
				mResponse.setConfirmation(confirmation);									
			}
		});
		
		Element message = raiz.getChild(CAMPOS_RESERVATION_RESPONSE.MESSAGE);		
		message.setEndTextElementListener(new EndTextElementListener() 
		{			
			@Override
			public void end(String message) 
			{					
				mResponse.setMessage(message);									
			}
		});
		
		Element reservation = raiz.getChild(CAMPOS_RESERVATION_RESPONSE.RESERVATION);		
		reservation.setEndTextElementListener(new EndTextElementListener() 
		{			
			@Override
			public void end(String reservation) 
			{					
				mResponse.setReservation(reservation);									
			}
		});
		
    	try 
   		{        			
    		String datos = getHtmlInStringByPost(mValues);
   			Xml.parse(datos,raiz.getContentHandler());
   		} catch (Exception e) 
   		{
			e.printStackTrace();
			setmError(new ErrorParser(this.getmContext()));			
		}
	}
	
	/**
	 * Returns null when no root was ever opened or when all three texts are null; a reply with
	 * only a <message> still returns the object, with the other two null.
	 */
	public ReservationResponse getReservationResponse()
	{
		return (mResponse == null || (mResponse.getConfirmation() == null && mResponse.getMessage() == null && mResponse.getReservation() == null)) ? null : mResponse;
	}
}
