/*
 * Posts the given pairs through getHtmlInStringByPost and reads the <setRoomsInfo> reply into a
 * single RoomsInfo, which getRoomsInfo returns. The object is created when the root opens, and
 * each direct child element sets one of its fields as that element closes. Fetch and parse
 * failures are caught and recorded as an ErrorParser.
 */
package com.daltetra.nh.parser;

import android.content.Context;
import android.sax.Element;
import android.sax.EndTextElementListener;
import android.sax.RootElement;
import android.sax.StartElementListener;
import android.util.Xml;

import com.daltetra.nh.model.errors.ErrorParser;
import com.daltetra.nh.model.reserva.ahora.RoomsInfo;

import java.util.List;

import org.apache.http.NameValuePair;
import org.xml.sax.Attributes;

public class SaxParserReservationStepTwo extends SaxPadre {
	
	private interface CAMPOS_ROOMS_INFO
	{
		String CURRENCY = "currency";
		String GARANTEED = "garanteed";
		String PAYMENT_CHOICES_GARANTEED_VOLUNTARY = "paymentChoicesGaranteedVoluntary";
		String PRELOCALIZER = "preLocalizer";
		String PREPAGO = "prepago";
		String PRICE_TOTAL = "priceTotal";
	}
	
	/**
	 * Built at root start; until a root opens in some parse it is null, and getRoomsInfo returns
	 * it as is.
	 */
	private RoomsInfo info;
	private List<NameValuePair> mValues;

	public SaxParserReservationStepTwo(Context ctx,String url,List<NameValuePair> values) {
		super(ctx,url);
		mValues = values;
	}

	public void parse() 
	{
		// Eliminar cualquier error de anteriores parseos
		setmError(null);			
		
		RootElement raiz = new RootElement("setRoomsInfo");
		super.parse(raiz);
			
		// Creating the object at root start gives every child listener below an object to fill,
		// since the children only fire inside the root.
		raiz.setStartElementListener(new StartElementListener() {			
			@Override
			public void start(Attributes attributes) {
				info = new RoomsInfo();								
			}
		});
		
		Element currency = raiz.getChild(CAMPOS_ROOMS_INFO.CURRENCY);		
		currency.setEndTextElementListener(new EndTextElementListener() {			
			@Override
			public void end(String currency) {					
				info.setCurrency(currency);									
			}
		});
		
		Element garanteed = raiz.getChild(CAMPOS_ROOMS_INFO.GARANTEED);		
		garanteed.setEndTextElementListener(new EndTextElementListener() {			
			@Override
			public void end(String garanteed) {					
				info.setGaranteed(garanteed);									
			}
		});
		
		// This element may repeat: each occurrence calls addPaymentChoices, so three elements add
		// three choices, while the other fields use plain setters and keep the last value.
		Element paym = raiz.getChild(CAMPOS_ROOMS_INFO.PAYMENT_CHOICES_GARANTEED_VOLUNTARY);		
		paym.setEndTextElementListener(new EndTextElementListener() {			
			@Override
			public void end(String paym) {					
				info.addPaymentChoices(paym);									
			}
		});
		
		Element preLocalizer = raiz.getChild(CAMPOS_ROOMS_INFO.PRELOCALIZER);		
		preLocalizer.setEndTextElementListener(new EndTextElementListener() {			
			@Override
			public void end(String preLocalizer) {					
				info.setPreLocalizer(preLocalizer);									
			}
		});
		
		Element prepago = raiz.getChild(CAMPOS_ROOMS_INFO.PREPAGO);		
		prepago.setEndTextElementListener(new EndTextElementListener() {			
			@Override
			public void end(String prepago) {					
				info.setPrepago(prepago);									
			}
		});
		
		Element total = raiz.getChild(CAMPOS_ROOMS_INFO.PRICE_TOTAL);		
		total.setEndTextElementListener(new EndTextElementListener() {			
			@Override
			public void end(String total) {					
				info.setPriceTotal(total);									
			}
		});
		
    	try 
   		{        			
    		String datos = getHtmlInStringByPost(mValues);
   			Xml.parse(datos,raiz.getContentHandler());
   		} catch (Exception e) 
   		{
			// Callers see the failure through the error set next, not through an exception.
			e.printStackTrace();
			setmError(new ErrorParser(this.getmContext()));			
		}
	}
	
	public RoomsInfo getRoomsInfo()
	{
		return info;
	}
}
