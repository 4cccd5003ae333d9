package com.daltetra.nh.util;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Clase encargada de dar formato a una fecha 
 */
public final class DateFormater {

	/**
	 * Uses the default locale, so a date formats like "<day name> 5 <month name>". Every getter
	 * splits this on spaces and picks pieces by index, so the pattern and the indexes must change
	 * together.
	 */
	public static SimpleDateFormat formato = new SimpleDateFormat("EEEE d MMMM",
			Locale.getDefault());

	/**
	 * Devuelve las 3 primeras letras del dia de la semana
	 */
	public static String getDayOfWeek(Date date) {

		String numberDay = "";

		// A null date gives "" instead of throwing.
		if (date == null) {
			return numberDay;
		} else {
			String[] aux = formato.format(date).split(" ");
			numberDay = aux[0].substring(0, Math.min(3, aux[0].length())).toUpperCase();
		}

		return numberDay;
	}

	/**
	 * Devuelve el dia del mes: 1, 2, 3, ...
	 */
	public static String getDayOfMonth(Date date) {

		String numberMonth = "";

		if (date == null) {
			return numberMonth;
		} else {
			String[] aux = formato.format(date).split(" ");
			numberMonth = aux[1].replace(" ", "");
		}

		return numberMonth;
	}

	/**
	 * Devuelve los 3 primeros caracteres del mes elegido: ENE FEB MAR ...
	 */
	public static String getMonth(Date date) {

		String month = "";

		if (date == null) {
			return month;
		} else {
			String[] aux = formato.format(date).split(" ");

			// If there are more than three pieces, the fourth is used as the month text.
			if (aux.length > 3) {
				aux[2] = aux[3];
			}
			month = aux[2].replace(" ", "").substring(0, Math.min(3, aux[2].length())).toUpperCase();
		}
		return month;
	}


}
