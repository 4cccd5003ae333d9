/*
 * Mutable bean of a sale's totals, keyed by transactionId; every field starts null and each setter
 * stores its argument as given.
 */
package com.daltetra.nh.util.stadistics;

/**
 * Datos de la transaccion de una reserva que GAStadisticsTracker.sendTransaction manda a Google
 * Analytics.
 */
public class GATransaction {

	private String transactionId;
	private String affiliation;
	/**
	 * Revenue, tax and shipping are separate boxed amounts: nothing adds them up or checks them
	 * against the items' prices, and null means never set, so unboxing needs a check.
	 */
	private Double revenue;
	private Double tax;
	private Double shipping;
	private String currencyCode;

	public String getTransactionId() {
		return transactionId;
	}

	public void setTransactionId(String transactionId) {
		this.transactionId = transactionId;
	}

	public String getAffiliation() {
		return affiliation;
	}

	public void setAffiliation(String affiliation) {
		this.affiliation = affiliation;
	}

	public Double getRevenue() {
		return revenue;
	}

	public void setRevenue(Double revenue) {
		this.revenue = revenue;
	}

	public Double getTax() {
		return tax;
	}

	public void setTax(Double tax) {
		this.tax = tax;
	}

	public Double getShipping() {
		return shipping;
	}

	public void setShipping(Double shipping) {
		this.shipping = shipping;
	}

	public String getCurrencyCode() {
		return currencyCode;
	}

	public void setCurrencyCode(String currencyCode) {
		this.currencyCode = currencyCode;
	}
}
