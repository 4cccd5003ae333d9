package com.daltetra.nh.model.nhworld;


/**
 * Result of a call to the loyalty services: its code ("0000" when it went well) and its text.
 */
public class Result {

	private String code;
	private String description;

	public String getCode() {
		return code;
	}

	public void setCode(String code) {
		this.code = code;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}
}
