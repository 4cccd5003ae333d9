/*
 * Serializable value object for one reserved room: every attribute, counts and prices too, is kept
 * as the text it was set with, and nothing here parses, checks or relates them.
 */
package com.daltetra.nh.model.reserva.ahora;

import java.io.Serializable;

/**
 * A room of a reservation as its detail gives it.
 */
public class RoomReserved implements Serializable {

	private String category;
	/**
	 * Adults, children and beds are text, so a caller that needs the numbers must parse them and
	 * handle text that is not a number.
	 */
	private String adults;
	private String children;
	private String beds;
	private String regimen;
	private String smoker;
	private String currency;
	/**
	 * Both prices are set separately, and neither is computed from the other or from currency.
	 */
	private String priceAfterTax;
	private String priceBeforeTax;

	public String getCategory() {
		return category;
	}

	public void setCategory(String category) {
		this.category = category;
	}

	public String getAdults() {
		return adults;
	}

	public void setAdults(String adults) {
		this.adults = adults;
	}

	public String getChildren() {
		return children;
	}

	public void setChildren(String children) {
		this.children = children;
	}

	public String getBeds() {
		return beds;
	}

	public void setBeds(String beds) {
		this.beds = beds;
	}

	public String getRegimen() {
		return regimen;
	}

	public void setRegimen(String regimen) {
		this.regimen = regimen;
	}

	public String getSmoker() {
		return smoker;
	}

	public void setSmoker(String smoker) {
		this.smoker = smoker;
	}

	public String getCurrency() {
		return currency;
	}

	public void setCurrency(String currency) {
		this.currency = currency;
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
}
