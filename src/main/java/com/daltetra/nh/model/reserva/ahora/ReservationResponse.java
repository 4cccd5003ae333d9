/*
 * Plain serializable holder of three texts, filled and read only through its setters and getters,
 * with no checks or conversion.
 */
package com.daltetra.nh.model.reserva.ahora;

import java.io.Serializable;

/**
 * Answer of the last booking step: its confirmation, message and the reservation's localizer.
 */
public class ReservationResponse implements Serializable {

	/**
	 * All three fields stay null until set, and each setter stores whatever text it is given, null
	 * included.
	 */
	private String confirmation;
	private String message;
	private String reservation;

	public String getConfirmation() {
		return confirmation;
	}

	public void setConfirmation(String confirmation) {
		this.confirmation = confirmation;
	}

	public String getMessage() {
		return message;
	}

	public void setMessage(String message) {
		this.message = message;
	}

	public String getReservation() {
		return reservation;
	}

	public void setReservation(String reservation) {
		this.reservation = reservation;
	}
}
