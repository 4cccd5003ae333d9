/*
 * Shows a reservation received in the "detailReservation" intent extra and lets the user cancel
 * it. onCreate reads the reservation and splits the acceptance message into link text and a URL.
 * It then fills the labels and the hotel summary, and the cancel button only goes ahead when the
 * conditions switch is checked. cancelReservationProcess shows a loading dialog and sends a GET
 * for the reservation's locator. Its callback parses the reply, deletes the stored copy when the
 * reply reports the cancellation, and shows a result dialog built by createDialog; closing a
 * success dialog returns to HomeActivity, while closing an error dialog keeps this screen.
 */
package com.daltetra.nh.activities.reserva;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.daltetra.mcmsdk.activities.WebActivity;
import com.daltetra.nh.NHApplication;
import com.daltetra.nh.R;
import com.daltetra.nh.activities.HomeActivity;
import com.daltetra.nh.config.Config;
import com.daltetra.nh.io.HttpRequest;
import com.daltetra.nh.io.RequestStringCallback;
import com.daltetra.nh.model.reserva.ahora.DetailReservation;
import com.daltetra.nh.parser.SaxParserCancelReservation;
import com.daltetra.nh.util.MisPreferencias;
import com.daltetra.nh.util.Util;
import com.daltetra.nh.views.Switch;
import com.daltetra.nh.widgets.dialogs.CustomDialog;

import java.text.SimpleDateFormat;
import java.util.Locale;

public class CancelReservationActivity extends Activity{

	private DetailReservation mDetailReservation;
	private Config config;
	private Button cancelButton;
	private TextView cancelationHeader;
	private TextView cancelationConfirm;
	private Switch conditionsSwitch ;
	private TextView generalConditionsLink;
	private TextView generalConditionsText;
	private String generalConditionUrl;
	private String dialogMessage;
	private String linkText;
	private CustomDialog dialog;
	
	/**
	 * Keys into the reservation's cancellation message map, read while the screen is filled and
	 * when the acceptance link is split.
	 */
	public final String CANCELATION_CONDITIONS = "condiciones_cancelacion";
	public final String ACEPT_CONDITIONS = "acepto_condiciones_cancelacion";
	public final String CANCELATION_TITLE = "condiciones_cancelacion_titulo";
	public final String CANCEL_RESERVATION = "cancelar_reserva";
	public final String RESERVATION_CANCEL = "cancelacion_reserva";
	public final String LOCALIZER_NUMBER = "numero_localizador";
	public final String CANCEL_CONFIRMATION = "confirmacion_cancelacion";

	
	@Override
	protected void onCreate(Bundle savedInstanceState) {

		// Any failure during setup, such as a missing extra or a malformed acceptance message, is
		// printed and closes the activity.
		try {
			super.onCreate(savedInstanceState);
			setContentView(R.layout.reservation_cancel_layout);
		
			mDetailReservation = (DetailReservation) getIntent().getExtras()  .get("detailReservation");
			// Must run after mDetailReservation is set and before linkText is shown below; a
			// message without '<' throws inside it and ends in finish().
			proccessGeneralConditionString();
			config = Config.getInstance(this.getApplicationContext());
			cancelButton = (Button) findViewById(R.id.btn_cancelar);
			cancelationHeader = (TextView)findViewById(R.id.cancelation_header);
			conditionsSwitch  = (Switch )findViewById(R.id.conditions_switch);
			cancelationConfirm = (TextView)findViewById(R.id.cancelation_confirm);
			generalConditionsLink = (TextView)findViewById(R.id.link_condiciones_generales_cancelacion);
			generalConditionsText = (TextView)findViewById(R.id.general_conditions_text);

			cancelationConfirm.setText((CharSequence) mDetailReservation.getCancelationMessages().get(CANCEL_CONFIRMATION));
			cancelButton.setText(mDetailReservation.getCancelationMessages().get(CANCEL_RESERVATION).toUpperCase());
			cancelationHeader.setText((CharSequence) mDetailReservation.getCancelationMessages().get(CANCELATION_TITLE)) ;
			generalConditionsLink.setText(linkText);
			generalConditionsText.setText((CharSequence) mDetailReservation.getCancelationMessages().get(CANCELATION_CONDITIONS));
			
			((TextView)findViewById(R.id.nh_logo)).setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					finish();
					
				}
			});
			setReservationInfo();
			cancelButton.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					// Without the switch, the error dialog shown here stays on this screen
					// (initActivity false) and keeps the message in its normal colour.
					if(conditionsSwitch.isChecked()){
						cancelReservationProcess();
					}else{
						dialog = createDialog(getString(R.string.error_servicios_title), getString(R.string.txt_dialogo_aceptar_condiciones_generales), false, true);
						dialog.show();
					}
					
				}
			});
			
			generalConditionsLink.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					// Opens the URL cut out of the acceptance message in WebActivity, passed under
					// the "WEB" extra.
					Intent intent = new Intent(getBaseContext(), WebActivity.class);
					intent.putExtra("WEB", generalConditionUrl);
					startActivity(intent);
				}
			});
			
			
			 
		} catch (Exception e) {
			e.printStackTrace();
			finish();
		}
	}
	
	/**
	 * Fills the hotel summary; its own catch means a failure stops filling the remaining fields
	 * but leaves the activity open. The price reads as the amount, a space, then the symbol Util
	 * returns for the currency.
	 */
	private void setReservationInfo(){
		try {
			((TextView) findViewById(R.id.hotel_nombre)).setText(mDetailReservation.getHotel().getName());
			((TextView) findViewById(R.id.hotel_direccion)).setText(mDetailReservation.getHotel().getAddress());
			findViewById(R.id.hotel_star_puntuacion).setVisibility(View.GONE);
			((TextView) findViewById(R.id.hotel_price)).setText(
					new StringBuilder()
							.append(mDetailReservation.getPriceAfter())
							.append(" ")
							.append(Util.getCurrencySymbol(mDetailReservation
									.getCurrency())).toString());
			// The city tax line is shown only when the tax is excluded and both tax and tax
			// message are non-null and non-empty; in every other case the view is hidden.
			if (mDetailReservation.isExcludedCityTax()
					&& mDetailReservation.getTax() != null
					&& !mDetailReservation.getTax().equalsIgnoreCase("")
					&& mDetailReservation.getTaxMessage() != null
					&& !mDetailReservation.getTaxMessage().equalsIgnoreCase("")) {
				((TextView) findViewById(R.id.hotel_iva)).setVisibility(View.VISIBLE);
				((TextView) findViewById(R.id.hotel_iva))
						.setText(new StringBuilder()
								.append(getString(R.string.lbl_city_tax))
								.append(" ")
								.append(mDetailReservation.getTax()).append(" ")
								.append(Util.getCurrencySymbol(mDetailReservation.getCurrency())).toString());

			} else
				((TextView) findViewById(R.id.hotel_iva)).setVisibility(View.GONE);

			// Check-in and check-out dates use a two-digit day and month and a four-digit year.
			SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy", Locale.getDefault());
			((TextView) findViewById(R.id.txt_fecha_entrada)).setText(sdf.format(mDetailReservation.getfEntradaDate()));
			((TextView) findViewById(R.id.txt_fecha_salida)).setText(sdf.format(mDetailReservation.getfSalidaDate()));
			((TextView) findViewById(R.id.txt_habitaciones)).setText(mDetailReservation.getNumNoches());
			((TextView) findViewById(R.id.txt_huespedes_cantidad)).setText(mDetailReservation.getNumHuespedes());
			((TextView) findViewById(R.id.habitacion_nombre)).setText(mDetailReservation.getNombreHabitacion());
			
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	private void cancelReservationProcess(){
		// Each branch of the callback below removes this loading dialog again.
		Util.mostrarDialogoCarga(this);
		
		// The URL is the environment base, then the cancel path resource, then the app language
		// plus "/", then the locator; language "es" and locator "ABC123" make it end in
		// "es/ABC123".
		StringBuilder strBuilder = new StringBuilder(
				new StringBuilder(
						String.valueOf(config.getReservationEnviroment())).append(
						getString(R.string.cancel_reservation_url)).toString());

		strBuilder.append(new StringBuilder(String.valueOf(MisPreferencias.getIdioma(this)))
				.append("/").toString());
		strBuilder.append(mDetailReservation.getLocalizer());
		
		HttpRequest httpRequest = HttpRequest.create(strBuilder.toString(),
				HttpRequest.RequestMethod.GET);
		httpRequest.performRequestWithStringHandler(new RequestStringCallback() {
					@Override
					public void done(HttpRequest.RequestStatus requestStatus,
							String cancelationInfo) {
						// Any status other than REQUEST_OK gets the same error dialog as a reply
						// that fails to parse.
						if (requestStatus == HttpRequest.RequestStatus.REQUEST_OK) {
							SaxParserCancelReservation cancelReservation = new SaxParserCancelReservation(
									cancelationInfo);
							try {
								cancelReservation.parse();
								dialogMessage = cancelReservation
										.getCancelMessage();
								// The local copy is deleted by locator whenever the reply marks
								// the reservation cancelled, whichever dialog follows.
								if (cancelReservation.isReservationCancelled()) {
									NHApplication.mDbAdapter
											.borrarReserva(mDetailReservation
													.getLocalizer());
								}

								// Error replies keep the user on this screen. Other replies return
								// home when the dialog closes, and the message is red when the
								// reply reports no email (isSendEmail false).
								if (cancelReservation.isError()) {
									dialog = createDialog(getString(R.string.error_servicios_title),
											getString(R.string.cancel_reservation_error_cancelled), false, true);
									dialog.show();

								} else if (cancelReservation.isMessageMail()) {
									dialog = createDialog("",
											getString(R.string.cancel_reservation_msg_ok), true, true);
									dialog.show();

								} else {
									dialog = createDialog("",
											getString(R.string.cancel_reservation_msg_ok_no_email), true, false);
									dialog.show();
								}
								Util.quitarDialogoCarga();

							} catch (Exception e) {
								dialog = createDialog(
										getString(R.string.error_servicios_title),
										getString(R.string.cancel_reservation_error_cancelled), false, true);
								dialog.show();
								Util.quitarDialogoCarga();
							}
						} else {

							dialog = createDialog(getString(R.string.error_servicios_title),
									getString(R.string.cancel_reservation_error_cancelled), false, true);
							dialog.show();
							Util.quitarDialogoCarga();
						}
					}
				});
	}
	
	
	private void proccessGeneralConditionString(){
		
		String aux = mDetailReservation.getCancelationMessages().get(ACEPT_CONDITIONS);
		generalConditionUrl = aux.substring(aux.indexOf("<"),  aux.indexOf(">")+1);
		linkText = aux.replace(generalConditionUrl, "");
		linkText = linkText.replace("</a>", "");
		generalConditionUrl = generalConditionUrl.replace("<a href=\"", "");
		generalConditionUrl = generalConditionUrl.replace("\" target=\"_new\">", "");
	}
	
	/**
	 * Builds a one-button dialog whose button dismisses it. When initActivity is true, the button
	 * first starts HomeActivity with FLAG_ACTIVITY_CLEAR_TOP, which closes activities above an
	 * existing HomeActivity in the task. initActivity also adds the confirmation header, and
	 * isSendEmail false turns the message red. The local dialog hides the field of the same name,
	 * and the listener dismisses that local instance.
	 */
	private CustomDialog createDialog(String tittle, String msg, final boolean initActivity, boolean isSendEmail){
		final CustomDialog dialog = new CustomDialog(this,0, tittle, msg, getString(R.string.cerrar));
		dialog.setListener(new CustomDialog.OnCLick() {
			
			@Override
			public void btn2Click() {}
			
			@Override
			public void btn1Click() {
				if(initActivity){
					Intent intent = new Intent(CancelReservationActivity.this, HomeActivity.class);
		    	    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		    	    startActivity(intent);
				}
				dialog.dismiss();
			}
		});
		if(initActivity)
			dialog.showConfirmationHeader();
		if(!isSendEmail)
			dialog.changeMessageColor(Color.RED);
			
		dialog.putWhiteBackground();
		return dialog;
		
	}

}
