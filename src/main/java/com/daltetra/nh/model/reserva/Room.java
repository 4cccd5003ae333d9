/*
 * Holds a room of a rate's offer: its prices as text, the rate's name and description stored on
 * the room itself, its preferences and the index of the chosen price. Sorting reads only name and
 * priceAfterTax, and priceSelected starts at 0.
 */
package com.daltetra.nh.model.reserva;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * A room offered at a rate, with its preferences (beds, boards and their prices) and the price the
 * user has chosen among them (an index in the first preference's prices).
 */
public class Room implements Serializable, Comparable<Room> {

	private String key;
	private String name;
	private String priceAfterTax;
	private String priceBeforeTax;
	private String rateName;
	private String rateDescription;
	private boolean rewards;
	private ArrayList<Preference> preferences = new ArrayList<Preference>();
	private int priceSelected;

	public String getKey() {
		return key;
	}

	public void setKey(String key) {
		this.key = key;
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

	public String getRateName() {
		return rateName;
	}

	public void setRateName(String rateName) {
		this.rateName = rateName;
	}

	public String getRateDescription() {
		return rateDescription;
	}

	public void setRateDescription(String rateDescription) {
		this.rateDescription = rateDescription;
	}

	public boolean isRewards() {
		return rewards;
	}

	public void setRewards(boolean rewards) {
		this.rewards = rewards;
	}

	public ArrayList<Preference> getPreferences() {
		return preferences;
	}

	public void setPreferences(ArrayList<Preference> preferences) {
		this.preferences = preferences;
	}

	public int getPriceSelected() {
		return priceSelected;
	}

	public void setPriceSelected(int priceSelected) {
		this.priceSelected = priceSelected;
	}

	public void addPreference(Preference preference) {
		this.preferences.add(preference);
	}

	/**
	 * Rooms of the same name come together, the cheapest first ("120,50" is read as 120.50).
	 */
	@Override
	public int compareTo(Room another) {
		// String.valueOf turns a null name into "null", so no NullPointerException is thrown and a
		// nameless room sorts as if named "null".
		int byName = String.valueOf(name).compareTo(String.valueOf(another.name));
		if (byName != 0) {
			return byName;
		}
		// Ties on name fall to the price: "99,90" against "120,50" gives 99.9 against 120.5, so
		// the first room comes first.
		return Double.compare(precio(priceAfterTax), precio(another.priceAfterTax));
	}

	private static double precio(String price) {
		try {
			return Double.parseDouble(price.replace(",", "."));
		} catch (Exception e) {
			// A null price (replace throws) or text that does not parse counts as the highest, so
			// such rooms go after the priced ones of the same name and compare equal to each
			// other.
			return Double.MAX_VALUE;
		}
	}
}
