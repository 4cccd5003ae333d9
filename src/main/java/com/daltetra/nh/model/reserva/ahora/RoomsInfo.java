/*
 * Carries room-level booking data as strings: a currency code, guarantee and prepayment flags, the
 * preLocalizer value, a total price and a growable list of payment choices filled through
 * addPaymentChoices. isGaranteed and isPrepago turn the stored text into booleans on each call.
 */
package com.daltetra.nh.model.reserva.ahora;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Currency;

public class RoomsInfo implements Serializable{

	/**
	 * Expected to hold an ISO 4217 code such as "EUR"; getCurrency returns a symbol built from it,
	 * not the code itself.
	 */
	private String currency;
	private String garanteed;
	private String preLocalizer;
	private String prepago;
	private String priceTotal;
	private ArrayList<String> paymentChoicesGaranteedVoluntary;
	
	
	public RoomsInfo() {
		paymentChoicesGaranteedVoluntary = new ArrayList<String>();
	}
	
	public String getCurrency() {
		// Currency.getInstance throws IllegalArgumentException for an unknown code and
		// NullPointerException when no code was set. getSymbol depends on the default locale, so
		// the returned text can differ from the value given to setCurrency.
		Currency cur = Currency.getInstance(currency);
		return cur.getSymbol();
	}


	public void setCurrency(String currency) {
		this.currency = currency;
	}
	
	public String getGaranteed() {
		return garanteed;
	}

	public void setGaranteed(String garanteed) {
		this.garanteed = garanteed;
	}

	public ArrayList<String> getPaymentChoicesGaranteedVoluntary() {
		return paymentChoicesGaranteedVoluntary;
	}

	public void setPaymentChoicesGaranteedVoluntary(
			ArrayList<String> paymentChoicesGaranteedVoluntary) {
		this.paymentChoicesGaranteedVoluntary = paymentChoicesGaranteedVoluntary;
	}

	public String getPreLocalizer() {
		return preLocalizer;
	}

	public void setPreLocalizer(String preLocalizer) {
		this.preLocalizer = preLocalizer;
	}

	public String getPrepago() {
		return prepago;
	}

	public void setPrepago(String prepago) {
		this.prepago = prepago;
	}

	public String getPriceTotal() {
		return priceTotal;
	}

	public void setPriceTotal(String priceTotal) {
		this.priceTotal = priceTotal;
	}
	
	public void addPaymentChoices(String paymentChoice){
		this.paymentChoicesGaranteedVoluntary.add(paymentChoice);
	}
	
	/**
	 * Only "true", in any letter case, gives true. The field must have been set first, or
	 * equalsIgnoreCase on null throws NullPointerException; isPrepago follows the same rule.
	 */
	public boolean isGaranteed(){
		if(garanteed.equalsIgnoreCase("true")){
			return true;
		}else{
			return false;
		}
	}
	
	public boolean isPrepago(){
		if(prepago.equalsIgnoreCase("true")){
			return true;
		}else{
			return false;
		}
	}
}
