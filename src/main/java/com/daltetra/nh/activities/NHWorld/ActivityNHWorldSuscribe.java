/*
 * Runs a sign-up form for a holder and an optional co-holder. It validates the form locally, then
 * sends every field as the query string of one request URL and turns the service's reply code into
 * a dialog. Text fields are typed in directly. Country, nationality, birth date, gender, phone
 * prefix and street type come back from picker activities through onActivityResult, which stores
 * both the text shown and the value that is sent. validateData stops at the first broken rule,
 * paints that field red and records in isHolder whose data failed, so onCreateDialog and
 * sendErrorEvent can pick the holder or co-holder wording for a shared dialog id. Form-error
 * dialog ids are positive and subscription results are negative, so both can go through the same
 * showDialog and onCreateDialog path.
 */
package com.daltetra.nh.activities.NHWorld;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.SystemClock;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnFocusChangeListener;
import android.view.inputmethod.InputMethodManager;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.daltetra.mcmsdk.activities.WebActivity;
import com.daltetra.nh.NHApplication;
import com.daltetra.nh.R;
import com.daltetra.nh.activities.ActivityLlamanos;
import com.daltetra.nh.activities.ForResultCommon.ActivityElegirFecha;
import com.daltetra.nh.activities.ForResultCommon.ActivityElegirPais;
import com.daltetra.nh.activities.ForResultCommon.ActivityElegirPrefijo;
import com.daltetra.nh.activities.ForResultCommon.ActivityElegirSexo;
import com.daltetra.nh.activities.ForResultCommon.ActivityElegirTipoCalle;
import com.daltetra.nh.activities.HomeActivity;
import com.daltetra.nh.mo2oStatistics.StatisticsActivity;
import com.daltetra.nh.parser.SaxParserNHWorldSuscription;
import com.daltetra.nh.util.Log;
import com.daltetra.nh.util.Util;
import com.daltetra.nh.util.stadistics.GAStadisticsTracker;
import com.daltetra.nh.util.stadistics.TealiumManager;
import com.daltetra.nh.views.Switch;
import com.daltetra.nh.widgets.dialogs.CustomDialog;
import com.tealium.mobile.android.TealiumTagger;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.Locale;

/**
 * Implements View.OnClickListener so a row layout can hand a tap on itself to the control it
 * contains (see onClick). Apart from the form, the life-cycle overrides only add analytics resume,
 * pause and destroy calls around the base StatisticsActivity.
 */
public class ActivityNHWorldSuscribe extends StatisticsActivity implements View.OnClickListener {

	/**
	 * Request codes for startActivityForResult. Each picker launch uses its own code, so
	 * onActivityResult can tell which field and which person the returned extras belong to. Codes
	 * 0 to 3 are the holder's country, nationality, birth date and gender, and 4 to 7 are the same
	 * four pickers for the co-holder.
	 */
	private static final int ELEGIR_PAIS = 0;
	private static final int ELEGIR_NACIONALIDAD = 1;
	private static final int ELEGIR_DOB = 2;
	private static final int ELEGIR_SEXO = 3;

	private static final int ELEGIR_PAIS_COHOLDER = 4;
	private static final int ELEGIR_NACIONALIDAD_COHOLDER = 5;
	private static final int ELEGIR_DOB_COHOLDER = 6;
	private static final int ELEGIR_SEXO_COHOLDER = 7;

	private static final int ELEGIR_DOCUMENTO = 8;
	private static final int ELEGIR_DOCUMENTO_COHOLDER = 9;

	/**
	 * Street type and phone prefix pickers, again with one code for the holder and one for the
	 * co-holder, so ActivityElegirTipoCalle and ActivityElegirPrefijo results land on the right
	 * person's field.
	 */
	private static final int ELEGIR_CALLE = 10;
	private static final int ELEGIR_CALLE_COHOLDER = 11;
	private static final int ELEGIR_PREFIJO = 12;
	private static final int ELEGIR_PREFIJO_COHOLDER = 13;
	
	private ImageView llamanos;
	private ImageView flecha_volver;
	private Switch toggleCoholder;
	private Switch toggleCondiciones;
	private Switch toggleRecibirInfoCoholder;
	private Switch toggleRecibirInfo;

	/**
	 * The application context cast to NHApplication. It is used as the context for picker intents,
	 * the parser and the success analytics event, so none of them holds this activity.
	 */
	private NHApplication mContext;

	private TextView mPais;
	private TextView mPrefixPhone;

	private TextView mStreetType;

	private TextView mNacionalidad;
	private TextView mGender;
	private EditText mName;
	private EditText mLastName;
	private EditText mDocumentNumber;
	private EditText mAddress;
	private EditText mAddressNumber;
	private EditText mZipCode;
	private EditText mCity;
	private EditText mPhone;
	private TextView mDOB;

	private EditText mEmail;
	private EditText mUserName;
	private EditText mPass;
	private EditText mPassConfirm;

	private TextView mCoPais;
	private TextView mCoPrefixPhone;

	private TextView mCoStreetType;

	private TextView mCoNacionalidad;
	private TextView mCoGender;
	private EditText mCoName;
	private EditText mCoLastName;
	private EditText mCoDocumentNumber;
	private EditText mCoAddress;
	private EditText mCoAddressNumber;
	private EditText mCoZipCode;
	private EditText mCoCity;
	private EditText mCoPhone;
	private TextView mCoDOB;

	private EditText mCoEmail;
	private EditText mCoUserName;
	private EditText mCoPass;
	private EditText mCoPassConfirm;

	private TealiumTagger tealiumTagger;
	/**
	 * paisesNombres and paises are parallel, filled once by initPaises. Index i of the name array
	 * is the display name of the Locale at index i of the list, so an index returned by the
	 * country picker can be used in both: the name for the text view and getCountry() for the
	 * request.
	 */
	private String [] paisesNombres;
	private ArrayList<Locale> paises;
	/**
	 * Indexes into paises for each picker, or -1 while nothing has been chosen. Each one is sent
	 * to its picker as the "PAIS" or "GENERO" extra so the picker can start on the current choice,
	 * and each is overwritten only on RESULT_OK.
	 */
	private int selectedPais = -1;
	private int selectedNacionalidad = -1;
	private int selectedGender = -1;
	private int selectedPaisCoholder = -1;
	private int selectedNacionalidadCoholder = -1;
	private int selectedGenderCoholder = -1;

	/**
	 * Street type value sent to the service. It stays "-" while the street type field is hidden.
	 * onActivityResult sets it to "" when Spain is chosen, which makes the field visible and
	 * required, and ELEGIR_CALLE then replaces it with the picker's VALOR_CALLE.
	 */
	private String typeStreet = "-";
	private String coTypeStreet = "-";
	/**
	 * Birth dates in dd/MM/yyyy, as produced by birthDate. They are written only when the date
	 * picker returns OK, in the same step that fills the visible date field. So a non-empty mDOB
	 * or mCoDOB text means these strings are set.
	 */
	private String holderDob;
	private String coHolderDob;
	/**
	 * Gender codes taken from the picker's VALOR_GENERO extra. They are kept apart from the
	 * display text, which is looked up from R.array.gender by index. These codes, not the visible
	 * words, are what the request carries.
	 */
	private String genderValue;
	private String coGenderValue;

	/**
	 * The task started by the latest valid confirm tap. It is kept in a field so onDestroy can
	 * cancel it while it is still running.
	 */
	private DoSuscription doSuscription;

	/**
	 * Two views of one picked date. sdf gives the visible text in the default locale, for example
	 * "05 Mar 1990", and is also used to parse that text back when the picker is reopened.
	 * birthDate gives "05/03/1990" for the request and for the age check.
	 */
	private SimpleDateFormat sdf = new SimpleDateFormat("dd MMM yyyy");
	private SimpleDateFormat birthDate = new SimpleDateFormat("dd/MM/yyyy");

	/**
	 * Which person the last failed check belonged to: true for the holder, false for the
	 * co-holder. Dialog ids 42 to 51 are shared by both people and read this flag to choose their
	 * message. Dialog 15 and the subscription results leave it unchanged.
	 */
	private boolean isHolder;
	
	/**
	 * Results of DoSuscription, passed straight to showDialog as dialog ids. They are negative so
	 * they can never match the positive form-error ids (15, 26, 33, 37 to 52) handled by the same
	 * onCreateDialog switch.
	 */
	public interface RESULTADOS_SUSCRIPCION {
		static final int OK = -1;
		static final int ERROR_1 = -2;
		static final int ERROR_2 = -3;
		static final int ERROR_3 = -4;
		static final int ERROR_4 = -5;
		static final int ERROR_5 = -6;
		static final int ERROR_6 = -7;
		static final int ERROR_7 = -8;
		static final int ERROR_9997 = -9;
		static final int ERROR_9998 = -10;
		static final int ERROR_9999 = -11;
		static final int ERROR = -12;
		static final int SIN_CONEXION = -13;
	}

	/**
	 * Sets up the whole form. It binds both people's fields, wires pickers and buttons, and builds
	 * the country list. The body is wrapped in a catch-all, so any exception during setup prints
	 * its trace and closes the screen instead of leaving a half-wired form open.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		try {
			super.onCreate(savedInstanceState);
			mContext = (NHApplication) getApplicationContext();
			setContentView(R.layout.layout_nhworld_suscribe);

			// Stats GA
			try {
				// Analytics has its own catch-all so that a failed screen-tracking call cannot
				// reach the outer handler and finish the activity.
				TealiumManager.sendTrackScreen(this, "loginNHRewards:subcription", "event21", "loginNHRewards", true, "loginNHRewards:subcription", false, null, false,
				        null, false, null, null, tealiumTagger);
				GAStadisticsTracker.sendAppView(this, "Registration Form", null, false, false, false, null);
			} catch (Exception ignore) {
			}

			// Binds the holder's views and listeners. The co-holder's views and then initPaises
			// follow later in this method. All of it runs before the first user tap, so
			// paisesNombres is ready when any country picker reads it.
			initHolderControlls();
			
			// Ocultando bloque de datos del cotitular
			toggleCoholder = (Switch) findViewById(R.id.toggle_nhworld_coholder);
			// Only shows or hides the co-holder block; the values already typed stay in their
			// fields. validateData and getNHWorldSuscriptionURL read toggleCoholder.isChecked()
			// themselves, so a hidden block is neither checked nor sent.
			toggleCoholder.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
				public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
					if (isChecked) {
						((LinearLayout) findViewById(R.id.linear_nhworld_coholder)).setVisibility(View.VISIBLE);
					} else {
						((LinearLayout) findViewById(R.id.linear_nhworld_coholder)).setVisibility(View.GONE);
					}
				}
			});

			llamanos = (ImageView) findViewById(R.id.llamanos);
			llamanos.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					startActivity(new Intent(ActivityNHWorldSuscribe.this, ActivityLlamanos.class));
				}
			});
			
			flecha_volver = (ImageView)findViewById(R.id.flecha_volver);
			flecha_volver.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					finish();
				}
			});
			
			initCoHolderControlls();
			initPaises();

			TextView btnConfirmar = (TextView) findViewById(R.id.btn_confirmar);
			btnConfirmar.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {

					// Hides the soft keyboard before any dialog appears. mEmail's window token
					// only serves to identify this window, so any view of the form would work.
					InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
					// Oculta el teclado
					imm.hideSoftInputFromWindow(mEmail.getWindowToken(), 0);

					// A new DoSuscription is made on every valid tap because an AsyncTask instance
					// can be executed only once. Nothing here blocks a second tap while a request
					// is still running.
					if (validateData()) {
						doSuscription = new DoSuscription();
						doSuscription.execute();
					}

				}
			});
			toggleRecibirInfo = (Switch) findViewById(R.id.toggle_nhworld_recibir_info);
			toggleRecibirInfoCoholder = (Switch) findViewById(R.id.toggle_nhworld_recibir_info_coholder);
			toggleCondiciones = (Switch) findViewById(R.id.toggle_nhworld_conditions);

			// Opens the conditions page when the link gains focus rather than when it is clicked.
			// It passes the URL string resource as the "WEB" extra, and the conditions switch
			// below is what validateData actually checks.
			findViewById(R.id.link_nhworld_conditions).setOnFocusChangeListener(new View.OnFocusChangeListener() {
				@Override
				public void onFocusChange(View v, boolean hasFocus) {
					if (hasFocus) {
						Intent mIntent = new Intent(getBaseContext(), WebActivity.class);
						mIntent.putExtra("WEB", getString(R.string.url_register_conditions));
						startActivity(mIntent);
					}
				}
			});
			
		} catch (Exception e) {
			e.printStackTrace();
			finish();
		}
	}

	/**
	 * Returns true only when every rule passes for the holder and, if the co-holder toggle is on,
	 * for the co-holder too. Each false path shows exactly one dialog, and the first failing rule
	 * decides which one. A failed rule paints its field red, and the field's text watcher clears
	 * that as soon as its text changes.
	 */
	private boolean validateData() {
		// Accepting the conditions is checked before any field, so an unticked switch shows dialog
		// 33 even when the whole form is empty.
		if (!toggleCondiciones.isChecked()) {
			showDialog(33);
		} else {// Tab datos titular
			// camposHolderRellenos runs through all of its fields, so every empty one turns red at
			// once, even though only the single "missing data" dialog 15 is shown.
			if (!camposHolderRellenos()) {
				showDialog(15);
			} else if (!Util.validEmail(mEmail.getText().toString(), true)) {
				isHolder = true;
				mEmail.setTextColor(Color.RED);
				showDialog(37);
			} else if (!Util.isUserName(mUserName.getText().toString())) {
				isHolder = true;
				mUserName.setTextColor(Color.RED);
				showDialog(45);
			} else if (Util.getEdad(holderDob) < 18) {
				isHolder = true;
				mDOB.setTextColor(Color.RED);
				showDialog(52);
			} else if (mName.getText().toString().length() > 56) {
				isHolder = true;
				mName.setTextColor(Color.RED);
				showDialog(42);
			} else if (!(mLastName.getText().toString().length() >= 2 && mLastName.getText().toString().length() <= 56)) {
				isHolder = true;
				mLastName.setTextColor(Color.RED);
				showDialog(43);
			} else if (mPass.getText().toString().length() > 32) {
				isHolder = true;
				mPass.setTextColor(Color.RED);
				showDialog(44);
			} else if (!mPass.getText().toString().equals(mPassConfirm.getText().toString())) {
				isHolder = true;
				mPassConfirm.setTextColor(Color.RED);
				showDialog(39);
			} else if (!Util.isNumeric(mAddressNumber.getText().toString()) || mAddressNumber.getText().toString().length() > 64) {
				isHolder = true;
				mAddressNumber.setTextColor(Color.RED);
				showDialog(46);
			} else if (!mZipCode.getText().toString().matches("[A-Za-z0-9 -]+") || mZipCode.getText().toString().length() > 32) {
				isHolder = true;
				mZipCode.setTextColor(Color.RED);
				showDialog(48);
			} else if (!Util.isNumeric(mPhone.getText().toString()) || mPhone.getText().toString().length() > 40) {
				isHolder = true;
				mPhone.setTextColor(Color.RED);
				showDialog(51);
			} else if (mAddress.getText().toString().length() > 113) {
				isHolder = true;
				mAddress.setTextColor(Color.RED);
				showDialog(47);
			} else if (mCity.getText().toString().length() > 60) {
				isHolder = true;
				mCity.setTextColor(Color.RED);
				showDialog(49);
			} else if (toggleCoholder.isChecked()) {// tab datos cotitular
				if (!camposCoHolderRellenos()) {
					showDialog(15);
				} else if (!Util.isUserName(mCoUserName.getText().toString())) {
					isHolder = false;
					mCoUserName.setTextColor(Color.RED);
					showDialog(45);
				} else if (mCoName.getText().toString().length() > 56) {
					isHolder = false;
					mCoName.setTextColor(Color.RED);
					showDialog(42);
				} else if (!(mCoLastName.getText().toString().length() >= 2 && mCoLastName.getText().toString().length() <= 56)) {
					isHolder = false;
					mCoLastName.setTextColor(Color.RED);
					showDialog(43);
				} else if (mCoPass.getText().toString().length() > 32) {
					isHolder = false;
					mCoPass.setTextColor(Color.RED);
					showDialog(44);
				} else if (Util.getEdad(coHolderDob) < 18) {
					isHolder = false;
					mCoDOB.setTextColor(Color.RED);
					showDialog(52);
				} else if (!Util.validEmail(mCoEmail.getText().toString(), true)) {
					isHolder = false;
					mCoEmail.setTextColor(Color.RED);
					showDialog(37);
				} else if (!mCoPass.getText().toString().equals(mCoPassConfirm.getText().toString())) {
					isHolder = false;
					mCoPassConfirm.setTextColor(Color.RED);
					showDialog(39);
				} else if (!Util.isNumeric(mCoAddressNumber.getText().toString()) || mCoAddressNumber.getText().toString().length() > 64) {
					isHolder = false;
					mCoAddressNumber.setTextColor(Color.RED);
					showDialog(46);
				} else if (!mCoZipCode.getText().toString().matches("[A-Za-z0-9 -]+") || mCoZipCode.getText().toString().length() > 32) {
					isHolder = false;
					mCoZipCode.setTextColor(Color.RED);
					showDialog(48);
				} else if (!Util.isNumeric(mCoPhone.getText().toString()) || mCoPhone.getText().toString().length() > 40) {
					isHolder = false;
					mCoPhone.setTextColor(Color.RED);
					showDialog(51);
				} else if (mCoAddress.getText().toString().length() > 113) {
					isHolder = false;
					mCoAddress.setTextColor(Color.RED);
					showDialog(47);
				} else if (mCoCity.getText().toString().length() > 60) {
					isHolder = false;
					mCoCity.setTextColor(Color.RED);
					showDialog(49);
				} else
					return true;
			} else
				return true;
		}
		// Reached on every failed path; each one has already called showDialog.
		return false;

	}

	/**
	 * Sends the sign-up off the UI thread. Its result reaches onPostExecute as one of the
	 * RESULTADOS_SUSCRIPCION values, which is then used directly as a dialog id.
	 */
	private class DoSuscription extends AsyncTask<Void, Void, Integer> {

		/**
		 * The parsed reply. It stays null when the parser finds no result, and doInBackground maps
		 * that case to ERROR.
		 */
		private com.daltetra.nh.model.nhworld.Result nhWResult;

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			// Shown on the UI thread before doInBackground starts, and paired with
			// Util.quitarDialogoCarga in onPostExecute, which runs on every path that reaches it
			// because doInBackground always returns a value.
			Util.mostrarDialogoCarga(ActivityNHWorldSuscribe.this);
		}

		@Override
		protected Integer doInBackground(Void... params) {
			int result = RESULTADOS_SUSCRIPCION.ERROR;
			if (Util.hayConexion(ActivityNHWorldSuscribe.this)) {
				try {
					// The parser is given the full request URL built from the form and reads the
					// reply into a result object that getNhWResult hands back.
					SaxParserNHWorldSuscription sax = new SaxParserNHWorldSuscription(mContext, getNHWorldSuscriptionURL());
					sax.parse();
					nhWResult = sax.getNhWResult();

					if (nhWResult == null) {
						result = RESULTADOS_SUSCRIPCION.ERROR;
					} else if (nhWResult.getCode().equals("0000") && !nhWResult.getDescription().contains("CRM")) {
						result = RESULTADOS_SUSCRIPCION.OK;
					} else if (nhWResult.getCode().equals("0001") && !nhWResult.getDescription().contains("CRM")) {
						result = RESULTADOS_SUSCRIPCION.ERROR_1;
					} else if (nhWResult.getCode().equals("0002") && !nhWResult.getDescription().contains("CRM")) {
						result = RESULTADOS_SUSCRIPCION.ERROR_2;
					} else if (nhWResult.getCode().equals("0003") && !nhWResult.getDescription().contains("CRM")) {
						result = RESULTADOS_SUSCRIPCION.ERROR_3;
					} else if (nhWResult.getCode().equals("0004") && !nhWResult.getDescription().contains("CRM")) {
						result = RESULTADOS_SUSCRIPCION.ERROR_4;
					} else if (nhWResult.getCode().equals("0005") && !nhWResult.getDescription().contains("CRM")) {
						result = RESULTADOS_SUSCRIPCION.ERROR_5;
					} else if (nhWResult.getCode().equals("0006") && !nhWResult.getDescription().contains("CRM")) {
						result = RESULTADOS_SUSCRIPCION.ERROR_6;
					} else if (nhWResult.getCode().equals("0007") && !nhWResult.getDescription().contains("CRM")) {
						result = RESULTADOS_SUSCRIPCION.ERROR_7;
					} else if (nhWResult.getCode().equals("0009") && !nhWResult.getDescription().contains("CRM")) {
						result = RESULTADOS_SUSCRIPCION.ERROR;
					}
					else{
						result = RESULTADOS_SUSCRIPCION.ERROR;
					}

				} catch (Exception e) {
					e.printStackTrace();
					result = RESULTADOS_SUSCRIPCION.ERROR;
				}
			} else {
				result = RESULTADOS_SUSCRIPCION.SIN_CONEXION;
			}
			return result;
		}

		@Override
		protected void onPostExecute(Integer result) {
			Log.e("onPostExecute: " + result);
			Util.quitarDialogoCarga();
			showDialog(result);
		}

		/**
		 * Builds the request as a base URL plus "?action=" and one "&name=value" pair per field.
		 * Holder pairs always come first, and co-holder pairs are added only when the co-holder
		 * toggle is on. Text values are trimmed and URL-encoded, while the two fixed "-" document
		 * types and the "1"/"0" flags are appended as they stand.
		 */
		private String getNHWorldSuscriptionURL() {
			String url = "";
			// nhworld_base_url
			if (getResources().getBoolean(R.bool.entorno_pre)) {
				url = getString(R.string.url_nhworld_base_pre);
			} else {
				url = getString(R.string.url_nhworld_base);
			}
			// action
			url += "?action=" + getString(R.string.url_nhworld_action_alta_online);

			// HOLDER - - - -
			// name
			url += "&" + "applicantHolderData_name" + "=" + encodeParam(mName.getText().toString().trim());
			// surname
			url += "&" + "applicantHolderData_surname" + "=" + encodeParam(mLastName.getText().toString().trim());
			// nationality
			url += "&" + "applicantHolderData_nationality" + "=" + encodeParam(paises.get(selectedNacionalidad).getCountry());
			// gender
			url += "&" + "applicantHolderData_gender" + "=" + encodeParam(genderValue);
			// country
			url += "&" + "applicantHolderData_country" + "=" + encodeParam(paises.get(selectedPais).getCountry());
			// city
			url += "&" + "applicantHolderData_city" + "=" + encodeParam(mCity.getText().toString().trim());
			// streetName
			url += "&" + "applicantHolderData_streetName" + "=" + encodeParam(mAddress.getText().toString().trim());
			// streetNumber
			url += "&" + "applicantHolderData_streetNumber" + "=" + encodeParam(mAddressNumber.getText().toString().trim());
			// contactPhone
			url += "&" + "applicantHolderData_contactPhone" + "=" + encodeParam(mPhone.getText().toString().trim());
			// postalCode
			url += "&" + "applicantHolderData_postalCode" + "=" + encodeParam(mZipCode.getText().toString().trim());
			// email
			url += "&" + "applicantHolderData_email" + "=" + encodeParam(mEmail.getText().toString().trim());
			// password
			url += "&" + "applicantHolderData_password" + "=" + encodeParam(mPass.getText().toString().trim());
			// nickName
			url += "&" + "applicantHolderData_nickName" + "=" + encodeParam(mUserName.getText().toString().trim());
			// prefixPhone
			url += "&" + "applicantHolderData_prefixPhone" + "=" + encodeParam(mPrefixPhone.getText().toString().trim());
			// dateOfBirth
			url += "&" + "applicantHolderData_dateOfBirth" + "=" + encodeParam(holderDob);
			// fiscalDocumentType
			url += "&" + "applicantHolderData_fiscalDocumentType" + "=" + "-";
			// FiscalDocumentNumber
			url += "&" + "applicantHolderData_FiscalDocumentNumber" + "=" + encodeParam(mDocumentNumber.getText().toString().trim());
			// streetType
			url += "&" + "applicantHolderData_streetType" + "=" + encodeParam(typeStreet);
			// pubi
			url += "&" + "applicantHolderData_pubi" + "=" + (toggleRecibirInfo.isChecked() == true ? "1" : "0");

			// Gated by the same toggle that validateData uses, so the co-holder data sent is
			// always data that passed the co-holder checks.
			if (toggleCoholder.isChecked()) {
				// COHOLDER - - - -
				// name
				url += "&" + "applicantCoholderData_name" + "=" + encodeParam(mCoName.getText().toString().trim());
				// surname
				url += "&" + "applicantCoholderData_surname" + "=" + encodeParam(mCoLastName.getText().toString().trim());
				// nationality
				url += "&" + "applicantCoholderData_nationality" + "=" + encodeParam(paises.get(selectedNacionalidadCoholder).getCountry());
				// gender
				url += "&" + "applicantCoholderData_gender" + "=" + encodeParam(coGenderValue);
				// country
				url += "&" + "applicantCoholderData_country" + "=" + encodeParam(paises.get(selectedPaisCoholder).getCountry());
				// city
				url += "&" + "applicantCoholderData_city" + "=" + encodeParam(mCoCity.getText().toString().trim());
				// streetName
				url += "&" + "applicantCoholderData_streetName" + "=" + encodeParam(mCoAddress.getText().toString().trim());
				// streetNumber
				url += "&" + "applicantCoholderData_streetNumber" + "=" + encodeParam(mCoAddressNumber.getText().toString());
				// contactPhone
				url += "&" + "applicantCoholderData_contactPhone" + "=" + encodeParam(mCoPhone.getText().toString().trim());
				// postalCode
				url += "&" + "applicantCoholderData_postalCode" + "=" + encodeParam(mCoZipCode.getText().toString().trim());
				// email
				url += "&" + "applicantCoholderData_email" + "=" + encodeParam(mCoEmail.getText().toString().trim());
				// password
				url += "&" + "applicantCoholderData_password" + "=" + encodeParam(mCoPass.getText().toString().trim());
				// nickName
				url += "&" + "applicantCoholderData_nickName" + "=" + encodeParam(mCoUserName.getText().toString().trim());
				// prefixPhone
				url += "&" + "applicantCoholderData_prefixPhone" + "=" + encodeParam(mCoPrefixPhone.getText().toString().trim());
				// dateOfBirth
				url += "&" + "applicantCoholderData_dateOfBirth" + "=" + encodeParam(coHolderDob);
				// fiscalDocumentType
				url += "&" + "applicantCoholderData_fiscalDocumentType" + "=" + "-";
				// FiscalDocumentNumber
				url += "&" + "applicantCoholderData_FiscalDocumentNumber" + "=" + encodeParam(mCoDocumentNumber.getText().toString().trim());
				// streetType
				url += "&" + "applicantCoholderData_streetType" + "=" + encodeParam(coTypeStreet);
				// pubi
				url += "&" + "applicantCoholderData_pubi" + "=" + (toggleRecibirInfoCoholder.isChecked() == true ? "1" : "0");
			}

			return url;
		}

		/**
		 * URL-encodes one value as UTF-8. String.valueOf turns a null value into the four letters
		 * "null", which are then encoded as they are. Every Java platform must support UTF-8, so
		 * the catch branch that returns the raw text is not reached in practice.
		 */
		private String encodeParam(String value) {
			String text = String.valueOf(value);
			try {
				return URLEncoder.encode(text, "UTF-8");
			} catch (UnsupportedEncodingException e) {
				return text;
			}
		}
	}

	/**
	 * Marks every empty required holder field red, text and hint both, and returns false if any
	 * was empty. It does not stop at the first gap, so the user sees all missing fields at once.
	 * Picker-backed fields are checked through their visible text.
	 */
	private boolean camposHolderRellenos() {
		boolean rellenos = true;
		if (mEmail.getText().toString().length() == 0) {
			rellenos = false;
			mEmail.setTextColor(Color.RED);
			mEmail.setHintTextColor(Color.RED);
		}

		if (mUserName.getText().toString().length() == 0) {
			rellenos = false;
			mUserName.setTextColor(Color.RED);
			mUserName.setHintTextColor(Color.RED);
		}

		if (mPass.getText().toString().length() == 0) {
			rellenos = false;
			mPass.setTextColor(Color.RED);
			mPass.setHintTextColor(Color.RED);
		}

		if (mPassConfirm.getText().toString().length() == 0) {
			rellenos = false;
			mPassConfirm.setTextColor(Color.RED);
			mPassConfirm.setHintTextColor(Color.RED);
		}

		if (mName.getText().toString().length() == 0) {
			rellenos = false;
			mName.setTextColor(Color.RED);
			mName.setHintTextColor(Color.RED);
		}

		if (mLastName.getText().toString().length() == 0) {
			rellenos = false;
			mLastName.setTextColor(Color.RED);
			mLastName.setHintTextColor(Color.RED);
		}

		if (mDOB.getText().toString().length() == 0) {
			rellenos = false;
			mDOB.setTextColor(Color.RED);
			mDOB.setHintTextColor(Color.RED);
		}

		if (mGender.getText().toString().length() == 0) {
			rellenos = false;
			mGender.setTextColor(Color.RED);
			mGender.setHintTextColor(Color.RED);
		}

		if (mNacionalidad.getText().toString().length() == 0) {
			rellenos = false;
			mNacionalidad.setTextColor(Color.RED);
			mNacionalidad.setHintTextColor(Color.RED);
		}

		if (mAddress.getText().toString().length() == 0) {
			rellenos = false;
			mAddress.setTextColor(Color.RED);
			mAddress.setHintTextColor(Color.RED);
		}

		if (mAddressNumber.getText().toString().length() == 0) {
			rellenos = false;
			mAddressNumber.setTextColor(Color.RED);
			mAddressNumber.setHintTextColor(Color.RED);
		}

		if (mZipCode.getText().toString().length() == 0) {
			rellenos = false;
			mZipCode.setTextColor(Color.RED);
			mZipCode.setHintTextColor(Color.RED);
		}

		if (mCity.getText().toString().length() == 0) {
			rellenos = false;
			mCity.setTextColor(Color.RED);
			mCity.setHintTextColor(Color.RED);
		}

		if (mPais.getText().toString().length() == 0) {
			rellenos = false;
			mPais.setTextColor(Color.RED);
			mPais.setHintTextColor(Color.RED);
		}

		if (mPhone.getText().toString().length() == 0) {
			rellenos = false;
			mPhone.setTextColor(Color.RED);
			mPhone.setHintTextColor(Color.RED);
		}

		// The document number is required only while visible. For countries where onActivityResult
		// hides it, the field holds "-", which is what gets sent.
		if (mDocumentNumber.getVisibility() == View.VISIBLE && mDocumentNumber.getText().toString().length() == 0) {
			rellenos = false;
			mDocumentNumber.setTextColor(Color.RED);
			mDocumentNumber.setHintTextColor(Color.RED);
		}

		if (mPrefixPhone.getText().toString().length() == 0) {
			rellenos = false;
			mPrefixPhone.setTextColor(Color.RED);
			mPrefixPhone.setHintTextColor(Color.RED);
		}
		// The street type is required only when visible, which happens only for Spain. In that
		// case typeStreet is "" until the street type picker returns.
		if (mStreetType.getVisibility() == View.VISIBLE && mStreetType.getText().toString().length() == 0) {
			rellenos = false;
			mStreetType.setTextColor(Color.RED);
			mStreetType.setHintTextColor(Color.RED);
		}
		return rellenos;
	}

	/**
	 * Same rule as camposHolderRellenos for the co-holder's fields. Its result and red marks
	 * matter only when the co-holder toggle is on, since validateData calls it only then.
	 */
	private boolean camposCoHolderRellenos() {
		boolean rellenos = true;

		if (mCoEmail.getText().toString().length() == 0) {
			rellenos = false;
			mCoEmail.setTextColor(Color.RED);
			mCoEmail.setHintTextColor(Color.RED);
		}

		if (mCoUserName.getText().toString().length() == 0) {
			rellenos = false;
			mCoUserName.setTextColor(Color.RED);
			mCoUserName.setHintTextColor(Color.RED);
		}

		if (mCoPass.getText().toString().length() == 0) {
			rellenos = false;
			mCoPass.setTextColor(Color.RED);
			mCoPass.setHintTextColor(Color.RED);
		}

		if (mCoPassConfirm.getText().toString().length() == 0) {
			rellenos = false;
			mCoPassConfirm.setTextColor(Color.RED);
			mCoPassConfirm.setHintTextColor(Color.RED);
		}

		if (mCoName.getText().toString().length() == 0) {
			rellenos = false;
			mCoName.setTextColor(Color.RED);
			mCoName.setHintTextColor(Color.RED);
		}

		if (mCoLastName.getText().toString().length() == 0) {
			rellenos = false;
			mCoLastName.setTextColor(Color.RED);
			mCoLastName.setHintTextColor(Color.RED);
		}

		if (mCoDOB.getText().toString().length() == 0) {
			rellenos = false;
			mCoDOB.setTextColor(Color.RED);
			mCoDOB.setHintTextColor(Color.RED);
		}

		if (mCoGender.getText().toString().length() == 0) {
			rellenos = false;
			mCoGender.setTextColor(Color.RED);
			mCoGender.setHintTextColor(Color.RED);
		}

		if (mCoNacionalidad.getText().toString().length() == 0) {
			rellenos = false;
			mCoNacionalidad.setTextColor(Color.RED);
			mCoNacionalidad.setHintTextColor(Color.RED);
		}

		if (mCoAddress.getText().toString().length() == 0) {
			rellenos = false;
			mCoAddress.setTextColor(Color.RED);
			mCoAddress.setHintTextColor(Color.RED);
		}

		if (mCoAddressNumber.getText().toString().length() == 0) {
			rellenos = false;
			mCoAddressNumber.setTextColor(Color.RED);
			mCoAddressNumber.setHintTextColor(Color.RED);
		}

		if (mCoZipCode.getText().toString().length() == 0) {
			rellenos = false;
			mCoZipCode.setTextColor(Color.RED);
			mCoZipCode.setHintTextColor(Color.RED);
		}

		if (mCoCity.getText().toString().length() == 0) {
			rellenos = false;
			mCoCity.setTextColor(Color.RED);
			mCoCity.setHintTextColor(Color.RED);
		}

		if (mCoPais.getText().toString().length() == 0) {
			rellenos = false;
			mCoPais.setTextColor(Color.RED);
			mCoPais.setHintTextColor(Color.RED);
		}

		if (mCoPhone.getText().toString().length() == 0) {
			rellenos = false;
			mCoPhone.setTextColor(Color.RED);
			mCoPhone.setHintTextColor(Color.RED);
		}

		if (mCoDocumentNumber.getVisibility() == View.VISIBLE && mCoDocumentNumber.getText().toString().length() == 0) {
			rellenos = false;
			mCoDocumentNumber.setTextColor(Color.RED);
			mCoDocumentNumber.setHintTextColor(Color.RED);
		}

		if (mCoPrefixPhone.getText().toString().length() == 0) {
			rellenos = false;
			mCoPrefixPhone.setTextColor(Color.RED);
			mCoPrefixPhone.setHintTextColor(Color.RED);
		}

		if (mCoStreetType.getVisibility() == View.VISIBLE && mCoStreetType.getText().toString().length() == 0) {
			rellenos = false;
			mCoStreetType.setTextColor(Color.RED);
			mCoStreetType.setHintTextColor(Color.RED);
		}

		return rellenos;

	}

	/**
	 * Binds the holder's views. It gives each field a watcher that resets its red error colour,
	 * and makes every picker-backed text view open its picker both on tap and on gaining focus.
	 */
	private void initHolderControlls() {
		mEmail = (EditText) findViewById(R.id.edt_email);
		mUserName = (EditText) findViewById(R.id.edt_nombre_usuario);
		mPass = (EditText) findViewById(R.id.edt_pass);
		mPassConfirm = (EditText) findViewById(R.id.edt_pass_confirm);
		mName = (EditText) findViewById(R.id.edt_nombre);
		mLastName = (EditText) findViewById(R.id.edt_apellido);
		mDocumentNumber = (EditText) findViewById(R.id.edt_numero_documento);
		mAddress = (EditText) findViewById(R.id.edt_direccion);
		mAddressNumber = (EditText) findViewById(R.id.edt_direccion_number);
		mZipCode = (EditText) findViewById(R.id.edt_zip);
		mCity = (EditText) findViewById(R.id.edt_ciudad);
		mPhone = (EditText) findViewById(R.id.edt_telefono);
		mGender = (TextView) findViewById(R.id.edt_gender);
		mPais = (TextView) findViewById(R.id.edt_pais);
		mDOB = (TextView) findViewById(R.id.edt_fecha_nacimiento);
		mNacionalidad = (TextView) findViewById(R.id.edt_nacionalidad);

		// Each watcher turns the text and hint back to black on any change, clearing the red left
		// by validateData or camposHolderRellenos. Programmatic setText from onActivityResult
		// fires it too.
		mEmail.addTextChangedListener(new TextWatcher() {

			public void onTextChanged(CharSequence s, int start, int before, int count) {
				ActivityNHWorldSuscribe.this.mEmail.setTextColor(Color.BLACK);
				ActivityNHWorldSuscribe.this.mEmail.setHintTextColor(Color.BLACK);
			}

			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}

			public void afterTextChanged(Editable s) {
			}
		});

		// mDOB is written only by onActivityResult, so this watcher clears a red date as soon as a
		// new date is picked.
		mDOB.addTextChangedListener(new TextWatcher() {

			public void onTextChanged(CharSequence s, int start, int before, int count) {
				ActivityNHWorldSuscribe.this.mDOB.setTextColor(Color.BLACK);
				ActivityNHWorldSuscribe.this.mDOB.setHintTextColor(Color.BLACK);
			}

			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}

			public void afterTextChanged(Editable s) {
			}
		});

		mUserName.addTextChangedListener(new TextWatcher() {

			public void onTextChanged(CharSequence s, int start, int before, int count) {
				ActivityNHWorldSuscribe.this.mUserName.setTextColor(Color.BLACK);
				ActivityNHWorldSuscribe.this.mUserName.setHintTextColor(Color.BLACK);
			}

			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}

			public void afterTextChanged(Editable s) {
			}
		});

		mPass.addTextChangedListener(new TextWatcher() {

			public void onTextChanged(CharSequence s, int start, int before, int count) {
				ActivityNHWorldSuscribe.this.mPass.setTextColor(Color.BLACK);
				ActivityNHWorldSuscribe.this.mPass.setHintTextColor(Color.BLACK);
			}

			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}

			public void afterTextChanged(Editable s) {
			}
		});

		mPassConfirm.addTextChangedListener(new TextWatcher() {

			public void onTextChanged(CharSequence s, int start, int before, int count) {
				ActivityNHWorldSuscribe.this.mPassConfirm.setTextColor(Color.BLACK);
				ActivityNHWorldSuscribe.this.mPassConfirm.setHintTextColor(Color.BLACK);
			}

			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}

			public void afterTextChanged(Editable s) {
			}
		});

		mName.addTextChangedListener(new TextWatcher() {

			public void onTextChanged(CharSequence s, int start, int before, int count) {
				ActivityNHWorldSuscribe.this.mName.setTextColor(Color.BLACK);
				ActivityNHWorldSuscribe.this.mName.setHintTextColor(Color.BLACK);
			}

			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}

			public void afterTextChanged(Editable s) {
			}
		});

		mLastName.addTextChangedListener(new TextWatcher() {

			public void onTextChanged(CharSequence s, int start, int before, int count) {
				ActivityNHWorldSuscribe.this.mLastName.setTextColor(Color.BLACK);
				ActivityNHWorldSuscribe.this.mLastName.setHintTextColor(Color.BLACK);
			}

			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}

			public void afterTextChanged(Editable s) {
			}
		});

		mDocumentNumber.addTextChangedListener(new TextWatcher() {

			public void onTextChanged(CharSequence s, int start, int before, int count) {
				ActivityNHWorldSuscribe.this.mDocumentNumber.setTextColor(Color.BLACK);
				ActivityNHWorldSuscribe.this.mDocumentNumber.setHintTextColor(Color.BLACK);
			}

			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}

			public void afterTextChanged(Editable s) {
			}
		});

		mAddress.addTextChangedListener(new TextWatcher() {

			public void onTextChanged(CharSequence s, int start, int before, int count) {
				ActivityNHWorldSuscribe.this.mAddress.setTextColor(Color.BLACK);
				ActivityNHWorldSuscribe.this.mAddress.setHintTextColor(Color.BLACK);
			}

			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}

			public void afterTextChanged(Editable s) {
			}
		});

		mAddressNumber.addTextChangedListener(new TextWatcher() {

			public void onTextChanged(CharSequence s, int start, int before, int count) {
				ActivityNHWorldSuscribe.this.mAddressNumber.setTextColor(Color.BLACK);
				ActivityNHWorldSuscribe.this.mAddressNumber.setHintTextColor(Color.BLACK);
			}

			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}

			public void afterTextChanged(Editable s) {
			}
		});

		mZipCode.addTextChangedListener(new TextWatcher() {

			public void onTextChanged(CharSequence s, int start, int before, int count) {
				ActivityNHWorldSuscribe.this.mZipCode.setTextColor(Color.BLACK);
				ActivityNHWorldSuscribe.this.mZipCode.setHintTextColor(Color.BLACK);
			}

			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}

			public void afterTextChanged(Editable s) {
			}
		});

		mCity.addTextChangedListener(new TextWatcher() {

			public void onTextChanged(CharSequence s, int start, int before, int count) {
				ActivityNHWorldSuscribe.this.mCity.setTextColor(Color.BLACK);
				ActivityNHWorldSuscribe.this.mCity.setHintTextColor(Color.BLACK);
			}

			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}

			public void afterTextChanged(Editable s) {
			}
		});

		mPhone.addTextChangedListener(new TextWatcher() {

			public void onTextChanged(CharSequence s, int start, int before, int count) {
				ActivityNHWorldSuscribe.this.mPhone.setTextColor(Color.BLACK);
				ActivityNHWorldSuscribe.this.mPhone.setHintTextColor(Color.BLACK);
			}

			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}

			public void afterTextChanged(Editable s) {
			}
		});

		// PrefixPhone
		mPrefixPhone = (TextView) findViewById(R.id.edt_prefijo_telefonico);
		// Opens the prefix picker. The reply's "PREFIJO" extra becomes this view's text, which is
		// both the required value and what the request sends.
		mPrefixPhone.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				Intent intent = new Intent(ActivityNHWorldSuscribe.this.mContext, ActivityElegirPrefijo.class);
				startActivityForResult(intent, ELEGIR_PREFIJO);
			}
		});
		// Turns focus into a tap: a synthetic ACTION_DOWN then ACTION_UP is sent to the view at
		// its top-left corner, so moving focus here reaches the same picker as the click listener
		// above. The same pattern repeats for every picker field.
		mPrefixPhone.setOnFocusChangeListener(new OnFocusChangeListener() {
			public void onFocusChange(View view, boolean hasFocus) {
				if (hasFocus) {
					view.dispatchTouchEvent(MotionEvent.obtain(SystemClock.uptimeMillis(), SystemClock.uptimeMillis(), MotionEvent.ACTION_DOWN, 0, 0, 0));
					view.dispatchTouchEvent(MotionEvent.obtain(SystemClock.uptimeMillis(), SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, 0, 0, 0));
				}
			}
		});
		mPrefixPhone.addTextChangedListener(new TextWatcher() {

			public void onTextChanged(CharSequence s, int start, int before, int count) {
				ActivityNHWorldSuscribe.this.mPrefixPhone.setTextColor(Color.BLACK);
				ActivityNHWorldSuscribe.this.mPrefixPhone.setHintTextColor(Color.BLACK);
			}

			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}

			public void afterTextChanged(Editable s) {
			}
		});

		mStreetType = (TextView) findViewById(R.id.edt_tipo_calle);
		// Starts empty so the required-field check fails while the field is visible and nothing is
		// chosen. It stays hidden or visible according to the country chosen later.
		mStreetType.setText("");
		mStreetType.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				Intent intent = new Intent(ActivityNHWorldSuscribe.this.mContext, ActivityElegirTipoCalle.class);
				startActivityForResult(intent, ELEGIR_CALLE);
			}
		});
		mStreetType.setOnFocusChangeListener(new OnFocusChangeListener() {
			public void onFocusChange(View view, boolean hasFocus) {
				if (hasFocus) {
					view.dispatchTouchEvent(MotionEvent.obtain(SystemClock.uptimeMillis(), SystemClock.uptimeMillis(), MotionEvent.ACTION_DOWN, 0, 0, 0));
					view.dispatchTouchEvent(MotionEvent.obtain(SystemClock.uptimeMillis(), SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, 0, 0, 0));
				}
			}
		});
		mStreetType.addTextChangedListener(new TextWatcher() {

			public void onTextChanged(CharSequence s, int start, int before, int count) {
				ActivityNHWorldSuscribe.this.mStreetType.setTextColor(Color.BLACK);
				ActivityNHWorldSuscribe.this.mStreetType.setHintTextColor(Color.BLACK);
			}

			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}

			public void afterTextChanged(Editable s) {
			}
		});

		// The picker gets the full sorted name list and the current index. It must reply with an
		// index into that same list, because onActivityResult reads both paisesNombres and paises
		// with it.
		mPais.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				Intent intent = new Intent(ActivityNHWorldSuscribe.this.mContext, ActivityElegirPais.class);
				intent.putExtra("PAISES", paisesNombres);
				intent.putExtra("PAIS", selectedPais);
				startActivityForResult(intent, ELEGIR_PAIS);
			}
		});
		mPais.setOnFocusChangeListener(new OnFocusChangeListener() {
			public void onFocusChange(View view, boolean hasFocus) {
				if (hasFocus) {
					view.dispatchTouchEvent(MotionEvent.obtain(SystemClock.uptimeMillis(), SystemClock.uptimeMillis(), MotionEvent.ACTION_DOWN, 0, 0, 0));
					view.dispatchTouchEvent(MotionEvent.obtain(SystemClock.uptimeMillis(), SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, 0, 0, 0));
				}
			}
		});
		mPais.addTextChangedListener(new TextWatcher() {

			public void onTextChanged(CharSequence s, int start, int before, int count) {
				ActivityNHWorldSuscribe.this.mPais.setTextColor(Color.BLACK);
				ActivityNHWorldSuscribe.this.mPais.setHintTextColor(Color.BLACK);
			}

			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}

			public void afterTextChanged(Editable s) {
			}
		});

		// Nationality reuses the country list and picker. Only the request code and the
		// selectedNacionalidad index differ, so its result is stored apart from the country of
		// residence.
		mNacionalidad.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				Intent intent = new Intent(ActivityNHWorldSuscribe.this.mContext, ActivityElegirPais.class);
				intent.putExtra("PAISES", paisesNombres);
				intent.putExtra("PAIS", selectedNacionalidad);
				startActivityForResult(intent, ELEGIR_NACIONALIDAD);
			}
		});
		mNacionalidad.setOnFocusChangeListener(new OnFocusChangeListener() {
			public void onFocusChange(View view, boolean hasFocus) {
				if (hasFocus) {
					view.dispatchTouchEvent(MotionEvent.obtain(SystemClock.uptimeMillis(), SystemClock.uptimeMillis(), MotionEvent.ACTION_DOWN, 0, 0, 0));
					view.dispatchTouchEvent(MotionEvent.obtain(SystemClock.uptimeMillis(), SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, 0, 0, 0));
				}
			}
		});
		mNacionalidad.addTextChangedListener(new TextWatcher() {

			public void onTextChanged(CharSequence s, int start, int before, int count) {
				ActivityNHWorldSuscribe.this.mNacionalidad.setTextColor(Color.BLACK);
				ActivityNHWorldSuscribe.this.mNacionalidad.setHintTextColor(Color.BLACK);
			}

			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}

			public void afterTextChanged(Editable s) {
			}
		});

		mDOB.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// The picker starts on today's date unless a date is already shown. In that case
				// the shown text is parsed back with sdf, and a parse failure just keeps today's
				// date.
				Intent intent = new Intent(ActivityNHWorldSuscribe.this.mContext, ActivityElegirFecha.class);
				Date dobDate = new Date();
				if (!mDOB.getText().toString().equalsIgnoreCase("")) {
					try {
						dobDate = (Date) sdf.parseObject(ActivityNHWorldSuscribe.this.mDOB.getText().toString());
					} catch (ParseException e) {
						e.printStackTrace();
					}
				}
				intent.putExtra("INITIAL_DATE", dobDate);
				startActivityForResult(intent, ELEGIR_DOB);
			}
		});
		mDOB.setOnFocusChangeListener(new OnFocusChangeListener() {
			public void onFocusChange(View view, boolean hasFocus) {
				if (hasFocus) {
					view.dispatchTouchEvent(MotionEvent.obtain(SystemClock.uptimeMillis(), SystemClock.uptimeMillis(), MotionEvent.ACTION_DOWN, 0, 0, 0));
					view.dispatchTouchEvent(MotionEvent.obtain(SystemClock.uptimeMillis(), SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, 0, 0, 0));
				}
			}
		});

		// Sends the current index so the picker can preselect it. The reply carries both an index
		// into R.array.gender for the label and a separate VALOR_GENERO code for the request.
		mGender.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				Intent intent = new Intent(ActivityNHWorldSuscribe.this.mContext, ActivityElegirSexo.class);
				intent.putExtra("GENERO", selectedGender);
				startActivityForResult(intent, ELEGIR_SEXO);
			}
		});
		mGender.setOnFocusChangeListener(new OnFocusChangeListener() {
			public void onFocusChange(View view, boolean hasFocus) {
				if (hasFocus) {
					view.dispatchTouchEvent(MotionEvent.obtain(SystemClock.uptimeMillis(), SystemClock.uptimeMillis(), MotionEvent.ACTION_DOWN, 0, 0, 0));
					view.dispatchTouchEvent(MotionEvent.obtain(SystemClock.uptimeMillis(), SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, 0, 0, 0));
				}
			}
		});
		mGender.addTextChangedListener(new TextWatcher() {

			public void onTextChanged(CharSequence s, int start, int before, int count) {
				ActivityNHWorldSuscribe.this.mGender.setTextColor(Color.BLACK);
				ActivityNHWorldSuscribe.this.mGender.setHintTextColor(Color.BLACK);
			}

			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}

			public void afterTextChanged(Editable s) {
			}
		});
	}

	/**
	 * Mirror of initHolderControlls for the co-holder block. It uses the co-holder views and the
	 * co-holder request codes 4 to 7, 11 and 13, so results never overwrite holder fields.
	 */
	private void initCoHolderControlls() {
		// COHOLDER
		mCoEmail = (EditText) findViewById(R.id.edt_email_coholder);
		mCoUserName = (EditText) findViewById(R.id.edt_nombre_usuario_coholder);
		mCoPass = (EditText) findViewById(R.id.edt_pass_coholder);
		mCoPassConfirm = (EditText) findViewById(R.id.edt_pass_confirm_coholder);
		mCoName = (EditText) findViewById(R.id.edt_nombre_coholder);
		mCoLastName = (EditText) findViewById(R.id.edt_apellido_coholder);
		mCoDocumentNumber = (EditText) findViewById(R.id.edt_numero_documento_coholder);
		mCoAddress = (EditText) findViewById(R.id.edt_direccion_coholder);
		mCoAddressNumber = (EditText) findViewById(R.id.edt_direccion_number_coholder);
		mCoZipCode = (EditText) findViewById(R.id.edt_zip_coholder);
		mCoCity = (EditText) findViewById(R.id.edt_ciudad_coholder);
		mCoPhone = (EditText) findViewById(R.id.edt_telefono_coholder);
		mCoGender = (TextView) findViewById(R.id.edt_gender_coholder);
		mCoPais = (TextView) findViewById(R.id.edt_pais_coholder);
		mCoDOB = (TextView) findViewById(R.id.edt_fecha_nacimiento_coholder);
		mCoNacionalidad = (TextView) findViewById(R.id.edt_nacionalidad_coholder);

		mCoEmail.addTextChangedListener(new TextWatcher() {

			public void onTextChanged(CharSequence s, int start, int before, int count) {
				ActivityNHWorldSuscribe.this.mCoEmail.setTextColor(Color.BLACK);
				ActivityNHWorldSuscribe.this.mCoEmail.setHintTextColor(Color.BLACK);
			}

			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}

			public void afterTextChanged(Editable s) {
			}
		});

		// Clears the red mark on the co-holder date once onActivityResult writes a new date into
		// it.
		mCoDOB.addTextChangedListener(new TextWatcher() {

			public void onTextChanged(CharSequence s, int start, int before, int count) {
				ActivityNHWorldSuscribe.this.mCoDOB.setTextColor(Color.BLACK);
				ActivityNHWorldSuscribe.this.mCoDOB.setHintTextColor(Color.BLACK);
			}

			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}

			public void afterTextChanged(Editable s) {
			}
		});

		mCoUserName.addTextChangedListener(new TextWatcher() {

			public void onTextChanged(CharSequence s, int start, int before, int count) {
				ActivityNHWorldSuscribe.this.mCoUserName.setTextColor(Color.BLACK);
				ActivityNHWorldSuscribe.this.mCoUserName.setHintTextColor(Color.BLACK);
			}

			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}

			public void afterTextChanged(Editable s) {
			}
		});

		mCoPass.addTextChangedListener(new TextWatcher() {

			public void onTextChanged(CharSequence s, int start, int before, int count) {
				ActivityNHWorldSuscribe.this.mCoPass.setTextColor(Color.BLACK);
				ActivityNHWorldSuscribe.this.mCoPass.setHintTextColor(Color.BLACK);
			}

			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}

			public void afterTextChanged(Editable s) {
			}
		});

		mCoPassConfirm.addTextChangedListener(new TextWatcher() {

			public void onTextChanged(CharSequence s, int start, int before, int count) {
				ActivityNHWorldSuscribe.this.mCoPassConfirm.setTextColor(Color.BLACK);
				ActivityNHWorldSuscribe.this.mCoPassConfirm.setHintTextColor(Color.BLACK);
			}

			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}

			public void afterTextChanged(Editable s) {
			}
		});

		mCoName.addTextChangedListener(new TextWatcher() {

			public void onTextChanged(CharSequence s, int start, int before, int count) {
				ActivityNHWorldSuscribe.this.mCoName.setTextColor(Color.BLACK);
				ActivityNHWorldSuscribe.this.mCoName.setHintTextColor(Color.BLACK);
			}

			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}

			public void afterTextChanged(Editable s) {
			}
		});

		mCoLastName.addTextChangedListener(new TextWatcher() {

			public void onTextChanged(CharSequence s, int start, int before, int count) {
				ActivityNHWorldSuscribe.this.mCoLastName.setTextColor(Color.BLACK);
				ActivityNHWorldSuscribe.this.mCoLastName.setHintTextColor(Color.BLACK);
			}

			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}

			public void afterTextChanged(Editable s) {
			}
		});

		mCoDocumentNumber.addTextChangedListener(new TextWatcher() {

			public void onTextChanged(CharSequence s, int start, int before, int count) {
				ActivityNHWorldSuscribe.this.mCoDocumentNumber.setTextColor(Color.BLACK);
				ActivityNHWorldSuscribe.this.mCoDocumentNumber.setHintTextColor(Color.BLACK);
			}

			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}

			public void afterTextChanged(Editable s) {
			}
		});

		mCoAddress.addTextChangedListener(new TextWatcher() {

			public void onTextChanged(CharSequence s, int start, int before, int count) {
				ActivityNHWorldSuscribe.this.mCoAddress.setTextColor(Color.BLACK);
				ActivityNHWorldSuscribe.this.mCoAddress.setHintTextColor(Color.BLACK);
			}

			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}

			public void afterTextChanged(Editable s) {
			}
		});

		mCoAddressNumber.addTextChangedListener(new TextWatcher() {

			public void onTextChanged(CharSequence s, int start, int before, int count) {
				ActivityNHWorldSuscribe.this.mCoAddressNumber.setTextColor(Color.BLACK);
				ActivityNHWorldSuscribe.this.mCoAddressNumber.setHintTextColor(Color.BLACK);
			}

			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}

			public void afterTextChanged(Editable s) {
			}
		});

		mCoZipCode.addTextChangedListener(new TextWatcher() {

			public void onTextChanged(CharSequence s, int start, int before, int count) {
				ActivityNHWorldSuscribe.this.mCoZipCode.setTextColor(Color.BLACK);
				ActivityNHWorldSuscribe.this.mCoZipCode.setHintTextColor(Color.BLACK);
			}

			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}

			public void afterTextChanged(Editable s) {
			}
		});

		mCoCity.addTextChangedListener(new TextWatcher() {

			public void onTextChanged(CharSequence s, int start, int before, int count) {
				ActivityNHWorldSuscribe.this.mCoCity.setTextColor(Color.BLACK);
				ActivityNHWorldSuscribe.this.mCoCity.setHintTextColor(Color.BLACK);
			}

			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}

			public void afterTextChanged(Editable s) {
			}
		});

		mCoPhone.addTextChangedListener(new TextWatcher() {

			public void onTextChanged(CharSequence s, int start, int before, int count) {
				ActivityNHWorldSuscribe.this.mCoPhone.setTextColor(Color.BLACK);
				ActivityNHWorldSuscribe.this.mCoPhone.setHintTextColor(Color.BLACK);
			}

			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}

			public void afterTextChanged(Editable s) {
			}
		});

		// PrefixPhone
		mCoPrefixPhone = (TextView) findViewById(R.id.edt_prefijo_telefonico_coholder);
		// Same prefix picker as the holder's, routed back through ELEGIR_PREFIJO_COHOLDER into
		// mCoPrefixPhone.
		mCoPrefixPhone.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				Intent intent = new Intent(ActivityNHWorldSuscribe.this.mContext, ActivityElegirPrefijo.class);
				startActivityForResult(intent, ELEGIR_PREFIJO_COHOLDER);
			}
		});
		mCoPrefixPhone.setOnFocusChangeListener(new OnFocusChangeListener() {
			public void onFocusChange(View view, boolean hasFocus) {
				if (hasFocus) {
					view.dispatchTouchEvent(MotionEvent.obtain(SystemClock.uptimeMillis(), SystemClock.uptimeMillis(), MotionEvent.ACTION_DOWN, 0, 0, 0));
					view.dispatchTouchEvent(MotionEvent.obtain(SystemClock.uptimeMillis(), SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, 0, 0, 0));
				}
			}
		});
		mCoPrefixPhone.addTextChangedListener(new TextWatcher() {

			public void onTextChanged(CharSequence s, int start, int before, int count) {
				ActivityNHWorldSuscribe.this.mCoPrefixPhone.setTextColor(Color.BLACK);
				ActivityNHWorldSuscribe.this.mCoPrefixPhone.setHintTextColor(Color.BLACK);
			}

			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}

			public void afterTextChanged(Editable s) {
			}
		});

		mCoStreetType = (TextView) findViewById(R.id.edt_tipo_calle_coholder);
		// Empty at start for the same reason as the holder's street type: it is required only when
		// the co-holder's country makes it visible.
		mCoStreetType.setText("");
		mCoStreetType.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				Intent intent = new Intent(ActivityNHWorldSuscribe.this.mContext, ActivityElegirTipoCalle.class);
				startActivityForResult(intent, ELEGIR_CALLE_COHOLDER);
			}
		});
		mCoStreetType.setOnFocusChangeListener(new OnFocusChangeListener() {
			public void onFocusChange(View view, boolean hasFocus) {
				if (hasFocus) {
					view.dispatchTouchEvent(MotionEvent.obtain(SystemClock.uptimeMillis(), SystemClock.uptimeMillis(), MotionEvent.ACTION_DOWN, 0, 0, 0));
					view.dispatchTouchEvent(MotionEvent.obtain(SystemClock.uptimeMillis(), SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, 0, 0, 0));
				}
			}
		});
		mCoStreetType.addTextChangedListener(new TextWatcher() {

			public void onTextChanged(CharSequence s, int start, int before, int count) {
				ActivityNHWorldSuscribe.this.mCoStreetType.setTextColor(Color.BLACK);
				ActivityNHWorldSuscribe.this.mCoStreetType.setHintTextColor(Color.BLACK);
			}

			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}

			public void afterTextChanged(Editable s) {
			}
		});

		// Passes selectedPaisCoholder, not the holder's index, so the picker starts on the
		// co-holder's own earlier choice.
		mCoPais.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				Intent intent = new Intent(ActivityNHWorldSuscribe.this.mContext, ActivityElegirPais.class);
				intent.putExtra("PAISES", paisesNombres);
				intent.putExtra("PAIS", selectedPaisCoholder);
				startActivityForResult(intent, ELEGIR_PAIS_COHOLDER);
			}
		});
		mCoPais.setOnFocusChangeListener(new OnFocusChangeListener() {
			public void onFocusChange(View view, boolean hasFocus) {
				if (hasFocus) {
					view.dispatchTouchEvent(MotionEvent.obtain(SystemClock.uptimeMillis(), SystemClock.uptimeMillis(), MotionEvent.ACTION_DOWN, 0, 0, 0));
					view.dispatchTouchEvent(MotionEvent.obtain(SystemClock.uptimeMillis(), SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, 0, 0, 0));
				}
			}
		});
		mCoPais.addTextChangedListener(new TextWatcher() {

			public void onTextChanged(CharSequence s, int start, int before, int count) {
				ActivityNHWorldSuscribe.this.mCoPais.setTextColor(Color.BLACK);
				ActivityNHWorldSuscribe.this.mCoPais.setHintTextColor(Color.BLACK);
			}

			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}

			public void afterTextChanged(Editable s) {
			}
		});

		mCoNacionalidad.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				Intent intent = new Intent(ActivityNHWorldSuscribe.this.mContext, ActivityElegirPais.class);
				intent.putExtra("PAISES", paisesNombres);
				intent.putExtra("PAIS", selectedNacionalidadCoholder);
				startActivityForResult(intent, ELEGIR_NACIONALIDAD_COHOLDER);
			}
		});
		mCoNacionalidad.setOnFocusChangeListener(new OnFocusChangeListener() {
			public void onFocusChange(View view, boolean hasFocus) {
				if (hasFocus) {
					view.dispatchTouchEvent(MotionEvent.obtain(SystemClock.uptimeMillis(), SystemClock.uptimeMillis(), MotionEvent.ACTION_DOWN, 0, 0, 0));
					view.dispatchTouchEvent(MotionEvent.obtain(SystemClock.uptimeMillis(), SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, 0, 0, 0));
				}
			}
		});
		mCoNacionalidad.addTextChangedListener(new TextWatcher() {

			public void onTextChanged(CharSequence s, int start, int before, int count) {
				ActivityNHWorldSuscribe.this.mCoNacionalidad.setTextColor(Color.BLACK);
				ActivityNHWorldSuscribe.this.mCoNacionalidad.setHintTextColor(Color.BLACK);
			}

			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}

			public void afterTextChanged(Editable s) {
			}
		});

		mCoDOB.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// Seeds the picker with the co-holder's shown date parsed through sdf, falling
				// back to today's date when the field is empty or cannot be parsed.
				Intent intent = new Intent(ActivityNHWorldSuscribe.this.mContext, ActivityElegirFecha.class);
				Date dobDate = new Date();
				if (!mCoDOB.getText().toString().equalsIgnoreCase("")) {
					try {
						dobDate = (Date) sdf.parseObject(ActivityNHWorldSuscribe.this.mCoDOB.getText().toString());
					} catch (ParseException e) {
						e.printStackTrace();
					}
				}
				intent.putExtra("INITIAL_DATE", dobDate);
				startActivityForResult(intent, ELEGIR_DOB_COHOLDER);
			}
		});
		mCoDOB.setOnFocusChangeListener(new OnFocusChangeListener() {
			public void onFocusChange(View view, boolean hasFocus) {
				if (hasFocus) {
					view.dispatchTouchEvent(MotionEvent.obtain(SystemClock.uptimeMillis(), SystemClock.uptimeMillis(), MotionEvent.ACTION_DOWN, 0, 0, 0));
					view.dispatchTouchEvent(MotionEvent.obtain(SystemClock.uptimeMillis(), SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, 0, 0, 0));
				}
			}
		});

		mCoGender.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				Intent intent = new Intent(ActivityNHWorldSuscribe.this.mContext, ActivityElegirSexo.class);
				// The co-holder's gender index and code are kept apart from the holder's, in
				// selectedGenderCoholder and coGenderValue.
				intent.putExtra("GENERO", selectedGenderCoholder);
				startActivityForResult(intent, ELEGIR_SEXO_COHOLDER);
			}
		});
		mCoGender.setOnFocusChangeListener(new OnFocusChangeListener() {
			public void onFocusChange(View view, boolean hasFocus) {
				if (hasFocus) {
					view.dispatchTouchEvent(MotionEvent.obtain(SystemClock.uptimeMillis(), SystemClock.uptimeMillis(), MotionEvent.ACTION_DOWN, 0, 0, 0));
					view.dispatchTouchEvent(MotionEvent.obtain(SystemClock.uptimeMillis(), SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, 0, 0, 0));
				}
			}
		});
		mCoGender.addTextChangedListener(new TextWatcher() {

			public void onTextChanged(CharSequence s, int start, int before, int count) {
				ActivityNHWorldSuscribe.this.mCoGender.setTextColor(Color.BLACK);
				ActivityNHWorldSuscribe.this.mCoGender.setHintTextColor(Color.BLACK);
			}

			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}

			public void afterTextChanged(Editable s) {
			}
		});
	}

	/**
	 * Builds the country list shared by all four country pickers. Every available locale with a
	 * non-empty display country is kept once per display name, then the list is sorted by that
	 * name, ignoring case. Names depend on the device's default locale, and so does the resulting
	 * order.
	 */
	private void initPaises() {
		Locale[] locales = Locale.getAvailableLocales();
		paises = new ArrayList<Locale>();
		ArrayList<String> aux = new ArrayList<String>(locales.length);
		for (int i = 0; i < locales.length; i++) {
			// The first locale seen for each display name wins. For example, with an English
			// default locale, en_US and es_US both show "United States", so only the one that
			// comes first in getAvailableLocales is kept. Language-only locales, which have no
			// country, are dropped by the length test.
			if (!aux.contains(locales[i].getDisplayCountry()) && locales[i].getDisplayCountry().length() > 0) {
				paises.add(locales[i]);
				aux.add(locales[i].getDisplayCountry());
			}
		}

		// Orders locales by display country with compareToIgnoreCase, so "united states" and
		// "United States" would sort together.
		class localeComparator implements Comparator<Locale> {
			localeComparator() {
			}

			@Override
			public int compare(Locale loc1, Locale loc2) {
				return loc1.getDisplayCountry().compareToIgnoreCase(loc2.getDisplayCountry());
			}
		}

		Collections.sort(paises, new localeComparator());

		// Filled after the sort, so each name lines up with the Locale at the same index in
		// paises.
		paisesNombres = new String[paises.size()];
		for (int i = 0; i < paises.size(); i++) {
			paisesNombres[i] = paises.get(i).getDisplayCountry();
		}

	}

	/**
	 * Routes each picker reply by request code. Only RESULT_OK reads the extras; on cancel, data
	 * may be absent, so nothing is touched and the earlier choice stays in place. Each OK branch
	 * sets the visible text (whose watcher clears any red mark) and the value sent with the
	 * request.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		switch (requestCode) {
		case ELEGIR_PAIS:
			switch (resultCode) {
			case RESULT_OK:
				// The returned index chooses both the name shown and the Locale whose getCountry()
				// code drives the branches below and the request.
				selectedPais = data.getExtras().getInt("PAIS");
				mPais.setText(paisesNombres[selectedPais]);

				// Country code "it" shows the document number, clears it so it must be typed,
				// hides the street type and resets its value to "-".
				if(paises.get(selectedPais).getCountry().toLowerCase().equals("it")){
					mDocumentNumber.setVisibility(View.VISIBLE);
					mStreetType.setVisibility(View.GONE);
					typeStreet="-";
					mDocumentNumber.setText("");
				}else if(paises.get(selectedPais).getCountry().toLowerCase().equals("es")){
					mDocumentNumber.setVisibility(View.VISIBLE);
					mStreetType.setVisibility(View.VISIBLE);
					typeStreet="";
					mDocumentNumber.setText("");
				}else{
					mDocumentNumber.setVisibility(View.GONE);
					mStreetType.setVisibility(View.GONE);
					typeStreet="-";
					mDocumentNumber.setText("-");
				}
				
				break;
			case RESULT_CANCELED:
				break;
			}
			break;
		case ELEGIR_NACIONALIDAD:
			switch (resultCode) {
			case RESULT_OK:
				selectedNacionalidad = data.getExtras().getInt("PAIS");
				mNacionalidad.setText(paisesNombres[selectedNacionalidad]);
				break;
			case RESULT_CANCELED:
				break;
			}
			break;
		case ELEGIR_DOB:
			switch (resultCode) {
			case RESULT_OK:
				// One picked Date is formatted twice. For example, 5 March 1990 becomes "05 Mar
				// 1990" on screen and "05/03/1990" in holderDob for getEdad and the request.
				mDOB.setText(sdf.format(data.getExtras().get("DATE")));
				holderDob = birthDate.format(data.getExtras().get("DATE"));
				break;
			case RESULT_CANCELED:
				break;
			}
			break;

		case ELEGIR_SEXO:
			switch (resultCode) {
			case RESULT_OK:
				selectedGender = data.getExtras().getInt("GENERO");
				// The returned index selects the label from R.array.gender, and the separate
				// VALOR_GENERO extra is the code sent to the service.
				mGender.setText(getResources().getStringArray(R.array.gender)[selectedGender]);
				genderValue = data.getExtras().getString("VALOR_GENERO");
				break;
			case RESULT_CANCELED:
				break;
			}
			break;

		// CoHolder
		case ELEGIR_PAIS_COHOLDER:
			switch (resultCode) {
			case RESULT_OK:
				// Same country branching as for the holder, applied to the co-holder's document
				// number, street type view and coTypeStreet.
				selectedPaisCoholder = data.getExtras().getInt("PAIS");
				mCoPais.setText(paisesNombres[selectedPaisCoholder]);

				if(paises.get(selectedPaisCoholder).getCountry().toLowerCase().equals("it")){
					mCoDocumentNumber.setVisibility(View.VISIBLE);
					mCoStreetType.setVisibility(View.GONE);
					coTypeStreet="-";
					mCoDocumentNumber.setText("");
				}else if(paises.get(selectedPaisCoholder).getCountry().toLowerCase().equals("es")){
					mCoDocumentNumber.setVisibility(View.VISIBLE);
					mCoStreetType.setVisibility(View.VISIBLE);
					coTypeStreet="";
					mCoDocumentNumber.setText("");
				}else{
					mCoDocumentNumber.setVisibility(View.GONE);
					mCoStreetType.setVisibility(View.GONE);
					coTypeStreet="-";
					mCoDocumentNumber.setText("-");
				}
				
				break;
			case RESULT_CANCELED:
				break;
			}
			break;
		case ELEGIR_NACIONALIDAD_COHOLDER:
			switch (resultCode) {
			case RESULT_OK:
				selectedNacionalidadCoholder = data.getExtras().getInt("PAIS");
				mCoNacionalidad.setText(paisesNombres[selectedNacionalidadCoholder]);
				break;
			case RESULT_CANCELED:
				break;
			}
			break;
		case ELEGIR_DOB_COHOLDER:
			// There is no RESULT_CANCELED case here, but unmatched result codes fall through with
			// no effect, just like the explicit cancel cases elsewhere.
			switch (resultCode) {
			case RESULT_OK:
				mCoDOB.setText(sdf.format(data.getExtras().get("DATE")));
				coHolderDob = birthDate.format(data.getExtras().get("DATE"));
				break;
			}
			break;
		case ELEGIR_SEXO_COHOLDER:
			switch (resultCode) {
			case RESULT_OK:
				selectedGenderCoholder = data.getExtras().getInt("GENERO");
				mCoGender.setText(getResources().getStringArray(R.array.gender)[selectedGenderCoholder]);
				coGenderValue = data.getExtras().getString("VALOR_GENERO");
				break;
			case RESULT_CANCELED:
				break;
			}
			break;
		case ELEGIR_CALLE:

			switch (resultCode) {
			case RESULT_OK:

				// The street type picker returns two strings: TIPO_CALLE is the label shown in the
				// field, and VALOR_CALLE is the value sent as streetType.
				mStreetType.setText(data.getExtras().getString("TIPO_CALLE"));
				typeStreet = data.getExtras().getString("VALOR_CALLE");
			}

			break;
		case ELEGIR_CALLE_COHOLDER:

			switch (resultCode) {
			case RESULT_OK:

				mCoStreetType.setText(data.getExtras().getString("TIPO_CALLE"));
				coTypeStreet = data.getExtras().getString("VALOR_CALLE");
			}

			break;
		case ELEGIR_PREFIJO:
			switch (resultCode) {
			case RESULT_OK:
				// The prefix has no separate value field: the text set here is both the
				// required-field value and the prefixPhone value in the request.
				mPrefixPhone.setText(data.getExtras().getString("PREFIJO"));
				break;
			}
			break;
		case ELEGIR_PREFIJO_COHOLDER:
			switch (resultCode) {
			case RESULT_OK:
				mCoPrefixPhone.setText(data.getExtras().getString("PREFIJO"));
				break;
			}
			break;
		}
	}

	/**
	 * Forwards a tap on a row layout to its control. A ToggleButton first child is clicked. An
	 * EditText second child gets focus and a synthetic tap. Any other TextView second child gets
	 * performClick, which opens its picker. The cast means v must be a LinearLayout, and children
	 * that match no test are ignored.
	 */
	public void onClick(View v) {
		
		if(((LinearLayout) v).getChildAt(0) instanceof ToggleButton) {
			((LinearLayout) v).getChildAt(0).performClick();
		}else if (((LinearLayout) v).getChildAt(1) instanceof EditText) {
			EditText aux = (EditText)((LinearLayout) v).getChildAt(1);
			aux.requestFocus();
			aux.dispatchTouchEvent(MotionEvent.obtain(SystemClock.uptimeMillis(), SystemClock.uptimeMillis(), MotionEvent.ACTION_DOWN, 0, 0, 0));
			aux.dispatchTouchEvent(MotionEvent.obtain(SystemClock.uptimeMillis(), SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, 0, 0, 0));
		}else if (((LinearLayout) v).getChildAt(1) instanceof TextView) {
			((LinearLayout) v).getChildAt(1).performClick();
		}
	}

	/**
	 * Builds the dialog for one id from showDialog: form errors (positive), subscription results
	 * (negative) and the back-to-home prompt (26). Each dialog is shown here and also returned.
	 * Any exception while building it, or an id with no case, returns null.
	 */
	@Override
	protected Dialog onCreateDialog(int dialogId) {

		try {
			// Every id except the success result and the back-to-home prompt is first reported to
			// analytics as a form error through sendErrorEvent.
			if (dialogId != 26 && dialogId != RESULTADOS_SUSCRIPCION.OK)
				sendErrorEvent(dialogId);

			CustomDialog dialogoErrorName;
			switch (dialogId) {

			// Technical error during the subscription
			case RESULTADOS_SUSCRIPCION.ERROR:

				String dialogoMsg = getString(R.string.msg_nhworld_suscribe_technichal_error);
				String dialogoTitle = getString(R.string.error_servicios_title);
				final com.daltetra.nh.widgets.dialogs.CustomDialog dialogConexion = new com.daltetra.nh.widgets.dialogs.CustomDialog(this, android.R.style.Theme_Translucent_NoTitleBar, dialogoTitle,
						dialogoMsg, getString(R.string.cerrar));
				// The technical-error dialog cannot be dismissed by back or an outside touch, only
				// by its button.
				dialogConexion.setCancelable(false);
				dialogConexion.setCanceledOnTouchOutside(false);
				dialogConexion.show();
				dialogConexion.setListener(new CustomDialog.OnCLick() {

					public void btn2Click() {
					}

					public void btn1Click() {
						dialogConexion.dismiss();
					}
				});
				return dialogConexion;
			// ERROR_1 to ERROR_7 each show a fixed message for the matching server code "0001" to
			// "0007", with both buttons only dismissing. Unlike ids 42 to 51, they do not read
			// isHolder.
			case RESULTADOS_SUSCRIPCION.ERROR_1:

				String msg = getString(R.string.msg_nhworld_suscribe_error_name_holder);

				CustomDialog invalidHolder = new CustomDialog(this, android.R.style.Theme_Translucent_NoTitleBar, getString(R.string.lo_sentimos), msg, getString(R.string.cerrar));
				invalidHolder.show();
				invalidHolder.setListener(new CustomDialog.OnCLick() {

					public void btn2Click() {
						invalidHolder.dismiss();
					}

					public void btn1Click() {
						invalidHolder.dismiss();
					}
				});
				return invalidHolder;
			case RESULTADOS_SUSCRIPCION.ERROR_2:

				msg = getString(R.string.msg_nhworld_suscribe_error_user_name_holder);

				CustomDialog dialogoMailHolder = new CustomDialog(this, android.R.style.Theme_Translucent_NoTitleBar, getString(R.string.lo_sentimos), msg, getString(R.string.cerrar));
				dialogoMailHolder.show();
				dialogoMailHolder.setListener(new CustomDialog.OnCLick() {

					public void btn2Click() {
						dialogoMailHolder.dismiss();
					}

					public void btn1Click() {
						dialogoMailHolder.dismiss();
					}
				});
				return dialogoMailHolder;
			case RESULTADOS_SUSCRIPCION.ERROR_3:

				msg = getString(R.string.msg_nhworld_suscribe_error_mail_holder);

				CustomDialog dialogoNombreCoHolder = new CustomDialog(this, android.R.style.Theme_Translucent_NoTitleBar, getString(R.string.lo_sentimos), msg, getString(R.string.cerrar));
				dialogoNombreCoHolder.show();
				dialogoNombreCoHolder.setListener(new CustomDialog.OnCLick() {

					public void btn2Click() {
						dialogoNombreCoHolder.dismiss();
					}

					public void btn1Click() {
						dialogoNombreCoHolder.dismiss();
					}
				});
				return dialogoNombreCoHolder;
			case RESULTADOS_SUSCRIPCION.ERROR_4:

				msg = getString(R.string.msg_nhworld_suscribe_error_name_coholder);

				CustomDialog dialogoMailCoHolder = new CustomDialog(this, android.R.style.Theme_Translucent_NoTitleBar, getString(R.string.lo_sentimos), msg, getString(R.string.cerrar));
				dialogoMailCoHolder.show();
				dialogoMailCoHolder.setListener(new CustomDialog.OnCLick() {

					public void btn2Click() {
						dialogoMailCoHolder.dismiss();
					}

					public void btn1Click() {
						dialogoMailCoHolder.dismiss();
					}
				});
				return dialogoMailCoHolder;
			case RESULTADOS_SUSCRIPCION.ERROR_5:

				msg = getString(R.string.msg_nhworld_suscribe_error_name_holder_coholder);

				CustomDialog dialogoNombresHolderCoHolder = new CustomDialog(this, android.R.style.Theme_Translucent_NoTitleBar, getString(R.string.lo_sentimos), msg,
						getString(R.string.cerrar));
				dialogoNombresHolderCoHolder.show();
				dialogoNombresHolderCoHolder.setListener(new CustomDialog.OnCLick() {

					public void btn2Click() {
						dialogoNombresHolderCoHolder.dismiss();
					}

					public void btn1Click() {
						dialogoNombresHolderCoHolder.dismiss();
					}
				});
				return dialogoNombresHolderCoHolder;
			case RESULTADOS_SUSCRIPCION.ERROR_6:

				msg = getString(R.string.msg_nhworld_suscribe_error_mail_holder_coholder);

				CustomDialog dialogoMailsHolderCoHolder = new CustomDialog(this, android.R.style.Theme_Translucent_NoTitleBar, getString(R.string.lo_sentimos), msg,
						getString(R.string.cerrar));
				dialogoMailsHolderCoHolder.show();
				dialogoMailsHolderCoHolder.setListener(new CustomDialog.OnCLick() {

					public void btn2Click() {
						dialogoMailsHolderCoHolder.dismiss();
					}

					public void btn1Click() {
						dialogoMailsHolderCoHolder.dismiss();
					}
				});
				return dialogoMailsHolderCoHolder;
			case RESULTADOS_SUSCRIPCION.ERROR_7:

				msg = getString(R.string.msg_nhworld_suscribe_invalid_holder);

				CustomDialog invalidHolderCoHolder = new CustomDialog(this, android.R.style.Theme_Translucent_NoTitleBar, getString(R.string.lo_sentimos), msg,
						getString(R.string.cerrar));
				invalidHolderCoHolder.show();
				invalidHolderCoHolder.setListener(new CustomDialog.OnCLick() {

					public void btn2Click() {
						invalidHolderCoHolder.dismiss();
					}

					public void btn1Click() {
						invalidHolderCoHolder.dismiss();
					}
				});
				return invalidHolderCoHolder;
			// Success records a "Login" analytics event, shows a message with no title, and closes
			// the form from either button, so the user is not left on a form that has already been
			// submitted.
			case RESULTADOS_SUSCRIPCION.OK:

				try {
					String category = "Registration Form";
					// The label records both toggles. For example, co-holder on and newsletter off
					// gives "Cotitular: yes | Newsletters: no".
					String label = "Cotitular: " + ((toggleCoholder.isChecked()) ? "yes" : "no") + " | " + "Newsletters" + ": " + ((toggleRecibirInfo.isChecked()) ? "yes" : "no");
					GAStadisticsTracker.sendEvent(mContext, category, null, "Registration Form", "Login", label, 0L, false, false, false, null);
				} catch (Exception ignore) {
				}

				CustomDialog dialogoOKSuscription = new CustomDialog(this, android.R.style.Theme_Translucent_NoTitleBar, null, getString(R.string.msg_nhworld_suscribe_ok),
						getString(R.string.cerrar));
				dialogoOKSuscription.show();
				dialogoOKSuscription.setListener(new CustomDialog.OnCLick() {

					public void btn2Click() {
						dialogoOKSuscription.dismiss();
						finish();

					}

					public void btn1Click() {
						dialogoOKSuscription.dismiss();
						finish();
					}
				});
				return dialogoOKSuscription;

			// Back-to-home prompt: accept opens HomeActivity and cancel only dismisses.
			case 26:

				final CustomDialog dialogoVolverHome = new CustomDialog(this, android.R.style.Theme_Translucent_NoTitleBar, getString(R.string.volver_home_title),
						getString(R.string.volver_home_msg), getString(R.string.aceptar), getString(R.string.cancelar));

				dialogoVolverHome.show();

				dialogoVolverHome.setListener(new CustomDialog.OnCLick() {

					public void btn2Click() {
						dialogoVolverHome.dismiss();
					}

					public void btn1Click() {

						dialogoVolverHome.dismiss();

						Intent intent = new Intent(mContext, HomeActivity.class);
						// FLAG_ACTIVITY_CLEAR_TOP brings back an existing HomeActivity in the task
						// and removes the activities above it, including this form, instead of
						// stacking a new home screen.
						intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
						startActivity(intent);

					}
				});

				return dialogoVolverHome;
			// Shown by validateData when the conditions switch is off; it has an empty title and
			// the conditions text as its message.
			case 33:
				CustomDialog dialogoAceptarCondiciones = new CustomDialog(this, android.R.style.Theme_Translucent_NoTitleBar, "",
						getString(R.string.txt_dialogo_aceptar_condiciones_generales), getString(R.string.cerrar));
				dialogoAceptarCondiciones.show();
				dialogoAceptarCondiciones.setListener(new CustomDialog.OnCLick() {

					public void btn2Click() {

					}

					public void btn1Click() {
						dialogoAceptarCondiciones.dismiss();

					}
				});
				return dialogoAceptarCondiciones;
			case 37:

				CustomDialog dialogoErrorEmail = new CustomDialog(this, android.R.style.Theme_Translucent_NoTitleBar, getString(R.string.lo_sentimos), getString(R.string.dialog_invalid_email),
						getString(R.string.cerrar));
				dialogoErrorEmail.show();
				dialogoErrorEmail.setListener(new CustomDialog.OnCLick() {

					@Override
					public void btn2Click() {
						dialogoErrorEmail.dismiss();

					}

					@Override
					public void btn1Click() {
						dialogoErrorEmail.dismiss();
					}
				});
				return dialogoErrorEmail;

			case 39:

				CustomDialog dialogoNotSamePass = new CustomDialog(this, android.R.style.Theme_Translucent_NoTitleBar, getString(R.string.lo_sentimos),
						getString(R.string.msg_nhworld_suscribe_error_passwords_do_not_match), getString(R.string.cerrar));
				dialogoNotSamePass.show();
				dialogoNotSamePass.setListener(new CustomDialog.OnCLick() {

					@Override
					public void btn2Click() {
						dialogoNotSamePass.dismiss();

					}

					@Override
					public void btn1Click() {
						dialogoNotSamePass.dismiss();
					}
				});
				return dialogoNotSamePass;

			// Ids 42 to 51 share one pattern: isHolder, set by the validateData rule that failed,
			// chooses the holder or co-holder string. A copy in a final local lets the button
			// listener dismiss the right dialog.
			case 42:

				if (isHolder) {
					dialogoErrorName = new CustomDialog(this, android.R.style.Theme_Translucent_NoTitleBar, getString(R.string.lo_sentimos), getString(R.string.error_holder_name),
							getString(R.string.cerrar));
				} else {
					dialogoErrorName = new CustomDialog(this, android.R.style.Theme_Translucent_NoTitleBar, getString(R.string.lo_sentimos), getString(R.string.error_coholder_name),
							getString(R.string.cerrar));
				}
				dialogoErrorName.show();
				final CustomDialog dialog = dialogoErrorName;
				dialogoErrorName.setListener(new CustomDialog.OnCLick() {

					@Override
					public void btn2Click() {
						dialog.dismiss();
					}

					@Override
					public void btn1Click() {
						dialog.dismiss();

					}
				});
				return dialogoErrorName;
			case 43:

				CustomDialog dialogoErrorLastName;
				if (isHolder) {
					dialogoErrorLastName = new CustomDialog(this, android.R.style.Theme_Translucent_NoTitleBar, getString(R.string.lo_sentimos), getString(R.string.error_holder_lastname),
							getString(R.string.cerrar));
				} else {
					dialogoErrorLastName = new CustomDialog(this, android.R.style.Theme_Translucent_NoTitleBar, getString(R.string.lo_sentimos), getString(R.string.error_coholder_lastname),
							getString(R.string.cerrar));
				}
				dialogoErrorLastName.show();
				final CustomDialog dialog2 = dialogoErrorLastName;
				dialogoErrorLastName.setListener(new CustomDialog.OnCLick() {

					@Override
					public void btn2Click() {
						dialog2.dismiss();
					}

					@Override
					public void btn1Click() {
						dialog2.dismiss();

					}
				});
				return dialogoErrorLastName;
			case 44:
				CustomDialog dialogoErrorPass;
				if (isHolder) {
					dialogoErrorPass = new CustomDialog(this, android.R.style.Theme_Translucent_NoTitleBar, getString(R.string.lo_sentimos), getString(R.string.error_holder_pass),
							getString(R.string.cerrar));
				} else {
					dialogoErrorPass = new CustomDialog(this, android.R.style.Theme_Translucent_NoTitleBar, getString(R.string.lo_sentimos), getString(R.string.error_coholder_pass),
							getString(R.string.cerrar));
				}
				dialogoErrorPass.show();
				final CustomDialog dialog3 = dialogoErrorPass;
				dialogoErrorPass.setListener(new CustomDialog.OnCLick() {

					@Override
					public void btn2Click() {
						dialog3.dismiss();
					}

					@Override
					public void btn1Click() {
						dialog3.dismiss();

					}
				});
				return dialogoErrorPass;
			case 45:
				CustomDialog dialogoErrorUserName;
				if (isHolder) {
					dialogoErrorUserName = new CustomDialog(this, android.R.style.Theme_Translucent_NoTitleBar, getString(R.string.lo_sentimos), getString(R.string.error_holder_user_name),
							getString(R.string.cerrar));
				} else {
					dialogoErrorUserName = new CustomDialog(this, android.R.style.Theme_Translucent_NoTitleBar, getString(R.string.lo_sentimos), getString(R.string.error_coholder_user_name),
							getString(R.string.cerrar));
				}
				dialogoErrorUserName.show();
				final CustomDialog dialog4 = dialogoErrorUserName;
				dialogoErrorUserName.setListener(new CustomDialog.OnCLick() {

					@Override
					public void btn2Click() {
						dialog4.dismiss();
					}

					@Override
					public void btn1Click() {
						dialog4.dismiss();

					}
				});

				return dialogoErrorUserName;
			// address number
			case 46:
				CustomDialog dialogoErrorStreetNumber;
				if (isHolder) {
					dialogoErrorStreetNumber = new CustomDialog(this, android.R.style.Theme_Translucent_NoTitleBar, getString(R.string.lo_sentimos), getString(R.string.error_holder_number),
							getString(R.string.cerrar));
				} else {
					dialogoErrorStreetNumber = new CustomDialog(this, android.R.style.Theme_Translucent_NoTitleBar, getString(R.string.lo_sentimos), getString(R.string.error_coholder_number),
							getString(R.string.cerrar));
				}
				dialogoErrorStreetNumber.show();
				final CustomDialog dialog5 = dialogoErrorStreetNumber;
				dialogoErrorStreetNumber.setListener(new CustomDialog.OnCLick() {

					@Override
					public void btn2Click() {
						dialog5.dismiss();
					}

					@Override
					public void btn1Click() {
						dialog5.dismiss();

					}
				});

				return dialogoErrorStreetNumber;
			case 47:
				CustomDialog dialogoErrorAddress;
				if (isHolder) {
					dialogoErrorAddress = new CustomDialog(this, android.R.style.Theme_Translucent_NoTitleBar, getString(R.string.lo_sentimos), getString(R.string.error_holder_address),
							getString(R.string.cerrar));
				} else {
					dialogoErrorAddress = new CustomDialog(this, android.R.style.Theme_Translucent_NoTitleBar, getString(R.string.lo_sentimos), getString(R.string.error_coholder_address),
							getString(R.string.cerrar));
				}
				dialogoErrorAddress.show();
				final CustomDialog dialog6 = dialogoErrorAddress;
				dialogoErrorAddress.setListener(new CustomDialog.OnCLick() {

					@Override
					public void btn2Click() {
						dialog6.dismiss();
					}

					@Override
					public void btn1Click() {
						dialog6.dismiss();

					}
				});
				return dialogoErrorAddress;
			// The zip-code dialog has one message for both people, so isHolder is not read.
			case 48:
				CustomDialog dialogoZipCode = new CustomDialog(this, android.R.style.Theme_Translucent_NoTitleBar, getString(R.string.lo_sentimos), getString(R.string.error_zip_code),
						getString(R.string.cerrar));
				dialogoZipCode.show();
				dialogoZipCode.setListener(new CustomDialog.OnCLick() {

					@Override
					public void btn2Click() {
						dialogoZipCode.dismiss();
					}

					@Override
					public void btn1Click() {
						dialogoZipCode.dismiss();

					}
				});
				return dialogoZipCode;
			case 49:
				CustomDialog dialogoCity;
				if (isHolder) {
					dialogoCity = new CustomDialog(this, android.R.style.Theme_Translucent_NoTitleBar, getString(R.string.lo_sentimos), getString(R.string.error_holder_city),
							getString(R.string.cerrar));
				} else {
					dialogoCity = new CustomDialog(this, android.R.style.Theme_Translucent_NoTitleBar, getString(R.string.lo_sentimos), getString(R.string.error_coholder_city),
							getString(R.string.cerrar));
				}
				dialogoCity.show();
				final CustomDialog dialogCity = dialogoCity;
				dialogoCity.setListener(new CustomDialog.OnCLick() {

					@Override
					public void btn2Click() {
						dialogCity.dismiss();
					}

					@Override
					public void btn1Click() {
						dialogCity.dismiss();

					}
				});
				return dialogoCity;
			case 50:
				CustomDialog dialogoNationalNumber;
				if (isHolder) {
					dialogoNationalNumber = new CustomDialog(this, android.R.style.Theme_Translucent_NoTitleBar, getString(R.string.lo_sentimos), getString(R.string.error_holder_national_number),
							getString(R.string.cerrar));
				} else {
					dialogoNationalNumber = new CustomDialog(this, android.R.style.Theme_Translucent_NoTitleBar, getString(R.string.lo_sentimos), getString(R.string.error_coholder_national_number),
							getString(R.string.cerrar));
				}
				dialogoNationalNumber.show();
				final CustomDialog dialog8 = dialogoNationalNumber;
				dialogoNationalNumber.setListener(new CustomDialog.OnCLick() {

					@Override
					public void btn2Click() {
						dialog8.dismiss();
					}

					@Override
					public void btn1Click() {
						dialog8.dismiss();

					}
				});

				return dialogoNationalNumber;
			case 51:
				CustomDialog dialogoErrorMobileNumber;
				if (isHolder) {
					dialogoErrorMobileNumber = new CustomDialog(this, android.R.style.Theme_Translucent_NoTitleBar, getString(R.string.lo_sentimos), getString(R.string.error_holder_mobile_number),
							getString(R.string.cerrar));
				} else {
					dialogoErrorMobileNumber = new CustomDialog(this, android.R.style.Theme_Translucent_NoTitleBar, getString(R.string.lo_sentimos), getString(R.string.error_coholder_mobile_number),
							getString(R.string.cerrar));
				}
				dialogoErrorMobileNumber.show();
				final CustomDialog dialog9 = dialogoErrorMobileNumber;
				dialogoErrorMobileNumber.setListener(new CustomDialog.OnCLick() {

					@Override
					public void btn2Click() {
						dialog9.dismiss();
					}

					@Override
					public void btn1Click() {
						dialog9.dismiss();

					}
				});

				return dialogoErrorMobileNumber;
			// Both branches use the same message, so the age dialog reads the same for the holder
			// and the co-holder.
			case 52:
				CustomDialog dialogoErrorBithDate;
				if (isHolder) {
					dialogoErrorBithDate = new CustomDialog(this, android.R.style.Theme_Translucent_NoTitleBar, getString(R.string.lo_sentimos), getString(R.string.error_bith_date),
							getString(R.string.cerrar));
				} else {
					dialogoErrorBithDate = new CustomDialog(this, android.R.style.Theme_Translucent_NoTitleBar, getString(R.string.lo_sentimos), getString(R.string.error_bith_date),
							getString(R.string.cerrar));
				}
				dialogoErrorBithDate.show();
				final CustomDialog dialog10 = dialogoErrorBithDate;
				dialogoErrorBithDate.setListener(new CustomDialog.OnCLick() {

					@Override
					public void btn2Click() {
						dialog10.dismiss();
					}

					@Override
					public void btn1Click() {
						dialog10.dismiss();

					}
				});

				return dialogoErrorBithDate;
			// Missing-field dialog, shown by validateData when either required-field check fails.
			case 15:

				CustomDialog dialogoFaltanDatos = new CustomDialog(this, android.R.style.Theme_Translucent_NoTitleBar, getString(R.string.lo_sentimos), getString(R.string.dialog_faltan_datos),
						getString(R.string.cerrar));
				dialogoFaltanDatos.show();
				dialogoFaltanDatos.setListener(new CustomDialog.OnCLick() {

					@Override
					public void btn2Click() {
						dialogoFaltanDatos.dismiss();
					}

					@Override
					public void btn1Click() {
						dialogoFaltanDatos.dismiss();

					}
				});
				return dialogoFaltanDatos;
			}

		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}

	/**
	 * Reports a shown dialog to analytics as a "Form Errors" event. Its label is the message the
	 * user saw, resolved with the same isHolder choice as onCreateDialog. Ids that match no
	 * branch, such as SIN_CONEXION, keep the default technical-error text, and any failure is only
	 * printed.
	 */
	private void sendErrorEvent(int dialog) {
		try {
			String msg = getString(R.string.msg_nhworld_suscribe_technichal_error);

			// One branch per dialog id. For example, 43 with isHolder false sends the co-holder
			// last-name message, and ERROR_3 (-4) sends the holder mail message.
			if (dialog == 33)
				msg = getString(R.string.txt_dialogo_aceptar_condiciones_generales);
			else if (dialog == 15)
				msg = getString(R.string.dialog_faltan_datos);
			else if (dialog == 37)
				msg = getString(R.string.dialog_invalid_email);

			else if (dialog == 39)
				msg = getString(R.string.msg_nhworld_suscribe_error_passwords_do_not_match);
			else if (dialog == 42)
				msg = isHolder ? getString(R.string.error_holder_name) : getString(R.string.error_coholder_name);
			else if (dialog == 43)
				msg = isHolder ? getString(R.string.error_holder_lastname) : getString(R.string.error_coholder_lastname);
			else if (dialog == 44)
				msg = isHolder ? getString(R.string.error_holder_pass) : getString(R.string.error_coholder_pass);
			else if (dialog == 45)
				msg = isHolder ? getString(R.string.error_holder_user_name) : getString(R.string.error_coholder_user_name);
			else if (dialog == 52)
				msg = getString(R.string.error_bith_date);
			else if (dialog == 46)
				msg = isHolder ? getString(R.string.error_holder_number) : getString(R.string.error_coholder_number);
			else if (dialog == 47)
				msg = isHolder ? getString(R.string.error_holder_address) : getString(R.string.error_coholder_address);
			else if (dialog == 48)
				msg = getString(R.string.error_zip_code);
			else if (dialog == 49)
				msg = isHolder ? getString(R.string.error_holder_city) : getString(R.string.error_coholder_city);
			else if (dialog == 50)
				msg = isHolder ? getString(R.string.error_holder_national_number) : getString(R.string.error_coholder_national_number);
			else if (dialog == 51)
				msg = isHolder ? getString(R.string.error_holder_mobile_number) : getString(R.string.error_coholder_mobile_number);

			else if (dialog == RESULTADOS_SUSCRIPCION.ERROR_1)
				msg = getString(R.string.msg_nhworld_suscribe_error_name_holder);
			else if (dialog == RESULTADOS_SUSCRIPCION.ERROR_2)
				msg = getString(R.string.msg_nhworld_suscribe_error_user_name_holder);
			else if (dialog == RESULTADOS_SUSCRIPCION.ERROR_3)
				msg = getString(R.string.msg_nhworld_suscribe_error_mail_holder);
			else if (dialog == RESULTADOS_SUSCRIPCION.ERROR_4)
				msg = getString(R.string.msg_nhworld_suscribe_error_name_coholder);
			else if (dialog == RESULTADOS_SUSCRIPCION.ERROR_5)
				msg = getString(R.string.msg_nhworld_suscribe_error_name_holder_coholder);
			else if (dialog == RESULTADOS_SUSCRIPCION.ERROR_6)
				msg = getString(R.string.msg_nhworld_suscribe_error_mail_holder_coholder);
			else if (dialog == RESULTADOS_SUSCRIPCION.ERROR_7)
				msg = getString(R.string.msg_nhworld_suscribe_invalid_holder);
			else if (dialog == RESULTADOS_SUSCRIPCION.ERROR)
				msg = getString(R.string.msg_nhworld_suscribe_technichal_error);

			GAStadisticsTracker.sendEvent(this, "Registration Form", null, "Registration Form", "Form Errors", msg, 0L, false, false, false, null);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Resumes the tag manager when the screen comes back. If that throws, it sends the screen-view
	 * call first and then resumes again.
	 */
	protected void onResume() {
		super.onResume();
		try {
			TealiumManager.tealiumResume(tealiumTagger);
		} catch (Exception e) {
			TealiumManager.sendTrackScreen(this, "loginNHRewards:subcription", "event21", "loginNHRewards", true, "loginNHRewards:subcription", false, null, false, null, false, null,
					null, tealiumTagger);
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
		// Only here: a stopped screen still gets the sign-up's result when it comes back.
		if (doSuscription != null && doSuscription.getStatus() != AsyncTask.Status.FINISHED)
			doSuscription.cancel(true);
	}

}
