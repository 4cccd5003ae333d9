/*
 * Error type for ids the factory does not recognise. It stores whatever id the caller passes
 * instead of a fixed group id.
 */
package com.daltetra.nh.model.errors;

public class ErrorNoCatalogado extends ErrorPadre{
	
	public ErrorNoCatalogado(){
	}
	
	public ErrorNoCatalogado(int id,String message, int subId) {
		super(id,message, subId);
	}
	
	/**
	 * With this constructor, id stays at its default 0 and title stays null.
	 */
	public ErrorNoCatalogado(String message, int subId) {
		super(message, subId);
	}

}
