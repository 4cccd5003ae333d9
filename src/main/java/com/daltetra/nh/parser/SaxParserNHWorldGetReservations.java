package com.daltetra.nh.parser;

import android.content.Context;
import android.sax.Element;
import android.sax.EndElementListener;
import android.sax.EndTextElementListener;
import android.sax.RootElement;
import android.sax.StartElementListener;
import android.util.Xml;

import com.daltetra.nh.io.ConnectionClient;
import com.daltetra.nh.model.nhworld.Result;
import com.daltetra.nh.model.reserva.Reservation;
import com.daltetra.nh.util.Log;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;

import org.xml.sax.Attributes;

/**
 * Builds a user's reservation list and the operation result from a SOAP getReservations response.
 * Fields are not cleared at the start of parse(), so an element missing from a later response
 * keeps the value from an earlier call.
 */
public class SaxParserNHWorldGetReservations {
	
	/**
	 * Reservas de un usuario a las que hay asociadas
	 */
	private ArrayList<Reservation> nhWReservationsList;
	/**
	 * Reserva que se esta construyendo
	 */
	private Reservation nhWReservation;
	/**
	 * Resultado de la operacion
	 */
	private Result nhWResult;
	
	/**
	 * URL de la operacion
	 */
	private String mUrl; 
	
	/**
	 * ID del usuario 
	 */
	private String mPartyId;
	
	/**
	 * Constantes para el resultado de la operacion getReservations
	 */
	private interface CAMPOS_NHWORLD_GET_RESERVATIONS {
		public static final String RETURN			= "return";
		public static final String RESERVATION		= "reservation";
		public static final String RESULT			= "result";
		public static final String RESULT_CODE		= "resultCode";
		public static final String RESULT_DESCRIPTION = "resultDescription";
	}
	
	/**
	 * Constantes para el analisis de la reserva del getReservation
	 */
	private interface CAMPOS_RESERVATION{
		public static final String LOCALIZER 		= "localizer";
		public static final String HOTEL_ID 		= "hotelId";
		public static final String FECHA_LLEGADA 	= "fechaLlegada";
		public static final String FECHA_SALIDA		= "fechaSalida";	
		public static final String SURNAME			= "surname";
		public static final String GIVEN_NAME		= "givenname";
		public static final String EMAIL			= "Email";
	}
	

	/**
	 * This is a local name with no namespace. getHtmlInString rewrites the body so that its root
	 * carries exactly this name.
	 */
	private static final String GET_RESERVATIONS_RESPONSE	= "getReservationsResponse";
	
	
	public SaxParserNHWorldGetReservations(Context ctx, String url, String partyId){
		super();
		
		mUrl  	   = url;
		mPartyId   = partyId;
		
	}
	
	/**
	 * Metodo para parsear las reservas de la respuesta.
	 */
	
	public void parse(){
		
		RootElement raiz = new RootElement(GET_RESERVATIONS_RESPONSE);
		
		Element retorno = raiz.getChild(CAMPOS_NHWORLD_GET_RESERVATIONS.RETURN);
		retorno.setStartElementListener(new StartElementListener() { 
			@Override
			public void start(Attributes attributes) {
				// The list exists only once a <return> element starts. A response without one
				// leaves getNhWUserReservations() returning null or an earlier list, not an empty
				// list.
				nhWReservationsList = new ArrayList<Reservation>();
			}
		});
		
		Element operation = retorno.getChild(CAMPOS_NHWORLD_GET_RESERVATIONS.RESERVATION);
		operation.setStartElementListener(new StartElementListener() { //Capturamos el tag [reservation]
			@Override
			public void start(Attributes attributes) {
				// A new instance is needed for each <reservation> because the end listener adds
				// this reference to the list. Reusing one object would make every entry the same.
				nhWReservation = new Reservation(); //Creamos una instancia de Reservation
				// The party id comes from the constructor, not from the response.
				nhWReservation.setPartyId(mPartyId);
			}
		});
		
		
		operation.getChild(CAMPOS_RESERVATION.LOCALIZER).setEndTextElementListener(new EndTextElementListener() {
			@Override
			public void end(String localizer) {
				nhWReservation.setLocalizer(localizer);
			}
		});
		
		operation.getChild(CAMPOS_RESERVATION.HOTEL_ID).setEndTextElementListener(new EndTextElementListener() {
			@Override
			public void end(String hotelId) {
				nhWReservation.setHotelId(hotelId);
			}
		});
		
		operation.getChild(CAMPOS_RESERVATION.FECHA_LLEGADA).setEndTextElementListener(new EndTextElementListener() { //Se cierra el tag [fechaLlegada]
			@Override
			public void end(String fEntrada) { //Recibe los datos obtenidos en el tag
				try {
					// Turns yyyy-MM-dd into dd/MM/yyyy by reversing the three dash-separated
					// parts. With fewer than three parts the index throws. The catch swallows it,
					// so the arrival date stays unset and parsing continues.
					String[] splitted = fEntrada.split("-");
					String fechaFormatoReserva = splitted[2] + "/" + splitted[1] + "/" + splitted[0];
					nhWReservation.setfEntrada(fechaFormatoReserva); //Se rellena la reserva
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		});
		operation.getChild(CAMPOS_RESERVATION.FECHA_SALIDA).setEndTextElementListener(new EndTextElementListener() { //Se cierra el tag [fechaSalida]
			@Override
			public void end(String fSalida) { //Recibe los datos obtenidos en el tag
				try {
					// Same conversion and failure handling as the arrival date.
					String[] splitted = fSalida.split("-");
					String fechaFormatoReserva = splitted[2] + "/" + splitted[1] + "/" + splitted[0];
					nhWReservation.setfSalida(fechaFormatoReserva); //Se rellena la reserva
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		});
		
		operation.setEndElementListener(new EndElementListener() { //Se cierra la etiqueta [reservation]
			@Override
			public void end() { //Anadir la reserva a la lista
				nhWReservationsList.add(nhWReservation);
			}
		});
		
		Element resultado = raiz.getChild(CAMPOS_NHWORLD_GET_RESERVATIONS.RESULT);
		resultado.setStartElementListener(new StartElementListener() {
			@Override
			public void start(Attributes attributes) {
				// nhWResult stays null when the response has no <result>.
				nhWResult = new Result();
			}
		});
		
		resultado.getChild(CAMPOS_NHWORLD_GET_RESERVATIONS.RESULT_CODE).setEndTextElementListener(new EndTextElementListener() { 
			@Override
			public void end(String resultCode) { 
				nhWResult.setCode(resultCode);
			}
		});
		
		resultado.getChild(CAMPOS_NHWORLD_GET_RESERVATIONS.RESULT_DESCRIPTION).setEndTextElementListener(new EndTextElementListener() { //Se cierra el tag [resultDescription]
			@Override
			public void end(String resultDescription) { //Recibe los datos obtenidos en el tag
				nhWResult.setDescription(resultDescription);
			}
		});
		
		
		try {
			// Any exception here discards the list but leaves nhWResult filled as far as parsing
			// got. This includes a failed body cut in getHtmlInString.
			Xml.parse(getHtmlInString(), raiz.getContentHandler());
		} catch (Exception e) {
			Log.e("SaxParserNHWorldGetReservations:" + e.toString());
			e.printStackTrace();
			nhWReservationsList = null;
		}
	}
	
	
	public ArrayList<Reservation> getNhWUserReservations() {
		return nhWReservationsList;
	}
	
	public Result getNhWResult() {
		return nhWResult;
	}
	
	
	/**
	 * Metodo que se encarga de obtener la respuesta de la URL y quedarse solo con el contenido
	 * del Body SOAP como XML.
	 * 
	 * @return html - String
	 */

	protected String getHtmlInString(){
        StringBuilder total = null;
        BufferedReader reader = null;
        try {
        	
        	ConnectionClient cc = new ConnectionClient();
        	InputStream is = cc.getInputStreamFromURLWithTimeout(mUrl, 60*1000);
            InputStreamReader isr = new InputStreamReader(is);
            reader = new BufferedReader(isr,8*2048);
            
            String line;
            total = new StringBuilder();
            
            // readLine drops line breaks, so text split across lines is joined with no separator.
            while ((line = reader.readLine()) != null) {
                total.append(line);
            }  
            reader.close();
        } catch (Exception e) {
        	Log.e(e.toString() + ": " + mUrl);
			e.printStackTrace();
         } finally {
            if (reader != null) {
                try {
                    reader.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
         }
        
        // After a failed download this is empty, so the [1] index below throws. parse() catches
        // it.
        String html = (total != null) ? total.toString() : "";
        
        //Se recorta para obtener la informacion que nos interesa
        String recorte = html.split("<soap-env:Body>")[1].split("</soap-env:Body>")[0];
        // Elements are matched without a namespace, so the prefixed root is renamed and its
        // namespace declaration removed. Both replacements need an exact string match; any other
        // spelling leaves the root name unmatched.
        String nuevo   = recorte.replace("tns:getReservationsResponse", GET_RESERVATIONS_RESPONSE)
        						.replace(" xmlns:tns=\"http://xmlns.nhhotels.com/NHWorld/services\"", "");
        html = "<?xml version=\"1.0\"?>" + nuevo;
         
     return html;
	}
	

}
