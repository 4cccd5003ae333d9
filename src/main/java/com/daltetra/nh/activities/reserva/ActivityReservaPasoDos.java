/*
 * Runs the second step of a room booking: it loads the chosen rate's booking conditions in the
 * background, collects guest, card and billing data with live per-field checks, and hands
 * everything to ActivityResumenReserva. onCreate wires every field and then starts
 * DescargarReservaHotelPasoDosTask. On success, that task's result fills mRoomsInfo and calls
 * initHotelDetails, which decides which card and billing sections show for prepaid, guaranteed or
 * optional-guarantee rates. The card watchers share mCreditCardType and the borrado flag, so the
 * type detected from the number drives group spacing, expected lengths and CVV length. The confirm
 * button does nothing until mRoomsInfo is set; after that it validates and starts the summary,
 * directly or through a save-data dialog.
 */
package com.daltetra.nh.activities.reserva;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnFocusChangeListener;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.daltetra.mcmsdk.activities.WebActivity;
import com.daltetra.nh.NHApplication;
import com.daltetra.nh.R;
import com.daltetra.nh.activities.ActivityLlamanos;
import com.daltetra.nh.activities.HomeActivity;
import com.daltetra.nh.mo2oStatistics.StatisticsActivity;
import com.daltetra.nh.model.Hotel;
import com.daltetra.nh.model.errors.ErrorPadre;
import com.daltetra.nh.model.nhworld.NHWorldUser;
import com.daltetra.nh.model.reserva.Cliente;
import com.daltetra.nh.model.reserva.DatosFacturacion;
import com.daltetra.nh.model.reserva.Price;
import com.daltetra.nh.model.reserva.ReservasUserInfo;
import com.daltetra.nh.model.reserva.Room;
import com.daltetra.nh.model.reserva.Tarjeta;
import com.daltetra.nh.model.reserva.ahora.RoomsInfo;
import com.daltetra.nh.parser.SaxParserReservationStepTwo;
import com.daltetra.nh.util.Log;
import com.daltetra.nh.util.MisPreferencias;
import com.daltetra.nh.util.Util;
import com.daltetra.nh.util.stadistics.GAStadisticsTracker;
import com.daltetra.nh.util.stadistics.TealiumManager;
import com.daltetra.nh.util.url.URLManager;
import com.daltetra.nh.views.ReservaCustomEditText;
import com.daltetra.nh.views.Switch;
import com.daltetra.nh.widgets.dialogs.CustomDialog;
import com.daltetra.nh.widgets.starsRate.StarsRateView;
import com.tealium.mobile.android.TealiumTagger;

import java.net.URLEncoder;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class ActivityReservaPasoDos extends StatisticsActivity {
    /**
     * Dialog ids passed to showDialog and matched in onCreateDialog and sendErrorEvent.
     * DIALOG_ERROR_CONEXION also doubles as a result code of the background task, next to FINISH.
     */
    private static final int DIALOG_ERROR_CONEXION = 3;
    private static final int DIALOG_SIN_RESULTADOS_NEGOCIO = 7;
    private static final int DIALOG_FALTAN_DATOS = 15;
    private static final int DIALOG_FALTAN_DATOS_PERSONALES = 16;
    private static final int DIALOG_FALTAN_DATOS_TARJETAS = 17;
    private static final int DIALOG_FALTAN_DATOS_FACTURACION = 18;
    private static final int DIALOG_VOLVER_HOME = 26;
    private static final int DIALOG_GUARDAR_DATOS = 28;
    private static final int DIALOG_ACEPTAR_TERMINOS = 33;
    private static final int DIALOG_INVALID_EMAIL = 35;
    private static final int DIALOG_NHWORLD_LOGOUT_RESERVATION_PROCESS = 40;
    /**
     * Result code the background task returns when an exception escapes it outside the parse step;
     * onPostExecute then closes the screen. Its value 4 differs from Activity.RESULT_OK (-1),
     * RESULT_CANCELED (0) and DIALOG_ERROR_CONEXION (3), so the switch in onPostExecute can tell
     * all four apart.
     */
    private static final int FINISH = 4;

    private NHApplication mContext;
    private Hotel mHotel;
    /**
     * Filled only by the background task and null until its request succeeds. The confirm handler
     * only logs and returns while it is null, so no booking can proceed before the conditions have
     * loaded.
     */
    private RoomsInfo mRoomsInfo;
    private Price mPrice;
    private Room mRoom;
    private String mTicket;
    private String mPromotionCode;
    private String mPromotionId;
    /**
     * Card type detected from the typed number: 0, 1 or 2 for the recognised types, -1 for an
     * unrecognised number of two or more characters, and 0 before any input. Type 2 expects 17
     * formatted characters and a 4-digit CVV; every other value expects 19 formatted characters
     * and a 3-digit CVV.
     */
    private int mCreditCardType;
    private ImageView checkNombre,checkApellido,checkEmail,checkTelefono;
    private ImageView checkNombreFac,checkDireccionFac,checkCiudadFac,checkPaisFac,checkDniFac,checkCpFac;
    private TextView nameError,lastNameError,emailError,phoneError,cardNumberError,cvvError,dateCardError;
    private TextView nameFacError,addressFacError,cityFacError,countryFacError,postalCodeFacError,identificationFacError;
    private ReservaCustomEditText mUserName,mUserLastName,mUserEmail,mUserPhone;
    private EditText nNumTarjeta,cvc,mCadTarj1,mCadTarj2;
    private TextView labelCVV;
    private EditText comentarios;
    private TextView labelComentarios;
    private ReservaCustomEditText mFacName,mFacAddress,mFacCity,mFacIdentification,mFacPostalCode;
    private AutoCompleteTextView mFacPais;
    private TealiumTagger tealiumTagger;

    /**
     * Locales with a distinct, non-empty display country, sorted by that name. paisesNombres holds
     * the same names at the same indices, so an index found in one list is valid in the other.
     */
    private ArrayList<Locale> paises;
    private String[] paisesNombres;
    /**
     * Booking data loaded from preferences in fillUserData and rebuilt from the form on confirm
     * when any field changed; the save-data dialog stores this object.
     */
    private ReservasUserInfo userData;
    private Button btnConfirmar;
    private Switch toggleCondicionesGenerales;
    /**
     * Built by the confirm handler but started later by the save-data dialog's buttons, so it is
     * kept as a field rather than a local.
     */
    private Intent nextStepIntent;
    private DescargarReservaHotelPasoDosTask reservaPasoDosTask;
    /**
     * Server error from the last parse. It decides the task result and supplies the message for
     * the no-results dialog and its error event.
     */
    private ErrorPadre mErrorServidor;
    /**
     * Set by the card-number watcher after it handles a deletion. getCreditCardFormat clears it on
     * its next pass and only trims that pass, so group spaces are not re-inserted right after the
     * user deletes.
     */
    private boolean borrado;

    protected void onCreate(Bundle savedInstanceState) {
        // Any exception during setup, such as missing intent extras or a failing view lookup, ends
        // in finish() instead of leaving a half-wired form on screen.
        try {
            super.onCreate(savedInstanceState);
            setContentView(R.layout.layout_reserva_dos);

            mContext = (NHApplication) this.getApplicationContext();
            mHotel = NHApplication.mHotel;

            // Tracking runs in its own try, so an analytics failure is swallowed here and setup
            // continues.
            try {
                TealiumManager.sendTrackScreen(this, "hotels:" + mHotel.getName() + ":paso 2", "event21,scCheckout", "hotels", true, "hotels:" + NHApplication.mHotel.getName(), true, "hotels:" + NHApplication.mHotel.getName() + ":paso 2", true, mHotel.getCategory() + ";" + mHotel.getName(), false, null, null, tealiumTagger);

                String appView;
                if (NHApplication.isLoggued) {
                    appView = "Nh Rewards";
                }else{
                    appView = "Nh Hotels";
                }
                GAStadisticsTracker.sendAppView(this, appView + "/" + "Checkout - Step 2",  null,false,false,false,null);
            }
            catch (Exception e){}

            // Must run before the task starts, because the request built in doInBackground reads
            // mPrice, mRoom, mTicket and the promotion values set here.
            getInfoFromIntent();

            checkNombre = (ImageView) findViewById(R.id.imageview_check_nombre);
            checkApellido = (ImageView) findViewById(R.id.imageview_check_apellido);
            checkEmail = (ImageView) findViewById(R.id.imageview_check_email);
            checkTelefono = (ImageView) findViewById(R.id.imageview_check_telef);
            checkNombreFac = (ImageView) findViewById(R.id.imageview_check_fac_nombre);
            checkDireccionFac = (ImageView) findViewById(R.id.imageview_check_fac_direccion);
            checkCiudadFac = (ImageView) findViewById(R.id.imageview_check_fac_ciudad);
            checkPaisFac = (ImageView) findViewById(R.id.imageview_check_fac_pais);
            checkDniFac = (ImageView) findViewById(R.id.imageview_check_fac_iden);
            checkCpFac = (ImageView) findViewById(R.id.imageview_check_fac_cod_postal);

            nameError = (TextView) findViewById(R.id.nameError);
            lastNameError = (TextView) findViewById(R.id.lastNameError);
            emailError = (TextView) findViewById(R.id.emailError);
            phoneError = (TextView) findViewById(R.id.phoneError);
            cardNumberError = (TextView) findViewById(R.id.cardNumberError);
            cvvError = (TextView) findViewById(R.id.cvvError);
            dateCardError = (TextView) findViewById(R.id.dateCardError);
            nameFacError = (TextView) findViewById(R.id.nameFacError);
            addressFacError = (TextView) findViewById(R.id.addressFacError);
            cityFacError = (TextView) findViewById(R.id.cityFacError);
            countryFacError = (TextView) findViewById(R.id.countryFacError);
            postalCodeFacError = (TextView) findViewById(R.id.postalCodeFacError);
            identificationFacError = (TextView) findViewById(R.id.idFacError);

            mUserName = (ReservaCustomEditText) findViewById(R.id.edt_nombre);
            mUserLastName = (ReservaCustomEditText) findViewById(R.id.edt_apellido);
            mUserEmail = (ReservaCustomEditText) findViewById(R.id.edt_email);
            mUserPhone = (ReservaCustomEditText) findViewById(R.id.edt_telef);
            mFacName = (ReservaCustomEditText) findViewById(R.id.edt_fac_nombre);
            mFacAddress = (ReservaCustomEditText) findViewById(R.id.edt_fac_direccion);
            mFacCity = (ReservaCustomEditText) findViewById(R.id.edt_fac_ciudad);
            mFacIdentification = (ReservaCustomEditText) findViewById(R.id.edt_fac_identificacion);
            mFacPostalCode = (ReservaCustomEditText) findViewById(R.id.edt_fac_cod_postal);

            // Pairs each custom field with its check icon and, below, its error label. The country
            // field is an AutoCompleteTextView and gets its icon and error handling separately in
            // initCountryFac.
            mUserName.setImageViewCheck(checkNombre);
            mUserLastName.setImageViewCheck(checkApellido);
            mUserEmail.setImageViewCheck(checkEmail);
            mUserPhone.setImageViewCheck(checkTelefono);
            mFacName.setImageViewCheck(checkNombreFac);
            mFacAddress.setImageViewCheck(checkDireccionFac);
            mFacCity.setImageViewCheck(checkCiudadFac);
            mFacIdentification.setImageViewCheck(checkDniFac);
            mFacPostalCode.setImageViewCheck(checkCpFac);

            mUserName.setErrorMessage(nameError);
            mUserLastName.setErrorMessage(lastNameError);
            mUserPhone.setErrorMessage(phoneError);
            mUserEmail.setErrorMessage(emailError);
            mFacName.setErrorMessage(nameFacError);
            mFacAddress.setErrorMessage(addressFacError);
            mFacCity.setErrorMessage(cityFacError);
            mFacIdentification.setErrorMessage(identificationFacError);
            mFacPostalCode.setErrorMessage(postalCodeFacError);

            // Gaining or losing focus on either name field copies "first last" into the billing
            // name and overwrites whatever the user typed there. With both name fields empty, the
            // billing name becomes a single space.
            mUserName.setOnFocusChangeListener(new OnFocusChangeListener() {
                @Override
                public void onFocusChange(View v, boolean hasFocus) {
                    mFacName.setText(mUserName.getText().toString() + " " + mUserLastName.getText().toString());
                }
            });

            mUserLastName.setOnFocusChangeListener(new OnFocusChangeListener() {
                @Override
                public void onFocusChange(View v, boolean hasFocus) {
                    mFacName.setText(mUserName.getText().toString() + " " + mUserLastName.getText().toString());
                }
            });

            // Only the email field gets the mail flag; the address is checked again on confirm
            // through Util.validEmail.
            mUserEmail.setMail(true);

            // Order matters: initCountryFac builds paises and paisesNombres through initPaises,
            // and fillUserData later needs them to match the member's country.
            initCardNumber();
            initCVV();
            initCardDate();
            initCountryFac();
            initComments();

            TextView linkCondicionesGenerales = (TextView) findViewById(R.id.link_condiciones_generales);
            linkCondicionesGenerales.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent mIntent = new Intent(getBaseContext(),WebActivity.class);
                    mIntent.putExtra("WEB",getString(R.string.url_booking_conditions));
                    startActivity(mIntent);
                }
            });

            toggleCondicionesGenerales = (Switch) findViewById(R.id.toggle_condiciones);

            // The request runs while the rest of the form is set up. initHotelDetails runs only
            // from its onPostExecute, after mRoomsInfo has arrived.
            reservaPasoDosTask = new DescargarReservaHotelPasoDosTask();
            reservaPasoDosTask.execute();

            initStepTab();
            initActionBar();
            initBarButton();
            // Runs last so the fields it fills already have their watchers and the country list
            // exists.
            fillUserData();
        } catch(Exception e) {
            e.printStackTrace();
            finish();
        }
    }

    /**
     * Highlights the second step in the included step header. setBackground exists only from API
     * 16, so older devices use setBackgroundDrawable instead.
     */
    private void initStepTab() {
        View includedLayout = findViewById(R.id.stepHeader);

        TextView txtStep2 = (TextView) includedLayout.findViewById(R.id.paso2);
        txtStep2.setTextColor(Color.WHITE);
        if (android.os.Build.VERSION.SDK_INT >= 16)
            txtStep2.setBackground(getResources().getDrawable(R.drawable.detalle_step2_on));
        else
            txtStep2.setBackgroundDrawable(getResources().getDrawable(R.drawable.detalle_step2_on));
    }

    /**
     * Saved booking data takes precedence. The stored member profile is used only when the saved
     * first name is an empty string; if neither exists, the fields keep their initial content.
     */
    private void fillUserData() {
        userData = MisPreferencias.getReservasUserInfo(mContext);

        if(!userData.getNombre().equals("")) {
            mUserName.setText(userData.getNombre());
            mUserLastName.setText(userData.getApellido());
            mUserEmail.setText(userData.getEmail());
            mUserPhone.setText(userData.getTelefono());

            String userName = userData.getNombre();

            // The billing name is "first last" trimmed, so a null last name leaves just the first
            // name.
            if(userData.getApellido() != null)
                userName += " " + userData.getApellido();
            if(userName != null) {
                mFacName.setText(userName.trim());
                if(userData.getDireccion() != null)
                    mFacAddress.setText(userData.getDireccion().trim());
                if(userData.getCiudad()!= null)
                    mFacCity.setText(userData.getCiudad().trim());
                if(userData.getPais() != null) {
                    if(userData.getPais().getDisplayCountry() != null)
                        mFacPais.setText(userData.getPais().getDisplayCountry());
                }
                if(userData.getCodPostal() != null)
                    mFacPostalCode.setText(userData.getCodPostal());
                if(userData.getDni()!= null)
                    mFacIdentification.setText(userData.getDni());
            }
        } else {
            // Fallback to the stored member profile, read from preferences once for the check and
            // again for use.
            if(MisPreferencias.getNHWorldUserInfo(getApplicationContext()) != null) {
                NHWorldUser nhwUser = MisPreferencias.getNHWorldUserInfo(getApplicationContext());
                mUserName.setText(nhwUser.getName());
                mUserLastName.setText(nhwUser.getSurname());
                mUserEmail.setText(nhwUser.getEmail());
                mUserPhone.setText(nhwUser.getPhone());
                mFacName.setText(nhwUser.getName() + " " + nhwUser.getSurname());
                // The address joins four profile parts with single spaces; for example, type "St",
                // address "Main", number "5" and an empty extra part give "St Main 5 ".
                mFacAddress.setText(nhwUser.getTypeAddress() + " " + nhwUser.getAddress() +
                        " " + nhwUser.getNumberAddress() + " " + nhwUser.getAdditionalAddress());
                mFacCity.setText(nhwUser.getCity());
                // The profile country may be either a display name or a country code, so the name
                // is tried first and the code second. If neither matches, the field keeps the
                // device-locale country set in initCountryFac.
                int posCountry = findSelectedPais(nhwUser.getCountry());
                if(posCountry== -1) posCountry = findSelectedPaisByCode(nhwUser.getCountry());
                if(posCountry != -1) mFacPais.setText(paises.get(posCountry).getDisplayCountry());
                mFacPostalCode.setText(nhwUser.getPostalCode());
                mFacIdentification.setText(nhwUser.getNationalID());

                // Marks the form as changed, so userDataChange returns true and the confirm flow
                // offers to save this profile-derived data as booking data.
                mUserName.setTextChange(true);
            }
        }
    }

    /**
     * Exact, case-sensitive match against display names in the current default locale. Returns the
     * first matching index, or -1.
     */
    private int findSelectedPais(String pais) {
        for(int i=0;i<paises.size();i++)
            if(paises.get(i).getDisplayCountry().equals(pais))
                return i;
        return -1;
    }

    /**
     * Matches the value against Locale.getCountry of each entry and returns the first index, or -1
     * when none has that code.
     */
    private int findSelectedPaisByCode(String pais) {
        for(int i=0;i<paises.size();i++)
            if(paises.get(i).getCountry().equals(pais))
                return i;
        return -1;
    }

    /**
     * Many locales share one country, for example several languages spoken there. The aux list
     * keeps only the first locale for each display name and drops locales with no country at all.
     */
    private void initPaises() {
        Locale[] locales = Locale.getAvailableLocales();
        paises = new ArrayList<Locale>();
        ArrayList<String> aux = new ArrayList<String>(locales.length);
        for (int i = 0; i < locales.length; i++) {
            if (!aux.contains(locales[i].getDisplayCountry())
                    && locales[i].getDisplayCountry().length() > 0) {
                paises.add(locales[i]);
                aux.add(locales[i].getDisplayCountry());
            }
        }

        // Orders by display name ignoring case, so the autocomplete list and paisesNombres are
        // alphabetical in the device language.
        class localeComparator implements Comparator<Locale> {
            @Override
            public int compare(Locale loc1, Locale loc2) {
                return loc1.getDisplayCountry().compareToIgnoreCase(loc2.getDisplayCountry());
            }
        }

        Collections.sort(paises, new localeComparator());
        // paisesNombres is filled after sorting, so it keeps the same order and indices as paises.
        paisesNombres = new String[paises.size()];
        for (int i = 0; i < paises.size(); i++)
            paisesNombres[i] = paises.get(i).getDisplayCountry();
    }

    private void initCardNumber() {
        nNumTarjeta = (EditText) findViewById(R.id.edt_num_tarjeta);
        // Live formatting of the card number: deletions go through the count == 0 branch, and
        // insertions detect the type and update the icon. afterTextChanged then moves focus once
        // the number is complete, or re-spaces it through getCreditCardFormat.
        final TextWatcher textWatcher = new TextWatcher() {
            public void onTextChanged(CharSequence num, int start, int before, int count) {
                nNumTarjeta.setTextColor(Color.BLACK);
                nNumTarjeta.setHintTextColor(Color.GRAY);
                nNumTarjeta.setBackgroundResource(R.drawable.field_type1);
                cardNumberError.setVisibility(View.GONE);

                // A change with count 0 is a pure deletion. The code drops one more trailing
                // character and trims: deleting the last digit of "4111 1" leaves "4111 ", which
                // becomes "4111", so the dangling separator goes too. If one character or none
                // remains, the field is emptied.
                if(count == 0) {
                    if(num.toString().length() > 1) {
                        String text = num.toString().substring(0,num.length()-1).trim();
                        // The watcher is detached around setText so the programmatic change does
                        // not re-enter it. The cursor is then moved to the end.
                        nNumTarjeta.removeTextChangedListener(this);
                        nNumTarjeta.setText(text);
                        nNumTarjeta.setSelection(nNumTarjeta.getText().toString().length());
                        nNumTarjeta.addTextChangedListener(this);
                        borrado = true;
                    } else {
                        nNumTarjeta.removeTextChangedListener(this);
                        nNumTarjeta.setText("");
                        nNumTarjeta.setSelection(0);
                        nNumTarjeta.addTextChangedListener(this);
                    }
                } else {
                    // Util.getCreditCardType results 0, 1 and 2 select the Visa, MasterCard and
                    // American Express icons and set mCreditCardType to the same value.
                    // getCreditCardCode turns these values into "VI", "MC" and "AX".
                    if (Util.getCreditCardType(num.toString()) == 0) {
                        nNumTarjeta.setCompoundDrawablesWithIntrinsicBounds( R.drawable.reservar_icon_visa, 0, R.drawable.reservar_icon_close, 0);
                        mCreditCardType = 0;
                    } else if (Util.getCreditCardType(num.toString()) == 1){
                        nNumTarjeta.setCompoundDrawablesWithIntrinsicBounds( R.drawable.reservar_icon_mastercard, 0, R.drawable.reservar_icon_close, 0);

                        mCreditCardType = 1;
                    } else if (Util.getCreditCardType(num.toString()) == 2){
                        nNumTarjeta.setCompoundDrawablesWithIntrinsicBounds( R.drawable.reservar_icon_americanexpress, 0, R.drawable.reservar_icon_close, 0);
                        mCreditCardType = 2;
                    } else if(num.toString().length() >= 2){
                        nNumTarjeta.setCompoundDrawablesWithIntrinsicBounds( R.drawable.reservar_icon_card, 0,R.drawable.reservar_icon_close, 0);

                        mCreditCardType = -1;
                        nNumTarjeta.setTextColor(Color.RED);
                        nNumTarjeta.setHintTextColor(Color.RED);
                        nNumTarjeta.setBackgroundResource(R.drawable.field_type1_error);
                        cardNumberError.setVisibility(View.VISIBLE);

                        initAnimation(nNumTarjeta);
                    }
                }
            }

            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }
            // At the full formatted length (17 for type 2, 19 otherwise), focus moves on and no
            // reformatting happens. Any other length is rebuilt by getCreditCardFormat; for
            // example, typing the fourth digit turns "4111" into "4111 ".
            public void afterTextChanged(Editable editable) {
                cardNumberError.setVisibility(View.GONE);
                if ((mCreditCardType == 2 && nNumTarjeta.getText().toString().length() == 17) ||
                        (mCreditCardType != 2 && nNumTarjeta.getText().toString().length() == 19)) {

                    // Focus goes to the CVV when its row is visible and otherwise straight to the
                    // expiry month, since the CVV row is hidden for some rates.
                    if(findViewById(R.id.layout_cvc).getVisibility() == View.VISIBLE )
                        cvc.requestFocus();
                    else
                        mCadTarj1.requestFocus();
                }else {
                    nNumTarjeta.removeTextChangedListener(this);
                    nNumTarjeta.setText(getCreditCardFormat(editable.toString()));
                    nNumTarjeta.setSelection(nNumTarjeta.getText().toString().length());
                    nNumTarjeta.addTextChangedListener(this);
                }
            }
        };
        nNumTarjeta.addTextChangedListener(textWatcher);
        // Runs on every focus change, gained or lost. It flags the number when its type is unknown
        // or its length is not the complete formatted length for that type. It only shows the
        // error; typing clears it.
        nNumTarjeta.setOnFocusChangeListener(new OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (mCreditCardType == -1 ||  (mCreditCardType == 2 && nNumTarjeta.getText().toString().length() != 17) ||
                        (mCreditCardType != 2 && nNumTarjeta.getText().toString().length() != 19)) {
                    cardNumberError.setVisibility(View.VISIBLE);
                    nNumTarjeta.setTextColor(Color.RED);
                    nNumTarjeta.setHintTextColor(Color.RED);
                    initAnimation(nNumTarjeta);
                }
            }
        });

        // Treats a press on the right-hand compound drawable, widened by 20 pixels on each side,
        // as a clear button. Returning true consumes that press; any other touch falls through to
        // normal handling.
        nNumTarjeta.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch( View v, MotionEvent event ) {
                if( event.getAction() == MotionEvent.ACTION_DOWN ) {
                    EditText e = (EditText) v;
                    // getCompoundDrawables returns left, top, right and bottom, so index 2 is the
                    // close icon; its width gives the hit area's left edge.
                    int leftEdgeOfRightDrawable = e.getWidth() - e.getCompoundDrawables()[2].getBounds().width();
                    int x = (int) event.getX();
                    int y = (int) event.getY();
                    if (x >= leftEdgeOfRightDrawable - 20 && x <= e.getWidth() - e.getPaddingRight() + 20 && y >= e.getPaddingTop() - 20 && y <= (e.getHeight() - e.getPaddingBottom()) + 20 ) {
                        // Clearing fires the watcher as a deletion, which goes through the count
                        // == 0 branch. The colours, icon and error are then reset to the neutral
                        // state.
                        e.getText().clear();
                        e.setTextColor(Color.BLACK);
                        e.setHintTextColor(Color.GRAY);
                        e.setBackgroundResource(R.drawable.field_type1);
                        nNumTarjeta.setCompoundDrawablesWithIntrinsicBounds( R.drawable.reservar_icon_card, 0, R.drawable.reservar_icon_close, 0);
                        cardNumberError.setVisibility(View.GONE);
                        InputMethodManager imm = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
                        imm.hideSoftInputFromWindow(e.getWindowToken(), 0);
                        return true;
                    }
                }
                return false;
            }
        });
    }

    private void initCVV() {
        cvc = (EditText) findViewById(R.id.edt_cvc);
        cvc.addTextChangedListener(new TextWatcher() {
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                cvc.setTextColor(Color.BLACK);
                cvc.setHintTextColor(Color.GRAY);
                cvc.setBackgroundResource(R.drawable.field_type1);
                cvvError.setVisibility(View.GONE);
            }

            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            // The expected CVV length follows mCreditCardType: 4 digits for type 2 and 3
            // otherwise. Reaching that length moves focus to the expiry month.
            public void afterTextChanged(Editable arg0) {
                if ((mCreditCardType == 2 && cvc.getText().toString().length() == 4) || (mCreditCardType != 2 && cvc.getText().toString().length() == 3))
                    mCadTarj1.requestFocus();
            }
        });
        cvc.setOnFocusChangeListener(new OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // Checked only when focus leaves. Any other length, including empty, marks the
                // field red, shows the CVV error and shakes it.
                if (!hasFocus) {
                    String cvv = cvc.getText().toString();
                    if ((cvv.length() != 4 && mCreditCardType == 2) || (cvv.length() != 3 && mCreditCardType != 2)) {
                        cvc.setTextColor(Color.RED);
                        cvc.setHintTextColor(Color.RED);
                        cvc.setBackgroundResource(R.drawable.field_type1_error);
                        cvvError.setVisibility(View.VISIBLE);

                        initAnimation(cvc);
                    }
                }
            }
        });

        labelCVV = (TextView) findViewById(R.id.label_cvc);
        // Tapping the CVV label opens ActivityAboutCVV on top of this screen; the form keeps its
        // content.
        labelCVV.setOnClickListener(new OnClickListener() {
            public void onClick(View view) {
                Intent intent = new Intent(ActivityReservaPasoDos.this, ActivityAboutCVV.class);
                startActivity(intent);
            }
        });
    }

    private void initCardDate() {
        mCadTarj1 = (EditText) findViewById(R.id.edt_mes_caducidad);
        mCadTarj2 = (EditText) findViewById(R.id.edt_anio_caducidad);

        mCadTarj1.addTextChangedListener(new TextWatcher() {
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                mCadTarj1.setTextColor(Color.BLACK);
                mCadTarj1.setHintTextColor(Color.GRAY);
                mCadTarj1.setBackgroundResource(R.drawable.field_type1);
                mCadTarj1.setGravity(Gravity.CENTER);
                dateCardError.setVisibility(View.GONE);
            }
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }
            // A single digit from 2 to 9 is padded at once ("5" becomes "05") because no valid
            // month has two digits starting with it. "0" and "1" wait for a second digit. Reaching
            // two characters moves focus to the year.
            public void afterTextChanged(Editable editable) {
                String text = mCadTarj1.getText().toString();
                if(text.length() > 0) {
                    // Stays -1 when the text is not a number, so the padding branch is skipped.
                    int number = -1;
                    try {
                        number = Integer.parseInt(mCadTarj1.getText().toString());
                    } catch (Exception e) {}
                    if (mCadTarj1.getText().toString().length() < 2 && number != -1 && number>1 && number<= 9) {
                        text = "0"+text;
                        // This setText re-enters the watcher, but the padded text already has
                        // length 2, so the nested call only moves focus to the year.
                        mCadTarj1.setText(text);
                        dateCardError.setVisibility(View.GONE);
                    }
                }

                if (mCadTarj1.getText().toString().length() == 2)
                    mCadTarj2.requestFocus();
            }
        });
        mCadTarj1.setOnFocusChangeListener(new OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // When focus leaves, a lone digit is padded ("1" becomes "01"). An empty value or
                // one above 12 is flagged red and the shared date error is shown.
                if (!hasFocus) {
                    String fechaCad1 = mCadTarj1.getText().toString();
                    if(fechaCad1.length() == 1) {
                        fechaCad1 = "0"+fechaCad1;
                        mCadTarj1.setText(fechaCad1);
                        dateCardError.setVisibility(View.GONE);
                    } else if (fechaCad1.equals("") || Integer.parseInt(fechaCad1) > 12 ){
                        mCadTarj1.setTextColor(Color.RED);
                        mCadTarj1.setHintTextColor(Color.RED);
                        mCadTarj1.setBackgroundResource(R.drawable.field_type1_error);
                        mCadTarj1.setGravity(Gravity.CENTER);
                        dateCardError.setVisibility(View.VISIBLE);

                        initAnimation(mCadTarj1);
                    }
                }
            }
        });

        // The year watcher only resets the error look; unlike the month field, it never advances
        // focus.
        mCadTarj2.addTextChangedListener(new TextWatcher() {
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                mCadTarj2.setTextColor(Color.BLACK);
                mCadTarj2.setHintTextColor(Color.GRAY);
                mCadTarj2.setBackgroundResource(R.drawable.field_type1);
                mCadTarj2.setGravity(Gravity.CENTER);
                dateCardError.setVisibility(View.GONE);
            }
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }
            public void afterTextChanged(Editable editable) {
            }
        });
        mCadTarj2.setOnFocusChangeListener(new OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // When focus leaves, a lone digit is padded ("7" becomes "07"). Otherwise an empty
                // value, or one that correctYear rejects, is flagged through the shared date
                // error.
                if (!hasFocus) {
                    String fechaCad2 = mCadTarj2.getText().toString();
                    if(fechaCad2.length() == 1) {
                        fechaCad2 = "0"+fechaCad2;
                        mCadTarj2.setText(fechaCad2);
                        dateCardError.setVisibility(View.GONE);
                    } else if (fechaCad2.equals("") || (!correctYear(Integer.parseInt(fechaCad2)))) {
                        mCadTarj2.setTextColor(Color.RED);
                        mCadTarj2.setHintTextColor(Color.RED);
                        mCadTarj2.setBackgroundResource(R.drawable.field_type1_error);
                        mCadTarj2.setGravity(Gravity.CENTER);
                        dateCardError.setVisibility(View.VISIBLE);

                        initAnimation(mCadTarj2);
                    }
                }
            }
        });
    }

    private void initCountryFac() {
        mFacPais = (AutoCompleteTextView) findViewById(R.id.edt_fac_pais);
        // The device locale's country is set before the watcher is attached, so this default does
        // not run the empty-field check.
        mFacPais.setText(getBaseContext().getResources()
                .getConfiguration().locale.getDisplayCountry());
        // Builds paises and paisesNombres before the adapter needs paisesNombres as its suggestion
        // source.
        initPaises();
        mFacPais.setAdapter(new ArrayAdapter<String>(this,
                android.R.layout.simple_list_item_1, paisesNombres));
        mFacPais.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                mFacPais.setTextColor(Color.BLACK);
                mFacPais.setHintTextColor(Color.GRAY);
                mFacPais.setBackgroundResource(R.drawable.field_type1);
                countryFacError.setVisibility(View.GONE);
            }
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {
            }
            @Override
            public void afterTextChanged(Editable s) {
                // Emptying the field is flagged at once, even while it has focus. Non-empty text
                // is compared with the list only when focus leaves, through checkUserCountry.
                if(s.toString().equals("")) {
                    checkPaisFac.setImageResource(R.drawable.reservar_field_wrong);
                    mFacPais.setTextColor(Color.RED);
                    mFacPais.setHintTextColor(Color.RED);
                    mFacPais.setBackgroundResource(R.drawable.field_type1_error);
                    countryFacError.setVisibility(View.VISIBLE);

                    initAnimation(mFacPais);
                }
            }
        });
        mFacPais.setOnFocusChangeListener(new OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (!hasFocus) {
                    // Any text that matches no list entry after accent, case and space
                    // normalisation is flagged red and shaken.
                    if (!checkUserCountry()) {
                        checkPaisFac.setImageResource(R.drawable.reservar_field_wrong);
                        mFacPais.setTextColor(Color.RED);
                        mFacPais.setHintTextColor(Color.RED);
                        mFacPais.setBackgroundResource(R.drawable.field_type1_error);
                        countryFacError.setVisibility(View.VISIBLE);

                        initAnimation(mFacPais);
                    }
                }
            }
        });
        // Uses the same clear-button hit test as the card number field. A press on the right icon
        // clears the country text, resets its colours and hides the keyboard.
        mFacPais.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch( View v, MotionEvent event ) {
                if( event.getAction() == MotionEvent.ACTION_DOWN ) {
                    EditText e = (EditText) v;
                    int leftEdgeOfRightDrawable = e.getWidth() - e.getCompoundDrawables()[2].getBounds().width();
                    int x = (int) event.getX();
                    int y = (int) event.getY();
                    if (x >= leftEdgeOfRightDrawable - 20 && x <= e.getWidth() - e.getPaddingRight() + 20 && y >= e.getPaddingTop() - 20 && y <= (e.getHeight() - e.getPaddingBottom()) + 20 ) {
                        e.getText().clear();
                        e.setTextColor(Color.BLACK);
                        e.setHintTextColor(Color.GRAY);
                        e.setBackgroundResource(R.drawable.field_type1);
                        nNumTarjeta.setCompoundDrawablesWithIntrinsicBounds( R.drawable.reservar_icon_card, 0, R.drawable.reservar_icon_close, 0);
                        cardNumberError.setVisibility(View.GONE);
                        InputMethodManager imm = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
                        imm.hideSoftInputFromWindow(e.getWindowToken(), 0);
                        return true;
                    }
                }
                return false;
            }
        });
    }

    private void initComments() {
        labelComentarios = (TextView) findViewById(R.id.txt_comentarios);
        // The label toggles the comments box, using its current layout height as the state: a
        // height above 0 means open, so it collapses, and otherwise it expands. comentarios is
        // looked up after this listener is attached, which works because the listener reads it
        // only on click.
        labelComentarios.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (comentarios.getLayoutParams().height > 0)
                    Util.collapse(comentarios);
                else
                    Util.expand(comentarios);
            }
        });
        comentarios = (EditText) findViewById(R.id.edt_comentarios);
    }

    private void initBarButton() {
        btnConfirmar = (Button) findViewById(R.id.btn_confirmar);
        // Checks run in a fixed order and stop at the first failure: terms accepted, personal
        // fields, email format, then card data when the guarantee switch is on or the rate is
        // prepaid or guaranteed. Billing data is checked only for prepaid rates. Only after all of
        // them pass are the extras added and the summary started, either directly or through the
        // save-data dialog.
        btnConfirmar.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View paramView) {
                try {
                    // Before the background request succeeds there is nothing to book, so the
                    // click is only logged.
                    if(mRoomsInfo == null) {
                        Log.e("RoomsInfo vacio");
                    } else {
                        nextStepIntent = new Intent(mContext,ActivityResumenReserva.class);

                        String nombre = mUserName.getText().toString();
                        String apell = mUserLastName.getText().toString();
                        String email = mUserEmail.getText().toString();
                        String telef = mUserPhone.getText().toString();

                        ReservaCustomEditText[] campos = new ReservaCustomEditText[]{mUserName,mUserLastName,mUserEmail,mUserPhone};
                        Cliente cliente = new Cliente(nombre,apell,email,telef);

                        String tipoTarj = getCreditCardCode();
                        String numTarjeta = nNumTarjeta.getText().toString().replace(" ","");
                        String fechaCad1 = mCadTarj1.getText().toString();
                        String fechaCad2 = mCadTarj2.getText().toString();
                        String cvv = cvc.getText().toString();

                        // Views handed to Tarjeta.faltanCampos for the card check, with the four
                        // card inputs first.
                        EditText[] views = new EditText[]{nNumTarjeta,mCadTarj1,mCadTarj2,cvc,null,null,null,null};
                        // The prepaid flag is passed from the string form, compared with "true"
                        // ignoring case.
                        Tarjeta tarj = new Tarjeta(tipoTarj,numTarjeta,fechaCad1,fechaCad2,cvv,mRoomsInfo.getPrepago().equalsIgnoreCase("true"));

                        Locale locale = getCountryLocale();
                        DatosFacturacion datosFac = new DatosFacturacion(mFacName.getText().toString(),mFacAddress.getText().toString(),mFacCity.getText().toString(),
                                locale,mFacPostalCode.getText().toString(),mFacIdentification.getText().toString());

                        ReservaCustomEditText[] fields = new ReservaCustomEditText[]{mFacName,mFacAddress,mFacCity,mFacPostalCode,mFacIdentification};

                        // userData is rebuilt from the form before validation, so if the save-data
                        // dialog opens later it stores exactly what is being submitted. The
                        // country comes from getCountryLocale, so text matching no entry is stored
                        // as the device locale.
                        if (userDataChange())
                            userData = new ReservasUserInfo(cliente.getNombre(),cliente.getApellido(),cliente.getEmail(),cliente.getMovil(),
                                    datosFac.getNombre(),datosFac.getDireccion(),datosFac.getCiudad(),
                                    datosFac.getPais(),datosFac.getCodigoPostal(),datosFac.getId());

                        if(!toggleCondicionesGenerales.isChecked())  {
                            showDialog(DIALOG_ACEPTAR_TERMINOS);
                        } else if(cliente.faltanCampos(campos)) {
                            showDialog(DIALOG_FALTAN_DATOS_PERSONALES);
                        } else if (!Util.validEmail(mUserEmail.getText().toString(),false)) {
                            mUserEmail.setErrorFields();
                            showDialog(DIALOG_INVALID_EMAIL);
                        } else {
                            // The switch is read even when its row is hidden. For prepaid and
                            // guaranteed rates, whose card table is always shown, the card is required.
                            Switch garantizar = (Switch) findViewById(R.id.toggle_garantizar);
                            if(garantizar.isChecked() || mRoomsInfo.isPrepago() || mRoomsInfo.isGaranteed()) {
                                if(tarj.faltanCampos(views)) {
                                    showDialog(DIALOG_FALTAN_DATOS_TARJETAS);
                                    return;
                                } else {
                                    // The card extra is attached only on this path; with the
                                    // guarantee switch off on an optional-guarantee rate, the
                                    // summary gets no TARJETA.
                                    nextStepIntent.putExtra("TARJETA",tarj);
                                    // Billing data is required and sent only for prepaid rates.
                                    // Both DatosFacturacion.validarDatos and the country-list
                                    // check must pass.
                                    if(mRoomsInfo.isPrepago()) {
                                        if(!datosFac.validarDatos(fields,mFacPais) || !checkUserCountry()) {
                                            showDialog(DIALOG_FALTAN_DATOS_FACTURACION);
                                            return;
                                        } else {
                                            Log.e("datos facturacion OK");
                                            nextStepIntent.putExtra("FACTURACION",datosFac);
                                        }
                                    }
                                }
                            }
                            // These extras are sent on every successful path; comments are added
                            // only when non-empty.
                            nextStepIntent.putExtra("ROOM_INFO",mRoomsInfo);
                            nextStepIntent.putExtra("TICKET",mTicket);
                            nextStepIntent.putExtra("CLIENTE",cliente);
                            nextStepIntent.putExtra("NOMBRE_HABITACION",mRoom.getName());
                            if(comentarios.getText().toString()!=null&& !comentarios.getText().toString().equals("")){
                                nextStepIntent.putExtra("COMENTARIES",comentarios.getText().toString());
                            }

                            try {
                                String guarante;
                                // The guarantee switch state goes into the tracking event as "yes"
                                // or "no". A tracking failure is swallowed and does not stop
                                // navigation.
                                Switch garantizar1 = (Switch) findViewById(R.id.toggle_garantizar);
                                if(garantizar1.isChecked()){
                                    guarante = "yes";
                                }
                                else{
                                    guarante = "no";
                                }
                                GAStadisticsTracker.sendEvent(ActivityReservaPasoDos.this, "Checkout", null, "Checkout", "Proceed to book", "Guarante booking " + guarante, 0L, false, false, false, null);
                            }
                            catch (Exception e){}

                            // userDataChange is asked again here. When any field changed, the
                            // save-data dialog decides whether userData is stored, and either of
                            // its buttons then starts nextStepIntent.
                            if (userDataChange()) {
                                showDialog(DIALOG_GUARDAR_DATOS);
                            } else {
                                startActivity(nextStepIntent);
                            }
                        }
                    }
                } catch (Exception e) {
                    // An exception anywhere in the checks or extras is printed and the click is
                    // dropped, so the user stays on this screen.
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Called only after a successful load. It fills the price, stay and room summary from the
     * loaded rate and the shared search, then shapes the card and billing sections according to
     * the rate type.
     */
    private void initHotelDetails() {
        try {
            ((TextView) findViewById(R.id.hotel_price)).setText(mPrice.getPriceAfterTax() + " " + mRoomsInfo.getCurrency());

            // The tax note depends on the hotel's string flag being exactly "true"
            // (case-sensitive).
            if (mHotel.getExcludedCityTax().equals("true")) {
                ((TextView) findViewById(R.id.hotel_iva)).setText(getResources().getString(R.string.citi_tax_no_inluded));
            } else {
                ((TextView) findViewById(R.id.hotel_iva)).setText(getResources().getString(R.string.txt_impuestos_incluidos));
            }

            // Dates use day/month/four-digit year order in the default locale.
            SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy",Locale.getDefault());

            ((TextView) findViewById(R.id.txt_fecha_entrada)).setText(Util.capitaliseFirstLetter(sdf.format(NHApplication.mBusquedaPadre.getFechaEntrada())));
            ((TextView) findViewById(R.id.txt_fecha_salida)).setText(Util.capitaliseFirstLetter(sdf.format(NHApplication.mBusquedaPadre.getFechaSalida())));
            ((TextView) findViewById(R.id.txt_habitaciones)).setText(NHApplication.mBusquedaPadre.getNumHabitaciones());
            ((TextView) findViewById(R.id.txt_huespedes_cantidad)).setText(NHApplication.mBusquedaPadre.getNumeroHuespedes());

            ((TextView) findViewById(R.id.habitacion_nombre)).setText(mRoom.getName());

            // Prepaid rate: the CVV row is shown, every billing hint gets a trailing "*" to mark
            // it required, and the guarantee switch is hidden because the card is always needed.
            if(mRoomsInfo.getPrepago().equalsIgnoreCase("true")){
                findViewById(R.id.layout_cvc).setVisibility(View.VISIBLE);
                ((TextView) findViewById(R.id.msg_tarjeta)).setText(R.string.messageInfoPrepaid);
                ((EditText) findViewById(R.id.edt_fac_nombre)).setHint(((EditText) findViewById(R.id.edt_fac_nombre)).getHint()+"*");
                ((EditText) findViewById(R.id.edt_fac_direccion)).setHint(((EditText) findViewById(R.id.edt_fac_direccion)).getHint()+"*");
                ((EditText) findViewById(R.id.edt_fac_ciudad)).setHint(((EditText) findViewById(R.id.edt_fac_ciudad)).getHint()+"*");
                ((EditText) findViewById(R.id.edt_fac_pais)).setHint(((EditText) findViewById(R.id.edt_fac_pais)).getHint()+"*");
                ((EditText) findViewById(R.id.edt_fac_cod_postal)).setHint(((EditText) findViewById(R.id.edt_fac_cod_postal)).getHint() + "*");
                ((EditText) findViewById(R.id.edt_fac_identificacion)).setHint(((EditText) findViewById(R.id.edt_fac_identificacion)).getHint() + "*");

                findViewById(R.id.relative_toggle_garantizar).setVisibility(View.GONE);
            }else{
                // Guaranteed rate: the card table stays visible and the switch is hidden.
                // Otherwise, card and billing sections stay hidden until the user turns the
                // guarantee switch on.
                if(mRoomsInfo.getGaranteed().equalsIgnoreCase("true")){
                    ((TextView) findViewById(R.id.msg_tarjeta)).setText(R.string.messageInfoGaranteed);
                    findViewById(R.id.relative_toggle_garantizar).setVisibility(View.GONE);
                }else{
                    ((TextView) findViewById(R.id.msg_tarjeta)).setText(R.string.messageInfoNoGuaranteed);
                    findViewById(R.id.relative_toggle_garantizar).setVisibility(View.VISIBLE);

                    findViewById(R.id.table_datos_tarjeta).setVisibility(View.GONE);

                    ((TextView) findViewById(R.id.txtView_facturacion)).setVisibility(View.GONE);
                    findViewById(R.id.table_facturacion).setVisibility(View.GONE);

                    Switch toggleGuarantize = (Switch) findViewById(R.id.toggle_garantizar);
                    // Switching on shows the card table, and also billing and CVV when isPrepago
                    // is true. Switching off hides card, billing and CVV together.
                    toggleGuarantize.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                        @Override
                        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                            if(isChecked){
                                findViewById(R.id.table_datos_tarjeta).setVisibility(View.VISIBLE);
                                if(mRoomsInfo.isPrepago()){
                                    ((TextView) findViewById(R.id.txtView_facturacion)).setVisibility(View.VISIBLE);
                                    findViewById(R.id.table_facturacion).setVisibility(View.VISIBLE);
                                    findViewById(R.id.layout_cvc).setVisibility(View.VISIBLE);
                                }
                            }else{
                                findViewById(R.id.table_datos_tarjeta).setVisibility(View.GONE);

                                ((TextView) findViewById(R.id.txtView_facturacion)).setVisibility(View.GONE);
                                findViewById(R.id.table_facturacion).setVisibility(View.GONE);
                                findViewById(R.id.layout_cvc).setVisibility(View.GONE);
                            }
                        }

                    });
                }
            }
        } catch(Exception e) {
            // A failure here is only printed, so the remaining views keep their layout defaults
            // and the screen stays open.
            e.printStackTrace();
        }
    }

    /**
     * The star rating is parsed from a string; a non-numeric value throws, and onCreate's catch
     * then closes the screen.
     */
    private void initActionBar() {
        ((TextView) findViewById(R.id.hotel_nombre)).setText(mHotel.getName());
        ((TextView) findViewById(R.id.hotel_direccion)).setText(mHotel.getAddress());
        ((StarsRateView) findViewById(R.id.hotel_star_puntuacion)).setRate(Float.parseFloat(mHotel.getStars()));
    }

    @Override
    public Dialog onCreateDialog(int id) {
        try {
            // The home and save-data prompts are not form errors, so every other id is reported
            // through sendErrorEvent.
            if(id != DIALOG_VOLVER_HOME && id!= DIALOG_GUARDAR_DATOS)
                sendErrorEvent(id);

            Dialog dialog = null;
            CustomDialog mdialog = null;
            switch (id) {
                case DIALOG_SIN_RESULTADOS_NEGOCIO:
                    // Prefers the server's own error message and falls back to the generic service
                    // error. Either button closes the screen, since no rate could be loaded.
                    String message = null;
                    if (mErrorServidor != null)
                        message = mErrorServidor.getMessage();
                    if (message == null)
                        message = getString(R.string.error_servicios);
                    mdialog = new CustomDialog(this,
                            android.R.style.Theme_Translucent_NoTitleBar, getString(R.string.lo_sentimos), message, getString(R.string.volver));
                    final CustomDialog dialogoNoResultados = mdialog;
                    mdialog.show();
                    mdialog.setListener(new CustomDialog.OnCLick() {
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
                    dialog = dialogoNoResultados;
                    break;
                case DIALOG_ERROR_CONEXION:
                    // The connection dialog only dismisses, so the user stays on a form whose
                    // conditions never loaded.
                    mdialog = new CustomDialog(this,
                            android.R.style.Theme_Translucent_NoTitleBar,getString(R.string.lo_sentimos), getString(R.string.sin_conexion), getString(R.string.cerrar));
                    final CustomDialog dialogoNoConexion = mdialog;
                    mdialog.show();
                    mdialog.setListener(new CustomDialog.OnCLick() {
                        @Override
                        public void btn2Click() {
                            dialogoNoConexion.dismiss();
                        }

                        @Override
                        public void btn1Click() {
                            dialogoNoConexion.dismiss();
                        }
                    });
                    dialog = dialogoNoConexion;
                    break;
                case DIALOG_FALTAN_DATOS:
                    mdialog = new CustomDialog(this,
                            android.R.style.Theme_Translucent_NoTitleBar, getString(R.string.lo_sentimos), getString(R.string.dialog_faltan_datos), getString(R.string.cerrar));
                    final CustomDialog dialogoFaltanDatos = mdialog;
                    mdialog.show();
                    mdialog.setListener(new CustomDialog.OnCLick() {
                        @Override
                        public void btn2Click() {
                            dialogoFaltanDatos.dismiss();
                        }

                        @Override
                        public void btn1Click() {
                            dialogoFaltanDatos.dismiss();
                        }
                    });
                    dialog = dialogoFaltanDatos;
                    break;
                case DIALOG_FALTAN_DATOS_PERSONALES:
                    mdialog = new CustomDialog(this,
                            android.R.style.Theme_Translucent_NoTitleBar, getString(R.string.lo_sentimos), getString(R.string.dialog_faltan_datos_personales), getString(R.string.cerrar));
                    final CustomDialog dialogoFaltanDatosPersonales = mdialog;
                    mdialog.show();
                    mdialog.setListener(new CustomDialog.OnCLick() {
                        @Override
                        public void btn2Click() {
                            dialogoFaltanDatosPersonales.dismiss();
                        }

                        @Override
                        public void btn1Click() {
                            dialogoFaltanDatosPersonales.dismiss();
                        }
                    });
                    dialog = dialogoFaltanDatosPersonales;
                    break;
                case DIALOG_FALTAN_DATOS_TARJETAS:
                    mdialog = new CustomDialog(this,
                            android.R.style.Theme_Translucent_NoTitleBar, getString(R.string.lo_sentimos), getString(R.string.dialog_faltan_datos_tarjeta), getString(R.string.cerrar));
                    final CustomDialog dialogoFaltanDatosTarjeta = mdialog;
                    mdialog.show();
                    mdialog.setListener(new CustomDialog.OnCLick() {
                        @Override
                        public void btn2Click() {
                            dialogoFaltanDatosTarjeta.dismiss();
                        }

                        @Override
                        public void btn1Click() {
                            dialogoFaltanDatosTarjeta.dismiss();
                        }
                    });
                    dialog = dialogoFaltanDatosTarjeta;
                    break;
                case DIALOG_FALTAN_DATOS_FACTURACION:
                    mdialog = new CustomDialog(this,
                            android.R.style.Theme_Translucent_NoTitleBar, getString(R.string.lo_sentimos), getString(R.string.dialog_faltan_datos_facturacion), getString(R.string.cerrar));
                    final CustomDialog dialogoFaltanDatosFacturacion = mdialog;
                    mdialog.show();
                    mdialog.setListener(new CustomDialog.OnCLick() {
                        @Override
                        public void btn2Click() {
                            dialogoFaltanDatosFacturacion.dismiss();
                        }

                        @Override
                        public void btn1Click() {
                            dialogoFaltanDatosFacturacion.dismiss();
                        }
                    });
                    dialog = dialogoFaltanDatosFacturacion;
                    break;
                case DIALOG_ACEPTAR_TERMINOS:
                    // The terms reminder has an empty title, and only the first button dismisses
                    // it.
                    mdialog = new CustomDialog(this,android.R.style.Theme_Translucent_NoTitleBar,
                            "",
                            getString(R.string.txt_dialogo_aceptar_condiciones_generales),
                            getString(R.string.aceptar));
                    final CustomDialog dialogoAceptarCondiciones = mdialog;
                    mdialog.show();
                    mdialog.setListener(new CustomDialog.OnCLick() {
                        @Override
                        public void btn2Click() {
                        }

                        @Override
                        public void btn1Click() {
                            dialogoAceptarCondiciones.dismiss();
                        }
                    });
                    dialog = dialogoAceptarCondiciones;
                    break;
                case DIALOG_INVALID_EMAIL:
                    mdialog = new CustomDialog(this,
                            android.R.style.Theme_Translucent_NoTitleBar, getString(R.string.lo_sentimos), getString(R.string.dialog_invalid_email), getString(R.string.cerrar));
                    final CustomDialog dialogoInvalidEmail = mdialog;
                    mdialog.show();
                    mdialog.setListener(new CustomDialog.OnCLick() {
                        @Override
                        public void btn2Click() {
                            dialogoInvalidEmail.dismiss();
                        }

                        @Override
                        public void btn1Click() {
                            dialogoInvalidEmail.dismiss();
                        }
                    });
                    dialog = dialogoInvalidEmail;
                    break;
                case DIALOG_VOLVER_HOME:
                    // Accepting returns to HomeActivity with FLAG_ACTIVITY_CLEAR_TOP, finishing
                    // the booking screens above it in the task; cancelling only dismisses.
                    mdialog = new CustomDialog(this,
                            android.R.style.Theme_Translucent_NoTitleBar, getString(R.string.volver_home_title), getString(R.string.volver_home_msg), getString(R.string.aceptar), getString(R.string.cancelar));
                    final CustomDialog dialogoVolverHome = mdialog;
                    mdialog.show();
                    mdialog.setListener(new CustomDialog.OnCLick() {
                        @Override
                        public void btn2Click() {
                            dialogoVolverHome.dismiss();
                        }

                        @Override
                        public void btn1Click() {
                            dialogoVolverHome.dismiss();
                            Intent intent = new Intent(mContext, HomeActivity.class);
                            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            startActivity(intent);
                        }
                    });
                    dialog = dialogoVolverHome;
                    break;
                case DIALOG_GUARDAR_DATOS:
                    // Both buttons continue to the summary. Only accepting first stores userData,
                    // the values rebuilt from the form in the confirm handler.
                    mdialog = new CustomDialog(this,android.R.style.Theme_Translucent_NoTitleBar,
                            getString(R.string.title_save_user_data),
                            getString(R.string.txt_save_user_data),
                            getString(R.string.aceptar),getString(R.string.cancelar));
                    final CustomDialog dialogoGuardarDatos = mdialog;
                    mdialog.show();
                    mdialog.setListener(new CustomDialog.OnCLick() {
                        @Override
                        public void btn2Click() {
                            dialogoGuardarDatos.dismiss();
                            startActivity(nextStepIntent);
                        }

                        @Override
                        public void btn1Click() {
                            MisPreferencias.setReservasUserInfo(mContext, userData);
                            dialogoGuardarDatos.dismiss();
                            startActivity(nextStepIntent);
                        }
                    });
                    dialog = dialogoGuardarDatos;
                    break;
                case DIALOG_NHWORLD_LOGOUT_RESERVATION_PROCESS:
                    // Accepting goes back home with the same CLEAR_TOP intent as
                    // DIALOG_VOLVER_HOME; closing only dismisses.
                    mdialog = new CustomDialog(this,
                            android.R.style.Theme_Translucent_NoTitleBar, getString(R.string.atencion), getString(R.string.msg_nhworld_logout_reservation_process), getString(R.string.aceptar), getString(R.string.cerrar));
                    final CustomDialog dialogoNhMundoLogoutReservation = mdialog;
                    mdialog.show();

                    mdialog.setListener(new CustomDialog.OnCLick() {
                        @Override
                        public void btn2Click() {
                            dialogoNhMundoLogoutReservation.dismiss();
                        }

                        @Override
                        public void btn1Click() {
                            dialogoNhMundoLogoutReservation.dismiss();
                            Intent intent = new Intent(mContext, HomeActivity.class);
                            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            startActivity(intent);
                        }
                    });
                    dialog = dialogoNhMundoLogoutReservation;
                    break;
            }
            // An id without a case yields null, as does any exception while building.
            return dialog;
        } catch(Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    @Override
    protected void onResume() {
        super.onResume();
        try {
            // If resuming the tagger throws, the screen view is sent again and the resume is
            // retried; an exception from that retry is not caught here.
            TealiumManager.tealiumResume(tealiumTagger);
        } catch (Exception e) {
            TealiumManager.sendTrackScreen(this, "hotels:" + mHotel.getName() + ":paso 2", "event21,scCheckout", "hotels", true, "hotels:" + NHApplication.mHotel.getName(), true, "hotels:" + NHApplication.mHotel.getName() + ":paso 2", true, mHotel.getCategory() + ";" + mHotel.getName(), false, null, null, tealiumTagger);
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

    @Override
    protected void onStop() {
        super.onStop();
        // Stops a request still in flight when the screen stops. A cancelled AsyncTask gets
        // onCancelled instead of onPostExecute, so its result is never applied.
        if(reservaPasoDosTask!= null && reservaPasoDosTask.getStatus() != AsyncTask.Status.FINISHED)
            reservaPasoDosTask.cancel(true);
    }

    @Override
    public void onBackPressed() {
        // Finishes with no enter animation and this screen sliding out to the right; the same exit
        // is used by onClickBack.
        finish();
        overridePendingTransition(0, R.anim.slide_right_out);
    }

    public void onClickBack(View v) {
        finish();
        overridePendingTransition(0, R.anim.slide_right_out);
    }

    public void onClickNHRewards(View v) {
        Intent intent = new Intent(this, HomeActivity.class);
        // The pushNHRewards extra is read by HomeActivity.
        intent.putExtra("pushNHRewards", true);
        startActivity(intent);
    }

    public void onClickPhone(View v) {
        Intent intent = new Intent(this, ActivityLlamanos.class);
        startActivity(intent);
    }

    private String getCreditCardCode() {
        // The 0, 1 and 2 mapping is described in initCardNumber; -1 or any other value gives an
        // empty code.
        String code = "";
        if (mCreditCardType == 0) code = "VI";
        else if (mCreditCardType == 1) code = "MC";
        else if (mCreditCardType == 2) code = "AX";
        return code;
    }


    /**
     * Rebuilds spacing from the bare digits. For types other than 2, a space follows every fourth
     * character, so "12345678" becomes "1234 5678 ". Type 2 uses spaces after the 4th and 10th
     * characters, so "123456789012345" becomes "1234 567890 12345". After a deletion, the text is
     * only trimmed and the flag is cleared.
     */
    private String getCreditCardFormat(CharSequence s) {
        String formatNumber = "";
        if(!borrado) {
            String sequence = s.toString().replace(" ","");
            for(int i = 0; i < sequence.length(); i++) {
                formatNumber += sequence.toCharArray()[i];
                if (mCreditCardType != 2) {
                    if ((i + 1) % 4 == 0) formatNumber += " ";
                } else {
                    if (i + 1 == 4) formatNumber += " ";
                    else if (i + 1 == 10) formatNumber += " ";
                }
            }
        } else {
            formatNumber = s.toString().trim();
            if(formatNumber.length()<1)
                formatNumber = "";
            borrado = false;
        }
        return formatNumber;
    }

    /**
     * Loads the booking conditions for the chosen room and rate. The loading dialog goes up in
     * onPreExecute and comes down in onPostExecute, and the int result selects what that method
     * does next.
     */
    private class DescargarReservaHotelPasoDosTask extends AsyncTask<Integer, Void, Integer> {
        @Override
        protected void onPreExecute() {
            Util.mostrarDialogoCarga(ActivityReservaPasoDos.this);
        }

        @Override
        protected Integer doInBackground(Integer... params) {
            try {
                int resultado;
                if(Util.hayConexion(ActivityReservaPasoDos.this)) {
                    // The capacity of 3 is only a starting size; the list grows as the fixed,
                    // promotion, agent and member parameters are added.
                    List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>(3);
                    nameValuePairs.add(new BasicNameValuePair("bedTypeId", mPrice.getBed()));
                    nameValuePairs.add(new BasicNameValuePair("boarBasicId", mPrice.getBoard()));
                    nameValuePairs.add(new BasicNameValuePair("roomTypeId", mRoom.getKey()));
                    nameValuePairs.add(new BasicNameValuePair("smoker", "false"));
                    nameValuePairs.add(new BasicNameValuePair("clienteNHR", "1"));

                    // Promotion parameters are sent only when non-null and non-empty.
                    if (mPromotionId != null && !mPromotionId.equalsIgnoreCase(""))
                        nameValuePairs.add(new BasicNameValuePair("promotionId", mPromotionId));

                    if (mPromotionCode != null && !mPromotionCode.equalsIgnoreCase(""))
                        nameValuePairs.add(new BasicNameValuePair("promotionalCode", mPromotionCode));

                    String agenteId = "agentId";
                    String subAgenteId = "subagentId=";
                    // Agent values come first from a notification's "ag" and "sg" params, then
                    // from nhLink, and otherwise from app resources, with the sub-agent chosen by
                    // the app language.
                    if(NHApplication.notification != null) {
                        nameValuePairs.add(new BasicNameValuePair(agenteId,URLEncoder.encode(NHApplication.notification.getParams().get("ag"))));
                        nameValuePairs.add(new BasicNameValuePair(subAgenteId,URLEncoder.encode(NHApplication.notification.getParams().get("sg"))));
                    } else if(NHApplication.nhLink != null ) {
                        nameValuePairs.add(new BasicNameValuePair(agenteId,URLEncoder.encode(NHApplication.nhLink.getAgentId())));
                        nameValuePairs.add(new BasicNameValuePair(subAgenteId,URLEncoder.encode(NHApplication.nhLink.getSubAgentId())));
                    } else {
                        nameValuePairs.add(new BasicNameValuePair(agenteId,getString(R.string.nh_android_agente)));
                        // Only the eight listed languages add a sub-agent value; with any other
                        // language, no sub-agent parameter is sent.
                        if(MisPreferencias.getIdioma(mContext).equalsIgnoreCase("en"))
                            nameValuePairs.add(new BasicNameValuePair(subAgenteId,getString(R.string.nh_android_subagente_en)));
                        else if(MisPreferencias.getIdioma(mContext).equalsIgnoreCase("ru"))
                            nameValuePairs.add(new BasicNameValuePair(subAgenteId,getString(R.string.nh_android_subagente_ru)));
                        else if(MisPreferencias.getIdioma(mContext).equalsIgnoreCase("pt"))
                            nameValuePairs.add(new BasicNameValuePair(subAgenteId,getString(R.string.nh_android_subagente_pt)));
                        else if(MisPreferencias.getIdioma(mContext).equalsIgnoreCase("nl"))
                            nameValuePairs.add(new BasicNameValuePair(subAgenteId,getString(R.string.nh_android_subagente_nl)));
                        else if(MisPreferencias.getIdioma(mContext).equalsIgnoreCase("it"))
                            nameValuePairs.add(new BasicNameValuePair(subAgenteId,getString(R.string.nh_android_subagente_it)));
                        else if(MisPreferencias.getIdioma(mContext).equalsIgnoreCase("fr"))
                            nameValuePairs.add(new BasicNameValuePair(subAgenteId,getString(R.string.nh_android_subagente_fr)));
                        else if(MisPreferencias.getIdioma(mContext).equalsIgnoreCase("es"))
                            nameValuePairs.add(new BasicNameValuePair(subAgenteId,getString(R.string.nh_android_subagente_es)));
                        else if(MisPreferencias.getIdioma(mContext).equalsIgnoreCase("de"))
                            nameValuePairs.add(new BasicNameValuePair(subAgenteId,getString(R.string.nh_android_subagente_de)));
                    }

                    // The partyId parameter is added when member info is stored in preferences.
                    if(MisPreferencias.getNHWorldUserInfo(mContext) != null)
                        nameValuePairs.add(new BasicNameValuePair("partyId", MisPreferencias.getNHWorldUserInfo(mContext).getPartyId()));

                    SaxParserReservationStepTwo sax = new SaxParserReservationStepTwo(getBaseContext(), URLManager.getUrlReservaPasoDos(mContext, mTicket),nameValuePairs);
                    // A parse failure is printed and leaves mRoomsInfo at its previous value (null
                    // on first load), so the result below becomes RESULT_CANCELED.
                    try {
                        sax.parse();
                        mErrorServidor = sax.getError();
                        mRoomsInfo  = sax.getRoomsInfo();
                    } catch (Exception e) { e.printStackTrace(); }
                    // RESULT_OK requires both a rooms object and no server error; for example,
                    // rooms info together with an error still gives RESULT_CANCELED and the error
                    // dialog.
                    resultado = mRoomsInfo != null && mErrorServidor == null ? Activity.RESULT_OK: Activity.RESULT_CANCELED;
                } else {
                    // With no connection, DIALOG_ERROR_CONEXION is returned as the result and
                    // onPostExecute shows that same dialog.
                    resultado = DIALOG_ERROR_CONEXION;
                }
                return resultado;
            } catch(Exception e) {
                e.printStackTrace();
            }
            return FINISH;
        }

        @Override
        protected void onPostExecute(Integer result) {
            try {
                Util.quitarDialogoCarga();
                // RESULT_OK fills the details, RESULT_CANCELED shows the server message, no
                // connection shows its dialog, and FINISH closes the screen; any exception here
                // also closes it.
                switch (result.intValue()) {
                    case Activity.RESULT_OK:
                        Log.e("RESULT_OK");
                        initHotelDetails();
                        break;
                    case Activity.RESULT_CANCELED:
                        Log.e("RESULT_CANCELED");
                        showDialog(DIALOG_SIN_RESULTADOS_NEGOCIO);
                        break;
                    case DIALOG_ERROR_CONEXION:
                        Log.e("SIN_CONEXION");
                        showDialog(DIALOG_ERROR_CONEXION);
                        break;
                    case FINISH:
                        finish();
                        break;
                }
            } catch(Exception e) {
                e.printStackTrace();
                finish();
            }
        }
    }

    private void getInfoFromIntent() {
        // PRICE, ROOM and TICKET are read by key; a missing extras bundle throws, and onCreate's
        // catch turns that into finish(). The promotion strings may be null, and the request skips
        // them in that case.
        mPrice = (Price) getIntent().getExtras().get("PRICE");
        mRoom = (Room) getIntent().getExtras().get("ROOM");
        mTicket = getIntent().getExtras().getString("TICKET");
        mPromotionCode = getIntent().getExtras().getString("PROMOTION_CODE");
        mPromotionId = getIntent().getExtras().getString("PROMOTION_ID");
    }

    /**
     * Accepts text that matches any list name after removing accents, lowercasing and trimming
     * both sides; for example " france " matches "France". Empty text is rejected. The loop does
     * not stop at the first match.
     */
    private boolean checkUserCountry() {
        boolean ok = false;

        String userCountry = mFacPais.getText().toString();
        if (!userCountry.equals("")) {
            for (int i = 0; i < paisesNombres.length; i++) {
                if (Util.quitarAcentos(userCountry).toLowerCase().trim()
                        .equals(Util.quitarAcentos(paisesNombres[i].toLowerCase().trim())))
                    ok = true;
            }
        }
        return ok;
    }

    /**
     * Compares the field text, lowercased, with each list name lowercased and stripped of accents.
     * The last match wins, and with no match or empty text it falls back to the device
     * configuration locale.
     */
    private Locale getCountryLocale() {
        Locale locale = null;
        String userCountry = mFacPais.getText().toString();
        if (!userCountry.equals("")) {
            for (int i = 0; i < paisesNombres.length; i++) {
                if (userCountry.toLowerCase().equals(
                        Util.quitarAcentos(paisesNombres[i].toLowerCase())))
                    locale = paises.get(i);
            }
        }
        if (locale == null)
            locale = getBaseContext().getResources()
                    .getConfiguration().locale;
        return locale;
    }

    private void initAnimation(View view) {
        // Loads a fresh shake animation on every call; setFillAfter keeps the view at the
        // animation's end state when it finishes.
        Animation shake = AnimationUtils.loadAnimation(mContext, R.anim.shake_animation);
        shake.reset();
        shake.setFillAfter(true);
        view.startAnimation(shake);
    }

    /**
     * True when any of the nine custom fields reports a text change, checked in order and stopping
     * at the first. The country field and card fields are not part of this check.
     */
    private boolean userDataChange() {
        boolean ok = false;

        if(mUserName.isTextChange())
            ok = true;
        else if(mUserLastName.isTextChange())
            ok = true;
        else if(mUserEmail.isTextChange())
            ok = true;
        else if(mUserPhone.isTextChange())
            ok = true;
        else if(mFacName.isTextChange())
            ok = true;
        else if(mFacAddress.isTextChange())
            ok = true;
        else if(mFacCity.isTextChange())
            ok = true;
        else if(mFacPostalCode.isTextChange())
            ok = true;
        else if(mFacIdentification.isTextChange())
            ok = true;

        return ok;
    }

    /**
     * Accepts two-digit years from the current year's last two digits up to ten more. For example,
     * when those digits are 30, values 30 through 40 pass. substring(2) assumes a four-digit
     * current year.
     */
    private boolean correctYear(int year) {
        boolean ok = false;
        Calendar currentDate = Calendar.getInstance();
        int currentYear = currentDate.get(Calendar.YEAR);
        currentYear = Integer.parseInt(String.valueOf(currentYear).substring(2));
        if (year >= currentYear && year <= currentYear + 10) {
            ok = true;
        }
        return ok;
    }

    private void sendErrorEvent(int id) {
        try {
            // Default event text for an id that matches none of the branches below.
            String errorEvento = getString(R.string.msg_nhworld_suscribe_technichal_error);

            if(id == DIALOG_ERROR_CONEXION)
                errorEvento = getString(R.string.sin_conexion);
            else if(id == DIALOG_SIN_RESULTADOS_NEGOCIO)
                errorEvento = mErrorServidor.getMessage();
            else if(id == DIALOG_FALTAN_DATOS)
                errorEvento = getString(R.string.dialog_faltan_datos);
            else if(id == DIALOG_FALTAN_DATOS_PERSONALES)
                errorEvento = getString(R.string.dialog_faltan_datos_personales);
            else if(id == DIALOG_FALTAN_DATOS_TARJETAS)
                errorEvento = getString(R.string.dialog_faltan_datos_tarjeta);
            else if(id == DIALOG_FALTAN_DATOS_FACTURACION)
                errorEvento = getString(R.string.dialog_faltan_datos_facturacion);
            else if(id == DIALOG_ACEPTAR_TERMINOS)
                errorEvento = getString(R.string.txt_dialogo_aceptar_condiciones_generales);
            else if(id == DIALOG_INVALID_EMAIL)
                errorEvento = getString(R.string.dialog_invalid_email);
            else if(id == DIALOG_NHWORLD_LOGOUT_RESERVATION_PROCESS)
                errorEvento = getString(R.string.msg_nhworld_logout_reservation_process);
            // Reported as a "Form Errors" event under the "Checkout" category, with value 0. Any
            // failure, including a missing message, is swallowed so the dialog still appears.
            GAStadisticsTracker.sendEvent(this, "Checkout", null, "Checkout", "Form Errors", errorEvento, 0L, false, false, false, null);
        } catch (Exception e) {}
    }
}
