package com.daltetra.nh.model.reserva;

import java.io.Serializable;

/**
 * A kind of bed a room can have; priceAdd is what it adds to the price.
 */
public class Bed implements Serializable {

	private String key;
	private String label;
	private String otaCode;
	private String priceAdd;

	public String getKey() {
		return key;
	}

	public void setKey(String key) {
		this.key = key;
	}

	public String getLabel() {
		return label;
	}

	public void setLabel(String label) {
		this.label = label;
	}

	public String getOtaCode() {
		return otaCode;
	}

	public void setOtaCode(String otaCode) {
		this.otaCode = otaCode;
	}

	public String getPriceAdd() {
		return priceAdd;
	}

	public void setPriceAdd(String priceAdd) {
		this.priceAdd = priceAdd;
	}
}
