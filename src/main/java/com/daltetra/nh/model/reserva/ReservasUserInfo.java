/*
 * Keeps the last booking's guest and billing data, set all at once by the ten-argument constructor
 * or one by one through setters, with no checks or trimming.
 */
package com.daltetra.nh.model.reserva;

import java.io.Serializable;
import java.util.Locale;

/**
 * The guest and billing data of the last booking, which the app offers to fill the next one.
 */
public class ReservasUserInfo implements Serializable {

	private String nombre;
	private String apellido;
	private String email;
	private String telefono;
	private String nombreHuesped;
	private String direccion;
	private String ciudad;
	/**
	 * Unlike the other fields the country is a Locale, so it is stored and serialized as a whole
	 * object and the caller chooses how to show it.
	 */
	private Locale pais;
	private String codPostal;
	/**
	 * Kept as given, with no format check.
	 */
	private String dni;

	/**
	 * Leaves every field null until its setter runs.
	 */
	public ReservasUserInfo() {
	}

	/**
	 * Nine of the ten arguments are Strings in field order, so swapping two of them still
	 * compiles; each call has to keep this exact order.
	 */
	public ReservasUserInfo(String nombre, String apellido, String email, String telefono, String nombreHuesped,
			String direccion, String ciudad, Locale pais, String codPostal, String dni) {
		this.nombre = nombre;
		this.apellido = apellido;
		this.email = email;
		this.telefono = telefono;
		this.nombreHuesped = nombreHuesped;
		this.direccion = direccion;
		this.ciudad = ciudad;
		this.pais = pais;
		this.codPostal = codPostal;
		this.dni = dni;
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

	public String getTelefono() {
		return telefono;
	}

	public void setTelefono(String telefono) {
		this.telefono = telefono;
	}

	public String getNombreHuesped() {
		return nombreHuesped;
	}

	public void setNombreHuesped(String nombreHuesped) {
		this.nombreHuesped = nombreHuesped;
	}

	public String getDireccion() {
		return direccion;
	}

	public void setDireccion(String direccion) {
		this.direccion = direccion;
	}

	public String getCiudad() {
		return ciudad;
	}

	public void setCiudad(String ciudad) {
		this.ciudad = ciudad;
	}

	public Locale getPais() {
		return pais;
	}

	public void setPais(Locale pais) {
		this.pais = pais;
	}

	public String getCodPostal() {
		return codPostal;
	}

	public void setCodPostal(String codPostal) {
		this.codPostal = codPostal;
	}

	public String getDni() {
		return dni;
	}

	public void setDni(String dni) {
		this.dni = dni;
	}
}
