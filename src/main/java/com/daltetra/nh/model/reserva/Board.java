package com.daltetra.nh.model.reserva;

import java.io.Serializable;

/**
 * A kind of board (room only, breakfast...) a room can have.
 */
public class Board implements Serializable {

	private String key;
	private String label;
	private String otaCode;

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
}
