/*
 * Holds payment card details as strings (type code, number, two expiry parts, security code) plus
 * a prepaid flag, and checks the form fields. faltanCampos returns true when a field is missing or
 * wrong and marks each bad field in red with an error background. checkNumber adds type-based
 * length rules to the number check.
 */
package com.daltetra.nh.model.reserva;

import android.graphics.Color;
import android.widget.EditText;

import com.daltetra.nh.R;
import com.daltetra.nh.util.Util;

import java.io.Serializable;

public class Tarjeta implements Serializable {

	private String tipo;
	private String numero;
	private String fechaCad1;
	private String fechaCad2;
	private String cvc;
	private boolean prepago;

	public Tarjeta(String tipo, String numero, String fechaCad1, String fechaCad2,
			String cvc, boolean isPrepago) {
		super();
		this.tipo = tipo;
		this.numero = numero;
		this.fechaCad1 = fechaCad1;
		this.fechaCad2 = fechaCad2;
		this.cvc = cvc;
		this.prepago = isPrepago;
	}

	public String getTipo() {
		return tipo;
	}

	public String getFechaCad1() {
		return fechaCad1;
	}

	public String getFechaCad2() {
		return fechaCad2;
	}

	public String getCvc() {
		return cvc;
	}

	public String getNumero() {
		return numero;
	}

	/**
	 * views needs four fields in the order number, first expiry part, second expiry part, security
	 * code. The result is true when data is missing. Every check runs, so all bad fields are
	 * marked at once, and fields that pass are not reset.
	 */
	public boolean faltanCampos(EditText[] views) {
		boolean result = false;

		if (this.numero.equalsIgnoreCase("") || !checkNumber()) {
			result = true;
			views[0].setTextColor(Color.RED);
			views[0].setHintTextColor(Color.RED);
			views[0].setBackgroundResource(R.drawable.field_type1_error);
		}

		// Each expiry part must be exactly two characters, e.g. "07".
		if (this.fechaCad1.equalsIgnoreCase("") || this.fechaCad1.length() != 2) {
			result = true;
			views[1].setTextColor(Color.RED);
			views[1].setHintTextColor(Color.RED);
			views[1].setBackgroundResource(R.drawable.field_type1_error);
		}

		if (this.fechaCad2.equalsIgnoreCase("") || this.fechaCad2.length() != 2) {
			result = true;
			views[2].setTextColor(Color.RED);
			views[2].setHintTextColor(Color.RED);
			views[2].setBackgroundResource(R.drawable.field_type1_error);
		}

		// The security code is checked only when prepago is true, and then needs at least three
		// characters.
		if (this.prepago && (this.cvc.equalsIgnoreCase("") || this.cvc.length() < 3)) {
			result = true;
			views[3].setTextColor(Color.RED);
			views[3].setHintTextColor(Color.RED);
			views[3].setBackgroundResource(R.drawable.field_type1_error);
		}

		return result;

	}

	/**
	 * A result of -1 from getCreditCardType rejects the number. Otherwise "AX" cards need 15
	 * digits and all other types need 16.
	 */
	private boolean checkNumber() {
		boolean ok = true;

		// Util.getCreditCardType is consulted first; only when it accepts the number is the length
		// compared against tipo, which must then be non-null.
		if (Util.getCreditCardType(this.numero) == -1)
			ok = false;
		else {
			if (this.tipo.equals("AX")) {
				if (this.numero.length() != 15)
					ok = false;
			} else {
				if (this.numero.length() != 16)
					ok = false;
			}
		}

		return ok;
	}

	public Tarjeta() {
		super();
	}

	public void setTipo(String tipo) {
		this.tipo = tipo;
	}

	public void setNumero(String numero) {
		this.numero = numero;
	}

	public void setFechaCad1(String fechaCad1) {
		this.fechaCad1 = fechaCad1;
	}

	public void setFechaCad2(String fechaCad2) {
		this.fechaCad2 = fechaCad2;
	}

	public void setCvc(String cvc) {
		this.cvc = cvc;
	}
}
