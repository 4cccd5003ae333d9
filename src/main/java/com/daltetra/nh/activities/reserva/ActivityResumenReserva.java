/*
 * Places the third and final booking step, or shows an existing reservation when the "ACTIVITY"
 * extra is non-empty. In the booking flow, onCreate starts a chain of background tasks. The
 * step-three request posts guest, card and billing data, and its success starts the detail
 * download. When the detail task finishes, it starts the confirmation-mail request, which stores
 * the reservation locally, sends sale tracking and analytics, and picks the summary dialog. In the
 * viewing flow only the detail download runs. The tasks hand results to each other through
 * activity fields (mReservationResponse, mDetailReservation, mErrorServidor and the three-slot
 * respuestaServicios), so each task reads what an earlier one wrote.
 */
package com.daltetra.nh.activities.reserva;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.text.Html;
import android.text.SpannableString;
import android.text.style.UnderlineSpan;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.daltetra.httppinnedclientcert.ConnectionSecureClient;
import com.daltetra.nh.NHApplication;
import com.daltetra.nh.R;
import com.daltetra.nh.activities.ActivityLlamanos;
import com.daltetra.nh.activities.HomeActivity;
import com.daltetra.nh.mo2oStatistics.StatisticsActivity;
import com.daltetra.nh.model.Hotel;
import com.daltetra.nh.model.errors.ErrorPadre;
import com.daltetra.nh.model.reserva.Cliente;
import com.daltetra.nh.model.reserva.DatosFacturacion;
import com.daltetra.nh.model.reserva.Tarjeta;
import com.daltetra.nh.model.reserva.ahora.DetailReservation;
import com.daltetra.nh.model.reserva.ahora.ReservationResponse;
import com.daltetra.nh.model.reserva.ahora.RoomsInfo;
import com.daltetra.nh.parser.SaxParserDetailReservation;
import com.daltetra.nh.parser.SaxParserReservationStepThree;
import com.daltetra.nh.parser.SaxParserSendMail;
import com.daltetra.nh.util.Log;
import com.daltetra.nh.util.MisPreferencias;
import com.daltetra.nh.util.SamsungWalletModule;
import com.daltetra.nh.util.Util;
import com.daltetra.nh.util.location.LocationServicesManager;
import com.daltetra.nh.util.stadistics.GAItem;
import com.daltetra.nh.util.stadistics.GAParameters;
import com.daltetra.nh.util.stadistics.GAStadisticsTracker;
import com.daltetra.nh.util.stadistics.GATransaction;
import com.daltetra.nh.util.stadistics.TealiumManager;
import com.daltetra.nh.util.url.URLManager;
import com.daltetra.nh.widgets.dialogs.CustomDialog;
import com.daltetra.nh.widgets.dialogs.ShowRatingDialogs;
import com.daltetra.nh.widgets.starsRate.StarsRateView;
import com.tealium.mobile.android.TealiumTagger;

import java.net.URLEncoder;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONObject;

public class ActivityResumenReserva extends StatisticsActivity {

	private NHApplication mContext;
	
	/**
	 * Task handles are kept so onStop can cancel whichever is still running. A cancelled AsyncTask
	 * skips onPostExecute, so cancelling one task also stops the tasks it would have started.
	 */
	private DescargarReservaHotelPasoTresTask pasoTresTask;
	private DescargarMandarEmailConfirmacionPasoTresTask emailConfirmacionTask;
	private DescargarReservaDetailReservationTask detallesReservationTask;

	/**
	 * Set by the step-three task. Its getReservation() value is the locator used by the detail and
	 * mail requests and shown in dialog 21.
	 */
	public ReservationResponse mReservationResponse; 
	private DetailReservation mDetailReservation; 
	private Hotel mHotel;
	private String mTicket;
	private String mRespuestaMail;
	/**
	 * Success flags for the three requests: index 0 is the step-three booking, 1 the detail
	 * download and 2 the confirmation mail. The mail task reads slots 1 and 2 to choose the
	 * summary dialog.
	 */
	private boolean[] respuestaServicios;

	private RoomsInfo mRoomInfo;
	private Tarjeta mTarjeta;
	private DatosFacturacion mFacturacion;
	private Cliente mCliente;
	private ErrorPadre mErrorServidor;

	private Button btnReservar;
	private ImageView wallet,logo;
	
	/**
	 * Empty string means the booking flow; any other value means an existing reservation is being
	 * viewed. onCreate, setReservationDetails, initActionBar and the detail task all branch on it.
	 */
	private String activity;
	/**
	 * Key into the map returned by getCancelationMessages(); its value becomes the text of the
	 * cancel link.
	 */
	public final String CANCEL_RESERVATION = "cancelar_reserva";
	/**
	 * Wallet ticket id, filled by the getSamsungWalletTicket task. Once set, later wallet taps go
	 * straight to checkTicket instead of requesting a new ticket.
	 */
	private String ticket_id;
	private String nombreHabitac;
	/**
	 * Set after the rating dialog is shown, so the delayed runnable does not show it a second time
	 * in this activity instance.
	 */
	private boolean isShowDialog;
	/**
	 * Main-thread handler that re-posts the rating runnable every second; onDestroy removes any
	 * pending post.
	 */
	private Handler timer;
	private Runnable runnable;
	private String userComents;

	private TealiumTagger tealiumTagger;	
	/**
	 * Charset passed to URLEncoder for the tracking query parameters.
	 */
	private final static String ENCODING = "UTF-8";

	/**
	 * Reads every booking input from the intent extras before any task starts, because the tasks
	 * later read these fields on worker threads. Any exception here finishes the activity at once,
	 * for example when getExtras() returns null.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		
		try{
			
			super.onCreate(savedInstanceState);
			setContentView(R.layout.layout_reserva_tres);
					
			mContext = (NHApplication)getApplicationContext(); 
			mHotel = NHApplication.mHotel;
	        activity =  getIntent().getExtras().getString("ACTIVITY", "");
	        
	        timer = new Handler();
	        
	        // Shows the rating dialog once about 4 seconds have elapsed
	        runnable = new Runnable() {
	            
				// Milliseconds counted so far. A run begun from a dialog button starts at 0 and
				// adds 1000 per post, so it reaches 4000 after four delayed posts, about four
				// seconds later.
				int time = 0;
	            @Override
	            public void run() {
	            	
	            	// The count is compared with ==, so if the prompt is held back at exactly 4000
	            	// (already shown, or the user has already rated), this runnable stops without
	            	// showing the prompt.
	            	if(!isShowDialog && !MisPreferencias.isUserRating(mContext) && time == 4000){        		
	        			
						Dialog dialogo =ShowRatingDialogs.getRatingInfoDialog(ActivityResumenReserva.this, "Home");
						// The dialog is shown only while the activity is alive, since the window
						// of a finishing or destroyed activity can no longer host it.
						if(!isFinishing() && !isDestroyed()){
							dialogo.show();
							isShowDialog = true;
						}
						timer.removeCallbacks(this);
	        							
	            	}else if(time < 4000){
	            		time = time + 1000;
	            		timer.postDelayed(this, 1000);
	            	}
	            }
	        };		
	        
	        wallet = (ImageView)findViewById(R.id.samsung_wallet);
	        
	        // The wallet button is hidden whenever isSamsungMobile() returns true.
	        if (SamsungWalletModule.isSamsungMobile())
	        	wallet.setVisibility(View.GONE);

	        // The checks run in order: the wallet app must be installed, the details must be
	        // loaded, then a known ticket is checked. Only when none of those branches applies is
	        // a ticket requested in the background, behind a loading dialog that the task's
	        // onPostExecute removes.
	        wallet.setOnClickListener(new View.OnClickListener(){
				@Override
				public void onClick(View v) {
					if(!SamsungWalletModule.isApkIntalled(mContext)){
						Toast.makeText(ActivityResumenReserva.this,getString(R.string.no_application), Toast.LENGTH_LONG).show();
					}else if(mDetailReservation==null){
						Toast.makeText(ActivityResumenReserva.this,getText(R.string.no_service), Toast.LENGTH_LONG).show();
					}else if(ticket_id!=null){
						// The checkout date, formatted as "yyyy/MM/dd HH:mm", is passed along with
						// the ticket id.
						SamsungWalletModule.checkTicket(ActivityResumenReserva.this,ticket_id,new SimpleDateFormat("yyyy/MM/dd HH:mm").format(mDetailReservation.getfSalidaDate()));
					}else{
						Util.mostrarDialogoCarga(ActivityResumenReserva.this, getString(R.string.obtain_ticket));
						new getSamsungWalletTicket().execute() ;
					}
				}
	        });
	          
	        logo = (ImageView)findViewById(R.id.nh_rewards);
	        
	        // Opens home with the "pushNHRewards" extra set to true, the same as onClickNHRewards.
	        logo.setOnClickListener(new View.OnClickListener(){
				@Override
				public void onClick(View paramView) {
					Intent iHome = new Intent(ActivityResumenReserva.this, com.daltetra.nh.activities.HomeActivity.class);
					iHome.putExtra("pushNHRewards", true);
					startActivity(iHome);	
				}	        	
	        });       
	        
			mRoomInfo = (RoomsInfo)getIntent().getExtras().get("ROOM_INFO");
			mTarjeta = (Tarjeta)getIntent().getExtras().get("TARJETA");
			mFacturacion = (DatosFacturacion)getIntent().getExtras().get("FACTURACION");
			mCliente = (Cliente)getIntent().getExtras().get("CLIENTE");
			mTicket = getIntent().getExtras().getString("TICKET");
			nombreHabitac = getIntent().getExtras().getString("NOMBRE_HABITACION");			
			userComents = getIntent().getExtras().getString("COMENTARIES");
			
			// Three slots, all false until each request reports back.
			respuestaServicios = new boolean[3];
			
			// Only one task starts here. In the booking flow, the detail task is started later by
			// the step-three task when it succeeds.
			if (activity.equals("")) {
				pasoTresTask = new DescargarReservaHotelPasoTresTask();
				pasoTresTask.execute();				
			}else {
				detallesReservationTask = new DescargarReservaDetailReservationTask();
				detallesReservationTask.execute();				
			}			
			
			initStepTab();

		}catch(Exception ex){
			ex.printStackTrace();
			finish();
		}
	}

	/**
	 * Fills the summary from mDetailReservation, which the detail task has just set to a non-null
	 * value. The price and dates, the holder, and the hotel contacts each sit in their own try
	 * block, so a failure in one section leaves the others filled. The loading dialog is removed
	 * at the end in every case.
	 */
	private void setReservationDetails() {

		ImageView img = (ImageView) findViewById(R.id.hotel_image);
		setHotelImage(img);

		TextView cancelReservation = (TextView) findViewById(R.id.cancel_reservation_text);

		TextView localizerNumber = (TextView) findViewById(R.id.localizer_number);
		localizerNumber.setText(mDetailReservation.getLocalizer());

		// The booking flow shows the success header and hides the cancel line. The viewing flow
		// shows one of three states: cancelled (red label, wallet and info hidden), cancelable
		// (server text, and a tap opens the cancel screen with the detail object), or plain
		// confirmed.
		if (activity.equals("")) {
			findViewById(R.id.cabecera_reserva_ok).setVisibility(View.VISIBLE);
			cancelReservation.setVisibility(View.GONE);
		} else {
			if (mDetailReservation.isCanceled()) {
				cancelReservation.setText(getString(
						R.string.cancelled_reservation).toUpperCase());
				cancelReservation.setTextColor(Color.RED);
				wallet.setVisibility(View.GONE);
				findViewById(R.id.container_reservation_info).setVisibility(
						View.GONE);
			} else if (mDetailReservation.isCancelable()) {
				cancelReservation.setText(mDetailReservation
						.getCancelationMessages().get(CANCEL_RESERVATION)
						.toUpperCase());
				cancelReservation.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						Intent i = new Intent(ActivityResumenReserva.this, CancelReservationActivity.class);
						i.putExtra("detailReservation", mDetailReservation);
						startActivity(i);
					}
				});           
			} else
				cancelReservation.setText(getString(
						R.string.confirm_reservation).toUpperCase());

			cancelReservation.setVisibility(View.VISIBLE);
		}

		try {
			TextView precio = (TextView) findViewById(R.id.hotel_price);
			// Shows the price after taxes followed by the symbol derived from the currency code.
			precio.setText(mDetailReservation.getPriceAfter() + " "+Util.getCurrencySymbol(mDetailReservation.getCurrency()));
			
			// The city-tax row appears only when tax is excluded and both the amount and the
			// message are non-empty. Tapping it shows dialog 41 with that message.
			if(mDetailReservation.isExcludedCityTax() && mDetailReservation.getTax() != null && !mDetailReservation.getTax().equalsIgnoreCase("") && mDetailReservation.getTaxMessage() != null && !mDetailReservation.getTaxMessage().equalsIgnoreCase("")){
				
				((TextView) findViewById(R.id.hotel_iva)).setVisibility(View.VISIBLE);
				((TextView) findViewById(R.id.hotel_iva)).setText(getString(R.string.lbl_city_tax) + " " +mDetailReservation.getTax()+" "+Util.getCurrencySymbol(mDetailReservation.getCurrency()));
				((TextView) findViewById(R.id.hotel_iva)).setOnClickListener(new View.OnClickListener() {					
					@Override
					public void onClick(View v) {
						showDialog(41);					
					}
				});
				
			}else 
				((TextView) findViewById(R.id.hotel_iva)).setVisibility(View.GONE);

			// Check-in and check-out dates are shown as dd/MM/yyyy using the device locale.
			SimpleDateFormat formato = new SimpleDateFormat("dd/MM/yyyy", Locale.getDefault());
			((TextView) findViewById(R.id.txt_fecha_entrada)).setText(formato.format(mDetailReservation.getfEntradaDate()));

			((TextView) findViewById(R.id.txt_fecha_salida)).setText(formato.format(mDetailReservation.getfSalidaDate()));
			
			TextView noches = (TextView) findViewById(R.id.txt_habitaciones);
			noches.setText(mDetailReservation.getNumNoches());

			TextView people = (TextView) findViewById(R.id.txt_huespedes_cantidad);
			people.setText(mDetailReservation.getNumHuespedes());		
			
			((TextView) findViewById(R.id.habitacion_nombre)).setText(nombreHabitac);			
			
		} catch (Exception e) {
			e.printStackTrace();
		}

		try {
			((TextView) findViewById(R.id.titular_nombre)).setText(mDetailReservation.getTitular().getNombre());
			((TextView) findViewById(R.id.titular_apellido)).setText(mDetailReservation.getTitular().getApellido());
			((TextView) findViewById(R.id.titular_mail)).setText(mDetailReservation.getTitular().getEmail());
			((TextView) findViewById(R.id.titular_tlf)).setText(mDetailReservation.getTitular().getMovil());

		} catch (Exception e) {
			e.printStackTrace();
		}

		try {			
			// The phone and mail values are parsed as HTML and underlined over their full length
			// so they read as links.
			final SpannableString tlf = new SpannableString(Html.fromHtml(mDetailReservation.getHotel().getPhone()));			
			tlf.setSpan(new UnderlineSpan(), 0, tlf.length(), 0);
			
			((TextView) findViewById(R.id.hotel_tfn)).setText(tlf);
			
			findViewById(R.id.hotel_tfn).setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// Dots are removed before dialling, so "91.555.01" becomes "tel:9155501".
					// ACTION_DIAL only opens the dialler; it does not place the call.
					Intent callIntent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:"+tlf.toString().replaceAll("[.]","")));
	                startActivity(callIntent);
				}
			});
			
			((TextView) findViewById(R.id.hotel_fax)).setText(mDetailReservation.getHotel().getFax());
			
			final SpannableString mail = new SpannableString(Html.fromHtml(mDetailReservation.getHotel().getMail()));
			mail.setSpan(new UnderlineSpan(), 0, mail.length(), 0);			
						
			((TextView) findViewById(R.id.hotel_mail)).setText(mail);
			findViewById(R.id.hotel_mail).setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
					Intent emailIntent = new Intent(android.content.Intent.ACTION_SEND);
					emailIntent.setType("plain/text");
					// The recipient is the visible text of the tapped view, which is the
					// underlined hotel mail set above.
					emailIntent.putExtra(android.content.Intent.EXTRA_EMAIL,new String[]{((TextView) v).getText().toString()});
					startActivity(Intent.createChooser(emailIntent, getString(R.string.title_chooser)));					
				}
			});			

		} catch (Exception e) {
			e.printStackTrace();
		}
		
		Util.quitarDialogoCarga();
	}

	/**
	 * Marks steps 2 and 3 of the header as active with white text and the "on" backgrounds.
	 * setBackground exists only from API 16, so older devices use setBackgroundDrawable.
	 */
	private void initStepTab() {
		View stepHeader = findViewById(R.id.stepHeader);
		TextView paso2 = (TextView) stepHeader.findViewById(R.id.paso2);
		paso2.setTextColor(Color.WHITE);
		TextView paso3 = (TextView) stepHeader.findViewById(R.id.paso3);
		paso3.setTextColor(Color.WHITE);
		if (Build.VERSION.SDK_INT >= 16) {
			paso2.setBackground(getResources().getDrawable(R.drawable.detalle_step2_on));
			paso3.setBackground(getResources().getDrawable(R.drawable.detalle_step3_on));
		} else {
			paso2.setBackgroundDrawable(getResources().getDrawable(R.drawable.detalle_step2_on));
			paso3.setBackgroundDrawable(getResources().getDrawable(R.drawable.detalle_step3_on));
		}
	}

	/**
	 * Runs only after the details load, because it reads the hotel name and address from
	 * mDetailReservation. Stars and the back-to-home button appear only in the booking flow, and
	 * only when the global hotel has a star value; that value must parse as a float.
	 */
	private void initActionBar() {
		((TextView) findViewById(R.id.hotel_nombre)).setText(mDetailReservation.getHotel().getName());
		((TextView) findViewById(R.id.hotel_direccion)).setText(mDetailReservation.getHotel().getAddress());
		
		btnReservar = (Button)findViewById(R.id.btn_reservar);
		btnReservar.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View paramView) {
				onClickBack(paramView);
			}
		});  
		
		if (activity.equals("") && mHotel != null && mHotel.getStars() != null) {
			((StarsRateView) findViewById(R.id.hotel_star_puntuacion)).setRate(Float.parseFloat(mHotel.getStars()));
			btnReservar.setVisibility(View.VISIBLE);
		} else {
			findViewById(R.id.hotel_star_puntuacion).setVisibility(View.GONE);
			btnReservar.setVisibility(View.GONE);
		}
	}

	/**
	 * Picks an image folder by screen density. Exactly 0.75, 1, 1.5 and 2 map to the ldpi, mdpi,
	 * hdpi and xhdpi strings; any other value, such as 3.0 or 1.33, maps to xxhdpi. For density
	 * 1.5 the URL is base + hdpi + converted hotel name + "-1.jpg". The shared loader shows a
	 * preloader drawable until the image arrives.
	 */
	private void setHotelImage(ImageView imageView) {

		String url = getString(R.string.url_imagenes_hoteles);
		if (Util.getDensity(this) == 0.75)
			url = url + getString(R.string.ldpi);
		else if (Util.getDensity(this) == 1)
			url = url + getString(R.string.mdpi);
		else if (Util.getDensity(this) == 1.5)
			url = url + getString(R.string.hdpi);
		else if (Util.getDensity(this) == 2)
			url = url + getString(R.string.xhdpi);
		else
			url = url + getString(R.string.xxhdpi);

		url = url + Util.converHotelImageUrl(mDetailReservation.getHotel().getName()) + "-" + "1.jpg";
		NHApplication.loader.displayImage(url, mContext, 
				imageView, R.drawable.img_preloader_inicio,
				false);
	}

	/**
	 * Builds a GET query of app, device, booking and attribution fields, then sends it. It is
	 * called only from the MO2OSaleTracking task, so it runs off the main thread. Optional groups
	 * have their own try blocks, so a failure there drops only that group. An exception in the
	 * core fields skips everything after it, but the request is still sent with the query built so
	 * far.
	 */
	private void doMO2OTracking() {

		StringBuilder urlCode = new StringBuilder();
		urlCode.append(getString(R.string.url_mo2o_tracking));

		String androidID = Settings.Secure.getString(mContext.getContentResolver(),
				Settings.Secure.ANDROID_ID);
		String mo2oId;

		// The isSamsung boolean resource decides which of the two API keys fills the id parameter.
		if (mContext.getResources().getBoolean(R.bool.isSamsung))
			mo2oId = getString(R.string.mo2o_api_samsung_key);
		else
			mo2oId = getString(R.string.mo2o_api_key);
		try {
			//ID
			urlCode.append("?id=" + URLEncoder.encode(mo2oId, ENCODING));
			// UDID
			urlCode.append("&udid=" + URLEncoder.encode(androidID, ENCODING));
			// MARCA
			urlCode.append("&device=" + URLEncoder.encode(Build.MANUFACTURER, ENCODING));
			// MODELO
			urlCode.append("&model=" + URLEncoder.encode(Build.MODEL, ENCODING));
			// TIPO
			urlCode.append("&channel=" + URLEncoder.encode(getString(R.string.sufijo_type_android), ENCODING));
			// VERSION
			urlCode.append("&version="
					+ URLEncoder.encode(
							mContext.getPackageManager()
									.getPackageInfo(
											mContext.getPackageName(), 0).versionName, ENCODING));
			// numero de reserva
			urlCode.append("&locator="
					+ URLEncoder
							.encode(mDetailReservation.getLocalizer(), ENCODING));
			// precio
			urlCode.append("&price="
					+ URLEncoder.encode(mDetailReservation.getPriceAfter(), ENCODING));
			//moneda
			urlCode.append("&currency="
					+ URLEncoder.encode(mDetailReservation.getCurrency(), ENCODING));
			// CIUDAD
			urlCode.append("&city="
					+ URLEncoder.encode(mDetailReservation.getLocality(), ENCODING));
			// ID HOTEL
			if(NHApplication.mHotel != null)
			urlCode.append("&idHotel="
					+ URLEncoder.encode(NHApplication.mHotel.getId(), ENCODING));

			// Latitude and longitude are added only when the location manager has a location.
			if (LocationServicesManager.getLocation() != null) {
				urlCode.append("&lat="
						+ URLEncoder.encode(
								String.valueOf(LocationServicesManager
										.getLocation().getLatitude()), ENCODING));
				urlCode.append("&long="
						+ URLEncoder.encode(String.valueOf(LocationServicesManager.getLocation().getLongitude()), ENCODING));
			}

			// FECHA COMPRA
			final SimpleDateFormat formatoFechaCompra = new SimpleDateFormat("yyyyMMddHHmmss", Locale.getDefault());
			String fechaCompra = formatoFechaCompra.format(new Date(System
							.currentTimeMillis()));
			urlCode.append("&purchasedDate="
					+ URLEncoder.encode(fechaCompra, ENCODING));

			// FECHA RESERVA
			final SimpleDateFormat formatoFechaReserva = new SimpleDateFormat("yyyyMMdd", Locale.getDefault());
			String fechaReserva = formatoFechaReserva.format(mDetailReservation.getfEntradaDate());

			urlCode.append("&reservationDate="
					+ URLEncoder.encode(fechaReserva, ENCODING));
			//numero de huespedes
			urlCode.append("&people="
					+ URLEncoder.encode(mDetailReservation.getNumHuespedes(), ENCODING));
			//numero de noches 
			urlCode.append("&nights="
					+ URLEncoder.encode(mDetailReservation.getNumNoches(), ENCODING));
			//numero de habitaciones
			urlCode.append("&rooms="
					+ URLEncoder.encode(mDetailReservation.getRoomCount(), ENCODING));
			//ID NOTIFICACION ABIERTA O PUSH EN BARRA SI la hubiese
			if(NHApplication.tracker.getIdLastNotificationMo2o() != null)
				urlCode.append("&notificationId="
					+ URLEncoder.encode(NHApplication.tracker.getIdLastNotificationMo2o(), ENCODING));
			//ID PROMO 
			if(NHApplication.promoID != null)
				urlCode.append("&promoId="
					+ URLEncoder.encode(NHApplication.promoID, ENCODING));

			//PROMOTIONAL CODE
			try {
				if (NHApplication.mBusquedaPadre.getPromotionalCode() != null)
					urlCode.append("&promoCode="+ URLEncoder.encode(NHApplication.mBusquedaPadre.getPromotionalCode(), ENCODING));
			} catch (Exception e1) {
				e1.printStackTrace();
				Log.i("no est\u00e1 el promotional code disponible");
			}

			try {
				//Booking geo
				if (NHApplication.busquedaGeo) {
					urlCode.append("&geo="+ URLEncoder.encode("1", ENCODING));
				} else {
					urlCode.append("&geo="+ URLEncoder.encode("0", ENCODING));
				}
			} catch (Exception e) {
				e.printStackTrace();
			}

			// AGENTE Y SUBAGENTE
			try {
				String agente = "&agentId=";
				String subgente = "&subAgentId=";
				//si lee un codigo de agente
				if ( NHApplication.notification != null){
					urlCode.append(agente+URLEncoder.encode(NHApplication.notification.getParams().get("ag")));
					urlCode.append(subgente+URLEncoder.encode(NHApplication.notification.getParams().get("sg")));

					if(!NHApplication.notification.getTrackingId().equalsIgnoreCase(""))
						urlCode.append("&trackingId="
								+ URLEncoder.encode(NHApplication.notification.getTrackingId(), ENCODING));
					if(!NHApplication.notification.getId().equalsIgnoreCase(""))
						urlCode.append("&notificationId="
								+ URLEncoder.encode(NHApplication.notification.getId(), ENCODING));

				}else if(NHApplication.nhLink != null){
					urlCode.append(agente+URLEncoder.encode(NHApplication.nhLink.getAgentId()));
					urlCode.append(subgente+URLEncoder.encode(NHApplication.nhLink.getSubAgentId()));

					if(!NHApplication.nhLink.getTrackingId().equalsIgnoreCase(""))
						urlCode.append("&trackingId="
								+ URLEncoder.encode(NHApplication.nhLink.getTrackingId(), ENCODING));
					if(!NHApplication.nhLink.getNotificationId().equalsIgnoreCase(""))
						urlCode.append("&notificationId="
								+ URLEncoder.encode(NHApplication.nhLink.getNotificationId(), ENCODING));   
				}else{
					
					urlCode.append(agente+getString(R.string.nh_android_agente));
					//por defecto en funcion del idioma
					if(MisPreferencias.getIdioma(mContext).equalsIgnoreCase("en"))				
						urlCode.append(subgente+getString(R.string.nh_android_subagente_en));
					else if(MisPreferencias.getIdioma(mContext).equalsIgnoreCase("ru"))
						urlCode.append(subgente+getString(R.string.nh_android_subagente_ru));
					else if(MisPreferencias.getIdioma(mContext).equalsIgnoreCase("pt"))
						urlCode.append(subgente+getString(R.string.nh_android_subagente_pt));
					else if(MisPreferencias.getIdioma(mContext).equalsIgnoreCase("nl"))
						urlCode.append(subgente+getString(R.string.nh_android_subagente_nl));
					else if(MisPreferencias.getIdioma(mContext).equalsIgnoreCase("it"))
						urlCode.append(subgente+getString(R.string.nh_android_subagente_it));
					else if(MisPreferencias.getIdioma(mContext).equalsIgnoreCase("fr"))
						urlCode.append(subgente+getString(R.string.nh_android_subagente_fr));
					else if(MisPreferencias.getIdioma(mContext).equalsIgnoreCase("es"))
						urlCode.append(subgente+getString(R.string.nh_android_subagente_es));
					else if(MisPreferencias.getIdioma(mContext).equalsIgnoreCase("de"))
						urlCode.append(subgente+getString(R.string.nh_android_subagente_de));

				}
			} catch (Exception e) {
				Log.i("tracking de notif falla");
				e.printStackTrace();
			}

			// The notification is cleared after its attribution is read, so a later sale does not
			// reuse it unless a new one arrives.
			NHApplication.clearNotification();

			try {
				//SI ESTA LOGADO NH WORLD
				if (MisPreferencias.getNHWorldUserInfo(mContext) != null)
					urlCode.append("&NHWorld=1&NHWorldUsername="
							+ URLEncoder.encode(MisPreferencias.getNHWorldUserInfo(mContext).getUserName(), ENCODING));

			} catch (Exception e) {
				Log.e("NH Rewards error tracking venta");
				e.printStackTrace();
			}

		} catch (Exception e) {
			e.printStackTrace();
		}

		// Conexion
		ConnectionSecureClient cc = new ConnectionSecureClient();
		cc.getHttpGetResponse(urlCode.toString(), null, null, null, mContext);
	}


	@Override
	protected void onResume() {
		// mContext is restored here if it was lost, then the tagger resumes.
		super.onResume();	      

		if (mContext == null)
			mContext = (NHApplication) getApplicationContext();

		TealiumManager.tealiumResume(tealiumTagger);
	}

	/**
	 * Dialogs requested through showDialog are built here once per id and then cached by the
	 * framework. Text taken from fields at first creation, such as an email or an error message,
	 * is therefore not refreshed on later calls with the same id. Each case also shows its own
	 * dialog, and any exception makes the method return null.
	 */
	@Override
	public Dialog onCreateDialog(int id) {
	  
		Dialog dialog;
	
		try {
		    CustomDialog dialogoResult = null;
	
		    switch (id) {
	
			// No-connection dialog; either button closes it and finishes the activity.
			case 3:
				
				final CustomDialog dialogoNoConexion = new CustomDialog(this, android.R.style.Theme_Translucent_NoTitleBar, getString(R.string.lo_sentimos), getString(R.string.sin_conexion), getString(R.string.cerrar));
				
				dialogoNoConexion.show();
				
				dialogoNoConexion.setListener(new CustomDialog.OnCLick() {
					@Override
					public void btn2Click() {
						dialogoNoConexion.dismiss();
						finish();
					}
	
					@Override
					public void btn1Click() {
						dialogoNoConexion.dismiss();
						finish();
					}
				});
				
				dialogoResult = dialogoNoConexion;
	
				break;
	
			// Server error dialog, using the server's message when present; either button finishes
			// the activity.
			case 7:
	
				if (mErrorServidor != null && mErrorServidor.getMessage() != null)
					dialog = new CustomDialog(this, android.R.style.Theme_Translucent_NoTitleBar, getString(R.string.lo_sentimos), mErrorServidor.getMessage(), getString(R.string.cerrar));
				else
					dialog = new CustomDialog(this, android.R.style.Theme_Translucent_NoTitleBar, getString(R.string.lo_sentimos), getString(R.string.error_servicios), getString(R.string.cerrar));
	
				final CustomDialog dialogoNoResultados = (CustomDialog) dialog;
				dialogoNoResultados.show();
				
				dialogoNoResultados.setListener(new CustomDialog.OnCLick() {
					@Override
					public void btn2Click() {
						dialogoNoResultados.dismiss();
						finish();
					}
	
					@Override
					public void btn1Click() {
						dialogoNoResultados.dismiss();
						finish();
					}
				});
				
				dialogoResult = dialogoNoResultados;
	
				break;
	
			// Shown when details and mail both succeeded. It lists the holder's email, and
			// dismissing it starts the rating countdown when isShowDate allows.
			case 19:
	
				CustomDialog dialogWarning = new CustomDialog(this,                						
						android.R.style.Theme_Translucent_NoTitleBar, 
						getString(R.string.dialog_reserva_completada_title),
						getString(R.string.dialog_reserva_completada_txt1)
						+ "<br>" + mDetailReservation.getTitular().getEmail()
						+ "<br><br>"
						+ getString(R.string.dialog_reserva_completada_txt2),
						getString(R.string.aceptar));
	
				final CustomDialog dialogoFaltanDatosTarjeta = dialogWarning;
				dialogoFaltanDatosTarjeta.show();
				
				dialogoFaltanDatosTarjeta.setListener(new CustomDialog.OnCLick() {

					@Override
					public void btn2Click() { 
						dialogoFaltanDatosTarjeta.dismiss();
						
						if (ShowRatingDialogs.isShowDate(ActivityResumenReserva.this))
							runnable.run();
						
					}
					@Override
					public void btn1Click() { 
						dialogoFaltanDatosTarjeta.dismiss();
						
						if (ShowRatingDialogs.isShowDate(ActivityResumenReserva.this))
							runnable.run();
					}
				});
				
				dialogoResult= dialogoFaltanDatosTarjeta;
	
				break;
	
			// Shown when details loaded but the mail failed. It has the same email line with the
			// no-email texts.
			case 20:
	
				CustomDialog dialogoWarning = new CustomDialog(this,						
						android.R.style.Theme_Translucent_NoTitleBar, 
						getString(R.string.dialog_reserva_completada_title),
						getString(R.string.dialog_reserva_completada_txt1_sin_email)
						+ "<br>"
						+ mDetailReservation.getTitular().getEmail()
						+ "<br><br>"
						+ getString(R.string.dialog_reserva_completada_txt2_sin_email),
						getString(R.string.aceptar));
	
				final CustomDialog dialogoSinEmail = dialogoWarning;
				
				dialogoSinEmail.show();
				
				dialogoSinEmail.setListener(new CustomDialog.OnCLick() {

					@Override
					public void btn2Click() { 
						dialogoSinEmail.dismiss();
	
						if (ShowRatingDialogs.isShowDate(ActivityResumenReserva.this))
							runnable.run();
											
					}
					@Override
					public void btn1Click() { 
						dialogoSinEmail.dismiss();
	
						if (ShowRatingDialogs.isShowDate(ActivityResumenReserva.this))
							runnable.run();
						
					}
				});
				
				dialogoResult= dialogoSinEmail;
	
				break;
	
			// Shown when the detail download failed but the mail was sent. mDetailReservation is
			// unavailable here, so it uses the client email from the intent and appends the
			// locator from the step-three response.
			case 21:
	
				CustomDialog dialogoSinDetalles = new CustomDialog(this,					
						android.R.style.Theme_Translucent_NoTitleBar, 
						getString(R.string.dialog_reserva_completada_title),						
						getString(R.string.dialog_reserva_completada_txt1) 
						+ "<br>" + mCliente.getEmail() 
						+ "<br><br>"
						+ getString(R.string.dialog_reserva_completada_txt2_sin_detalles)
						+ mReservationResponse.getReservation(),
						getString(R.string.aceptar));
	
				final CustomDialog dialog4 = dialogoSinDetalles;
				dialog4.show();
	
				dialog4.setListener(new CustomDialog.OnCLick() {
	
					@Override
					public void btn2Click() {
	
						dialog4.dismiss();
	
						if (ShowRatingDialogs
								.isShowDate(ActivityResumenReserva.this))
							runnable.run();
					}
	
					@Override
					public void btn1Click() {
	
						dialog4.dismiss();
	
						if (ShowRatingDialogs
								.isShowDate(ActivityResumenReserva.this))
							runnable.run();
	
					}
				});
				
				dialogoResult= dialog4;
	
				break;
	
			// Error dialog for a failed step-three or detail request, titled from mErrorServidor
			// when set. Only button 1 reacts, and it finishes the activity.
			case 23:
	
				dialog = new CustomDialog(this,					
						android.R.style.Theme_Translucent_NoTitleBar, 
						mErrorServidor != null ? mErrorServidor.getTitle() : getString(R.string.lo_sentimos),
						mErrorServidor != null ? mErrorServidor.getMessage() : getString(R.string.error_servicios), 
						getString(R.string.aceptar));
				
				dialog.show();
	
				final CustomDialog dialogoErrorDatosReserva = (CustomDialog) dialog;
	
				dialogoErrorDatosReserva.setListener(new CustomDialog.OnCLick() {
	
					@Override
					public void btn2Click() { 
					}
					@Override
					public void btn1Click() {
						dialogoErrorDatosReserva.dismiss();
						finish();
					}
				});
				
				dialogoResult= dialogoErrorDatosReserva;
	
				break;
	
			// City-tax explanation with an empty title; dismissing it can also start the rating
			// countdown.
			case 41:
				
				CustomDialog dialog2 = new CustomDialog(this,					
						android.R.style.Theme_Translucent_NoTitleBar, 
						"",
						mDetailReservation.getTaxMessage(), 
						getString(R.string.aceptar));
				
				final CustomDialog dialogoCityTax = dialog2;
				dialogoCityTax.show();
				
				dialogoCityTax.setListener(new CustomDialog.OnCLick() {
	
					@Override
					public void btn2Click() {
					}
					@Override
					public void btn1Click() {
						
						dialogoCityTax.dismiss();
						if(ShowRatingDialogs.isShowDate(ActivityResumenReserva.this))
							runnable.run();
					}
				});
				
				dialogoResult= dialogoCityTax;
				
				break;
				
			default:
				break;
	    }
	
	    return dialogoResult;
    
		} catch (Exception e) {
			e.printStackTrace();
		}    
    
    return null;
  }

 
	/**
	 * Cancels unfinished tasks. Leaving the screen mid-chain means later steps, such as the local
	 * store, tracking and the summary dialog, do not happen.
	 */
	@Override
	protected void onStop() {
		
		super.onStop();
		  
		if (emailConfirmacionTask != null
				&& emailConfirmacionTask.getStatus() != AsyncTask.Status.FINISHED)
			emailConfirmacionTask.cancel(true);
	
		if (detallesReservationTask != null
				&& detallesReservationTask.getStatus() != AsyncTask.Status.FINISHED)
			detallesReservationTask.cancel(true);
	
		if (pasoTresTask != null && pasoTresTask.getStatus() != AsyncTask.Status.FINISHED)
			pasoTresTask.cancel(true);
	
	}

	public void onClickBack(View v) {
		
		Intent iHome = new Intent(mContext, HomeActivity.class);
      	// CLEAR_TOP with NEW_TASK brings an existing home instance to the top and removes the
      	// activities above it.
      	iHome.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
		startActivity(iHome);	
	}

	public void onClickNHRewards(View paramView) {
		
		Intent iHome = new Intent(this, com.daltetra.nh.activities.HomeActivity.class);
		iHome.putExtra("pushNHRewards", true);
		startActivity(iHome);
	}

	public void onClickPhone(View paramView) {
		Intent iLlamanos = new Intent(this, ActivityLlamanos.class);
	    startActivity(iLlamanos);
	}

 	/**
 	 * Runs after the detail task in the booking flow and needs mReservationResponse to be set. It
 	 * returns -1 when a reply was parsed, 0 otherwise, and 3 without a connection.
 	 */
 	private class DescargarMandarEmailConfirmacionPasoTresTask extends
			AsyncTask<Integer, Void, Integer> {

		private SaxParserSendMail sax;

		@Override
		protected Integer doInBackground(Integer... arg0) {

			Integer resultado = 0;

			if (Util.hayConexion(ActivityResumenReserva.this)) {

				sax = new SaxParserSendMail(getBaseContext(), URLManager.getUrlReservaSendMail(mContext, mReservationResponse.getReservation()));

				try {

					sax.parse();
					mErrorServidor = sax.getError();
					mRespuestaMail = sax.getRespuesta();

				} catch (Exception ex) {
					ex.printStackTrace();
				}

				// Success depends only on a parsed reply; mErrorServidor is not checked here.
				resultado = (mRespuestaMail != null) ? -1 : 0;

			} else
				resultado = 3;

			return resultado;
		}

		@Override
		protected void onPostExecute(Integer result) {

			try {

				// Only -1 sets slot 2 to true; every other code leaves it false.
				switch (result) {

				case -1:
					respuestaServicios[2] = true;
					break;

				case 0:
					respuestaServicios[2] = false;
					break;

				case 3:
					respuestaServicios[2] = false;
					break;

				default:
					respuestaServicios[2] = false;
					break;
				}

				// partyId stays "" unless rewards user info is stored.
				String partyId ="";
				if(MisPreferencias.getNHWorldUserInfo(getApplicationContext())!= null)
					partyId = MisPreferencias.getNHWorldUserInfo(mContext).getPartyId();
				
				// If details loaded, the full detail record is stored; otherwise the hotel name
				// and the step-three response are stored.
				if (respuestaServicios[1])
					NHApplication.mDbAdapter.agregarReserva(mDetailReservation,partyId);
				else
					NHApplication.mDbAdapter.agregarReserva(mHotel.getName(), mReservationResponse,partyId);

				MO2OSaleTracking tracking = new MO2OSaleTracking();
				tracking.execute();
				
				try {
					sendAnalitics(true);
				} catch (Exception e) {
				}
				
				// The dialog is chosen from slots 1 and 2. For example, details true and mail
				// false gives dialog 20. When both are false, none of the three dialogs is shown.
				if (respuestaServicios[1] && respuestaServicios[2])
					showDialog(19);
				
				else if (respuestaServicios[1] && !respuestaServicios[2])
					showDialog(20);
				
				else if (!respuestaServicios[1] && respuestaServicios[2])
					showDialog(21);
				
			} catch (Exception e) {
				// Any exception in storing or tracking falls back to the full-success dialog 19.
				e.printStackTrace();
				
				showDialog(19);
			}
		}
	}

	/**
	 * Runs doMO2OTracking on a worker thread so its network call stays off the main thread; it
	 * returns nothing.
	 */
	private class MO2OSaleTracking extends AsyncTask<Void, Void, Void> {

		@Override
		protected Void doInBackground(Void... arg0) {

			doMO2OTracking();

			return null;
		}
	}
  
 	/**
 	 * Posts the booking. It reads mCliente and mRoomInfo directly, so both must come from the
 	 * extras, and it shows a loading dialog that onPostExecute removes.
 	 */
 	private class DescargarReservaHotelPasoTresTask extends AsyncTask<Integer, Void, Integer> {

		@Override
		protected void onPreExecute() {
			Util.mostrarDialogoCarga(ActivityResumenReserva.this);
		}

		@Override
		protected Integer doInBackground(Integer... arg0) {

			Integer result = 0;
			List<NameValuePair> nameValuePairs;

			if (Util.hayConexion(ActivityResumenReserva.this)) {

				nameValuePairs = new ArrayList<NameValuePair>(6);
				nameValuePairs.add(new BasicNameValuePair("email", mCliente.getEmail()));
				nameValuePairs.add(new BasicNameValuePair("name", mCliente.getNombre()));
				nameValuePairs.add(new BasicNameValuePair("lastNames", mCliente.getApellido()));
				nameValuePairs.add(new BasicNameValuePair("phone", mCliente.getMovil()));

				// "garanted" is "true" only for a non-prepaid room with a card. A prepaid room
				// with a card, for example, sends "false".
				if (!mRoomInfo.isPrepago() && mTarjeta != null)
					nameValuePairs.add(new BasicNameValuePair("garanted", "true"));
				else
					nameValuePairs.add(new BasicNameValuePair("garanted", "false"));

				// Card fields are sent when the room is guaranteed or prepaid or a card was given.
				// validDate joins the two expiry parts with "/".
				if (mRoomInfo.isGaranteed() || mRoomInfo.isPrepago() || mTarjeta != null) {

					nameValuePairs.add(new BasicNameValuePair("creditCardType", mTarjeta.getTipo()));
					nameValuePairs.add(new BasicNameValuePair("number", mTarjeta.getNumero()));
					nameValuePairs.add(new BasicNameValuePair("cvv", mTarjeta.getCvc()));
					nameValuePairs.add(new BasicNameValuePair("validDate", mTarjeta.getFechaCad1() + "/"
							+ mTarjeta.getFechaCad2()));
				}

				// Billing fields are sent only when billing data was passed in.
				if (mFacturacion != null) {

					nameValuePairs.add(new BasicNameValuePair("guestName", mFacturacion.getNombre()));
					nameValuePairs.add(new BasicNameValuePair("address", mFacturacion.getDireccion()));
					nameValuePairs.add(new BasicNameValuePair("city", mFacturacion.getCiudad()));
					nameValuePairs.add(new BasicNameValuePair("country", mFacturacion.getPais().getCountry()));
					nameValuePairs.add(new BasicNameValuePair("postalCode", mFacturacion.getCodigoPostal()));
					nameValuePairs.add(new BasicNameValuePair("documentIdName", mFacturacion.getId()));
				}
				
				if(MisPreferencias.getNHWorldUserInfo(mContext) != null)
					nameValuePairs.add(new BasicNameValuePair("partyId", MisPreferencias.getNHWorldUserInfo(mContext).getPartyId()));
				
				// Comments are sent only when non-empty.
				if (userComents != null && !userComents.equals(""))
					nameValuePairs.add(new BasicNameValuePair("comentaries", userComents));

				SaxParserReservationStepThree sax = new SaxParserReservationStepThree(getBaseContext(),URLManager.getUrlReservaPasoTres(mContext, mTicket),
						nameValuePairs);

				try {
					sax.parse();
					mErrorServidor = sax.getError();
					mReservationResponse = sax.getReservationResponse();
				} catch (Exception ex) {
					ex.printStackTrace();
				}

				// Success needs both a parsed response and no server error: -1 means success, 0
				// failure, 3 no connection.
				result = (mReservationResponse != null && mErrorServidor == null) ? -1 : 0;

			} else
				result = 3;

			return result;
		}

		@Override
		protected void onPostExecute(Integer result) {

			Util.quitarDialogoCarga();
			
			// On success the detail download follows. Failures show dialog 23 or dialog 3, and the
			// chain stops there.
			switch (result) {
			case -1:

				respuestaServicios[0] = true;

				detallesReservationTask = new DescargarReservaDetailReservationTask();
				detallesReservationTask.execute();

				break;

			case 0:
				showDialog(23);
				respuestaServicios[0] = false;
				break;

			case 3:
				showDialog(3);
				respuestaServicios[0] = false;
				break;

			default:
				respuestaServicios[0] = false;
				break;
			}

			if(result == 0 || result == 3)
				Log.e("error en el primer paso!");
			
		}
	}

	/**
	 * Downloads the reservation detail, which both flows need to fill the screen. It shows a
	 * loading dialog that onPostExecute removes.
	 */
	private class DescargarReservaDetailReservationTask extends AsyncTask<Integer, Void, Integer> {

		@Override
		protected void onPreExecute() {
			Util.mostrarDialogoCarga(ActivityResumenReserva.this);
		}

		@Override
		protected Integer doInBackground(Integer... arg0) {

			Integer resultado = 0;

			if (Util.hayConexion(ActivityResumenReserva.this)) {

				String url = "";
				// The booking flow uses the locator returned by step three; the viewing flow uses
				// the HOTEL_LOCALIZADOR extra.
				if (activity.equals(""))
					url = URLManager.getUrlReservaDetailReservation(mContext,
							mReservationResponse.getReservation());
				else
					url = URLManager.getUrlReservaDetailReservation(mContext, getIntent().getExtras().getString("HOTEL_LOCALIZADOR"));

				SaxParserDetailReservation sax = new SaxParserDetailReservation(getBaseContext(), url);

				try {

					sax.parse();
					mErrorServidor = sax.getError();
					mDetailReservation = sax.getDetailReservation();

				} catch (Exception ex) {
					ex.printStackTrace();
				}

				// The result codes match the step-three task: -1 success, 0 failure or server
				// error, 3 no connection.
				resultado = (mDetailReservation != null && mErrorServidor == null) ? -1 : 0;
								

			} else
				resultado = 3;

			return resultado;
		}

		@Override
		protected void onPostExecute(Integer result) {

			Util.quitarDialogoCarga();
			
			switch (result) {
			case -1:

				respuestaServicios[1] = true;
				setReservationDetails();
				// The room name is set on the detail before sendAnalitics runs, because analytics
				// reads it as the rate.
				mDetailReservation.setNombreHabitacion(nombreHabitac);
				initActionBar();
				
				try {
					// Screen tracking reads NHApplication.mHotel; it is wrapped in a try so an
					// exception there does not stop the flow.
					TealiumManager.sendTrackScreen(ActivityResumenReserva.this,
														mDetailReservation.getHotel().getName()+":paso 3"+":"+Locale.getDefault().getLanguage(),
														"event21,purchase",
														"hotels",true,"hotels:"+NHApplication.mHotel.getName(),
														true,"hotels:"+NHApplication.mHotel.getName()+":paso 3",
														true,NHApplication.mHotel.getCategory()+";"+NHApplication.mHotel.getName()+";"+mDetailReservation.getRoomCount()+";"+mDetailReservation.getPriceBefore(),
														true, mDetailReservation.getLocalizer(),
														mDetailReservation.getCurrency(),
														tealiumTagger);
					
				} catch (Exception e) {}
				
				try {
					sendAnalitics(false);
				} catch (Exception e) {
				}
								
				break;

			case 0:
				showDialog(23);
				respuestaServicios[1] = false;
				break;

			// A missing connection at this step shows no dialog.
			case 3:
				respuestaServicios[1] = false;
				break;

			default:
				respuestaServicios[1] = false;
				break;
			}

			// In the booking flow the mail task starts whatever this result was, so the summary
			// dialog can still reflect a failed detail download.
			if (activity.equals("")) {

				// DESCARGA EMAIL DE CONFIRMACION PASO 3
				emailConfirmacionTask = new DescargarMandarEmailConfirmacionPasoTresTask();
				emailConfirmacionTask.execute();	
			}
		}
	}

	/**
	 * Requests a wallet ticket. Its parameters are built on the main thread from
	 * mDetailReservation, which the wallet click guarantees is loaded. roomType comes from the
	 * first room, and language carries the locale's country code.
	 */
	private class getSamsungWalletTicket extends AsyncTask<Void, Void, Integer> {

		private ArrayList<NameValuePair> params;

		@Override
		protected void onPreExecute() {
			
			params = new ArrayList<NameValuePair>();
			
			params.add(new BasicNameValuePair("appId",getString(R.string.mo2o_api_key)));			
			params.add(new BasicNameValuePair("locator",mDetailReservation.getLocalizer()));
			params.add(new BasicNameValuePair("hotel",mDetailReservation.getHotelName()));
			params.add(new BasicNameValuePair("address",mDetailReservation.getHotel().getAddress()));
			params.add(new BasicNameValuePair("name",mDetailReservation.getTitular().getNombre() + " " + mDetailReservation.getTitular().getApellido()));
			params.add(new BasicNameValuePair("checkinDate", new SimpleDateFormat("yyyy-MM-dd").format(mDetailReservation.getfEntradaDate())));
			params.add(new BasicNameValuePair("checkoutDate",new SimpleDateFormat("yyyy-MM-dd").format(mDetailReservation.getfSalidaDate())));
			params.add(new BasicNameValuePair("guests",mDetailReservation.getNumHuespedes()));
			params.add(new BasicNameValuePair("nights",mDetailReservation.getNumNoches()));			
			params.add(new BasicNameValuePair("rooms",mDetailReservation.getRoomCount()));			
			params.add(new BasicNameValuePair("roomType",mDetailReservation.getRoom().get(0).getCategory()));
			params.add(new BasicNameValuePair("udid",Settings.Secure.getString(getContentResolver(),Settings.Secure.ANDROID_ID)));
			params.add(new BasicNameValuePair("language",getResources().getConfiguration().locale.getCountry()));			
		}
		
		/**
		 * Returns -1 when no ticket was found, 1 when the booking-create request returned one, and
		 * 2 when the lookup by locator found an existing one. Exceptions are swallowed and leave
		 * the result as set so far.
		 */
		@Override
		protected Integer doInBackground(Void... arg0) {
			
			int result = -1; 
			
			try {
				
				JSONObject json = SamsungWalletModule.getJsonInfo(getString(R.string.url_samsung_wallet)+ getResources().getConfiguration().locale.getLanguage()
						+ getString(R.string.booking_create), mContext, false, params);
				
				if(json!=null){
					ticket_id = SamsungWalletModule.getTicketId(json);
					
					if(ticket_id!=null)
						result = 1;
					else{
						
						JSONObject json2 = SamsungWalletModule.getJsonInfo(getString(R.string.url_getticket)+ getResources().getConfiguration().locale.getLanguage() + 
								getString(R.string.get_ticket)+mDetailReservation.getLocalizer(), mContext, false, null);
						
						if(json2!=null){
							ticket_id = SamsungWalletModule.getTicketId(json2);
							
							if(ticket_id!=null) result = 2;
						}							
					}
				}			
			} catch (Exception e) {}			
			return result;
		}
		
		@Override
		protected void onPostExecute(Integer result){
			
			Util.quitarDialogoCarga();
			
			// -1 shows a toast and 2 opens the existing ticket; any other code, which is 1 here,
			// downloads the new ticket.
			if(result==-1){
				Toast.makeText(ActivityResumenReserva.this,getText(R.string.no_service), Toast.LENGTH_LONG).show();	
			}else if (result==2){
				SamsungWalletModule.viewTicket(ActivityResumenReserva.this,ticket_id,new SimpleDateFormat("yyyy/MM/dd HH:mm").format(mDetailReservation.getfSalidaDate()));
			}else{
				SamsungWalletModule.downLoadTicket(ActivityResumenReserva.this,ticket_id,new SimpleDateFormat("yyyy/MM/dd HH:mm").format(mDetailReservation.getfSalidaDate()));
			}					
		}
	}

	/**
	 * Fills the shared analytics parameters from the detail. When isTransaction is true (from the
	 * mail task), it sends a transaction and an item; when false (from the detail task), it sends
	 * an app view. Nights and room count go through Integer.parseInt, and a parse failure is
	 * caught, so nothing is sent. Children are always "0".
	 */
	private void sendAnalitics(boolean isTransaction){
				  
		try {
			
			GAParameters parameters = NHApplication.parameters;
			parameters.setCurrency(mDetailReservation.getCurrency());
			parameters.setCityTax(mDetailReservation.getTax());
			parameters.setAdults(mDetailReservation.getNumHuespedes());
			parameters.setChildrens("0");
			parameters.setRoomNights(Integer.parseInt(mDetailReservation.getNumNoches()));
			parameters.setRoomNumber(Integer.parseInt(mDetailReservation.getRoomCount()));
			parameters.setRate(mDetailReservation.getNombreHabitacion());
			parameters.setRoomType(null);
			parameters.setDaysInAdvance(String.valueOf(Util.daysBetween(Calendar.getInstance().getTime(), mDetailReservation.getfEntradaDate())));
			parameters.setCheckIn(mDetailReservation.getfEntrada());
			parameters.setCheckOut(mDetailReservation.getfSalida());
			parameters.setBoard(null);
			parameters.setType(null);
			
			if(mRoomInfo!=null)
				parameters.setBookingGuarante(mRoomInfo.isGaranteed() ? "yes" : "no");
			else
				parameters.setBookingGuarante("no");
			
			String contentGroup;
			if (NHApplication.isLoggued )
				contentGroup ="Nh Rewards";
			else
				contentGroup ="Nh Hotels";
			
			if(isTransaction){
				GATransaction transaction = new GATransaction();
				transaction.setTransactionId(mDetailReservation.getLocalizer());
				transaction.setAffiliation("In-app Store");
				// Revenue is the price before taxes with a comma decimal turned into a dot, so
				// "120,50" becomes 120.5.
				transaction.setRevenue(Double.valueOf(mDetailReservation.getPriceBefore().replace(",", ".")));
				transaction.setTax(getHotelTax());
				transaction.setShipping(0.0);
				transaction.setCurrencyCode(mDetailReservation.getCurrency());
				
				GAStadisticsTracker.sendTransaction(parameters,transaction);
				
				GAItem item = new GAItem();
				item.setTransactionId(mDetailReservation.getLocalizer());
				item.setName(mHotel.getName());
				item.setSku(mHotel.getId());
				item.setCategory(mDetailReservation.getNombreHabitacion());
				item.setPrice(Double.valueOf(mDetailReservation.getPrecio().replace(",", ".")));
				// The item quantity is the number of nights.
				item.setQuantity(Long.valueOf(mDetailReservation.getNumNoches()));
				item.setCurrencyCode(mDetailReservation.getCurrency());
				
				GAStadisticsTracker.sendItem(parameters,item);

			}else 
				GAStadisticsTracker.sendAppView(ActivityResumenReserva.this, contentGroup+"/"+"Confirmation", mDetailReservation.getLocalizer(), false, true, false, parameters);
						
				
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Returns priceAfter minus priceBefore after converting comma decimals. For example, "100,00"
	 * and "110,50" give 10.5. The result is negative if the after price is lower.
	 */
	private double getHotelTax(){
		
		double priceBefore = Double.parseDouble(mDetailReservation.getPriceBefore().replace(",", "."));
		double priceAfter = Double.parseDouble(mDetailReservation.getPriceAfter().replace(",", "."));
		double tax = priceAfter - priceBefore;
		return tax;
	}
	
	@Override
	protected void onDestroy() {
		
		super.onDestroy();
		
		// Removes any pending rating post so the runnable cannot run after the activity is
		// destroyed.
		if (timer != null)
			timer.removeCallbacks(runnable);
		
		TealiumManager.tealiumDestroy(tealiumTagger);
	}	
	
	@Override
	protected void onPause() {
		
		super.onPause();
		
		// Pauses the tagger to match the resume call in onResume.
		TealiumManager.tealiumPause(tealiumTagger);
	}
}
