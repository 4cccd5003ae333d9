package com.daltetra.nh.model.reserva;

import com.daltetra.nh.views.ReservaCustomEditText;
import java.io.Serializable;

/**
 * The guest who books: name, surname, e-mail and phone.
 */
public class Cliente implements Serializable {

	private String nombre;
	private String apellido;
	private String email;
	private String movil;

	public Cliente() {
	}

	public Cliente(String nombre, String apellido, String email, String movil) {
		this.nombre = nombre;
		this.apellido = apellido;
		this.email = email;
		this.movil = movil;
	}

	public String getNombre() {
		return nombre;
	}

	public void setNombre(String nombre) {
		this.nombre = nombre;
	}

	public String getApellido() {
		return apellido;
	}

	public void setApellido(String apellido) {
		this.apellido = apellido;
	}

	public String getEmail() {
		return email;
	}

	public void setEmail(String email) {
		this.email = email;
	}

	public String getMovil() {
		return movil;
	}

	public void setMovil(String movil) {
		this.movil = movil;
	}

	/**
	 * Returns true when a field is empty, marking as wrong every empty one. The fields come in the
	 * order nombre, apellido, email, movil.
	 */
	public boolean faltanCampos(ReservaCustomEditText[] campos) {
		String[] valores = {nombre, apellido, email, movil};
		boolean result = false;
		for (int i = 0; i < valores.length; i++) {
			if (valores[i] == null || valores[i].trim().length() == 0) {
				result = true;
				campos[i].setErrorFields();
			}
		}
		return result;
	}
}
