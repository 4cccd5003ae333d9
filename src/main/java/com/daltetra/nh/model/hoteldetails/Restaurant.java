/*
 * Restaurant description made of seven string fields, rendered by toString as an HTML fragment.
 * Both constructors set howToReserve through its setter. The no-arg constructor sets every field
 * to empty text, so the equalsIgnoreCase checks in toString and hasAnyData run without null
 * checks. The full constructor stores nulls as given, and those methods then throw
 * NullPointerException.
 */
package com.daltetra.nh.model.hoteldetails;

import java.io.Serializable;

public class Restaurant implements Serializable{
	
	private String cuisineType;
	private String name;
	private String ourCuisine;
	private String price;
	private String services;
	private String urlImage;
	private String howToReserve;
	
	public Restaurant(){
		super();
		this.cuisineType = "";
		this.name = "";
		this.ourCuisine = "";
		this.price = "";
		this.services = "";
		this.urlImage = "";
		this.setHowToReserve("");
	}

	public Restaurant(String cuisineType, String name, String ourCuisine,
			String price, String services,String urlImage, String howToReserve ) {
		super();
		this.cuisineType = cuisineType;
		this.name = name;
		this.ourCuisine = ourCuisine;
		this.price = price;
		this.services = services;
		this.urlImage = urlImage;
		this.setHowToReserve(howToReserve);
	}

	public String getCuisineType() {
		return cuisineType;
	}

	public String getName() {
		return name;
	}

	public String getOurCuisine() {
		return ourCuisine;
	}

	public String getPrice() {
		return price;
	}

	public String getServices() {
		return services;
	}
	
	public String getUrlImage() {
		return urlImage;
	}

	public void setCuisineType(String cuisineType) {
		this.cuisineType = cuisineType;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setOurCuisine(String ourCuisine) {
		this.ourCuisine = ourCuisine;
	}

	public void setPrice(String price) {
		this.price = price;
	}

	public void setServices(String services) {
		this.services = services;
	}

	public void setUrlImage(String image) {
		this.urlImage = image;
	}
	
	/**
	 * Returns empty text when name, cuisineType and ourCuisine are all empty, ignoring the other
	 * fields. Otherwise it builds a bold "name - cuisineType" heading, then ourCuisine. After that
	 * come services, price and howToReserve, each on a new line only when non-empty, then two
	 * closing line breaks. Example: name "A", cuisineType "B", ourCuisine "C", price "P", rest
	 * empty gives <strong>A - B</strong><br>C<br>P<br><br>. Field text is inserted without
	 * escaping, and urlImage is never included.
	 */
	public String toString(){
		String aux="";
		if (this.name.equalsIgnoreCase("")&& this.cuisineType.equalsIgnoreCase("")&& this.ourCuisine.equalsIgnoreCase("")){
			return "";
		}
		aux = "<strong>"+this.name+" - "+ this.cuisineType+"</strong><br>"+this.ourCuisine;
		if (!this.services.equalsIgnoreCase(""))
			aux+="<br>"+this.services;
		if (!this.price.equalsIgnoreCase(""))
			aux+="<br>"+this.price;
		
		if (!this.howToReserve.equalsIgnoreCase(""))
			aux+="<br>"+this.howToReserve;
		
		aux+="<br><br>";
		
		return aux;
	}
	
	/**
	 * Checks six fields, more than the three toString tests, and ignores urlImage. So a restaurant
	 * with only a price reports data here, yet toString renders it as empty text.
	 */
	public boolean hasAnyData(){
		if (this.name.equalsIgnoreCase("")&& this.cuisineType.equalsIgnoreCase("")&& this.services.equalsIgnoreCase("")&& this.ourCuisine.equalsIgnoreCase("") && this.howToReserve.equalsIgnoreCase("") && this.price.equalsIgnoreCase(""))
			return false;
		
		return true;
	}

	public String getHowToReserve() {
		return howToReserve;
	}

	public void setHowToReserve(String howToReserve) {
		this.howToReserve = howToReserve;
	}

}
