/*
 * Sends the given name/value pairs through getHtmlInStringByPost and parses the
 * <dataForMakeReservationInRS> reply into Rate objects, each appended to the getmLista list.
 * Inside a rate the tree nests rooms, and each room nests preference blocks. Each block holds
 * beds, boards, an occupancy and prices. Every level has a field holding the object currently
 * open: start listeners replace it and end listeners attach it to its parent, so the order of
 * start and end events is what links children to parents. A <ticket> text directly under the root
 * is kept for getTicket, and any fetch or parse failure becomes an ErrorParser.
 */
package com.daltetra.nh.parser;

import android.content.Context;
import android.sax.Element;
import android.sax.EndElementListener;
import android.sax.EndTextElementListener;
import android.sax.RootElement;
import android.sax.StartElementListener;
import android.util.Xml;

import com.daltetra.nh.model.errors.ErrorParser;
import com.daltetra.nh.model.reserva.Bed;
import com.daltetra.nh.model.reserva.Board;
import com.daltetra.nh.model.reserva.Preference;
import com.daltetra.nh.model.reserva.Price;
import com.daltetra.nh.model.reserva.Rate;
import com.daltetra.nh.model.reserva.Room;

import java.util.List;

import org.apache.http.NameValuePair;
import org.xml.sax.Attributes;

public class SaxParserReservationStepOne extends SaxPadre{
	/**
	 * Form pairs sent as the POST body when parse fetches the reply.
	 */
	private List<NameValuePair> mValues;
	/**
	 * Objects currently open at each nesting level; each is replaced at its element's start and
	 * read by its children's listeners until the next start.
	 */
	private Rate rate;
	private Room room;
	private Bed cama;
	private Preference preference;
	private Board bo;
	private Price coste;
	
	/**
	 * Text of the root's <ticket> child; it keeps its last value if a later reply has none.
	 */
	private String ticket;
	public String getTicket() {
		return ticket;
	}
	/**
	 * Element names per level; names such as key, name, label and priceAfterTax recur at different
	 * levels and are told apart only by where each Element sits in the tree.
	 */
	private interface CAMPOS_RATE
    {
		String RATE = "rate";
		String CONDITION = "condition";
		String DESCRIPTION = "description";
		String KEY = "key";
		String NAME = "name";
		String NHREWARDS = "nhRewards";
		String ROOMS = "rooms";
		String TICKET = "ticket";
    }
	private interface CAMPOS_PRICE
	{
		String PRICE = "price";
		String BED = "bed";
		String BOARD = "board";
		String CURRENCYCODE = "currencyCode";
		String PRICEAFTERTAX = "priceAfterTax";
		String PRICEBEFORETAX = "priceBeforeTax";
	}
	 private interface CAMPOS_ROOM
	 {
		 String ROOM = "room";
		 String KEY = "key";
		 String NAME = "name";
		 String PREFERENCES = "preferences";
		 String PRICEAFTERTAX = "priceAfterTax";
		 String PRICEBEFORETAX = "priceBeforeTax";
	 }
	 private interface CAMPOS_PREFERENCE
	 {
		 String BEDS = "beds";
		 String BOARDS = "boards";
		 String OCCUPANCY = "occupancy";
		 String PRICEBEFORETAX = "priceBeforeTax";
		 String PRICES = "prices";
	 }
	 private interface CAMPOS_BED
	 {
		 String BED = "bed";
		 String KEY = "key";
		 String LABEL = "label";
		 String OTACODE = "otaCode";
		 String PRICEADD = "priceAdd";
	 }
	 private interface CAMPOS_BOARD
	 {
		 String BOARD = "board";
		 String KEY = "key";
		 String LABEL = "label";
		 String OTACODE = "otaCode";
	 }
	 public SaxParserReservationStepOne(Context ctx,String url,List<NameValuePair> values){
		super(ctx,url);
		mValues = values;
	 }
	public void parse() 
	{
		// Eliminar cualquier error de anteriores parseos
		setmError(null);			
		
    	RootElement raiz = new RootElement("dataForMakeReservationInRS");
		super.parse(raiz);
			
		/**************************************************************************
		 * parseo de rate
		 */
		Element rates = raiz.getChild(CAMPOS_RATE.RATE);//rate
		// A new Rate per <rate>, so two <rate> elements in the reply give two entries in the list.
		rates.setStartElementListener(new StartElementListener(){
			public void start(Attributes attributes) {
				rate = new Rate();			
			}
		});
		rates.setEndElementListener(new EndElementListener(){
			public void end() {				
				getmLista().add(rate);			
			}			
		});		
		rates.getChild(CAMPOS_RATE.DESCRIPTION).setEndTextElementListener(new EndTextElementListener(){
			public void end(String description) {				
				rate.setDescription(description); 
			}
		});
		rates.getChild(CAMPOS_RATE.KEY).setEndTextElementListener(new EndTextElementListener(){
			public void end(String key) {				
				rate.setKey(key); 
			}
		});
		rates.getChild(CAMPOS_RATE.NAME).setEndTextElementListener(new EndTextElementListener(){
			public void end(String name) {				
				rate.setName(name); 
			}
		});
		rates.getChild(CAMPOS_RATE.NHREWARDS).setEndTextElementListener(new EndTextElementListener(){
			public void end(String nhrewards) {	
				// Only the exact text "true" counts: "false", "TRUE" or an empty element all set
				// false.
				if(nhrewards.equals("true")){
					rate.setNhRewards(true);
				}else{
					rate.setNhRewards(false);
				}
			}
		});
		/**************************************************************************		
		 * parseo de room
		 */
    	Element roomElement = rates.getChild(CAMPOS_RATE.ROOMS).getChild(CAMPOS_ROOM.ROOM);
    	// Room objects are created per <room> under <rooms>, which itself sits inside <rate>.
    	roomElement.setStartElementListener(new StartElementListener(){
			public void start(Attributes attributes) {
				room = new Room();		
			}
		});
    	roomElement.setEndElementListener(new EndElementListener(){
			public void end() {	
				// Copies the rate's name, description and rewards flag as they stand when the room
				// closes, so those elements must come before <rooms> inside <rate>; a <name>
				// placed after <rooms> would not reach the room.
				room.setRateName(rate.getName());
				room.setRateDescription(rate.getDescription());
				room.setRewards(rate.isNhRewards());
				rate.addRoom(room);			
			}			
		});    	
    	roomElement.getChild(CAMPOS_ROOM.KEY).setEndTextElementListener(new EndTextElementListener(){
			public void end(String key) {				
				room.setKey(key);
			}
		});
    	roomElement.getChild(CAMPOS_ROOM.NAME).setEndTextElementListener(new EndTextElementListener(){
			public void end(String name) {				
				room.setName(name);
			}
		});
    	
    	/**************************************************
    	 * parseo de preferencias
    	 */
		Element preferences = roomElement.getChild(CAMPOS_ROOM.PREFERENCES);	
		// One Preference per <preferences> element; a room with two such blocks gets two
		// Preference entries.
		preferences.setStartElementListener(new StartElementListener(){
			public void start(Attributes attributes) {
				preference = new Preference();	
				
			}
		});
		preferences.setEndElementListener(new EndElementListener(){
			public void end() {				
				room.addPreference(preference);			
			}			
		});   		
		//bed
		Element bed = preferences.getChild("beds").getChild(CAMPOS_BED.BED);
		bed.setStartElementListener(new StartElementListener(){
			public void start(Attributes attributes) {
				cama = new Bed();		
			}
		});
		bed.getChild(CAMPOS_BED.KEY).setEndTextElementListener(new EndTextElementListener(){
			public void end(String key) {				
				cama.setKey(key);
			}
		});
		bed.getChild(CAMPOS_BED.LABEL).setEndTextElementListener(new EndTextElementListener(){
			public void end(String label) {				
				cama.setLabel(label);
			}
		});
		bed.getChild(CAMPOS_BED.OTACODE).setEndTextElementListener(new EndTextElementListener(){
			public void end(String otaCode) {				
				cama.setOtaCode(otaCode);
			}
		});
		bed.getChild(CAMPOS_BED.PRICEADD).setEndTextElementListener(new EndTextElementListener(){
			public void end(String priceAdd) {				
				cama.setPriceAdd(priceAdd);
			}
		});
		bed.setEndElementListener(new EndElementListener(){
			public void end() {				
				preference.addBed(cama);			
			}			
		}); 
		//board
		Element board = preferences.getChild("boards").getChild(CAMPOS_BOARD.BOARD);
		board.setStartElementListener(new StartElementListener(){
			public void start(Attributes attributes) {
				bo = new Board();		
			}
		});
		board.getChild(CAMPOS_BOARD.KEY).setEndTextElementListener(new EndTextElementListener(){
			public void end(String key) {				
				bo.setKey(key);
			}
		});
		board.getChild(CAMPOS_BOARD.LABEL).setEndTextElementListener(new EndTextElementListener(){
			public void end(String label) {				
				bo.setLabel(label);
			}
		});
		board.getChild(CAMPOS_BOARD.OTACODE).setEndTextElementListener(new EndTextElementListener(){
			public void end(String otaCode) {				
				bo.setOtaCode(otaCode);
			}
		});
		board.setEndElementListener(new EndElementListener(){
			public void end() {				
				preference.addBoard(bo);			
			}			
		});
		//occupancy
		preferences.getChild(CAMPOS_PREFERENCE.OCCUPANCY).setEndTextElementListener(new EndTextElementListener(){
			public void end(String occupancy) {				
				preference.setOccupancy(occupancy);
			}
		});
		//price
		Element price = preferences.getChild(CAMPOS_PREFERENCE.PRICES).getChild(CAMPOS_PRICE.PRICE);
		price.setStartElementListener(new StartElementListener(){
			public void start(Attributes attributes) {
				coste = new Price();		
			}
		});
		price.getChild(CAMPOS_PRICE.BED).setEndTextElementListener(new EndTextElementListener(){
			public void end(String bed) {				
				coste.setBed(bed);
			}
		});
		price.getChild(CAMPOS_PRICE.BOARD).setEndTextElementListener(new EndTextElementListener(){
			public void end(String board) {				
				coste.setBoard(board);
			}
		});
		price.getChild(CAMPOS_PRICE.CURRENCYCODE).setEndTextElementListener(new EndTextElementListener(){
			public void end(String currencycode) {				
				coste.setCurrencyCode(currencycode);
			}
		});
		// Child <price> inside <price>: getChild on the price element gives a distinct nested
		// Element, not the same one.
		price.getChild(CAMPOS_PRICE.PRICE).setEndTextElementListener(new EndTextElementListener(){
			public void end(String price) {				
				coste.setPrice(price);
			}
		});
		price.getChild(CAMPOS_PRICE.PRICEAFTERTAX).setEndTextElementListener(new EndTextElementListener(){
			public void end(String priceAfterTax) {				
				coste.setPriceAfterTax(priceAfterTax);
			}
		});
		price.getChild(CAMPOS_PRICE.PRICEBEFORETAX).setEndTextElementListener(new EndTextElementListener(){
			public void end(String priceBeforeTax) {				
				coste.setPriceBeforeTax(priceBeforeTax);
			}
		});
		price.setEndElementListener(new EndElementListener(){
			public void end() {				
				preference.addPrice(coste);			
			}			
		});
		// Room-level totals are matched by their position in the tree, not by the order in which
		// listeners are registered here.
		roomElement.getChild(CAMPOS_ROOM.PRICEAFTERTAX).setEndTextElementListener(new EndTextElementListener(){
			public void end(String priceafter) {				
				room.setPriceAfterTax(priceafter);
			}
		});
		roomElement.getChild(CAMPOS_ROOM.PRICEBEFORETAX).setEndTextElementListener(new EndTextElementListener(){
			public void end(String pricebefore) {				
				room.setPriceBeforeTax(pricebefore);
			}
		});
		// Only a <ticket> that is a direct child of the root is read; the name is written out here
		// rather than taken from CAMPOS_RATE.
		Element ticketxml = raiz.getChild("ticket");
		ticketxml.setEndTextElementListener(new EndTextElementListener(){
			public void end(String tic) {				
				ticket = tic;
			}
		});
		
    	try 
   		{        			
    		// The reply is fetched by POST with mValues before parsing, and a fetch error is
    		// caught below along with parse errors.
    		String datos = getHtmlInStringByPost(mValues);
   			Xml.parse(datos,raiz.getContentHandler());
   		} catch (Exception e) 
   		{
			// Rates closed before the failure remain in the list, and the error set here marks the
			// result as failed.
			e.printStackTrace();
			setmError(new ErrorParser(this.getmContext()));			
		}
	}
	
}
