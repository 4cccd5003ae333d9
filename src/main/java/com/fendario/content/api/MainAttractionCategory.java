/*
 * Groups an array of AttractionCategory entries under a TAID and a name as a ksoap2 SOAP object
 * with three properties: TAID at 0, attractionCategories at 1 and name at 2. The typed accessors
 * and the index-based methods touch the same fields, so a value written through either is seen by
 * the other.
 */
package com.fendario.content.api;

import java.util.Hashtable;

import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapObject;

public final class MainAttractionCategory extends SoapObject {
	private Integer TAID;
	/**
	 * The array reference is stored as received. Index 1 in setProperty requires an actual
	 * AttractionCategory[], or the cast throws.
	 */
	private AttractionCategory[] attractionCategories;
	
	private String name;
	
	
	public MainAttractionCategory() {
		super("", "");
	}
	public void setTAID(Integer value) {
		this.TAID = value;
	}
	
	public Integer getTAID(Integer value) {
		return this.TAID;
	}
	
	public void setAttractionCategories(AttractionCategory[] value) {
		this.attractionCategories = value;
	}
	
	public AttractionCategory[] getAttractionCategories(AttractionCategory[] value) {
		return this.attractionCategories;
	}
	
	public void setName(String value) {
		this.name = value;
	}
	
	public String getName(String value) {
		return this.name;
	}
	
	@Override
	public Object getProperty(int index) {
		Object result = null;
		switch (index) {
		case 0:
			result = this.TAID;
			break;
		case 1:
			result = this.attractionCategories;
			break;
		case 2:
			result = this.name;
			break;
		}
		return result;
	}
	
	@Override
	public void setProperty(int index, Object value) {
		switch (index) {
		case 0:
			this.TAID = (Integer) value;
			break;
		case 1:
			this.attractionCategories = (AttractionCategory[]) value;
			break;
		case 2:
			this.name = (String) value;
			break;
		}
	}
	
	@Override
	public int getPropertyCount() {
		// Three properties, so every switch below handles indices 0 to 2.
		return 3;
	}
	
	@Override
	public void getPropertyInfo(int index, Hashtable table, PropertyInfo info) {
		switch (index) {
		case 0:
			info.name = "TAID";
			info.type = Integer.class;
			break;
		case 1:
			info.name = "attractionCategories";
			info.type = AttractionCategory[].class;
			break;
		case 2:
			info.name = "name";
			info.type = String.class;
			break;
		}
	}
	
}
