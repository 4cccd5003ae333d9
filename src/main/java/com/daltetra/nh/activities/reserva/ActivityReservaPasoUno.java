/*
 * Shows step one of a hotel booking: a header with the hotel, its ratings and the stay dates, and
 * below it the room rates fetched from the server, which the user picks to book. onCreate wires
 * the views and calls downloadHotelInfo, whose background task sends the search held in
 * NHApplication.mBusquedaPadre to SaxParserReservationStepOne and splits the parsed rates with
 * getNHPriceList. onPostExecute orders the rooms with getRoomForRate, inflates one row per room
 * through setListRooms and, from the login flag, picks whether the standard list, the rewards list
 * or both tabs are shown. Rows open the bed and board pickers, the login dialog or the booking
 * dialog, each fed with the room's selected Price and mTicket. Errors and prompts are numeric ids
 * handled by onCreateDialog, and onStop and onRestart cancel and restart an unfinished download.
 */
package com.daltetra.nh.activities.reserva;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.daltetra.nh.NHApplication;
import com.daltetra.nh.R;
import com.daltetra.nh.activities.ActivityLlamanos;
import com.daltetra.nh.activities.HomeActivity;
import com.daltetra.nh.activities.InfoHotelActivity;
import com.daltetra.nh.adapters.PhotoDetailFragmentAdapter;
import com.daltetra.nh.mo2oStatistics.StatisticsActivity;
import com.daltetra.nh.model.Hotel;
import com.daltetra.nh.model.busqueda.BusquedaGeoPoint;
import com.daltetra.nh.model.busqueda.BusquedaPadre;
import com.daltetra.nh.model.errors.ErrorPadre;
import com.daltetra.nh.model.ofertas.Oferta;
import com.daltetra.nh.model.reserva.Preference;
import com.daltetra.nh.model.reserva.Price;
import com.daltetra.nh.model.reserva.Rate;
import com.daltetra.nh.model.reserva.Room;
import com.daltetra.nh.model.reserva.Seccion;
import com.daltetra.nh.parser.SaxParserReservationStepOne;
import com.daltetra.nh.util.DateFormater;
import com.daltetra.nh.util.Log;
import com.daltetra.nh.util.MisPreferencias;
import com.daltetra.nh.util.Util;
import com.daltetra.nh.util.stadistics.GAStadisticsTracker;
import com.daltetra.nh.util.stadistics.TealiumManager;
import com.daltetra.nh.util.url.URLManager;
import com.daltetra.nh.widgets.dialogs.BookingDialogView;
import com.daltetra.nh.widgets.dialogs.CustomDialog;
import com.daltetra.nh.widgets.dialogs.LoginDialogView;
import com.daltetra.nh.widgets.starsRate.StarsRateView;
import com.tealium.mobile.android.TealiumTagger;

import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

/**
 * As the photo adapter's full-screen callback, imageFullScreen opens the full-screen viewer at the
 * pager's current page.
 */
public class ActivityReservaPasoUno extends StatisticsActivity implements PhotoDetailFragmentAdapter.InterfaceImageFullScreen {

	/**
	 * Read from the "PROMOTION" intent extra; when non-null its id goes into the rate request as
	 * promotionId.
	 */
	protected Oferta mPromo;
	/**
	 * Ticket returned with the rates; passed unchanged to every login and booking dialog opened
	 * from a row.
	 */
	private String mTicket;
	/**
	 * Kept so onStop can cancel an unfinished download and onRestart can tell that it was
	 * cancelled.
	 */
	private DescargarReservaHotelPasoUnoTask pasoUnoTask;
	private Hotel mHotel;
	/**
	 * mRates holds every parsed rate; getNHPriceList splits it into the standard rates and those
	 * flagged isNhRewards, keeping their order.
	 */
	private ArrayList<Rate> mRates, NHPriceList, NHRewardsPriceList;
	private LayoutInflater mInflater;
	private NHApplication mApplication;
	private ViewPager imagenes;
	/**
	 * Set from the parser; a non-null value makes the task report 0, and dialog 4 then shows its
	 * title and message.
	 */
	private ErrorPadre mErrorServidor;
	private ScrollView scrollView;
	/**
	 * The two row containers and the tab bar that switches between them; only one list is visible
	 * at a time.
	 */
	private LinearLayout mNHPriceList, mNHRewardsPriceList, container_tab_precios;
	private RelativeLayout container_nh_rewards, container_precio;
	private ImageView flecha_nh_rewards, flecha_precio, nhRewards;
	private TextView precio, precio_nhRewards, etiqueta_nh, eti_precio, eti_rewards_price, eti_nh_price;
	/**
	 * Title and text shown by dialog 10.
	 */
	private String tarifaTitulo, tarifaDescription;
	/**
	 * The selected tab gets selectColor as background and unselectColor for its labels, while the
	 * other tab's labels turn unselectTextColor (gray).
	 */
	private int selectColor, unselectColor, unselectTextColor;
	/**
	 * Ordered rows built by getRoomForRate; nhRewardsRooms stays null when the response has no
	 * rewards rates, which decides the visible tabs.
	 */
	private ArrayList<Room> nhListRooms, nhRewardsRooms;
	/**
	 * Handed to each TealiumManager call in the lifecycle methods.
	 */
	private TealiumTagger tealiumTagger;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Any exception during setup prints its trace and finishes the activity rather than
		// leaving a half-built screen.
		try {
			super.onCreate(savedInstanceState);

			setContentView(R.layout.layout_reserva_uno);

			scrollView = (ScrollView) findViewById(R.id.scrollViewReserva);
			mApplication = ((NHApplication) getApplicationContext());
			// Static hotel chosen on the previous screen; if it is null, the calls below throw and
			// the outer catch finishes the activity.
			mHotel = NHApplication.mHotel;

			// Tracking has its own empty catch so a failure there never stops the screen from
			// being built.
			try {
				// ------------------- TEALIUM STATISTICS ------------------
				TealiumManager.sendTrackScreen(this, "hotels:" + mHotel.getName() + ":paso 1", "event21,scCheckout", "hotels", true, "hotels:"
						+ NHApplication.mHotel.getName(), true, "hotels:" + NHApplication.mHotel.getName() + ":paso 1", true, mHotel.getCategory() + ";"
						+ mHotel.getName(), false, null, null, tealiumTagger);
				
				// ----------------------------------------------------------

				// ------------------- GOOGLE ANALYTICS ------------------
				String appView;
				
				// The screen name depends on the login flag, e.g. "Nh Rewards/Checkout - Step 1"
				// for a logged-in user.
				if(NHApplication.isLoggued) {
					appView = "Nh Rewards";
				} else {
					appView = "Nh Hotels";
				}
				
				GAStadisticsTracker.sendAppView(this, appView + "/" + "Checkout - Step 1", null, false, false, false, null);
				// -------------------------------------------------------
			} catch(Exception e) {}

			// Get promotion if it is available.
			try {
				// A bad extra resets mPromo to null, so the request is then sent without a
				// promotionId; the id is also stored globally in NHApplication.promoID.
				if (getIntent().hasExtra("PROMOTION")) {
					mPromo = (Oferta) getIntent().getExtras().get("PROMOTION");
					NHApplication.promoID = mPromo.getId();
					Log.e("PROMOTION_ID: " + mPromo.getId());
				}
			} catch (Exception e) {
				e.printStackTrace();
				mPromo = null;
			}

			mInflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);

			// These read mHotel and mApplication, so they run after both are assigned above.
			initStepTab();
			initInfoTab();
			initActionBar();

			mNHPriceList = (LinearLayout) findViewById(R.id.lista_tarifas_nh);
			mNHRewardsPriceList = (LinearLayout) findViewById(R.id.lista_tarifas_nhrewards);

			container_tab_precios = (LinearLayout) findViewById(R.id.container_rewards);
			container_nh_rewards = (RelativeLayout) findViewById(R.id.container_precio_nh_rewards);
			container_precio = (RelativeLayout) findViewById(R.id.container_precio);

			flecha_precio = (ImageView) findViewById(R.id.flecha_precio);
			flecha_nh_rewards = (ImageView) findViewById(R.id.flecha_precio_nh);

			eti_precio = (TextView) findViewById(R.id.eti_precio);
			precio = (TextView) findViewById(R.id.precio);
			etiqueta_nh = (TextView) findViewById(R.id.eti_nh_rewards_precio);
			precio_nhRewards = (TextView) findViewById(R.id.precio_nh_rewards);

			nhRewards = (ImageView) findViewById(R.id.nh_rewards_logo);

			eti_rewards_price = (TextView) findViewById(R.id.eti_rewards_prices);
			eti_nh_price = (TextView) findViewById(R.id.eti_nh_prices);

			unselectColor = getResources().getColor(R.color.nh_rewards_list_bg);
			selectColor = getResources().getColor(R.color.nh_rewards_bg);
			unselectTextColor = Color.GRAY;

			// Rewards tab: shows the rewards list and hides the standard one, moves the arrow,
			// swaps the tab backgrounds and recolours both tabs' labels.
			container_nh_rewards.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {

					flecha_precio.setVisibility(View.INVISIBLE);
					flecha_nh_rewards.setVisibility(View.VISIBLE);
					container_nh_rewards.setBackgroundColor(selectColor);
					container_precio.setBackgroundResource(R.drawable.tab_rewards2_shadow);
					precio.setTextColor(unselectTextColor);
					eti_precio.setTextColor(unselectTextColor);
					eti_nh_price.setTextColor(unselectTextColor);
					eti_rewards_price.setTextColor(unselectColor);
					precio_nhRewards.setTextColor(unselectColor);
					etiqueta_nh.setTextColor(unselectColor);
					nhRewards.setImageResource(R.drawable.logo_rewards2_listado);
					mNHRewardsPriceList.setVisibility(View.VISIBLE);
					mNHPriceList.setVisibility(View.GONE);
				}
			});

			// Standard tab: the exact inverse of the rewards tab listener.
			container_precio.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {

					flecha_nh_rewards.setVisibility(View.INVISIBLE);
					flecha_precio.setVisibility(View.VISIBLE);
					container_precio.setBackgroundColor(selectColor);
					container_nh_rewards.setBackgroundResource(R.drawable.tab_rewards_shadow);
					precio.setTextColor(unselectColor);
					eti_precio.setTextColor(unselectColor);
					eti_nh_price.setTextColor(unselectColor);
					eti_rewards_price.setTextColor(unselectTextColor);
					precio_nhRewards.setTextColor(unselectTextColor);
					etiqueta_nh.setTextColor(unselectTextColor);
					nhRewards.setImageResource(R.drawable.logo_rewards_listado);
					mNHPriceList.setVisibility(View.VISIBLE);
					mNHRewardsPriceList.setVisibility(View.GONE);
				}
			});

			// Started last, because onPostExecute uses every view looked up above.
			downloadHotelInfo();
		}
		catch (Exception e) {
			e.printStackTrace();
			finish();
		}
	}

	/**
	 * The loading dialog shown here is removed by each handled result in onPostExecute, or by
	 * onStop when the task is cancelled.
	 */
	private void downloadHotelInfo() {
		// Descarga todas las tarifas del hotel de este listado.
		Util.mostrarDialogoCarga(this);
		pasoUnoTask = new DescargarReservaHotelPasoUnoTask();
		pasoUnoTask.execute();
	}

	/**
	 * Result codes: -1 rates loaded, 0 server error or parse failure, 3 no connection, 4
	 * unexpected exception; execute() is called without parameters.
	 */
	private class DescargarReservaHotelPasoUnoTask extends AsyncTask<Integer, Void, Integer> {

		@Override
		protected Integer doInBackground(Integer... params) {
			int result;
			try {
				// Without a connection no request is made and the task reports 3.
				if (Util.hayConexion(ActivityReservaPasoUno.this)) {
					SaxParserReservationStepOne parser;
					BusquedaPadre bp = NHApplication.mBusquedaPadre;

					// The capacity is only a hint; six pairs are always added and up to three
					// optional ones follow.
					List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>(8);
					nameValuePairs.add(new BasicNameValuePair("fini", bp.getBusquedaFormatFechaEntrada()));
					nameValuePairs.add(new BasicNameValuePair("fout", bp.getBusquedaFormatFechaSalida()));
					nameValuePairs.add(new BasicNameValuePair("rooms", bp.getNumHabitaciones()));
					nameValuePairs.add(new BasicNameValuePair("nadults", bp.getNumeroHuespedes()));
					nameValuePairs.add(new BasicNameValuePair("type", getString(R.string.sufijo_type_android)));
					// clienteNHR is sent as 1 on every request, whatever the login state.
					nameValuePairs.add(new BasicNameValuePair("clienteNHR", "1"));

					if (mPromo != null) {
						nameValuePairs.add(new BasicNameValuePair("promotionId", mPromo.getId()));
					}

					// The promotional code is sent only when it is non-null and not empty.
					if (bp.getPromotionalCode() != null && !bp.getPromotionalCode().equalsIgnoreCase("")) {
						nameValuePairs.add(new BasicNameValuePair("promotionalCode", bp.getPromotionalCode()));
					}

					// partyId is sent only when stored user info exists.
					if (MisPreferencias.getNHWorldUserInfo(mApplication) != null) {
						nameValuePairs.add(new BasicNameValuePair("partyId", MisPreferencias.getNHWorldUserInfo(mApplication).getPartyId()));
					}

					parser = new SaxParserReservationStepOne(getBaseContext(), URLManager.getUrlReservaPasoUno(mApplication, mHotel.getId()),
							nameValuePairs);
					// A parse failure is caught here: mRates is then not set, so the check below
					// reports 0. If getDatos returns null, getNHPriceList throws, is caught here,
					// mTicket is left unread, and the result is also 0.
					try {
						parser.parse();
						mErrorServidor = parser.getError();
						mRates = parser.getDatos();
						// Must run after mRates is assigned, since it splits that list.
						getNHPriceList();
						mTicket = parser.getTicket();
						Log.e("ticket: " + mTicket);
					}
					catch (Exception e) {
						e.printStackTrace();
					}

					// Success needs both a rate list and no server error; an error alongside rates
					// still reports 0.
					if (mRates != null && mErrorServidor == null) {
						result = -1;
					} else {
						result = 0;
					}
				}
				else {
					result = 3; // No hay conexion wifi/3G.
				}
			}
			catch (Exception e) {
				e.printStackTrace();
				Log.e(e.getLocalizedMessage());
				result = 4;
			}
			return result;
		}

		@Override
		protected void onPostExecute(Integer result) {
			try {
				switch (result) {
					case -1:
						// The rate count is passed as length so setListRooms can place a name
						// header every length rows.
						nhListRooms = getRoomForRate(NHPriceList);
						setListRooms(nhListRooms, NHPriceList.size(), mNHPriceList);

						// Rewards rows are built only when rewards rates exist; otherwise
						// nhRewardsRooms stays null.
						if (NHRewardsPriceList != null && NHRewardsPriceList.size() > 0) {
							nhRewardsRooms = getRoomForRate(NHRewardsPriceList);
							setListRooms(nhRewardsRooms, NHRewardsPriceList.size(), mNHRewardsPriceList);
						}

						// Guest with rewards rooms: tab bar plus standard list. Guest without:
						// standard list only, no tabs or arrows. Logged-in with rewards rooms:
						// rewards list only. Logged-in without: dialog 53, which closes the
						// screen.
						if (!NHApplication.isLoggued) {
							if (nhRewardsRooms != null && nhRewardsRooms.size() > 0) {
								container_tab_precios.setVisibility(View.VISIBLE);
								flecha_precio.setVisibility(View.VISIBLE);
								mNHPriceList.setVisibility(View.VISIBLE);
							} else {
								container_tab_precios.setVisibility(View.GONE);
								flecha_precio.setVisibility(View.GONE);
								flecha_nh_rewards.setVisibility(View.GONE);
								mNHPriceList.setVisibility(View.VISIBLE);
							}
						} else {
							if (nhRewardsRooms != null && nhRewardsRooms.size() > 0) {
								container_tab_precios.setVisibility(View.GONE);
								mNHRewardsPriceList.setVisibility(View.VISIBLE);
								mNHPriceList.setVisibility(View.GONE);
							} else {
								showDialog(53);
							}
						}

						// Each tab shows the lowest price of its list, turned into comma-decimal
						// text and padded by addDecimals, e.g. 85.5 becomes "85,5" and then
						// "85,50".
						if (container_tab_precios.getVisibility() == View.VISIBLE) {
							String nhPrice = String.valueOf(getMinPrice(getRoomForRate(NHPriceList))).replace(".", ",");
							String nhRewardsPrice = String.valueOf(getMinPrice(getRoomForRate(NHRewardsPriceList))).replace(".", ",");

							precio.setText(addDecimals(nhPrice) + Util.getCurrencySymbol(mHotel.getCurrencyCode()));
							precio_nhRewards.setText(addDecimals(nhRewardsPrice) + Util.getCurrencySymbol(mHotel.getCurrencyCode()));
						}

						// The loading dialog is removed only after all rows and tab prices are in
						// place.
						Util.quitarDialogoCarga();
						break;
					case 0:
						Util.quitarDialogoCarga();
						// Dialog 4 shows the server error, or a generic one, and finishes the
						// activity from either button.
						showDialog(4);
						break;
					case 3:
						Util.quitarDialogoCarga();
						showDialog(3);
						break;
					// An unexpected failure closes the screen with no message.
					case 4:
						Util.quitarDialogoCarga();
						finish();
						break;
				}
			}
			catch (Exception e) {
				// Any exception while building the result views finishes the activity.
				e.printStackTrace();
				finish();
			}
		}
	}

	/**
	 * Fills the header with name, address, hotel stars and the TripAdvisor rating drawn as five
	 * star images.
	 */
	private void initActionBar() {
		((TextView) findViewById(R.id.hotel_nombre)).setText(mHotel.getName());
		((TextView) findViewById(R.id.hotel_nombre)).setSelected(true);

		String address = mHotel.getAddress();
		String distance="";
		((TextView) findViewById(R.id.hotel_distancia)).setSelected(true);
		// A distance line is added only for searches made around a geographic point.
		if (NHApplication.mBusquedaPadre instanceof BusquedaGeoPoint) {
			distance = "\n"
					+ mApplication.getString(R.string.a_x_distancia) + " "
					+ mHotel.getDistanceFromUserPosition()
					+ mApplication.getString(R.string.km);

		}

		((TextView) findViewById(R.id.hotel_distancia)).setText(address + distance);

		((StarsRateView) findViewById(R.id.hotelRate)).setRate(Float.parseFloat(mHotel.getStars()));

		LinearLayout drawablesContainer = ((LinearLayout) findViewById(R.id.hotelOpinionsDrawable));
		Drawable d;
		// An unparsable rating leaves 0, which draws five empty stars.
		float finalNUmberReset=0f;
		try{
			finalNUmberReset=Float.parseFloat(mHotel.getTripAdvisorStars());
		}catch(Exception e){

		}
		// Whole stars come first, then one half star if there is a fraction, then empty stars up
		// to five, e.g. 3.5 gives 3 full, 1 half and 1 empty.
		int finalNumber = (int) Math.floor(finalNUmberReset);
		ImageView img;
		for (int i = 0; i < finalNumber; i++) {
			d = getResources().getDrawable(R.drawable.star_tripadvisor_on);
			img = new ImageView(this);
			// setBackground exists from API 16; older devices use the deprecated
			// setBackgroundDrawable.
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
				img.setBackground(d);
			} else {
				img.setBackgroundDrawable(d);
			}
			drawablesContainer.addView(img);
		}

		// The half star counts as a drawn position, so the empty stars fill the rest of the five.
		int positionsDrawn = finalNumber;
		if (finalNUmberReset - finalNumber > 0) {
			d = getResources().getDrawable(R.drawable.star_tripadvisor_half);
			img = new ImageView(this);
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
				img.setBackground(d);
			} else {
				img.setBackgroundDrawable(d);
			}
			drawablesContainer.addView(img);
			positionsDrawn++;
		}
		int positionsPending = 5 - positionsDrawn;
		for (int i = 0; i < positionsPending; i++) {
			d = getResources().getDrawable(R.drawable.star_tripadvisor_off);
			img = new ImageView(this);
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
				img.setBackground(d);
			} else {
				img.setBackgroundDrawable(d);
			}
			drawablesContainer.addView(img);
		}

		TextView comentarios = (TextView) findViewById(R.id.hotel_comentarios);
		comentarios.setText(mHotel.getTripAdvisorOpiniones() + " " + getResources().getString(R.string.texto_opiniones));
	}

	/**
	 * Highlights the step-one label in the step header with white text and the step-one
	 * background.
	 */
	@SuppressWarnings("deprecation")
	private void initStepTab() {
		View stepView = findViewById(R.id.stepHeader);

		TextView step1Text = (TextView) stepView.findViewById(R.id.paso1);

		step1Text.setTextColor(Color.WHITE);

		if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
			step1Text.setBackground(getResources().getDrawable(R.drawable.detalle_step1));
		} else {
			step1Text.setBackgroundDrawable(getResources().getDrawable(R.drawable.detalle_step1));
		}
	}

	/**
	 * Fills the check-in and check-out day, weekday and month through DateFormater, and the guest
	 * count, all from the static search.
	 */
	private void initInfoTab() {
		TextView txtFechaEntradaDia = (TextView) findViewById(R.id.numero_entrada);
		TextView txtFechaEntradaDiaSemana = (TextView) findViewById(R.id.dia_entrada);
		TextView txtFechaEntradaMes = (TextView) findViewById(R.id.mes_entrada);

		TextView txtFechaSalidaDia = (TextView) findViewById(R.id.numero_salida);
		TextView txtFechaSalidaDiaSemana = (TextView) findViewById(R.id.dia_salida);
		TextView txtFechaSalidaMes = (TextView) findViewById(R.id.mes_salida);

		TextView txtHuespedes = (TextView) findViewById(R.id.huespedes);

		txtFechaEntradaDia.setText(DateFormater.getDayOfMonth(NHApplication.mBusquedaPadre.getFechaEntrada()));
		txtFechaEntradaDiaSemana.setText(DateFormater.getDayOfWeek(NHApplication.mBusquedaPadre.getFechaEntrada()));
		txtFechaEntradaMes.setText(DateFormater.getMonth(NHApplication.mBusquedaPadre.getFechaEntrada()));

		// Cargar LayOut con fecha de salida y huespedes:

		txtFechaSalidaDia.setText(DateFormater.getDayOfMonth(NHApplication.mBusquedaPadre.getFechaSalida()));
		txtFechaSalidaDiaSemana.setText(DateFormater.getDayOfWeek(NHApplication.mBusquedaPadre.getFechaSalida()));
		txtFechaSalidaMes.setText(DateFormater.getMonth(NHApplication.mBusquedaPadre.getFechaSalida()));

		txtHuespedes.setText(NHApplication.mBusquedaPadre.getNumeroHuespedes());
	}

	/**
	 * Public and taking a View, the signature Android requires for a click handler named in a
	 * layout.
	 */
	public void onClickBack(View v) {
		finish();
	}

	/**
	 * Opens the home screen with pushNHRewards set to true.
	 */
	public void onClickNHRewards(View v) {
		Intent intent = new Intent(this, HomeActivity.class);

		intent.putExtra("pushNHRewards", true);

		startActivity(intent);
	}

	public void onClickPhone(View v) {
		Intent intent = new Intent(this, ActivityLlamanos.class);
		startActivity(intent);
	}

	/**
	 * Each id builds a CustomDialog, shows it at once, attaches its button listener and returns
	 * it; an unknown id or any exception returns null.
	 */
	@Override
	public Dialog onCreateDialog(int which) {
		try {
			switch (which) {
				// No connection: either button dismisses and finishes the activity.
				case 3:

					final CustomDialog dialogoNoConexion = new CustomDialog(this, android.R.style.Theme_Translucent_NoTitleBar, getString(R.string.lo_sentimos),
							getString(R.string.sin_conexion), getString(R.string.cerrar));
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

					return dialogoNoConexion;
				case 4:

					// Server title and message are used when the message is present; otherwise
					// both fall back to the generic error strings.
					String title = null, message = null;
					if (mErrorServidor != null) {
						message = mErrorServidor.getMessage();
						title = mErrorServidor.getTitle();
					}

					if (message == null) {
						message = getString(R.string.error_servicios);
						title = getString(R.string.error_servicios_title);
					}


					final CustomDialog dialogoErrorParser = new CustomDialog(this, android.R.style.Theme_Translucent_NoTitleBar, title, message,
							getString(R.string.cerrar));
					dialogoErrorParser.show();
					dialogoErrorParser.setListener(new CustomDialog.OnCLick() {

						@Override
						public void btn2Click() {
							dialogoErrorParser.dismiss();
							finish();
						}

						@Override
						public void btn1Click() {
							dialogoErrorParser.dismiss();
							finish();
						}
					});

					return dialogoErrorParser;
				// Asks the user to choose a room; only the first button dismisses it.
				case 22:
					final CustomDialog dialogoElegirHabitacion = new CustomDialog(this, android.R.style.Theme_Translucent_NoTitleBar, getString(R.string.title_dialogo_elige_habitacion),
							getString(R.string.msg_dialogo_elige_habitacion), getString(R.string.aceptar));
					dialogoElegirHabitacion.show();

					dialogoElegirHabitacion.setListener(new CustomDialog.OnCLick() {

						@Override
						public void btn2Click() {

						}

						@Override
						public void btn1Click() {
							dialogoElegirHabitacion.dismiss();
						}
					});

					return dialogoElegirHabitacion;
				// Rate help, using tarifaTitulo and tarifaDescription; both buttons only dismiss.
				case 10:
					final CustomDialog dialogoTarifaAyuda = new CustomDialog(this, android.R.style.Theme_Translucent_NoTitleBar, tarifaTitulo, tarifaDescription,
							getString(R.string.aceptar));
					dialogoTarifaAyuda.show();

					dialogoTarifaAyuda.setListener(new CustomDialog.OnCLick() {

						@Override
						public void btn2Click() {
							dialogoTarifaAyuda.dismiss();
						}

						@Override
						public void btn1Click() {
							dialogoTarifaAyuda.dismiss();
						}
					});

					return dialogoTarifaAyuda;
				// Confirm return home: accept clears the stack back to HomeActivity, cancel only
				// dismisses.
				case 26:

					final CustomDialog dialogoVolverHome = new CustomDialog(this, android.R.style.Theme_Translucent_NoTitleBar, getString(R.string.volver_home_title),
							getString(R.string.volver_home_msg), getString(R.string.aceptar), getString(R.string.cancelar));
					dialogoVolverHome.show();

					dialogoVolverHome.setListener(new CustomDialog.OnCLick() {

						@Override
						public void btn2Click() {
							dialogoVolverHome.dismiss();
						}

						@Override
						public void btn1Click() {
							dialogoVolverHome.dismiss();

							Intent intent = new Intent(mApplication, HomeActivity.class);
							intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
							startActivity(intent);
						}
					});

					return dialogoVolverHome;

				// Warns that logging out interrupts the reservation; accept returns home with the
				// stack cleared.
				case 40:

					final CustomDialog dialogoReservationInterrupted = new CustomDialog(this, android.R.style.Theme_Translucent_NoTitleBar, getString(R.string.atencion),
							getString(R.string.msg_nhworld_logout_reservation_process), getString(R.string.aceptar), getString(R.string.cerrar));
					dialogoReservationInterrupted.show();

					dialogoReservationInterrupted.setListener(new CustomDialog.OnCLick() {

						@Override
						public void btn2Click() {
							dialogoReservationInterrupted.dismiss();
						}

						@Override
						public void btn1Click() {
							dialogoReservationInterrupted.dismiss();

							Intent intent = new Intent(mApplication, HomeActivity.class);
							intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
							startActivity(intent);
						}
					});

					return dialogoReservationInterrupted;

				// Shown to a logged-in user when no rewards prices exist; either button closes the
				// screen.
				case 53:

					final CustomDialog noRewardsPrices = new CustomDialog(this, android.R.style.Theme_Translucent_NoTitleBar, getString(R.string.lo_sentimos),
							getString(R.string.nh_rewards_no_prices), getString(R.string.cerrar));
					noRewardsPrices.show();
					noRewardsPrices.setListener(new CustomDialog.OnCLick() {

						@Override
						public void btn2Click() {
							noRewardsPrices.dismiss();
							finish();
						}

						@Override
						public void btn1Click() {
							noRewardsPrices.dismiss();
							finish();
						}
					});

					return noRewardsPrices;
				default:
					return null;
			}
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}

	/**
	 * If resuming the tracker throws, the screen view is sent again and resume is retried; a
	 * second failure is not caught.
	 */
	@SuppressWarnings("deprecation")
	@Override
	protected void onResume() {
		super.onResume();
		try {
			TealiumManager.tealiumResume(tealiumTagger);
		} catch (Exception e) {
			TealiumManager.sendTrackScreen(this, "hotels:" + mHotel.getName() + ":paso 1", "event21,scCheckout", "hotels", true, "hotels:"
					+ NHApplication.mHotel.getName(), true, "hotels:" + NHApplication.mHotel.getName() + ":paso 1", true, mHotel.getCategory() + ";"
					+ mHotel.getName(), false, null, null, tealiumTagger);
			
			TealiumManager.tealiumResume(tealiumTagger);
		}
	}

	@Override
	protected void onPause() {
		super.onPause();

		TealiumManager.tealiumPause(tealiumTagger);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();

		TealiumManager.tealiumDestroy(tealiumTagger);
	}

	/**
	 * An unfinished download is cancelled and its loading dialog removed; a cancelled AsyncTask
	 * skips onPostExecute, so no rows are added.
	 */
	@Override
	protected void onStop() {
		super.onStop();

		// Eliminar la carga
		if (pasoUnoTask != null && pasoUnoTask.getStatus() != AsyncTask.Status.FINISHED) {
			pasoUnoTask.cancel(true);
			Util.quitarDialogoCarga();
		}
	}

	/**
	 * Restarts the download only when onStop cancelled it, so a finished load is not repeated.
	 */
	@Override
	protected void onRestart() {
		super.onRestart();

		if (pasoUnoTask != null && pasoUnoTask.isCancelled()) {
			downloadHotelInfo();
		}
	}

	/**
	 * Passes the pager's current page and turns off the transition animation.
	 */
	@Override
	public void imageFullScreen() {

		Intent iFullScreen = new Intent(this, ActivityViewPagerFullScreen.class);

		iFullScreen.putExtra("position", imagenes.getCurrentItem());
		startActivity(iFullScreen);

		overridePendingTransition(0, 0);
	}

	public void onClickMoreInfo(View v) {
		Intent intent = new Intent(this, InfoHotelActivity.class);
		startActivity(intent);
	}

	/**
	 * Builds new lists on each call and sorts each rate into one of them by its isNhRewards flag,
	 * keeping the response order.
	 */
	private void getNHPriceList() {
		NHPriceList = new ArrayList<Rate>();
		NHRewardsPriceList = new ArrayList<Rate>();

		for (int i = 0; i < mRates.size(); i++) {
			if (mRates.get(i).isNhRewards()) {
				NHRewardsPriceList.add(mRates.get(i));
			} else {
				NHPriceList.add(mRates.get(i));
			}
		}
	}

	/**
	 * Gathers every room of the given rates, sorts them, groups rooms with equal names into
	 * Seccion objects, sorts the sections and flattens them back into one list; an empty input
	 * gives an empty list.
	 */
	private ArrayList<Room> getRoomForRate(ArrayList<Rate> list) {
		ArrayList<Room> roomList = new ArrayList<Room>();
		ArrayList<Seccion> seccionList = new ArrayList<Seccion>();

		for (int i = 0; i < list.size(); i++) {
			roomList.addAll(list.get(i).getRooms());
		}

		// Grouping only joins neighbouring rooms, so this sort must bring equal names together; a
		// name split apart yields two sections.
		Collections.sort(roomList);

		if (roomList.size() > 0) {
			String nameSection = roomList.get(0).getName();
			Seccion seccion = new Seccion();

			for (int i = 0; i < roomList.size(); i++) {
				Room room = roomList.get(i);
				String nameNext = room.getName();

				// A new name closes the current section, e.g. sorted names A, A, B give sections
				// [A, A] and [B].
				if (!nameSection.equals(nameNext)) {
					seccionList.add(seccion);
					seccion = new Seccion();
					nameSection = nameNext;
				}
				seccion.addRoom(room);
				// The loop closes a section only on a name change, so the last one is added at the
				// final room.
				if (i == roomList.size() - 1) {
					seccionList.add(seccion);
				}
			}

			Collections.sort(seccionList);
			roomList.clear();
			for (int i = 0; i < seccionList.size(); i++) {
				roomList.addAll(seccionList.get(i).getRooms());
			}

			return roomList;
		} else {
			return roomList;
		}
	}

	/**
	 * Returns the lowest after-tax price among the first Preference of each room, parsed with the
	 * device locale. A value of 0 means "not set yet", so an empty list gives 0. A price that
	 * cannot be parsed is skipped and the running minimum is kept.
	 */
	private double getMinPrice(ArrayList<Room> list) {
		double minPrice = 0;

		for (int i = 0; i < list.size(); i++) {
			// Each room must have at least one Preference; only the first is read.
			Preference preferences = list.get(i).getPreferences().get(0);
			for (int j = 0; j < preferences.getPrices().size(); j++) {
				try {
					// Parsed with the device locale, e.g. "120,50" gives 120.5 under a
					// comma-decimal locale.
					NumberFormat nf = NumberFormat.getInstance(getResources().getConfiguration().locale);
					Number num = nf.parse(preferences.getPrices().get(j).getPriceAfterTax());
					double actualPrice = num.doubleValue();

					// 0 doubles as "unset", so a parsed price of 0 is replaced by the next one:
					// prices 0, 90, 80 end as 80.
					if (minPrice == 0) {
						minPrice = actualPrice;
					} else {
						if (actualPrice < minPrice) {
							minPrice = actualPrice;
						}
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}

		return minPrice;
	}

	/**
	 * Inflates one row per room into the container, appending to any rows already there; a header
	 * with the room name is shown on rows where i % length is 0, e.g. with 2 rates and 6 rooms on
	 * rows 0, 2 and 4.
	 */
	private void setListRooms(final ArrayList<Room> rooms, int length, LinearLayout container) {

		try {
			mInflater = (LayoutInflater) this.getSystemService(LAYOUT_INFLATER_SERVICE);

			// For an empty list the loop never runs, so a length of 0 is never used in the modulo.
			for (int i = 0; i < rooms.size(); i++) {
				View output = mInflater.inflate(R.layout.row_reserva, null);

				if (i % length == 0) {
					View header = output.findViewById(R.id.rate_header);
					header.setVisibility(View.VISIBLE);
					TextView headerTittle = (TextView) header.findViewById(R.id.header);
					headerTittle.setText(Util.textWithOutHtmlMarkers(rooms.get(i).getName()));
				} else {
					View header = output.findViewById(R.id.rate_header);
					header.setVisibility(View.GONE);
				}

				TextView textView = (TextView) output.findViewById(R.id.room_title);
				TextView price = (TextView) output.findViewById(R.id.price);
				TextView description = (TextView) output.findViewById(R.id.rate_description);
				TextView beds = (TextView) output.findViewById(R.id.beds);
				TextView board = (TextView) output.findViewById(R.id.board);
				TextView btnCambiarCama = (TextView) output.findViewById(R.id.btn_cambiar_cama);
				TextView btnCambiarHabitacion = (TextView) output.findViewById(R.id.btn_cambiar_habitacion);
				TextView btnCerrar = (TextView) output.findViewById(R.id.btn_cerrar);
				final RelativeLayout containerDetails = (RelativeLayout) output.findViewById(R.id.container_details);
				final TextView btnDetails = (TextView) output.findViewById(R.id.show_details);
				final Room room = rooms.get(i);
				final Preference preferences = room.getPreferences().get(0);
				// The prices are sorted in place before indexing, so getPriceSelected and the
				// picker dialogs all refer to this sorted order.
				Collections.sort(preferences.getPrices());
				final Price finalPrice = preferences.getPrices().get(room.getPriceSelected());

				textView.setText(Util.textWithOutHtmlMarkers(room.getRateName()));
				description.setText(room.getRateDescription());

				board.setText(preferences.getBoardLabel(finalPrice.getBoard()));
				beds.setText(preferences.getBedLabel(finalPrice.getBed()));

				price.setText(finalPrice.getPriceAfterTax() + Util.getCurrencySymbol(finalPrice.getCurrencyCode()));

				// A rewards room tapped by a guest opens the login dialog; otherwise the pick is
				// tracked and the booking dialog opens with the price selected at tap time, so bed
				// and board changes apply.
				price.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						if(room.isRewards() && !NHApplication.isLoggued) {
							LoginDialogView.showLoginDialog(ActivityReservaPasoUno.this, room, preferences.getPrices().get(room.getPriceSelected()), mTicket);
						} else {
							try {
								GAStadisticsTracker.sendEvent(ActivityReservaPasoUno.this, "Checkout", null, "Checkout", "Select Rate", Util.textWithOutHtmlMarkers(room.getRateName()).toLowerCase(), 0L, false, false, false, null);
							} catch(Exception e) {}

							Log.i("price setonclick()");

							BookingDialogView.showBookDialog(ActivityReservaPasoUno.this, room, preferences.getPrices().get(room.getPriceSelected()), mTicket);
						}
					}
				});

				// The bed picker is wired only when the room has more than one bed option;
				// otherwise the button and bed label are hidden.
				if (preferences.getBeds().size() > 1) {
					btnCambiarCama.setOnClickListener(new View.OnClickListener() {

						@Override
						public void onClick(View v) {
							if(room.isRewards() && !NHApplication.isLoggued) {
								LoginDialogView.showLoginDialog(ActivityReservaPasoUno.this, room, preferences.getPrices().get(room.getPriceSelected()), mTicket);
							} else {
								Log.i("btnBoard setonclick()");

								showBedsDialog(room, v);
							}
						}
					});
				} else {
					btnCambiarCama.setVisibility(View.GONE);
					beds.setVisibility(View.GONE);
				}

				// Same rule for boards: one option hides the button and the board label.
				if (preferences.getBoards().size() > 1) {
					btnCambiarHabitacion.setOnClickListener(new View.OnClickListener() {

						@Override
						public void onClick(View v) {
							if(room.isRewards() && !NHApplication.isLoggued) {
								LoginDialogView.showLoginDialog(ActivityReservaPasoUno.this, room, preferences.getPrices().get(room.getPriceSelected()), mTicket);
							} else {
								Log.i("btnBoard setonclick()");
								showBoardDialog(room, v);
							}
						}
					});
				} else {
					btnCambiarHabitacion.setVisibility(View.GONE);
					board.setVisibility(View.GONE);
				}

				btnCerrar.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						containerDetails.setVisibility(View.GONE);
						btnDetails.setVisibility(View.VISIBLE);
					}
				});

				// Expands the details; for the last row it waits for the next layout pass, scrolls
				// to the bottom and removes the listener so the scroll happens once.
				btnDetails.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						if(room.isRewards() && !NHApplication.isLoggued) {
							LoginDialogView.showLoginDialog(ActivityReservaPasoUno.this, room, preferences.getPrices().get(room.getPriceSelected()), mTicket);
						} else {
							containerDetails.setVisibility(View.VISIBLE);
							btnDetails.setVisibility(View.GONE);

							// lastIndexOf finds the room by equals, so it tells whether this room
							// is the final row.
							if (rooms.lastIndexOf(room) == rooms.size() - 1) {
								ViewTreeObserver vto = scrollView.getViewTreeObserver();
								vto.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {

									@Override
									public void onGlobalLayout() {
										// Hacemos el scroll al final de la pagina
										scrollView.post(new Runnable() {

											@Override
											public void run() {
												scrollView.fullScroll(ScrollView.FOCUS_DOWN);
											}
										});
										if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
											scrollView.getViewTreeObserver().removeGlobalOnLayoutListener(this);
										} else {
											scrollView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
										}
									}
								});
							}
						}
					}
				});

				// Tapping the row itself does something only for a guest on a rewards room: it
				// shows the login prompt.
				output.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						if(room.isRewards() && !NHApplication.isLoggued) {
							LoginDialogView.showLoginDialog(ActivityReservaPasoUno.this, room, preferences.getPrices().get(room.getPriceSelected()), mTicket);
						}
					}
				});

				container.addView(output);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Lists each distinct bed label once in first-seen order, with keyValues holding the matching
	 * bed code at the same index.
	 */
	private void showBedsDialog(final Room room, final View view) {
		final ArrayList<Price> prices;
		AlertDialog alert;
		final ArrayList<String> beds = new ArrayList<String>();
		final ArrayList<String> keyValues = new ArrayList<String>();

		Preference preferences = room.getPreferences().get(0);

		prices = room.getPreferences().get(0).getPrices();

		for (int i = 0; i < prices.size(); i++) {
			if (!beds.contains(preferences.getBedLabel(prices.get(i).getBed()))) {
				beds.add(preferences.getBedLabel(prices.get(i).getBed()));
				keyValues.add(prices.get(i).getBed());
			}
		}

		String[] aux = new String[beds.size()];
		String[] aux1 = beds.toArray(aux);

		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setAdapter(new ArrayAdapter<String>(this, R.layout.row_dialog, aux1), new DialogInterface.OnClickListener() {

			@Override
			public void onClick(DialogInterface dialog, int item) {

				// The bed label is found under the button's parent and the price under its
				// grandparent, so this relies on the row layout's nesting.
				ViewGroup parent = (ViewGroup) view.getParent();
				ViewGroup grandFather = (ViewGroup) view.getParent().getParent();

				TextView beds = (TextView) parent.findViewById(R.id.beds);
				TextView price = (TextView) grandFather.findViewById(R.id.price);

				Preference preferences = room.getPreferences().get(0);
				final Price actualPrice = preferences.getPrices().get(room.getPriceSelected());

				// Keeps the current board and selects the price for that board with the chosen
				// bed, e.g. current half board and twin, pick double: the half-board double price.
				room.setPriceSelected(getRoomSelected(preferences.getPrices(), actualPrice.getBoard(), keyValues.get(item)));

				final Price finalPrice = preferences.getPrices().get(room.getPriceSelected());

				beds.setText(preferences.getBedLabel(finalPrice.getBed()));
				price.setText(finalPrice.getPriceAfterTax() + Util.getCurrencySymbol(finalPrice.getCurrencyCode()));
			}
		});

		alert = builder.create();
		alert.show();
	}

	/**
	 * Mirror of showBedsDialog for boards: the bed is kept and the chosen board changes the
	 * selected price.
	 */
	private void showBoardDialog(final Room room, final View view) {
		final ArrayList<Price> prices;
		AlertDialog alert;
		final ArrayList<String> boards = new ArrayList<String>();
		final ArrayList<String> keyValues = new ArrayList<String>();
		Preference preferences = room.getPreferences().get(0);

		prices = room.getPreferences().get(0).getPrices();

		for (int i = 0; i < prices.size(); i++) {
			if (!boards.contains(preferences.getBoardLabel(prices.get(i).getBoard()))) {
				boards.add(preferences.getBoardLabel(prices.get(i).getBoard()));
				keyValues.add(prices.get(i).getBoard());
			}
		}

		String[] aux = new String[boards.size()];
		String[] aux1 = boards.toArray(aux);

		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setAdapter(new ArrayAdapter<String>(this, R.layout.row_dialog, aux1), new DialogInterface.OnClickListener() {

			@Override
			public void onClick(DialogInterface dialog, int item) {

				ViewGroup parent = (ViewGroup) view.getParent();
				ViewGroup grandFather = (ViewGroup) view.getParent().getParent();

				TextView board = (TextView) parent.findViewById(R.id.board);
				TextView price = (TextView) grandFather.findViewById(R.id.price);

				Preference preferences = room.getPreferences().get(0);
				final Price actualPrice = preferences.getPrices().get(room.getPriceSelected());

				room.setPriceSelected(getRoomSelected(preferences.getPrices(), keyValues.get(item), actualPrice.getBed()));

				final Price finalPrice = preferences.getPrices().get(room.getPriceSelected());

				board.setText(preferences.getBoardLabel(finalPrice.getBoard()));
				price.setText(finalPrice.getPriceAfterTax() + Util.getCurrencySymbol(finalPrice.getCurrencyCode()));
			}
		});

		alert = builder.create();
		alert.show();
	}

	/**
	 * Callers pass String.valueOf of a double with its point changed to a comma, so a comma
	 * exists; one zero is added when a single digit follows it, e.g. "85,5" becomes "85,50" while
	 * "85,55" is unchanged.
	 */
	private String addDecimals(String price) {
		String subString = price.substring(price.indexOf(","));

		if (subString.length() < 3) {
			price = price + "0";
		}

		return price;
	}

	/**
	 * Returns the index of the last price matching both board and bed, or 0 when none matches, so
	 * the first sorted price is chosen then.
	 */
	private int getRoomSelected(ArrayList<Price> prices, String board, String bed) {
		int position = 0;

		for (int i = 0; i < prices.size(); i++) {
			if (prices.get(i).getBoard().equals(board) && prices.get(i).getBed().equals(bed)) {
				position = i;
			}
		}

		return position;
	}

	@Override
	public void onBackPressed() {
		// While the user has not rated the app, each back press from this step increases a stored
		// booking-process counter.
		if(!MisPreferencias.isUserRating(this)) {
			int count = MisPreferencias.getBookingProccesCont(this);
			count++;
			MisPreferencias.setBookingProcessCont(this, count);
		}

		super.onBackPressed();
	}
}
