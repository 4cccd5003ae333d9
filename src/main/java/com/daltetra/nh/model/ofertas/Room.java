/*
 * Describes one room offer by name, currency and three prices, all held as strings. RoomComparator
 * orders rooms by their total after tax.
 */
package com.daltetra.nh.model.ofertas;

import java.io.Serializable;
import java.util.Comparator;

public class Room implements Serializable{

	private String currencyCode;
	private String name;
	private String priceAfterTax;
	private String priceBeforeTax;
	private String totalAfterTax;

	public Room(String currencyCode, String name, String priceAfterTax,
			String priceBeforeTax, String totalAfterTax) {
		super();
		this.currencyCode = currencyCode;
		this.name = name;
		this.priceAfterTax = priceAfterTax;
		this.priceBeforeTax = priceBeforeTax;
		this.totalAfterTax = totalAfterTax;
	}

	public Room() {
		super();
	}

	public String getCurrencyCode() {
		return currencyCode;
	}

	public void setCurrencyCode(String currencyCode) {
		this.currencyCode = currencyCode;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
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

	public String getTotalAfterTax() {
		return totalAfterTax;
	}

	public void setTotalAfterTax(String totalAfterTax) {
		this.totalAfterTax = totalAfterTax;
	}

    /**
     * Orders rooms ascending by totalAfterTax parsed as an int: totals "120" and "95" give 1, so
     * the second room sorts first.
     */
    public static class RoomComparator implements Comparator<Room> {
        @Override
        public int compare(Room ro1, Room ro2) {
            // Totals must be plain integer strings; "120.50", "120,50" or null make
            // Integer.parseInt throw NumberFormatException, and each comparison parses each total
            // up to twice.
            return Integer.parseInt(ro1.getTotalAfterTax()) < Integer.parseInt(ro2.getTotalAfterTax()) ? -1
                    : Integer.parseInt(ro1.getTotalAfterTax()) > Integer.parseInt(ro2.getTotalAfterTax()) ? 1
                    : 0;
        }
    }
}
