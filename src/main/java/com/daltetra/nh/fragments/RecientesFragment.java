/*
 * Shows two lists of recent items from the local database behind NHApplication.mDbAdapter: hotels
 * the user viewed and destination searches. A ViewFlipper switches between them and an empty
 * placeholder child. The selected state of the two tab buttons decides which list the edit button
 * and the back key act on. Tapping a row writes the chosen hotel or search into NHApplication's
 * static fields and then starts the detail or hotel-list activity. The first press of the edit
 * button turns on edit mode, and the second deletes the marked rows. An AsyncTask merges locally
 * stored reservations with ones fetched from a remote service for the current party id.
 */
package com.daltetra.nh.fragments;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.daltetra.nh.NHApplication;
import com.daltetra.nh.R;
import com.daltetra.nh.activities.HomeActivity;
import com.daltetra.nh.activities.HotelListActivity;
import com.daltetra.nh.activities.InfoHotelActivity;
import com.daltetra.nh.adapters.ListaRecientesBusquedasAdapter;
import com.daltetra.nh.adapters.ListaRecientesConsultadosAdapter;
import com.daltetra.nh.data.DbAdapter;
import com.daltetra.nh.model.Hotel;
import com.daltetra.nh.model.busqueda.BusquedaDestino;
import com.daltetra.nh.model.hoteldetails.HotelConsultado;
import com.daltetra.nh.model.reserva.Reservation;
import com.daltetra.nh.parser.SaxParserNHWorldGetReservations;
import com.daltetra.nh.util.Log;
import com.daltetra.nh.util.MisPreferencias;
import com.daltetra.nh.util.Util;
import com.daltetra.nh.util.stadistics.GAStadisticsTracker;
import com.daltetra.nh.util.stadistics.TealiumManager;
import com.daltetra.nh.util.url.URLManager;
import com.daltetra.nh.widgets.dialogs.CustomDialog;
import com.tealium.mobile.android.TealiumTagger;

import java.util.ArrayList;
import java.util.List;

public class RecientesFragment extends MainFragment {

    /**
     * Child positions in the ViewFlipper. They are passed straight to setDisplayedChild and
     * compared with getDisplayedChild, so they must match the order of the flipper's children in
     * layout_recientes.
     */
    public interface FLIPPER_INDEX {
        public static final int MARCA_AGUA = 0;
        public static final int LISTA_CONSULTADOS = 1;
        public static final int LISTA_BUSQUEDAS = 2;
    }

    private View view;
    private TextView btnEditar;

    private Button btnConsultados;
    private Button btnBusquedas;

    private ListView mListConsultados;
    private ListView mListBusquedas;

    private ViewFlipper mFlipper;

    /**
     * Static, so the value outlives this fragment instance and is readable through isEditando
     * without a reference to it. That is why onCreateView resets it to false.
     */
    private static boolean editando = false;

    /**
     * Holds one flag per row of the list being edited, indexed by adapter position. It is
     * reallocated, all false, each time edit mode is switched on, and actionEdit reads it to pick
     * the rows to delete. It stays null until edit mode is first entered.
     */
    private static boolean[] filasSeleccionadas;

    private GetAllReservas getAllReservas;

    /**
     * Filled from the local database in GetAllReservas.onPreExecute, then extended in
     * combinarTodasReservas with remote reservations not already present.
     */
    private List<Reservation> reservas;

    /**
     * An empty string means no stored user info. GetAllReservas then skips the remote call.
     */
    private String partyId = "";

    private CustomDialog dialog;
    
    private TealiumTagger tealiumTagger;
	   
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager attaches the returned view itself.
        view = inflater.inflate(R.layout.layout_recientes, container, false);

        mListConsultados = (ListView) view.findViewById(R.id.lista_consultados);
        mListConsultados.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> arg0, View view, int position, long arg3) {
                try {
                    // The tapped row is published as the global hotel. A new parent search is then
                    // built from the dates, nights, guests, promo code, city and coordinates
                    // stored with the hotel, so the detail screen reopens with the same criteria.
                    // Any exception, such as a failed cast, is only printed, and no activity
                    // starts.
                    NHApplication.mHotel = (HotelConsultado) mListConsultados.getAdapter().getItem(position);
                    NHApplication.mBusquedaPadre = new BusquedaDestino(
                    		((HotelConsultado)NHApplication.mHotel).getName(), 
                    		NHApplication.mHotel.getCountry(),
                    		((HotelConsultado)NHApplication.mHotel).getFechaEntrada(), 
                    		((HotelConsultado)NHApplication.mHotel).getFechaSalida(),
                    		((HotelConsultado)NHApplication.mHotel).getNumNoches(),
                        ((HotelConsultado)NHApplication.mHotel).getNumHuespedes(),
                        "1",
                        ((HotelConsultado)NHApplication.mHotel).getPromoCode(),
                        ((HotelConsultado)NHApplication.mHotel).getCity(),
                        "hotel",
                        ((HotelConsultado)NHApplication.mHotel).getLatitude(),
                        ((HotelConsultado)NHApplication.mHotel).getLongitude());

                    // onResume redirects only when a hotel is both consultado and listado.
                    // Clearing listado here keeps a return from the detail screen from taking that
                    // path.
                    NHApplication.mHotel.setConsultado(true);
                    NHApplication.mHotel.setListado(false);

                    Intent intent = new Intent(getActivity(), InfoHotelActivity.class);
                    startActivity(intent);

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        mListBusquedas = (ListView) view.findViewById(R.id.lista_busquedas);
        mListBusquedas.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> arg0, View arg1, int position, long arg3) {
                // The search object from the adapter is adjusted in place and becomes the global
                // parent search. mHoteles is nulled so no earlier result list stays in the global
                // field.
                BusquedaDestino bd = (BusquedaDestino) mListBusquedas.getAdapter().getItem(position);
                bd.ifFechasPasadasEstablecerHoyYManana();

                NHApplication.mBusquedaPadre = bd;
                NHApplication.mHoteles = null;
                Intent intent = new Intent(getActivity(), HotelListActivity.class);
				getActivity().startActivity(intent);
            }
        });

        mFlipper = (ViewFlipper) view.findViewById(R.id.viewFlipper1);

        btnConsultados = (Button) view.findViewById(R.id.btn_consultados);
        btnConsultados.setText(getString(R.string.tab_recents_consultados).toUpperCase());
        btnConsultados.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The active tab gets white text and the other gets gris_row.
                btnConsultados.setTextColor(Color.WHITE);
                btnBusquedas.setTextColor(getResources().getColor(R.color.gris_row));

                // When the database returns null, the selection flags are set here by hand. The
                // MARCA_AGUA branch of switchFlipperView does not set them, while the
                // LISTA_CONSULTADOS branch does. forzar is false, so tapping the tab that is
                // already shown changes nothing.
                if (NHApplication.mDbAdapter.getConsultados() == null) {
                    btnConsultados.setSelected(true);
                    btnBusquedas.setSelected(false);

                    switchFlipperView(FLIPPER_INDEX.MARCA_AGUA, false);
                } else {
                    switchFlipperView(FLIPPER_INDEX.LISTA_CONSULTADOS, false);
                }
                
                // Tealium
                try {
	                // The tracking calls sit in a try with an empty catch, so a tracking failure
	                // cannot interrupt the tab switch.
	                TealiumManager.sendTrackScreen(getActivity(), "recent:consulted", "event21", "recent", true, "recent:consulted", false, null, false, null, false, null, null, tealiumTagger);
                	// GA
	                GAStadisticsTracker.sendEvent(getActivity(), "Recent Searches", null, "Recent Searches", "Tab click Consulted", null, 0L, false, false, false, null);
                } catch (Exception e) {
                }
            }
        });
        
        btnBusquedas = (Button) view.findViewById(R.id.btn_busquedas);
        btnBusquedas.setText(getString(R.string.tab_recents_busquedas).toUpperCase());
        btnBusquedas.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                btnConsultados.setTextColor(getResources().getColor(R.color.gris_row));
                btnBusquedas.setTextColor(Color.WHITE);

                // This mirrors the consulted tab, with the flags reversed for the searches list.
                if (NHApplication.mDbAdapter.getBusquedas() == null) {
                    btnConsultados.setSelected(false);
                    btnBusquedas.setSelected(true);

                    switchFlipperView(FLIPPER_INDEX.MARCA_AGUA, false);
                } else {
                    switchFlipperView(FLIPPER_INDEX.LISTA_BUSQUEDAS, false);
                }
                
                // Tealium
                try {
	                TealiumManager.sendTrackScreen(getActivity(), "recent:searched", "event21", "recent", true, "recent:searched", false, null, false, null, false, null, null, tealiumTagger);
	                // GA
	                GAStadisticsTracker.sendEvent(getActivity(), "Recent Searches", null, "Recent Searches", "Tab click Searchs", null, 0L, false, false, false, null);
                } catch (Exception e) {
                }
            }
        });

        // The button is looked up in the host activity's layout, not in this fragment's view. The
        // activity must therefore contain boton_editar, or the next line throws.
        btnEditar = (TextView) getActivity().findViewById(R.id.boton_editar);
        btnEditar.setText(getString(R.string.btn_bar_editar).toUpperCase());
        btnEditar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                actionEdit();
            }
        });

        // Needed because the static flag may still be true from a previous instance.
        setEditando(false);

        // Forced, so the consulted list is loaded and shown even if the flipper already reports
        // that child. No animation is set for this first display.
        switchFlipperView(FLIPPER_INDEX.LISTA_CONSULTADOS, true);

        return view;
    }
    
    @Override
    public void onCreate(Bundle savedInstanceState) {
    	super.onCreate(savedInstanceState);
    	
    	 // Tealium
    	try {
	        // Records the default consulted screen view once per fragment creation. Failures are
	        // swallowed.
	        TealiumManager.sendTrackScreen(getActivity(), "recent:consulted", "event21", "recent", true, "recent:consulted", false, null, false, null, false, null, null, tealiumTagger);
	        // Google view
	        GAStadisticsTracker.sendAppView(getActivity(), "Recent Searches", null, false, false, false, null);
    	} catch (Exception e) {
    	}
    }

    /**
     * Static accessors for the shared edit flag, usable from classes without a reference to this
     * fragment.
     */
    public static boolean isEditando() {
        return editando;
    }

    public static void setEditando(boolean editando) {
        RecientesFragment.editando = editando;
    }
    
    @Override
    public void onStart() {
    	// The party id is refreshed on every start, so a login or logout in another screen is
    	// picked up before GetAllReservas reads it.
    	setPartyId();
    	super.onStart();
    }
    
    @Override
    public void onPause() {
    	super.onPause();
    	TealiumManager.tealiumPause(tealiumTagger);
    }
    
    @Override
    public void onDestroy() {
    	super.onDestroy();
    	TealiumManager.tealiumDestroy(tealiumTagger);
    }
    
    private void setPartyId() {
        // Falls back to an empty partyId when no user info is stored. Otherwise it reads the info
        // a second time for its party id.
        if (MisPreferencias.getNHWorldUserInfo(getActivity()) == null) {
            partyId = "";
        } else {
            partyId = MisPreferencias.getNHWorldUserInfo(getActivity()).getPartyId();
        }

        Log.e("SER PARTY ID: " + partyId);
    }
    
    @Override
    public void onResume() {
        Log.e("onResume");
        super.onResume();

        boolean updateLists = true;

        // A hotel that was both viewed and marked listado skips the list refresh. Its listado flag
        // and the global hotel list are cleared before the host is asked for view 11, so the next
        // resume refreshes normally.
        if (NHApplication.mHotel != null && NHApplication.mHotel.isConsultado() && NHApplication.mHotel.isListado()) {
            updateLists = false;
            NHApplication.mHotel.setListado(false);
            NHApplication.mHoteles = null;

            ((HomeActivity) getActivity()).displayView(11);
        }

        if (updateLists) {
            // Adapters exist only after their list has been shown once. Until then, the lazy load
            // in switchFlipperView supplies the data.
            if (mListConsultados.getAdapter() != null) {
                ((ListaRecientesConsultadosAdapter) mListConsultados.getAdapter()).addAll(NHApplication.mDbAdapter.getConsultados());
                ((ListaRecientesConsultadosAdapter) mListConsultados.getAdapter()).notifyDataSetChanged();
            }

            if (mListBusquedas.getAdapter() != null) {
                ((ListaRecientesBusquedasAdapter) mListBusquedas.getAdapter()).addAll(NHApplication.mDbAdapter.getBusquedas());
                ((ListaRecientesBusquedasAdapter) mListBusquedas.getAdapter()).notifyDataSetChanged();
            }

        }
        
        // Tealium
        try {
	        // If resuming the tagger throws, the screen is tracked and the resume is tried once
	        // more. That second attempt is outside any try.
	        TealiumManager.tealiumResume(tealiumTagger);        
        } catch (Exception e) {
    		// Tealium
        	TealiumManager.sendTrackScreen(getActivity(), "recent:consulted", "event21", "recent", true, "recent:consulted", false, null, false, null, false, null, null, tealiumTagger);    		
        	TealiumManager.tealiumResume(tealiumTagger);
        }
        
    }

    protected void actionEdit() {
        // Does nothing when the selected tab has no adapter. For example, with the consulted tab
        // selected and no consulted data loaded, the first clause is false and the whole method is
        // skipped.
        if (!(btnConsultados.isSelected() && mListConsultados.getAdapter() == null) && !(btnBusquedas.isSelected() && mListBusquedas.getAdapter() == null)) {
            // Toggling rather than setting means the tabs are disabled on entry to edit mode and
            // enabled again on the second press.
            btnConsultados.setEnabled(!btnConsultados.isEnabled());
            btnBusquedas.setEnabled(!btnBusquedas.isEnabled());

            editando = !editando;

            if (btnConsultados.isSelected()) {
                ((ListaRecientesConsultadosAdapter) mListConsultados.getAdapter()).notifyDataSetChanged();

                if (editando) {
                    // Sized from the current adapter count. Indices in the delete loop therefore
                    // match adapter positions as they were when edit mode began.
                    filasSeleccionadas = new boolean[((ListaRecientesConsultadosAdapter) mListConsultados.getAdapter()).getCount()];
                }
            } else if (btnBusquedas.isSelected()) {
                ((ListaRecientesBusquedasAdapter) mListBusquedas.getAdapter()).notifyDataSetChanged();

                if (editando) {
                    filasSeleccionadas = new boolean[((ListaRecientesBusquedasAdapter) mListBusquedas.getAdapter()).getCount()];
                }
            }

            // The button text tells the first press from the second. On the first, the text still
            // equals btn_bar_editar (uppercased at creation, which equalsIgnoreCase tolerates), so
            // it becomes btn_bar_borrar. On the second, the text differs, so the marked rows are
            // deleted. editando has already flipped back to false by then.
            if (!btnEditar.getText().toString().equalsIgnoreCase(getString(R.string.btn_bar_editar))) {
                DbAdapter db = NHApplication.mDbAdapter;
                // A write handle is opened once for the whole loop and closed right after it.
                db.abrirEscritura();

                // Rows are read from the adapter before it is reloaded, so index i still points at
                // the row the user marked. Hotels are deleted by id and searches by destino.
                for (int i = 0; i < filasSeleccionadas.length; i++) {
                    if (filasSeleccionadas[i]) {
                        if (btnConsultados.isSelected()) {
                            db.borrarConsultado(((Hotel) ((ListaRecientesConsultadosAdapter) mListConsultados.getAdapter()).getItem(i)).getId());
                        } else {
                            if (btnBusquedas.isSelected()) {
                                db.borrarBusqueda(((BusquedaDestino) ((ListaRecientesBusquedasAdapter) mListBusquedas.getAdapter()).getItem(i)).getDestino());
                            }
                        }
                    }
                }

                db.cerrar();

                // After deleting, the active list is reloaded from the database. If it is now
                // empty, the flipper is forced onto the placeholder.
                boolean switch2MarcaAgua = false;

                if (btnConsultados.isSelected()) {
                    Log.e("notifyDataSetChanged");
                    ((ListaRecientesConsultadosAdapter) mListConsultados.getAdapter()).addAll(NHApplication.mDbAdapter.getConsultados());
                    ((ListaRecientesConsultadosAdapter) mListConsultados.getAdapter()).notifyDataSetChanged();

                    if (((ListaRecientesConsultadosAdapter) mListConsultados.getAdapter()).getCount() == 0) {
                        switch2MarcaAgua = true;
                    }
                } else if (btnBusquedas.isSelected()) {
                    ((ListaRecientesBusquedasAdapter) mListBusquedas.getAdapter()).addAll(NHApplication.mDbAdapter.getBusquedas());
                    ((ListaRecientesBusquedasAdapter) mListBusquedas.getAdapter()).notifyDataSetChanged();

                    if (((ListaRecientesBusquedasAdapter) mListBusquedas.getAdapter()).getCount() == 0) {
                        switch2MarcaAgua = true;
                    }
                }

                // Setting the text by resource id leaves it not uppercased. The equalsIgnoreCase
                // test above still matches it next time.
                btnEditar.setText(R.string.btn_bar_editar);

                if (switch2MarcaAgua) {
                    switchFlipperView(FLIPPER_INDEX.MARCA_AGUA, true);
                }

            } else {
                btnEditar.setText(R.string.btn_bar_borrar);
            }
        }
    }

    /**
     * Switches only when the target differs from the shown child, unless forzar is true. For a
     * list target it also marks that tab selected and builds the adapter on first use. If the
     * database returns null, it recurses onto the placeholder with forzar true. Animations are set
     * only on unforced switches, so a forced switch reuses whatever pair an earlier call set on
     * the flipper.
     */
    protected void switchFlipperView(int vistaAMostrar, boolean forzar) {
        if (forzar == true || vistaAMostrar != mFlipper.getDisplayedChild()) {
            int slidein = R.anim.slide_left_in;
            int slideout = R.anim.slide_right_out;

            switch (vistaAMostrar) {
                case FLIPPER_INDEX.MARCA_AGUA:
                    // Going to the placeholder slides left-in when the consulted tab is selected
                    // and right-in when the searches tab is. Both outer cases apply the same rule.
                    switch (mFlipper.getDisplayedChild()) {
                        case FLIPPER_INDEX.LISTA_BUSQUEDAS:
                            if (btnConsultados.isSelected()) {
                                slidein = R.anim.slide_left_in;
                                slideout = R.anim.slide_right_out;
                            } else {
                                if (btnBusquedas.isSelected()) {
                                    slidein = R.anim.slide_right_in;
                                    slideout = R.anim.slide_left_out;
                                }
                            }
                            break;

                        case FLIPPER_INDEX.LISTA_CONSULTADOS:
                            if (btnConsultados.isSelected()) {
                                slidein = R.anim.slide_left_in;
                                slideout = R.anim.slide_right_out;
                            } else {
                                if (btnBusquedas.isSelected()) {
                                    slidein = R.anim.slide_right_in;
                                    slideout = R.anim.slide_left_out;
                                }
                            }
                            break;
                    }

                    break;
                case FLIPPER_INDEX.LISTA_CONSULTADOS:
                    btnConsultados.setSelected(true);
                    btnBusquedas.setSelected(false);

                    if (mListConsultados.getAdapter() == null) {
                        ArrayList<HotelConsultado> consultados = NHApplication.mDbAdapter.getConsultados();

                        if (consultados == null) {
                            // The selection flags were already set above, so the consulted tab
                            // stays marked while the placeholder shows. The return stops the list
                            // child from being displayed afterwards.
                            switchFlipperView(FLIPPER_INDEX.MARCA_AGUA, true);

                            return;
                        }

                        mListConsultados.setAdapter(new ListaRecientesConsultadosAdapter(getActivity().getBaseContext(), consultados));
                    }

                    slidein = R.anim.slide_left_in;
                    slideout = R.anim.slide_right_out;
                    break;
                case FLIPPER_INDEX.LISTA_BUSQUEDAS:
                    btnBusquedas.setSelected(true);
                    btnConsultados.setSelected(false);

                    if (mListBusquedas.getAdapter() == null) {
                        DbAdapter db = NHApplication.mDbAdapter;

                        // A read handle is opened only around the fetch.
                        db.abrirLectura();
                        ArrayList<BusquedaDestino> buscados = db.getBusquedas();
                        db.cerrar();

                        if (buscados == null) {
                            switchFlipperView(FLIPPER_INDEX.MARCA_AGUA, true);

                            return;
                        }
                        mListBusquedas.setAdapter(new ListaRecientesBusquedasAdapter(getActivity().getBaseContext(), R.layout.row_busqueda_reciente, buscados));
                    }

                    slidein = R.anim.slide_right_in;
                    slideout = R.anim.slide_left_out;
                    break;
            }

            // Forced calls keep the flipper's current animations, so the initial display and
            // post-delete switches use no newly chosen pair.
            if (forzar == false) {
                mFlipper.setInAnimation(getActivity(), slidein);
                mFlipper.setOutAnimation(getActivity(), slideout);
            }

            mFlipper.setDisplayedChild(vistaAMostrar);
        }
    }

    @Override
    public void onBackPressed() {
        // Back in edit mode leaves edit mode without deleting anything. The rows are redrawn with
        // the flag off, the tabs are enabled and the button label is restored. The marked flags
        // stay in filasSeleccionadas until the next entry reallocates them. Outside edit mode, the
        // host is asked for view -1.
        if (editando) {
            setEditando(false);

            if (btnConsultados.isSelected()) {
                ((ListaRecientesConsultadosAdapter) mListConsultados.getAdapter()).notifyDataSetChanged();
            } else {
                if (btnBusquedas.isSelected()) {
                    ((ListaRecientesBusquedasAdapter) mListBusquedas.getAdapter()).notifyDataSetChanged();
                }
            }

            btnConsultados.setEnabled(true);
            btnBusquedas.setEnabled(true);
            btnEditar.setText(R.string.btn_bar_editar);
        } else {
            ((HomeActivity) getActivity()).displayView(-1);
        }
    }

    /* Obtenemos todas las reservas */
    private class GetAllReservas extends AsyncTask<Boolean, Void, Integer> {
        /**
         * Written in doInBackground and read in onPostExecute, which runs after it on the UI
         * thread.
         */
        private List<Reservation> nhWReservationsList;
        private com.daltetra.nh.model.nhworld.Result nhWReservationsResult;

        @Override
        protected void onPreExecute() {
            // Runs on the UI thread before the background work, so reservas already holds the
            // local rows when the merge happens.
            reservas = NHApplication.mDbAdapter.getReservas(partyId);

        }

        @Override
        protected Integer doInBackground(Boolean... params) {
            // Result codes: 1 means merge (or no party id), 2 means service error, 3 means no
            // connection.
            int result = 1;

            Log.e("GetAllReservas doInBackground, partyId: " + partyId);

            // With no party id the list stays null, so result 1 leads to a merge that does
            // nothing.
            if (partyId.equalsIgnoreCase("")) {
                result = 1;
            } else {
                if (Util.hayConexion(getActivity())) {
                    SaxParserNHWorldGetReservations sax = new SaxParserNHWorldGetReservations(getActivity().getBaseContext(), URLManager.getUrlNHWReservations(getActivity(), partyId), partyId);

                    try {
                        sax.parse();

                        nhWReservationsList = sax.getNhWUserReservations();
                        nhWReservationsResult = sax.getNhWResult();
                        // A parsed result code of "9999" or a missing reservation list is treated
                        // as a service error, the same as a parse exception.
                        if ((nhWReservationsResult != null && nhWReservationsResult.getCode().equals("9999")) || nhWReservationsList == null) {
                            result = 2;
                        }
                    } catch (Exception e) {
                        e.printStackTrace();

                        result = 2;
                    }
                } else {
                    result = 3;
                }
            }

            return result;
        }

        @Override
        protected void onPostExecute(Integer result) {
            try {
                // Code 1 merges, code 2 shows dialog 4 and code 3 shows dialog 3. Any exception
                // from building or showing the dialog is printed.
                switch (result) {
                    case 1: {
                        combinarTodasReservas(nhWReservationsList);

                        break;
                    }
                    case 2: {
                        RecientesFragment.this.onCreateDialog(4).show();

                        break;
                    }
                    case 3: {
                        RecientesFragment.this.onCreateDialog(3).show();

                        break;
                    }
                }

            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    }

    /**
     * Appends each remote reservation whose localizer is not already in reservas. For example,
     * local [A, B] and remote [B, C] give [A, B, C]. If reservas is null, it starts as a copy of
     * the remote list, and the loop then finds every entry already present. A null argument leaves
     * reservas unchanged.
     */
    private void combinarTodasReservas(List<Reservation> reservasWS) {
        if (reservasWS != null) {
            if (reservas == null) {
                reservas = new ArrayList<Reservation>(reservasWS);
            }

            for (int i = 0; i < reservasWS.size(); i++) {
                boolean anhadir = true;

                for (int j = 0; j < reservas.size(); j++) {
                    if (reservas.get(j).getLocalizer().equals(reservasWS.get(i).getLocalizer())) {
                        anhadir = false;
                        break;
                    }
                }

                if (anhadir) {
                    reservas.add(reservasWS.get(i));
                }
            }
        }
    }

    /**
     * Builds the dialog into the dialog field so the button listeners can dismiss it. Any other id
     * builds nothing and returns whatever dialog was last stored, possibly null.
     */
    protected Dialog onCreateDialog(int id) {
        try {
            switch (id) {
                case 4: {
                    final String message = getString(R.string.error_servicios);
                    final String title = getString(R.string.error_servicios_title);

                    // The service-error dialog cannot be cancelled by back or an outside touch.
                    // Its single button is the only way out, and it dismisses the dialog and asks
                    // the host for view -1.
                    dialog = new CustomDialog(getActivity(), android.R.style.Theme_Translucent_NoTitleBar, title, message, getString(R.string.cerrar));
                    dialog.setCancelable(false);
                    dialog.setCanceledOnTouchOutside(false);
                    dialog.setListener(new CustomDialog.OnCLick() {

                        @Override
                        public void btn2Click() {
                        }

                        @Override
                        public void btn1Click() {
                            dialog.dismiss();

                            ((HomeActivity) getActivity()).displayView(-1);
                        }
                    });

                    break;
                }
                case 3: {
                    // The no-connection dialog keeps the default cancel behaviour, and its button
                    // only dismisses it.
                    dialog = new CustomDialog(getActivity(), android.R.style.Theme_Translucent_NoTitleBar, getString(R.string.lo_sentimos), getString(R.string.sin_conexion), getString(R.string.cerrar));
                    dialog.setListener(new CustomDialog.OnCLick() {

                        @Override
                        public void btn2Click() {
                        }

                        @Override
                        public void btn1Click() {
                            dialog.dismiss();
                        }
                    });
                    break;
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

        return dialog;
    }

    @Override
    public void onStop() {
        super.onStop();

        // A task that is still pending or running is cancelled with interruption when the fragment
        // stops, so onPostExecute does not run against a stopped fragment.
        if (getAllReservas != null && getAllReservas.getStatus() != AsyncTask.Status.FINISHED) {
            getAllReservas.cancel(true);
        }
    }

    /**
     * Returns the shared array itself, not a copy, so callers can mark rows in place. It is null
     * before edit mode is first entered.
     */
    public static boolean[] getFilasSeleccionadas() {
        return filasSeleccionadas;
    }
}
