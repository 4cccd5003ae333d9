/*
 * Search-error type: the message constructor fixes the id to the factory's search code 400, so
 * callers supply only the message and a subcode such as 401.
 */
package com.daltetra.nh.model.errors;

public class ErrorBusqueda extends ErrorPadre{
	
	public ErrorBusqueda(){
	}
	
	public ErrorBusqueda(String message, int subIde) {
		super(ErrorFactory.ERROR_ID.ERROR_BUSQUEDA,message, subIde);
	}
	

	interface TIPO_ERRORES{
		
		int NO_HOTELES_PARAMETROS= 401;
		int HOTELES_NO_DISPONIBILIDAD= 402;

	}

}
