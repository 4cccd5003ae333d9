/*
 * Abstract base holding an error's id, subcode, message and title. Subclasses fix the id by
 * passing a constant through these constructors.
 */
package com.daltetra.nh.model.errors;

public abstract class ErrorPadre {
	
	private int id;
	private String message;
	private String title;
	private int subId;
	
	public ErrorPadre(){}
	
	public ErrorPadre(int id, String message, int subId, String title) {
		this.id = id;
		this.message = message;
		this.title = title;
		this.subId = subId;
	}
	
	/**
	 * Sets title to an empty string. The message-only and no-arg constructors leave title null, so
	 * getTitle callers must handle both null and empty.
	 */
	public ErrorPadre(int id, String message, int subId) {
		this.id = id;
		this.message = message;
		this.title = "";
		this.subId = subId;
	}
	
	/**
	 * Leaves id at 0 and title at null.
	 */
	public ErrorPadre(String message, int subId) {
		this.message = message;
		this.subId = subId;
	}




	public int getId() {
		return id;
	}
	public void setId(int id) {
		this.id = id;
	}
	public int getSubId() {
		return subId;
	}
	public void setSubId(int subId) {
		this.subId = subId;
	}

	/**
	 * Always returns an empty string whatever the fields hold, so printing an error shows nothing.
	 * Read getMessage or getTitle instead.
	 */
	public String toString(){
		return "";
	}
	public String getTitle() {
		return title;
	}
	public String getMessage() {
		return message;
	}

}
