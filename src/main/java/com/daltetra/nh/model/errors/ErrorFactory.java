/*
 * Turns a numeric error id into the matching ErrorPadre subclass. Each known id in ERROR_ID
 * selects one class. Any other id falls through to ErrorNoCatalogado, which keeps the raw number.
 */
package com.daltetra.nh.model.errors;

import android.content.Context;

public class ErrorFactory {
	
	
	
	/**
	 * Only the parameter branch uses ctx. For example, idError 100 with subId 101 builds an
	 * ErrorParametro that also calls MisPreferencias.setIdioma. Id 400 with subId 402 gives a
	 * plain ErrorBusqueda.
	 */
	public static ErrorPadre createError (int idError, String message, int subId,Context ctx){
		ErrorPadre error;
		
		switch (idError){
		case ERROR_ID.ERROR_PARAMETRO:
			error = new ErrorParametro(message,subId,ctx);
			break;
		case ERROR_ID.ERROR_SERVIDOR:
			error = new ErrorServidor(message,subId);
			break;
		case ERROR_ID.ERROR_RESERVA: 
			error = new ErrorReserva(message,subId);
			break;
		case ERROR_ID.ERROR_OTA:
			error = new ErrorOTA(message,subId);
			break;
		case ERROR_ID.ERROR_BUSQUEDA:
			error = new ErrorBusqueda(message,subId);
			break;
		// An unlisted id such as 999 is stored as 999, not remapped, so getId still reports what
		// the caller passed.
		default:
			error= new ErrorNoCatalogado(idError,message, subId);
		
		}
		
		return error;
		
		
	}
	
	/**
	 * Top-level group ids. Each subclass's TIPO_ERRORES lists the subcodes that travel in subId.
	 */
	public interface ERROR_ID{
		
		int ERROR_PARAMETRO = 100;
		int ERROR_SERVIDOR = 300;
		int ERROR_OTA = 350;
		int ERROR_BUSQUEDA = 400;
		int ERROR_RESERVA= 700;

	}
	
	

}
