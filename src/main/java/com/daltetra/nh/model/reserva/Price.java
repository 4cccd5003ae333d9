/*
 * Holds one price for a bed and board combination, with amounts as strings. Prices are ordered by
 * their after-tax amount, read as a float through getPriceAfterTaxFloat.
 */
package com.daltetra.nh.model.reserva;

import com.daltetra.nh.util.Log;

import java.io.Serializable;

public class Price implements Serializable, Comparable<Price> {

	private String bed;
	private String board;
	private String currencyCode;
	private String price;
	private String priceAfterTax;
	private String priceBeforeTax;

	public Price() {
	}

	public String getCurrencyCode() {
		return currencyCode;
	}

	public void setCurrencyCode(String currencyCode) {
		this.currencyCode = currencyCode;
	}

	public String getBed() {
		return bed;
	}

	public void setBed(String bed) {
		this.bed = bed;
	}

	public String getBoard() {
		return board;
	}

	public void setBoard(String board) {
		this.board = board;
	}

	public String getPrice() {
		return price;
	}

	/**
	 * Treats the last two digits of priceAfterTax as cents. Every dot and comma is removed, then a
	 * point goes before the last two digits, so "1.234,50" becomes "123450" and then 1234.50, "99"
	 * becomes ".99" or 0.99, and "120" reads as 1.20. A null or one-character value throws inside
	 * the try, which logs the error and returns 0.
	 */
	public float getPriceAfterTaxFloat(){
		Float bestPrice=0F;
        try{
            String priceNew = priceAfterTax.replaceAll("\\.", ",").replaceAll(",","");
            StringBuilder aux2 = new StringBuilder(priceNew);
            aux2.insert(aux2.length() - 2, ".");
            bestPrice=Float.parseFloat(aux2.toString());
        }catch(Exception e){
            Log.i("getBestPriceFloat()"+e.toString()+" priceAfterTax: "+priceAfterTax);
            e.printStackTrace();
        }
		return bestPrice;
	}

	public void setPrice(String price) {
		this.price = price;
	}

	public String getPriceAfterTax() {
		return priceAfterTax;
	}

	public void setPriceAfterTax(String priceAfterTax) {
		this.priceAfterTax = priceAfterTax;
	}

	public String getPriceBeforeTax() {
		return priceBeforeTax;
	}

	public void setPriceBeforeTax(String priceBeforeTax) {
		this.priceBeforeTax = priceBeforeTax;
	}

	/**
	 * Compares the values of getPriceAfterTaxFloat(), so prices less than one unit apart still
	 * differ: 10.40 against 10.90 gives a negative number.
	 */
	@Override
	public int compareTo(Price another) {
		return Float.compare(getPriceAfterTaxFloat(), another.getPriceAfterTaxFloat());
	}

}
