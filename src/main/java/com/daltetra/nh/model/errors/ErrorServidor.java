/*
 * Server error type with id 300. TIPO_ERRORES lists its subcodes in the 301 to 305 range, declared
 * out of numeric order.
 */
package com.daltetra.nh.model.errors;

public class ErrorServidor extends ErrorPadre{
	
	public ErrorServidor(){
	}
	
	public ErrorServidor(String message, int subIde) {
		super(ErrorFactory.ERROR_ID.ERROR_SERVIDOR, message, subIde);
	}
	
	interface TIPO_ERRORES {
		
		int ERROR_NO_CONTROLADO= 301;
		int ERROR_DESCONOCIDO= 304;
		int ERROR_CONEXION_CRS= 302;
		int ERROR_CRITERIOS_CRS_VACIOS= 303;
		int NO_DISPONIBILIDAD_SERVIDOR=305;

	}

}
