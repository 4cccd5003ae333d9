/*
 * Sends a getHotel2 SOAP request carrying the given options and turns the reply into a Hotel2. The
 * options become the only child of the request object. That object goes into a SOAP 1.0 envelope
 * with explicit namespace prefixes and is posted over HTTP. The response's properties are then
 * copied by position into a new Hotel2.
 */
package com.fendario.content.soap;

import com.fendario.content.api.Hotel2;
import com.fendario.content.api.HotelOptions2;

import org.ksoap2.SoapEnvelope;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;

public class SoapMessenger {
	
	public static Hotel2 getHotel2 (HotelOptions2 hotelOpt){
		
		Hotel2 hotel = null;
		String namespace = "http://content.fendario.com";
		
		
		SoapObject peticion = new SoapObject(namespace, "getHotel2");
		
		peticion.addSoapObject(hotelOpt);
		
		 
		SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER10);
		envelope.implicitTypes = true;
		envelope.dotNet = false;
		envelope.headerOut = null;
		envelope.env = "http://schemas.xmlsoap.org/soap/envelope/";
		envelope.enc = "http://content.fendario.com";
		envelope.xsd = "http://api.content.fendario.com";
		envelope.xsi = "http://www.w3.org/2001/XMLSchema-instance";
		envelope.bodyOut = peticion;
		
		
		
	
  	    	
		try{
			HttpTransportSE androidHttpTransport = new HttpTransportSE("http://content.fendario.com/ContentService");
			androidHttpTransport.debug=true;
			androidHttpTransport.call("getHotel2", envelope);
	
	        // Copying by index assumes the response lists its properties in the order Hotel2's
	        // setProperty expects.
	        SoapObject _ret = (SoapObject) envelope.getResponse();
			int _len = _ret.getPropertyCount ();
			
			hotel = new Hotel2 ();
	
			for (int _i = 0; _i < _len; _i++) {
				hotel.setProperty (_i, _ret.getProperty (_i));
			}

			
			
	        return hotel;
		} catch(Exception f){
		   	 f.printStackTrace();
		   	 try {
		   		 return null;
		   	 } catch (Exception e2){
		   		
		   	 }
		}
		return null;
	}

}
