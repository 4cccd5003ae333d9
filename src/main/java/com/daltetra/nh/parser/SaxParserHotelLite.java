/*
 * Parses a hotelsRS XML list into hotel objects with android.sax listeners. parse() registers a
 * callback for each child of the repeating hotels element, then runs Xml.parse once. The start of
 * each hotels element puts a new HotelDetail in hotelLite, its children's text fills that object,
 * and its end adds it to the list from getmLista(). Because hotelLite is shared and overwritten
 * per hotel, getHotelLite() returns only the last hotel read, while the list holds all of them.
 */
package com.daltetra.nh.parser;

import android.content.Context;
import android.sax.Element;
import android.sax.EndElementListener;
import android.sax.EndTextElementListener;
import android.sax.RootElement;
import android.sax.StartElementListener;
import android.util.Xml;

import com.daltetra.nh.model.Hotel;
import com.daltetra.nh.model.errors.ErrorParser;
import com.daltetra.nh.model.hoteldetails.HotelDetail;
import com.daltetra.nh.model.hoteldetails.Offer;

import org.xml.sax.Attributes;

public class SaxParserHotelLite extends SaxPadre {

	protected Offer hotelOffer;
	
	/**
	 * Hotel currently being filled. After a full parse it holds the last hotel, or null if no
	 * hotels element appeared.
	 */
	private Hotel hotelLite;
	
	
	/**
	 * Local names matched exactly under hotelsRS/hotels. HOTELS is the repeating element, one per
	 * hotel, and the rest are its children.
	 */
	private interface CAMPOS_HOTEL{
		final String BESTPRICE="bestPrice";
		final String BREAKFASTINCLUDED="breakfastIncluded";
		final String CURRENCY_CODE="currencyCode";
		final String EXCLUDEDCITYTAX="excludedCityTax";
		final String HOTELS="hotels";
		final String ID="id";
		final String LASTMINUTE="lastMinute";
		final String MOBILEOFFERING="mobileOffering";
		final String RECOMMENDED="recommended";
		final String STARS="stars";
		final String STRIKE="strike";
		final String TOTALAMOUINTBEFORETAX="totalAmountBeforeTax";
		final String WITHTAXES="withTaxes";
		
	}
	
	
	public SaxParserHotelLite(Context context, String pContent) {
		super(context, pContent);
	}

	
	/**
	 * The callbacks run synchronously inside the Xml.parse call at the end, so all of them must be
	 * registered before it.
	 */
	public void parse(){
		RootElement raiz = new RootElement("hotelsRS");
		super.parse(raiz);
		Element hotelLiteElement = raiz.getChild(CAMPOS_HOTEL.HOTELS);

		hotelLiteElement.setStartElementListener(new StartElementListener() {

			@Override
			public void start(Attributes attrs) {
				// The new HotelDetail is kept in a Hotel field, so the setters below are called
				// through the Hotel type.
				hotelLite= new HotelDetail();
			}
		});

		hotelLiteElement.setEndElementListener(new EndElementListener() {

			@Override
			public void end() {
					// The hotel is added at its end tag, once all its children are set. Earlier
					// hotels stay in the list even though hotelLite is then reused.
					getmLista().add(hotelLite);

			}
		});

		// Every value, flags such as lastMinute and breakfastIncluded included, is stored as the
		// raw element text without conversion.
		hotelLiteElement.getChild(CAMPOS_HOTEL.BESTPRICE).setEndTextElementListener(
				new EndTextElementListener() {

					@Override
					public void end(String bestPrice) {
						hotelLite.setBestPrice(bestPrice);

					}
				});
		hotelLiteElement.getChild(CAMPOS_HOTEL.CURRENCY_CODE).setEndTextElementListener(
				new EndTextElementListener() {

					@Override
					public void end(String currencyCode) {
						hotelLite.setCurrencyCode(currencyCode);

					}
				});

		hotelLiteElement.getChild(CAMPOS_HOTEL.EXCLUDEDCITYTAX)
				.setEndTextElementListener(new EndTextElementListener() {

					@Override
					public void end(String excludedCityTax) {
						hotelLite.setExcludedCityTax(excludedCityTax);

					}
				});
		hotelLiteElement.getChild(CAMPOS_HOTEL.ID).setEndTextElementListener(
				new EndTextElementListener() {

					@Override
					public void end(String id) {
						hotelLite.setId(id);

					}
				});

		hotelLiteElement.getChild(CAMPOS_HOTEL.LASTMINUTE).setEndTextElementListener(
				new EndTextElementListener() {

					@Override
					public void end(String lastMinute) {
						hotelLite.setLastMinute(lastMinute);

					}
				});

		hotelLiteElement.getChild(CAMPOS_HOTEL.MOBILEOFFERING)
				.setEndTextElementListener(new EndTextElementListener() {

					@Override
					public void end(String mobileOffering) {
						hotelLite.setMobileOffering(mobileOffering);

					}
				});
		hotelLiteElement.getChild(CAMPOS_HOTEL.RECOMMENDED)
				.setEndTextElementListener(new EndTextElementListener() {

					@Override
					public void end(String recommended) {
						hotelLite.setRecommended(recommended);

					}
				});
		hotelLiteElement.getChild(CAMPOS_HOTEL.STARS)
				.setEndTextElementListener(new EndTextElementListener() {

					@Override
					public void end(String stars) {
						hotelLite.setStars(stars);

					}
				});
		hotelLiteElement.getChild(CAMPOS_HOTEL.STRIKE)
				.setEndTextElementListener(new EndTextElementListener() {

					@Override
					public void end(String strike) {
						hotelLite.setStrike(strike);

					}
				});

		hotelLiteElement.getChild(CAMPOS_HOTEL.TOTALAMOUINTBEFORETAX)
				.setEndTextElementListener(new EndTextElementListener() {

					@Override
					public void end(String totalAmountBeforeTax) {
						hotelLite.setTotalAmountBeforeTax(totalAmountBeforeTax);

					}
				});

		hotelLiteElement.getChild(CAMPOS_HOTEL.WITHTAXES)
				.setEndTextElementListener(new EndTextElementListener() {

					@Override
					public void end(String withTaxes) {
						hotelLite.setWithTaxes(withTaxes);

					}
				});
		
		hotelLiteElement.getChild(CAMPOS_HOTEL.BREAKFASTINCLUDED)
				.setEndTextElementListener(new EndTextElementListener() {

					@Override
					public void end(String breakfastIncluded) {
						hotelLite.setBreakfastIncluded(breakfastIncluded);

					}
				});


		// A failure stops parsing. Hotels whose end tag was already reached remain in the list,
		// and an ErrorParser built from the context is set.
		try {
			Xml.parse(getHtmlInString(), raiz.getContentHandler());

		} catch (Exception e) {
			e.printStackTrace();
			setmError(new ErrorParser(getmContext()));
		}

	}
	
	/**
	 * Returns only the last hotel parsed, or null before any hotel was seen; the full result is in
	 * the parent's list.
	 */
	public Hotel getHotelLite(){
		return hotelLite;
	}
	
	
}
