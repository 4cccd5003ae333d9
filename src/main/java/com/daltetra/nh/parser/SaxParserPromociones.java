/*
 * Turns an XML feed of offers into Oferta objects, each with its Room entries, and appends every
 * finished offer to the list from getmLista. parse clears the earlier error and builds an
 * android.sax tree rooted at <offerts>. It hangs listeners on that tree which fill the shared
 * fields oferta and roomAux as elements open and close, then runs Xml.parse over the text from
 * getHtmlInString. A failure in fetching or parsing is stored as an ErrorParser rather than
 * thrown.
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
import com.daltetra.nh.model.ofertas.Oferta;
import com.daltetra.nh.model.ofertas.Room;

import org.xml.sax.Attributes;

public class SaxParserPromociones extends SaxPadre{
    /**
     * Local element names the listeners match; XML names are case-sensitive, so these must match
     * the feed exactly.
     */
    private interface CAMPOS_OFFERTS
    {
		String OFFERTS = "offerts";
    	String OFFER = "offer";
    	String ID = "id";
    	String LONG_DESCRIPTION = "longDescription";
    	String TITLE = "title";
    	String URL_SMALL_IMAGE = "urlSmallImage";
    	String ROOMS = "rooms";
    }
    private interface CAMPOS_ROOM
    {
    	String ROOM = "room";
    	String CURRENCY_CODE = "currencyCode";
    	String NAME = "name";
    	String PRICE_AFTER_TAX = "priceAfterTax";
    	String PRICE_BEFORE_TAX = "priceBeforeTax";
    	String TOTAL_AFTER_TAX = "totalAfterTax";
    }
    
    /**
     * Offer under construction; it is replaced at every <offer> start, so child text listeners
     * write only into the offer currently open.
     */
    private Oferta oferta;
	private Room roomAux;
	
	public SaxParserPromociones(Context ctx,String url) {
		super(ctx,url);
	}

	public void parse()
	{        
        // Eliminar cualquier error de anteriores parseos
        setmError(null);
        // Root element       
    	RootElement raiz = new RootElement(CAMPOS_OFFERTS.OFFERTS);
		super.parse(raiz);        		
		
		Element offer = raiz.getChild(CAMPOS_OFFERTS.OFFER);
		// A new object per <offer> keeps one offer's fields from leaking into the next.
		offer.setStartElementListener(new StartElementListener(){
			public void start(Attributes attributes) {
				oferta = new Oferta();			
			}
		});
		// Added only on close, so an offer reaches the list after its children have been read; a
		// feed with two <offer> elements grows the list by two.
		offer.setEndElementListener(new EndElementListener(){
			public void end() {				
				getmLista().add(oferta);				
			}			
		});
		
		// Each end-text listener receives the element's body text when it closes and sets it on
		// the current offer.
		offer.getChild(CAMPOS_OFFERTS.ID).setEndTextElementListener(new EndTextElementListener(){
			public void end(String id) {
				oferta.setId(id);
			}
		});
		offer.getChild(CAMPOS_OFFERTS.LONG_DESCRIPTION).setEndTextElementListener(new EndTextElementListener(){
			public void end(String description) {
				oferta.setLongDescription(description);			
			}
		});
		offer.getChild(CAMPOS_OFFERTS.TITLE).setEndTextElementListener(new EndTextElementListener(){
			public void end(String title) {
				oferta.setTitle(title);				
			}
		});
		offer.getChild(CAMPOS_OFFERTS.URL_SMALL_IMAGE).setEndTextElementListener(new EndTextElementListener(){
			public void end(String url) {
				oferta.setUrlSmallImage(url);				
			}
		});
		// A Room is created when <room> opens and added when it closes, so each <room> entry
		// yields one Room. Text from that <room>'s children lands on its own object.
		Element rooms = offer.getChild(CAMPOS_OFFERTS.ROOMS);
		rooms.getChild(CAMPOS_ROOM.ROOM).setStartElementListener(new StartElementListener(){
			public void start(Attributes attributes) {
				roomAux = new Room();			
			}
		});
		rooms.getChild(CAMPOS_ROOM.ROOM).setEndElementListener(new EndElementListener(){
			public void end() {
				oferta.addRoom(roomAux);			
			}
		});
		// getChild returns the Element already created for this name, so these listeners join the
		// start and end listeners set above.
		Element room = rooms.getChild(CAMPOS_ROOM.ROOM);
		room.getChild(CAMPOS_ROOM.CURRENCY_CODE).setEndTextElementListener(new EndTextElementListener(){
			public void end(String currencyCode) {
				roomAux.setCurrencyCode(currencyCode);
			}	
		});
		
		room.getChild(CAMPOS_ROOM.NAME).setEndTextElementListener(new EndTextElementListener(){
			public void end(String name) {
				roomAux.setName(name);				
			}	
		});
		room.getChild(CAMPOS_ROOM.PRICE_AFTER_TAX).setEndTextElementListener(new EndTextElementListener(){
			public void end(String priceAfterTax) {
				roomAux.setPriceAfterTax(priceAfterTax);				
			}	
		});
		room.getChild(CAMPOS_ROOM.PRICE_BEFORE_TAX).setEndTextElementListener(new EndTextElementListener(){
			public void end(String priceBeforeTax) {
				roomAux.setPriceBeforeTax(priceBeforeTax);				
			}	
		});
		room.getChild(CAMPOS_ROOM.TOTAL_AFTER_TAX).setEndTextElementListener(new EndTextElementListener(){
			public void end(String total) {
				roomAux.setTotalAfterTax(total);				
			}	
		});
			
   		try 
   		{        			
   			Xml.parse(this.getHtmlInString(),raiz.getContentHandler());
   		} catch (Exception e) 
   		{
			// Offers closed before the failure stay in the list; the error set below is how the
			// caller can tell the result may be partial.
			e.printStackTrace();
			setmError(new ErrorParser(this.getmContext()));			
		}
   		
	}
}
