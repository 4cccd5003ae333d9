/*
 * Generic services error built from two string resources, with id and subcode both 0. It needs a
 * live Context to read them.
 */
package com.daltetra.nh.model.errors;

import android.content.Context;

import com.daltetra.nh.R;

public class ErrorParser extends ErrorPadre {
	
	public ErrorParser(Context ctx){
		super(0, ctx.getString(R.string.error_servicios), 0, ctx.getString(R.string.error_servicios_title));
	}

}
