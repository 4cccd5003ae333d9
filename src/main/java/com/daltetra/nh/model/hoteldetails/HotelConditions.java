/*
 * Serializable, named list of HotelCondition entries. The no-arg constructor creates an empty
 * list, so addCondition and size work at once. The two-argument constructor and setConditions
 * store the given list reference itself, so outside changes to it show here. A null list makes
 * addCondition and size throw NullPointerException.
 */
package com.daltetra.nh.model.hoteldetails;

import java.io.Serializable;
import java.util.ArrayList;

public class HotelConditions implements Serializable
{
	private ArrayList<HotelCondition> conditions;
	private String name;
	
	public HotelConditions ()
	{
		this.conditions = new ArrayList<HotelCondition>();
	}

	public HotelConditions(ArrayList<HotelCondition> conditions, String name)
	{
		this.conditions = conditions;
		this.name = name;
	}

	public ArrayList<HotelCondition> getConditions() {
		return conditions;
	}
	
	public void addCondition(HotelCondition hotelCondition)
	{
		this.conditions.add(hotelCondition);
	}
	public void setConditions(ArrayList<HotelCondition> conditions) {
		this.conditions = conditions;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}
	
	public int size()
	{
		return this.conditions.size();
	}
	
	
	
}
