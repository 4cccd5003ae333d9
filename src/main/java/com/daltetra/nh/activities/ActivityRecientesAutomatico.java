/*
 * Lets the user pick a hotel-search destination in one of three ways: typing against a cached
 * hotel and point-of-interest list, tapping a recent search, or using the current location. The
 * choice goes back through the shared NHApplication.mBusquedaPadre with RESULT_OK. onCreate wires
 * the views and listeners. onStart either starts DescargarAllHotels to refresh the list from the
 * server or polls through initHandler until it is ready, then fills the recent-search list from
 * DbAdapter. Each selection copies dates, guests, nights, rooms and promo code from the search
 * captured at creation into a new search object.
 */
package com.daltetra.nh.activities;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Rect;
import android.location.Location;
import android.location.LocationManager;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.daltetra.nh.NHApplication;
import com.daltetra.nh.R;
import com.daltetra.nh.adapters.AutocompletarRecientesAdapter;
import com.daltetra.nh.adapters.AutocompletarServerAdapter;
import com.daltetra.nh.data.DbAdapter;
import com.daltetra.nh.mo2oStatistics.StatisticsActivity;
import com.daltetra.nh.model.Destino;
import com.daltetra.nh.model.busqueda.BusquedaDestino;
import com.daltetra.nh.model.busqueda.BusquedaGeoPoint;
import com.daltetra.nh.model.busqueda.BusquedaPadre;
import com.daltetra.nh.parser.SaxParserAllHotels;
import com.daltetra.nh.parser.SaxParserAllPois;
import com.daltetra.nh.util.MisPreferencias;
import com.daltetra.nh.util.Util;
import com.daltetra.nh.util.location.LocationServicesManager;
import com.daltetra.nh.util.stadistics.TealiumManager;
import com.daltetra.nh.util.url.URLManager;
import com.daltetra.nh.widgets.dialogs.CustomDialog;
import com.tealium.mobile.android.TealiumTagger;

import java.util.ArrayList;
import java.util.Calendar;

public class ActivityRecientesAutomatico extends StatisticsActivity implements
        TextWatcher {

    /**
     * Minimum typed length before the server adapter is filtered; shorter text clears the filter.
     */
    private static final int MIN_SEARCH_CARACTERES = 3;
    private NHApplication mContext;
    private DescargarAllHotels asynAllHotels;
    private getDestinyCache asynDestinyCache;
    private ListView mLista;
    /**
     * Recent searches read from the database in onStart; their positions match the rows of
     * lastSearchList.
     */
    private ArrayList<BusquedaDestino> busquedas;
    /**
     * Search in progress when the screen was created; its dates, guest, night, room and promo
     * values are copied into every new selection.
     */
    private BusquedaPadre busqueda;
    private LinearLayout linearCurrentLocation;
    private ListView lastSearchList;
    /**
     * Destination list shared by the download task, the polling runnable and getDestinyCache; any
     * of them may reassign it before it is set into mLista.
     */
    private ArrayList<Destino> mListaAutocompletada;
    private AutocompletarRecientesAdapter mAdapterRecientes;
    private Handler handler;
    private EditText searchInput;
    private TextView txtCurrentLocation;
    private Location loc;
    /**
     * Touch tolerance in pixels added around the clear icon's bounds.
     */
    private final int PADDING = 20;
    private TealiumTagger tealiumTagger;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Any exception during view setup finishes the activity and returns before the screen is
        // tracked.
        try{

        super.onCreate(savedInstanceState);
        mContext = (NHApplication) getApplicationContext();
        busqueda = NHApplication.mBusquedaPadre;
        setContentView(R.layout.activity_busqueda_recientes_layout);
        // Location captured once here; onStart uses it to decide whether the current-location row
        // is shown.
        loc= LocationServicesManager.getLocation();

        searchInput = (EditText) findViewById(R.id.edt_destino);
        searchInput.addTextChangedListener(this);
        searchInput.requestFocus();

        // Touching the right-hand drawable clears the text
        searchInput.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Only the initial press is checked; index 2 of getCompoundDrawables is the
                // right-hand drawable.
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    int x = (int) event.getX();
                    int y = (int) event.getY();
                    Rect bounds = searchInput.getCompoundDrawables()[2]
                            .getBounds();
                    // The hit box is the drawable plus PADDING on every side. For example, with
                    // getWidth() 500, a drawable 48 wide and right padding 10, x must fall in
                    // 432..510.
                    if (x >= (v.getWidth() - bounds.width() - PADDING)
                            && x <= (v.getWidth() - v.getPaddingRight() + PADDING)
                            && y >= (v.getPaddingTop() - PADDING)
                            && y <= (v.getHeight() - v.getPaddingBottom() + PADDING)) {
                        searchInput.getText().clear();
                        // Consuming the event keeps the press from reaching the EditText, so the
                        // cursor does not move; any other touch returns false and is handled
                        // normally.
                        return true;
                    }
                }
                return false;
            }
        });

        searchInput
                .setOnEditorActionListener(new TextView.OnEditorActionListener() {
                    @Override
                    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                        // For soft-keyboard actions the event is null and nothing happens; only an
                        // Enter key event hides the keyboard.
                        if (event != null) {
                            if (event.getKeyCode() == KeyEvent.KEYCODE_ENTER) {
                                InputMethodManager in = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                                in.hideSoftInputFromWindow(
                                        searchInput.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                            }
                        }
                        // Returning false lets the default editor action run after the keyboard is
                        // hidden.
                        return false;
                    }
                });

        mLista = (ListView) findViewById(R.id.list);
        mLista.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int pos,
                                    long id) {
                BusquedaDestino des = new BusquedaDestino();
                // The position indexes the adapter's filtered list, so this relies on mLista
                // holding an AutocompletarServerAdapter, set by the download task, initHandler or
                // getDestinyCache.
                Destino destiny = ((AutocompletarServerAdapter) mLista
                        .getAdapter()).getDestinosFiltrados().get(pos);

                des.setFechaEntrada(busqueda.getFechaEntrada());
                des.setFechaSalida(busqueda.getFechaSalida());
                des.setNumeroHuespedes(busqueda.getNumeroHuespedes());
                des.setNumeroNoches(busqueda.getNumeroNoches());
                des.setNumHabitaciones(busqueda.getNumHabitaciones());
                des.setPromotionalCode(busqueda.getPromotionalCode());

                des.setLatitude(destiny.getLatitude());
                des.setLongitude(destiny.getLongitude());
                des.setCity(destiny.getCity());

                des.setPais(destiny.getPais());

                String destino = ((TextView) view.findViewById(R.id.ciudad))
                        .getText().toString();

                // The label is trimmed by type. A POI keeps it whole. A city drops everything from
                // the first comma, so "Madrid, Spain" becomes "Madrid". Any other type counts as a
                // hotel and drops everything from the first parenthesis, so "Hotel Sol (Madrid)"
                // becomes "Hotel Sol". The label must contain that character, because indexOf
                // returning -1 makes substring throw.
                if (destiny.getType().equals("poi")) {
                    des.setDestinyType("poi");

                } else if (destiny.getType().equals("city")) {
                    destino = destino.replace(
                            destino.substring(destino.indexOf(",")), "");
                    des.setDestinyType("city");
                } else {
                    destino = destino.replace(
                            destino.substring(destino.indexOf("(")), "").trim();
                    des.setDestinyType("hotel");
                }

                des.setDestino(destino);

                // Replacing the shared search and finishing with RESULT_OK is how the caller
                // receives the chosen destination.
                NHApplication.mBusquedaPadre = des;
                ActivityRecientesAutomatico.this.setResult(RESULT_OK);
                ActivityRecientesAutomatico.this.finish();
            }
        });

        lastSearchList = (ListView) findViewById(R.id.last_searches_list);
        lastSearchList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int pos,
                                    long id) {
                BusquedaDestino des = new BusquedaDestino();
                // The position maps straight into busquedas because the recent-search adapter was
                // built from that list.
                BusquedaDestino destiny = busquedas.get(pos);

                des.setFechaEntrada(busqueda.getFechaEntrada());
                des.setFechaSalida(busqueda.getFechaSalida());
                des.setNumeroHuespedes(busqueda.getNumeroHuespedes());
                des.setNumeroNoches(busqueda.getNumeroNoches());
                des.setNumHabitaciones(busqueda.getNumHabitaciones());
                des.setPromotionalCode(busqueda.getPromotionalCode());

                des.setCity(destiny.getCity());

                des.setLatitude(destiny.getLatitude());
                des.setLongitude(destiny.getLongitude());

                des.setPais(destiny.getPais());

                String destino = ((TextView) view.findViewById(R.id.ciudad))
                        .getText().toString();

                // A null destination type falls through to the hotel branch, so its label is cut
                // at the first parenthesis.
                if (destiny.getDestinyType() != null
                        && destiny.getDestinyType().equals("poi")) {
                    des.setDestinyType("poi");

                } else if (destiny.getDestinyType() != null
                        && destiny.getDestinyType().equals("city")) {
                    destino = destino.replace(
                            destino.substring(destino.indexOf(",")), "");
                    des.setDestinyType("city");
                } else {
                    destino = destino.replace(
                            destino.substring(destino.indexOf("(")), "").trim();
                    des.setDestinyType("hotel");
                }
                des.setDestino(destino);
                NHApplication.mBusquedaPadre = des;
                ActivityRecientesAutomatico.this.setResult(RESULT_OK);
                ActivityRecientesAutomatico.this.finish();
            }
        });

        final Button cancelarBtn = (Button) findViewById(R.id.btn_cancelar);
        cancelarBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActivityRecientesAutomatico.this.finish();
            }
        });

        linearCurrentLocation = (LinearLayout) findViewById(R.id.currentLocation);
        linearCurrentLocation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A geo-point search carries its coordinates as strings, read again from
                // LocationServicesManager here rather than from loc.
                BusquedaGeoPoint des = new BusquedaGeoPoint();
                des.setFechaEntrada(busqueda.getFechaEntrada());
                des.setFechaSalida(busqueda.getFechaSalida());
                des.setNumeroHuespedes(busqueda.getNumeroHuespedes());
                des.setNumeroNoches(busqueda.getNumeroNoches());
                des.setNumHabitaciones(busqueda.getNumHabitaciones());
                des.setPromotionalCode(busqueda.getPromotionalCode());
                des.setLatitud(String.valueOf(LocationServicesManager.getLocation().getLatitude()));
                des.setLongitud(String.valueOf(LocationServicesManager.getLocation().getLongitude()));

                NHApplication.mBusquedaPadre=des;
                ActivityRecientesAutomatico.this.setResult(RESULT_OK);
                ActivityRecientesAutomatico.this.finish();
            }
        });

        txtCurrentLocation=(TextView)findViewById(R.id.txtCurrentLocation);

        } catch (Exception e){
            e.printStackTrace();
            finish();
            return;
        }

        try {
            // Tracking failures are swallowed so they cannot stop the screen from opening.
            TealiumManager.sendTrackScreen(this, "home:destination search","event21", "home", true, "home:destination search",false,
                    null,false,null,false,null,null, tealiumTagger);
        }catch (Exception ex){
        }


    }

    @Override
    protected void onStart() {
        super.onStart();
        Calendar hoy = Calendar.getInstance();
        Calendar actualiz = Calendar.getInstance();
        // Stored time of the last hotel-list download, written by DescargarAllHotels.
        actualiz.setTimeInMillis(MisPreferencias.getFechaAllHotels(mContext));

        // A new download starts only with a connection, while the application flag reports the
        // list as updated, and when the stored download falls on a different calendar day. For
        // example, a download stored at 23:50 and a check at 00:10 the next day differ in day of
        // month, so the list is fetched again. Otherwise the list comes from the database through
        // initHandler.
        if (Util.hayConexion(this)
                && NHApplication.isAllHotelsUpdated
                && (actualiz.get(Calendar.YEAR) != hoy.get(Calendar.YEAR)
                || actualiz.get(Calendar.MONTH) != hoy.get(Calendar.MONTH)
                || actualiz.get(Calendar.DAY_OF_MONTH) != hoy.get(Calendar.DAY_OF_MONTH))) {

            // Avoids a second download while one is still running, since onStart runs on every
            // return to the screen.
            if (asynAllHotels == null || asynAllHotels.getStatus() != AsyncTask.Status.RUNNING) {
                asynAllHotels = new DescargarAllHotels();
                asynAllHotels.execute();
            }

        } else {
            initHandler();
        }


        DbAdapter adapter = NHApplication.mDbAdapter;
        adapter.abrirLectura();

        busquedas = adapter.getBusquedasDestinos();

        // With no recent searches, the list stays empty and the current-location row keeps its
        // layout state.
        if (busquedas.size() > 0) {
            mAdapterRecientes = new AutocompletarRecientesAdapter(
                    mContext, busquedas);

            lastSearchList.setAdapter(mAdapterRecientes);
            Util.setFullHeightListView(lastSearchList, mContext);

            LocationManager mLocation = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
            // The row is shown and clickable only when a location was captured and either GPS is
            // unavailable or its provider enabled, or the network provider is unavailable or
            // enabled; otherwise it is hidden and greyed.
            if (loc != null && (!Util.isGpsAvailable(mContext)||mLocation.isProviderEnabled("gps") || !Util.isNetworkProviderAvailable(mContext)||mLocation.isProviderEnabled("network"))) {
                linearCurrentLocation.setClickable(true);
                txtCurrentLocation.setTextColor(getResources().getColor(R.color.cache_ubicacion_actual));
                linearCurrentLocation.setVisibility(View.VISIBLE);
            }
            else{
                linearCurrentLocation.setClickable(false);
                txtCurrentLocation.setTextColor(getResources().getColor(R.color.lista_recientes_items));
                linearCurrentLocation.setVisibility(View.GONE);
            }
        }
    }

    // Polls until the hotel list is updated, then loads it from the database
    private void initHandler() {
        Runnable mytask = new Runnable() {
            @Override
            public void run() {
                // Runs on the main thread, so the adapter can be set directly; while the flag is
                // false the task re-posts itself one second later.
                if (NHApplication.isAllHotelsUpdated) {
                    mListaAutocompletada = NHApplication.mDbAdapter.getAllHotelDestinos();

                    mLista.setAdapter(new AutocompletarServerAdapter(mContext,
                            mListaAutocompletada, null));
                    Util.setFullHeightListView(mLista,mContext);
                    Util.quitarDialogoCarga();
                    handler.removeCallbacks(this);

                } else {
                    handler.postDelayed(this, 1000);
                }

            }
        };
        handler = new Handler();
        // The loading dialog opened here is closed by the runnable once the list is loaded.
        Util.mostrarDialogoCarga(this);
        handler.postAtTime(mytask, 1000);
    }

    @Override
    protected void onStop() {
        super.onStop();
        if (handler != null) {
            // Removing all callbacks stops the polling loop; onStart starts it again when the
            // screen returns.
            handler.removeCallbacksAndMessages(null);
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count,
                                  int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Reads the EditText rather than s. For example, "Ma" clears the filter while "Mad"
        // filters and sorts; the list goes through setFullHeightListView again after each change.
        if (searchInput.getText().length() >= MIN_SEARCH_CARACTERES) {

            // Before any list is loaded there is no adapter, so typing does nothing.
            if (mLista.getAdapter() != null) {
                ((AutocompletarServerAdapter) mLista.getAdapter())
                        .setFilterInfo(searchInput.getText().toString());
                ((AutocompletarServerAdapter) mLista.getAdapter()).sortList();
                Util.setFullHeightListView(mLista, mContext);
            }


        } else {
            if (mLista.getAdapter() != null) {
                ((AutocompletarServerAdapter) mLista.getAdapter())
                        .setFilterInfo(null);
                Util.setFullHeightListView(mLista, mContext);
            }
        }

    }

    @Override
    public void afterTextChanged(Editable s) {

    }

    @Override
    protected Dialog onCreateDialog(int id) {
        try {
            switch (id) {
                // Only id 6 builds a dialog; other ids and any exception return null.
                case 6:

                    final CustomDialog dialogoNoDestino = new CustomDialog(this,
                            android.R.style.Theme_Translucent_NoTitleBar,
                            getString(R.string.busqueda_demasiado_pequenha),
                            getString(R.string.sin_destino),
                            getString(R.string.aceptar));

                    // The dialog is shown here at once as well as being returned to the framework.
                    dialogoNoDestino.show();
                    dialogoNoDestino
                            .setListener(new CustomDialog.OnCLick() {

                                @Override
                                public void btn2Click() {

                                }

                                @Override
                                public void btn1Click() {
                                    dialogoNoDestino.dismiss();
                                }
                            });

                    return dialogoNoDestino;
            }
        }
        catch(Exception e){
            e.printStackTrace();
        }

        return null;
    }

    private class DescargarAllHotels extends AsyncTask<Void, Void, Integer> {

        @Override
        protected Integer doInBackground(Void... params) {
            // Both parsers read the same search URL, and hotels are parsed before POIs.
            SaxParserAllHotels sax = new SaxParserAllHotels(getBaseContext(),URLManager.getUrlBusqueda(mContext));
            SaxParserAllPois pois = new SaxParserAllPois(getBaseContext(),URLManager.getUrlBusqueda(mContext));

            try {
                sax.parse();
                pois.parse();

                // Only a successful hotel parse writes hotels to the database and records the
                // download time and current language, which onStart compares against today.
                if (sax.getDatos() != null) {
                    NHApplication.mDbAdapter.agregarAllHoteles(sax.getDatos());
                    MisPreferencias.setDatosAllHotels(ActivityRecientesAutomatico.this.mContext,
                            System.currentTimeMillis(),
                            MisPreferencias.getIdioma(ActivityRecientesAutomatico.this.mContext));
                    mListaAutocompletada = sax.getDatosDestinos();
                    if (pois.getDatos() != null) {
                        // POI destinations are appended only when the POI parse produced data.
                        mListaAutocompletada.addAll(pois.getDatosDestinos());
                    }
                }


            } catch (Exception e) {
                e.printStackTrace();
            }
            // 1 means a destination list is available and 2 means none; parse exceptions are
            // logged and still reach this return.
            return mListaAutocompletada != null ? 1 : 2;

        }


        @Override
        protected void onPreExecute() {
            Util.mostrarDialogoCarga(ActivityRecientesAutomatico.this);
        }


        @Override
        protected void onPostExecute(Integer result) {

            Util.quitarDialogoCarga();
            switch (result) {
                case 1:
                    // The current search text is passed so the new list is filtered immediately.
                    mLista.setAdapter(new AutocompletarServerAdapter(mContext, mListaAutocompletada, searchInput.getText().toString()));
                    Util.setFullHeightListView(mLista,mContext);
                    break;
                case 2:
                    ActivityRecientesAutomatico.this.showDialog(1);
                    break;
                case 3:
                    ActivityRecientesAutomatico.this.showDialog(3);
                    break;
            }

        }

    }

    private class getDestinyCache extends AsyncTask<Void, Void, Void>{

        @Override
        protected void onPreExecute() {
            super.onPreExecute();

        }

        @Override
        protected Void doInBackground(Void... params) {
            // Reads the database off the main thread; onPostExecute sets the adapter without a
            // filter.
            mListaAutocompletada = NHApplication.mDbAdapter.getAllHotelDestinos();
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            if(mListaAutocompletada != null){
                mLista.setAdapter(new AutocompletarServerAdapter(mContext,
                        mListaAutocompletada, null));
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        try {
            // If resuming the tracker throws, the screen is tracked again and resume is retried; a
            // second failure propagates.
            TealiumManager.tealiumResume(tealiumTagger);
        } catch (Exception ex){
            TealiumManager.sendTrackScreen(this, "home:destination search","event21", "home", true, "home:destination search",false,
                    null,false,null,false,null,null, tealiumTagger);
            TealiumManager.tealiumResume(tealiumTagger);
        }
    }

    @Override
    protected void onPause() {

        super.onPause();
        // The tracker is paused and destroyed in step with the activity lifecycle.
        TealiumManager.tealiumPause(tealiumTagger);
    }

    @Override
    protected void onDestroy() {

        super.onDestroy();
        TealiumManager.tealiumDestroy(tealiumTagger);
    }
}
