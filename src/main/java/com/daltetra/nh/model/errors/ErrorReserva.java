/*
 * Reservation error with id 700. Its single subcode, NO_EXISTE_TICKET, reuses the value 700.
 */
package com.daltetra.nh.model.errors;

public class ErrorReserva extends ErrorPadre {
	
	public ErrorReserva(String message, int subId) {
		super(ErrorFactory.ERROR_ID.ERROR_RESERVA,message, subId);
	}
	
	interface TIPO_ERRORES{
		
		int NO_EXISTE_TICKET=700;

	}

}
