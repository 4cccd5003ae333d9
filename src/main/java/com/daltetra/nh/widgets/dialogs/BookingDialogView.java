/*
 * Shows a booking summary for a chosen room and price and lets the guest go on either to the
 * in-app second booking step or to a phone call. showBookDialog builds the dialog and wires its
 * two buttons. The phone button relies on getPhone, which reads regular contacts from the shared
 * database adapter and, when a device location is known, asks orderToLocation for the contact in
 * the geocoded country. Analytics calls are wrapped so their exceptions are swallowed.
 */
package com.daltetra.nh.widgets.dialogs;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.net.Uri;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.daltetra.nh.NHApplication;
import com.daltetra.nh.R;
import com.daltetra.nh.activities.ActivityLlamanos;
import com.daltetra.nh.activities.reserva.ActivityReservaPasoDos;
import com.daltetra.nh.data.DbAdapter;
import com.daltetra.nh.model.Contacto;
import com.daltetra.nh.model.reserva.Price;
import com.daltetra.nh.model.reserva.Room;
import com.daltetra.nh.util.Util;
import com.daltetra.nh.util.location.LocationServicesManager;
import com.daltetra.nh.util.stadistics.GAStadisticsTracker;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class BookingDialogView {

	
	/**
	 * The room must have at least one preference, because the bed and board labels are read from
	 * the first one. The ticket is passed unchanged to the next step.
	 */
	public static void showBookDialog(final Context context, final Room room, final Price price, final String ticket) {
		
		try{
			String stadisticsCategory;
			// The screen-view path is prefixed by login state, so a logged-in user yields "Nh
			// Rewards/Checkout - Step 1.5".
			if(NHApplication.isLoggued)
				stadisticsCategory = "Nh Rewards";
			else
				stadisticsCategory = "Nh Hotels";
			
			
			GAStadisticsTracker.sendAppView(context, stadisticsCategory+"/"+"Checkout - Step 1.5", null, false, false, false, null);
		}catch(Exception e){}

		// The dialog is not cancelable, so outside taps do nothing, and the back key is handled by
		// the key listener below.
		final Dialog dialog = new Dialog(context, android.R.style.Theme_Translucent_NoTitleBar_Fullscreen);
		dialog.setCancelable(false);
		dialog.setContentView(R.layout.dialogo_reserva_layout);
		
		TextView roomType = (TextView) dialog.findViewById(R.id.room_type);
		TextView textPrice = (TextView) dialog.findViewById(R.id.room_price);
		TextView bedType = (TextView) dialog.findViewById(R.id.bed_type);
		TextView extraInfo = (TextView) dialog.findViewById(R.id.aditional_info);
		
		TextView bookNowButton = (TextView) dialog.findViewById(R.id.book_now_button);
		TextView bookPhoneButton = (TextView) dialog.findViewById(R.id.book_phone_button);
		
		//Asignamos la información a los campos correspondientes del layout
		roomType.setText(room.getName());
		// This is plain string concatenation with no formatting, so a price of 120 with a symbol
		// of € shows as "120€".
		textPrice.setText(price.getPriceAfterTax() + Util.getCurrencySymbol(price.getCurrencyCode()));		
		bedType.setText(room.getPreferences().get(0).getBedLabel(price.getBed()));
		extraInfo.setText(room.getPreferences().get(0).getBoardLabel(price.getBoard()));
		
		bookNowButton.setText(bookNowButton.getText().toString().toUpperCase());
		bookPhoneButton.setText(bookPhoneButton.getText().toString().toUpperCase());
		
		bookNowButton.setOnClickListener(new View.OnClickListener() {	
			@Override
			public void onClick(View v) {
				try{
					GAStadisticsTracker.sendEvent(context, "Checkout", null, "Checkout", "Web Booking", null, 0L, false, false, false, null);
				}catch(Exception e){}
				
				Intent pasoDos = new Intent(context, ActivityReservaPasoDos.class);
				pasoDos.putExtra("PRICE", price);
				pasoDos.putExtra("ROOM", room);
				pasoDos.putExtra("TICKET", ticket);
				pasoDos.putExtra("PROMOTION_CODE", "");
				// The guest count comes from the app-wide search state, which must be set before
				// this dialog opens.
				pasoDos.putExtra("GUEST", NHApplication.mBusquedaPadre.getNumeroHuespedes());
				// PROMOTION_ID is added only when a promotion is active, so the next activity
				// finds the extra absent rather than null.
				if (NHApplication.promoID != null) {
					pasoDos.putExtra("PROMOTION_ID", NHApplication.promoID);
				}
				context.startActivity(pasoDos);	
				dialog.dismiss();
			}
		});
		
		bookPhoneButton.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Contacto contacto = getPhone(context);
				
				if(contacto != null){

					try{
						GAStadisticsTracker.sendEvent(context, "Checkout", null, "Checkout", "Phone Booking", null, 0L, false, false, false, null);
					}catch(Exception e){}
					
					// ACTION_DIAL opens the dialer with the number filled in and leaves placing
					// the call to the user.
					Intent callIntent = new Intent(Intent.ACTION_DIAL);
					callIntent.setData(Uri.parse("tel:"+ contacto.getPhone()));
					context.startActivity(callIntent);
				}else{
					Toast.makeText(context, context.getString(R.string.error_servicios), Toast.LENGTH_LONG).show();
				}					
				dialog.dismiss();				
			}
		});
		
		dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {			
			@Override
			public boolean onKey(DialogInterface arg0, int keyCode, KeyEvent arg2) {
				// Returning true consumes every key event, so key code 4 dismisses the dialog and
				// all other keys are swallowed.
				if (keyCode == 4) {
					dialog.dismiss();
				}
				return true;
			}
		});
		
		dialog.show();
	}
	
	/**
	 * Returns the contact whose country name, once accent-stripped, lower-cased and with asterisks
	 * removed, equals the accent-stripped, lower-cased country of the first geocoded address, and
	 * removes it from the list. It returns null when nothing matches, when no address is found or
	 * when the geocoder throws IOException. With a null location it returns the first contact.
	 */
	private static Contacto orderToLocation(Context context, Location location, ArrayList<Contacto> contactos){
    	
		Contacto contacto = null;
		try{
	    	if(location != null){
				// The configuration locale decides the language of the geocoded country name used
				// in the comparison.
				Geocoder gcd = new Geocoder(context, context.getResources().getConfiguration().locale);
				List<Address> addresses;
			
				addresses = gcd.getFromLocation(location.getLatitude(),
						location.getLongitude(), 1);
				if (addresses.size() > 0) {
					
				String pais;
				
				for(int i = 0;i<contactos.size();i++){
					
					pais = contactos.get(i).getNameCountry();
						if((Util.quitarAcentos(pais).toLowerCase().replace("*", "")).equals(Util.quitarAcentos(addresses.get(0).getCountryName().toLowerCase()))){
							contacto =  contactos.remove(i);
							break;
						}
					}
				}			
			}
			else
			{
				contacto = contactos.get(0);
			}
			
		} catch (IOException e) {
			e.printStackTrace();
		}
		
		return contacto;
	}
	
	/**
	 * Returns null on any failure, such as a database error or an empty list with no location, and
	 * the phone button turns that into an error toast. The adapter is opened for reading here and
	 * closed in finally even when an exception is thrown.
	 */
	private static Contacto getPhone(Context context){
		Contacto contacto = null;		
		
		DbAdapter dbAdapter = NHApplication.mDbAdapter;
		try{
			dbAdapter.abrirLectura();

			if (dbAdapter.getContactos(ActivityLlamanos.CONTACT_PHONES.REGULAR) != null) {
				ArrayList<Contacto> lContactos = dbAdapter.getContactos(ActivityLlamanos.CONTACT_PHONES.REGULAR);
				if(LocationServicesManager.getLocation() != null)
					contacto = orderToLocation(context, LocationServicesManager.getLocation(), lContactos);
				else
					contacto = lContactos.get(0);
			}
		}catch(Exception e){
			contacto = null;
		}finally{
			if (dbAdapter != null)
				dbAdapter.cerrar();
		}
		
		return contacto;
	}
}
