package com.daltetra.nh.model.hoteldetails;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * One of the hotel's conditions (check-in time, pets...) with its values.
 */
public class HotelCondition implements Serializable {

	private String id;
	private String name;
	private ArrayList<String> values = new ArrayList<String>();

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public ArrayList<String> getValues() {
		return values;
	}

	public void setValues(ArrayList<String> values) {
		this.values = values;
	}

	public void addValue(String value) {
		this.values.add(value);
	}

	/**
	 * The condition as HTML: its name in bold, then each value on a line of its own.
	 * "Check-in" with "14:00" gives "<strong>Check-in</strong><br>14:00".
	 */
	@Override
	public String toString() {
		StringBuilder sb = new StringBuilder("<strong>").append(name).append("</strong>");
		for (String value : values) {
			sb.append("<br>").append(value);
		}
		return sb.toString();
	}
}
