/*
 * Chooses the pre-production or production base URLs from the entorno_pre boolean resource and
 * stores them in static fields, which the two getters read back. getInstance builds the first
 * instance lazily, but every constructor call reads the resources again and overwrites both static
 * fields.
 */
package com.daltetra.nh.config;

import android.content.Context;

import com.daltetra.nh.R;

public class Config {
	
	public static Config instance;
        
	public static final int PRE_ENVIROMENT = 0;
	public static final int PRO_ENVIROMENT = 1;
	
	public static String ipEnviroment;
	public static String ipReservation;
	
	public static int enviroment;
	
	public static Config getInstance(Context mContext){
		
		if(instance == null){
			instance = new Config(mContext);
		}
		
		return instance;
	}
	
	public Config(Context mContext){
		// Both URL fields are filled from the same branch, so the general and the reservation URL
		// always come from the same environment.
		if(mContext.getResources().getBoolean(R.bool.entorno_pre)){
			ipEnviroment = mContext.getString(R.string.url_base_ip_pre);
			ipReservation = mContext.getString(R.string.url_base_ip_reserva_pre);
		}else{
			ipEnviroment = mContext.getString(R.string.url_base_ip);
			ipReservation = mContext.getString(R.string.url_base_ip_reserva);
		}		
	}
	
	public String getEnviroment(){
		return ipEnviroment;
	}

	public String getReservationEnviroment(){
		return ipReservation;
	}
}
