package com.daltetra.nh.model;

import java.io.Serializable;
import java.text.Collator;
import java.util.Comparator;

/**
 * A contact phone of the booking centre: the country it serves and its number.
 */
public class Contacto implements Serializable {

	private String nameCountry;
	private String phone;

	public Contacto() {
	}

	public Contacto(String nameCountry, String phone) {
		this.nameCountry = nameCountry;
		this.phone = phone;
	}

	public String getNameCountry() {
		return nameCountry;
	}

	public void setNameCountry(String nameCountry) {
		this.nameCountry = nameCountry;
	}

	public String getPhone() {
		return phone;
	}

	public void setPhone(String phone) {
		this.phone = phone;
	}

	/**
	 * Alphabetical order of the country names in the device's language, where case and accents
	 * do not change the order.
	 */
	public static class ContactosComparator implements Comparator<Contacto> {

		private final Collator collator = Collator.getInstance();

		public ContactosComparator() {
			collator.setStrength(Collator.PRIMARY);
		}

		@Override
		public int compare(Contacto lhs, Contacto rhs) {
			return collator.compare(lhs.getNameCountry(), rhs.getNameCountry());
		}
	}
}
