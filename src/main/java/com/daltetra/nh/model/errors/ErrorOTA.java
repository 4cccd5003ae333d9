/*
 * OTA-related error type whose message constructor fixes the id to 350.
 */
package com.daltetra.nh.model.errors;

public class ErrorOTA extends ErrorPadre{
	
	public ErrorOTA(){
	}
	
	public ErrorOTA(String message, int subId) {
		super(ErrorFactory.ERROR_ID.ERROR_OTA, message, subId);
	}
	
	/**
	 * Subcodes are plain ints carried in subId. The value 107 also appears among ErrorParametro's
	 * subcodes, so a subcode only identifies a case together with the group id.
	 */
	interface TIPO_ERRORES{
		
		int DEMASIADOS_DIAS_ANTELACION=107;
		int IMPOSIBLE_CREAR_RESERVA_CRS=111;
		int OTROS_ERROR=351;
		int NO_HAY_DISPONIBILIDAD=322;
		int LISTA_HOTELES_VACIA=424;
		int HOTEL_NO_DISPONIBLE=375;
		int FALTA_CODIGO_HOTEL=392;
		

	}

}
