/*
 * Shows a list of contact phone numbers and opens the dialer for the tapped row. onResume shows a
 * loading dialog and starts DownloadContactsAsync whenever no list is displayed yet. The task
 * parses the phone feed for the preferred language on a background thread and retries once in
 * English on one specific error. onPostExecute either shows and saves the parsed list, shows the
 * contacts saved for contactType, or opens error dialog 4 (connected) or 3 (offline). A call-state
 * listener is registered in onCreate and removed in onDestroy, and onStop cancels an unfinished
 * download.
 */
package com.daltetra.nh.activities;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.daltetra.nh.NHApplication;
import com.daltetra.nh.R;
import com.daltetra.nh.adapters.ContactosAdapter;
import com.daltetra.nh.data.DbAdapter;
import com.daltetra.nh.mo2oStatistics.StatisticsActivity;
import com.daltetra.nh.model.Contacto;
import com.daltetra.nh.model.errors.ErrorPadre;
import com.daltetra.nh.parser.SaxParserContacto;
import com.daltetra.nh.util.MisPreferencias;
import com.daltetra.nh.util.Util;
import com.daltetra.nh.util.stadistics.GAStadisticsTracker;
import com.daltetra.nh.util.stadistics.TealiumManager;
import com.daltetra.nh.util.url.URLManager;
import com.daltetra.nh.widgets.dialogs.CustomDialog;
import com.tealium.mobile.android.TealiumTagger;

import java.util.ArrayList;

public class ActivityLlamanos extends StatisticsActivity {

    private ListView mListaTel;
    /**
     * Last parser error, written by the background task and read by onCreateDialog id 4 for the
     * dialog's title and message; it is null after a successful parse.
     */
    private ErrorPadre mError;
    private NHApplication mContext;
    /**
     * Rows shown in the list, in the same order as the adapter, so a click position indexes the
     * tapped contact directly; written on the background thread and read on the UI thread.
     */
    private ArrayList<Contacto> mTelef;
    /**
     * Either CONTACT_PHONES value; it selects the screen title and which saved contact set is
     * written and read in the database.
     */
    private int contactType;
    /**
     * Kept so onStop can cancel a download that is still running.
     */
    private DownloadContactsAsync asynContactos;
    private TealiumTagger tealiumTagger;
    private PhoneStateListener mPhoneStateListener;

    /**
     * Values accepted in the "contactType" intent extra; when the extra is missing, REGULAR is
     * used.
     */
    public interface CONTACT_PHONES {
        int REGULAR = 0;
        int NH_WORLD = 1;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Any exception during setup prints its trace and closes the activity rather than leaving
        // a half-built screen.
        try {
            super.onCreate(savedInstanceState);
            mContext = (NHApplication) this.getApplicationContext();
            setContentView(R.layout.tab_layout_llamanos);
            //Tealium
            try {
                // Tracking failures are swallowed so they never stop the screen from being set up.
                TealiumManager.sendTrackScreen(ActivityLlamanos.this, "contact us", "event21", "contact us", false, null, false,
                        null, false, null, false, null, null, tealiumTagger);

                GAStadisticsTracker.sendAppView(ActivityLlamanos.this, "Call Center", null, false, false, false, null);
            } catch (Exception e) {
            }

            //CERRAR
            ((TextView) findViewById(R.id.nh_logo)).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            });

            //Instalar Listener de estado de llamada
            mPhoneStateListener = new CallEndedListener();
            // The listener stays registered until onDestroy switches it to LISTEN_NONE.
            TelephonyManager mTelManager = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
            mTelManager.listen(mPhoneStateListener, PhoneStateListener.LISTEN_CALL_STATE);

            mListaTel = (ListView) findViewById(R.id.listaTel);
            mListaTel.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> arg0, View arg1, int position, long arg3) {
                    //Analítica
                    try {
                        // The event label is the country name of the tapped contact.
                        GAStadisticsTracker.sendEvent(ActivityLlamanos.this, "Call Center", null, "Call Center", "Call",
                                mTelef.get(position).getNameCountry(), 0l, false, false, false, null);
                    } catch (Exception e) {
                    }

                    // ACTION_DIAL only opens the dialer with the number filled in; the user still
                    // has to place the call.
                    Intent callIntent = new Intent(Intent.ACTION_DIAL,
                            Uri.parse("tel:" + mTelef.get(position).getPhone()));
                    startActivity(callIntent);
                }
            });

            //Inicializar el tipo de listado de telefonos a mostrar ( Regular/NHWorld)
            if (getIntent().getExtras() != null && getIntent().getExtras().containsKey("contactType"))
                contactType = getIntent().getExtras().getInt("contactType");
            else
                contactType = CONTACT_PHONES.REGULAR;

            // Any value other than 0 or 1 leaves the title text from the layout unchanged.
            switch (contactType) {
                case CONTACT_PHONES.REGULAR:
                    ((TextView) findViewById(R.id.txt_action_bar))
                            .setText(getString(R.string.tab_llamanos_title));
                    break;

                case CONTACT_PHONES.NH_WORLD:
                    ((TextView) findViewById(R.id.txt_action_bar))
                            .setText(getString(R.string.tab_nhworld_llamanos_title));
                    break;

                default:
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
            finish();
        }
    }

    //Descargar o Iniciar Contactos de la actividad
    @Override
    protected void onResume() {
        if (mContext == null)
            mContext = (NHApplication) this.getApplicationContext();
        // A new download starts only while nothing is displayed, so coming back from the dialer
        // with a list already shown does not reload it.
        if (mTelef == null || mListaTel.getAdapter() == null) {
            // MOSTRAR BARRA PROGRESO MIENTRAS CARGA CONTACTOS
            Util.mostrarDialogoCarga(ActivityLlamanos.this);
            asynContactos = (new DownloadContactsAsync());
            asynContactos.execute("");
        }
        //Tealium
        try {
            // If resuming tracking throws, the screen is tracked again and resume is retried; an
            // exception from that retry is not caught.
            TealiumManager.tealiumResume(tealiumTagger);
        } catch (Exception e) {
            TealiumManager.sendTrackScreen(ActivityLlamanos.this, "contact us", "event21", "contact us", false, null, false,
                    null, false, null, false, null, null, tealiumTagger);
            TealiumManager.tealiumResume(tealiumTagger);
        }

        super.onResume();
    }

    @Override
    protected void onPause() {
        //Tealium
        super.onPause();
        TealiumManager.tealiumPause(tealiumTagger);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mPhoneStateListener != null)
            ((TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE))
                    .listen(mPhoneStateListener, PhoneStateListener.LISTEN_NONE);
        TealiumManager.tealiumDestroy(tealiumTagger);
    }

    /**
     * Only ids 4 (service error) and 3 (no connection) build a dialog; any other id returns null.
     * Each dialog is shown here, cannot be cancelled, and closes the activity when its only button
     * is pressed.
     */
    @Override
    protected Dialog onCreateDialog(int id) {
        CustomDialog dialogError = null;
        String title = null;
        String msg = null;
        try {
            switch (id) {
                // Error de servicios
                case 4:
                    if (mError != null) {
                        msg = mError.getMessage();
                        title = mError.getTitle();
                    }

                    // If the stored error has no message, the title is replaced as well, so both
                    // texts come from the generic service-error strings.
                    if (msg == null) {
                        msg = getString(R.string.error_servicios);
                        title = getString(R.string.error_servicios_title);
                    }

                    dialogError = new CustomDialog(this,
                            android.R.style.Theme_Translucent_NoTitleBar,
                            title,
                            msg,
                            getString(R.string.cerrar));
                    dialogError.setCancelable(false);
                    dialogError.setCanceledOnTouchOutside(false);

                    dialogError.show();
                    // A final copy lets the click listener dismiss this dialog.
                    final CustomDialog dialogConexion = dialogError;
                    dialogError.setListener(new CustomDialog.OnCLick() {

                        // The dialog is built with a single button label, so only btn1Click takes
                        // action.
                        @Override
                        public void btn2Click() {

                        }

                        @Override
                        public void btn1Click() {
                            dialogConexion.dismiss();
                            ActivityLlamanos.this.finish();
                        }
                    });

                    break;

                // Sin conexion
                case 3:
                    dialogError = new CustomDialog(this,
                            android.R.style.Theme_Translucent_NoTitleBar,
                            getString(R.string.dialog_title_sin_conexion),
                            getString(R.string.dialog_msj_sin_conexion),
                            getString(R.string.cerrar));
                    dialogError.setCancelable(false);
                    dialogError.setCanceledOnTouchOutside(false);

                    dialogError.show();
                    final CustomDialog dialogError2 = dialogError;
                    dialogError.setListener(new CustomDialog.OnCLick() {

                        @Override
                        public void btn2Click() {

                        }

                        @Override
                        public void btn1Click() {
                            dialogError2.dismiss();
                            ActivityLlamanos.this.finish();
                        }
                    });


                    break;
            }//fin del switch
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }

        return dialogError;
    }

    /**
     * Hilo que descarga los contactos y los guarda en base de datos o los muestra si se ha producido algun error
     */
    private class DownloadContactsAsync extends AsyncTask<String, Void, Integer> {

        @Override
        protected Integer doInBackground(String... params) {
            // The feed URL depends on the preferred language stored in preferences.
            String url = URLManager.getPhonesURL(MisPreferencias.getIdioma(mContext), mContext);
            SaxParserContacto sax = new SaxParserContacto(getBaseContext(), url);

            return getContacts(sax, MisPreferencias.getIdioma(mContext));
        }

        /**
         * Returns 1 when parsed data is available and 2 otherwise. For example, with language "es"
         * and error id 100 / sub id 101, it calls itself again with "en"; since "en" is excluded
         * from that retry, it recurses at most once, and a second failure returns 2.
         */
        private int getContacts(SaxParserContacto sax, String language) {
            int seccion = 2;
            String langLocal = language;
            sax.parse();

            // Overwritten on every parse, so a successful retry clears the error from the first
            // attempt.
            mError = sax.getError();
            if (mError == null) {
                mTelef = sax.getDatos();
                // A parse with no error but no data still counts as a failure (2).
                if (mTelef != null) {
                    seccion = 1;
                }
            } else {
                // Reintentar en ingles si el idioma no esta disponible
                if (!langLocal.equalsIgnoreCase("en")
                        && mError.getId() == 100 && mError.getSubId() == 101) {

                    langLocal = "en";
                    sax.setUrl(URLManager.getPhonesURL(langLocal, mContext));
                    return getContacts(sax, langLocal);
                }
            }

            return seccion;
        }

        @Override
        protected void onPostExecute(Integer result) {
            // Runs on the UI thread, so the list adapter and dialogs can be changed here.
            DbAdapter db = NHApplication.mDbAdapter;
            // The loading dialog is removed before any branch, including the one that opens an
            // error dialog.
            Util.quitarDialogoCarga();
            switch (result) {
                case 1:
                    // The fresh list is handed to the database adapter under the current
                    // contactType, then displayed.
                    db.agregarContactos(mTelef, contactType);

                    ContactosAdapter adapter = new ContactosAdapter(getBaseContext(), R.layout.row_contacto, mTelef);
                    mListaTel.setAdapter(adapter);
                    break;

                case 2:
                    // The read connection opened here is closed at the end of this case, whichever
                    // branch is taken.
                    db.abrirLectura();
                    if (NHApplication.mDbAdapter.getContactos(contactType) != null) {
                        mTelef = db.getContactos(contactType);
                        ContactosAdapter adapt = new ContactosAdapter(getBaseContext(), R.layout.row_contacto, mTelef);
                        mListaTel.setAdapter(adapt);

                    } else {
                        // With no saved contacts, the dialog depends on connectivity: 4 shows the
                        // service error, 3 shows the offline message.
                        if (Util.hayConexion(ActivityLlamanos.this))
                            showDialog(4);
                        else
                            showDialog(3);
                    }
                    db.cerrar();
                    break;
            }
        }
    }

    ;

    /**
     * Listener que detecta cuando acaba una llamada.
     */
    static class CallEndedListener extends PhoneStateListener {

        /**
         * Set when the phone goes off-hook and reset once it returns to idle; the listener changes
         * only this flag.
         */
        private boolean called = false;

        @Override
        public void onCallStateChanged(int state, String incomingNumber) {
            super.onCallStateChanged(state, incomingNumber);

            //Llamando
            if (state == TelephonyManager.CALL_STATE_OFFHOOK) {
                called = true;
            }
            //Fin de llamada
            if (called && state == TelephonyManager.CALL_STATE_IDLE) {
                called = false;
            }
        }
    }

    @Override
    protected void onStop() {
        super.onStop();

        // An unfinished download is cancelled when the screen stops. onResume starts a new one
        // only while no list is shown.
        if (asynContactos != null && asynContactos.getStatus() != AsyncTask.Status.FINISHED) {
            asynContactos.cancel(true);
            // A cancelled AsyncTask never reaches onPostExecute, so the loading dialog must be
            // dismissed here or it would stay on screen.
            Util.quitarDialogoCarga();
        }
    }

}
