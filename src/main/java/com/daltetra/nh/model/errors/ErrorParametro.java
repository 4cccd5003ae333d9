/*
 * Parameter-validation errors with id 100. The Context-taking constructor, which the factory
 * calls, has a side effect. When the subcode is 101, it calls MisPreferencias.setIdioma(ctx, "en")
 * before returning.
 */
package com.daltetra.nh.model.errors;

import android.content.Context;

import com.daltetra.nh.util.MisPreferencias;

public class ErrorParametro extends ErrorPadre{
	
	public ErrorParametro(){
	}
	
	/**
	 * Takes the subcode first and the message second, the reverse of the other constructor. It
	 * never touches preferences.
	 */
	public ErrorParametro(int subIde, String message) {
		super(ErrorFactory.ERROR_ID.ERROR_PARAMETRO, message, subIde);
	}
	
	public ErrorParametro(String message, int subId,Context ctx) {
		super(ErrorFactory.ERROR_ID.ERROR_PARAMETRO, message, subId);
		// Only LENGUAJE_NO_ENCONTRADO triggers the call. Any other subcode, such as 102, just
		// records the error, and ctx goes unused.
		if (subId==TIPO_ERRORES.LENGUAJE_NO_ENCONTRADO)
			MisPreferencias.setIdioma(ctx, "en");
	}
	
	

	public interface TIPO_ERRORES{
		
		int LENGUAJE_NO_ENCONTRADO= 101;
		int FECHA_DE_INICIO_NO_VALIDA= 102;
		int FECHA_DE_FIN_NO_VALIDA= 103;
		int FECHA_INICIO_MAYOR_FIN= 104;
		int NUM_HABITACION_FUERA_RANGO= 105;
		int NUM_HABITACION_NUMERICO= 106;
		int OCUPACION_NO_VACIA= 107;
		int NUM_ADULTO_NUMERICO= 108;
		int NUM_OCUPANTES_FUERA_RANGO= 109;
		int PARAMETRO_BUSQUEDA_LONG_NO_MIN= 110;

	}

}
