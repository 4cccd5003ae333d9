/*
 * Shows a modal sign-in dialog that collects a user name and password, runs the login in the
 * background and then opens the booking dialog. showLoginDialog stores the room, price and ticket
 * in static fields, builds the dialog and attaches listeners to the fields, buttons and keys. The
 * Enter key on the password field and the login button both check that neither field is empty and
 * then start DoLogin. DoLogin fetches and parses the login response and, if it succeeds, a second
 * member-data response, and reduces the outcome to an integer code. onPostExecute turns that code
 * into either the booking dialog or one of the alerts built by onCreateDialog. Every piece of
 * state is a static field, so each call to showLoginDialog replaces what an earlier call stored.
 */
package com.daltetra.nh.widgets.dialogs;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.AsyncTask;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import com.daltetra.nh.NHApplication;
import com.daltetra.nh.R;
import com.daltetra.nh.activities.NHWorld.ActivityNHWorldSuscribe;
import com.daltetra.nh.activities.PasswordRecoveryActivity;
import com.daltetra.nh.model.nhworld.NHWorldUser;
import com.daltetra.nh.model.nhworld.Result;
import com.daltetra.nh.model.reserva.Price;
import com.daltetra.nh.model.reserva.Room;
import com.daltetra.nh.parser.SaxParserNHWorldLogin;
import com.daltetra.nh.parser.SaxParserNHWorldMemberData;
import com.daltetra.nh.util.Log;
import com.daltetra.nh.util.MisPreferencias;
import com.daltetra.nh.util.Util;
import com.daltetra.nh.util.stadistics.GAStadisticsTracker;
import com.daltetra.nh.util.url.URLManager;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

public class LoginDialogView {

    /**
     * Set by showLoginDialog and read by the listeners, onCreateDialog and DoLogin, so
     * showLoginDialog must run before any of them.
     */
    private static Context mContext;
    /**
     * Holds the alert most recently built by onCreateDialog; its button listeners dismiss whatever
     * this field holds when they are clicked.
     */
    private static CustomDialog dialog;
    /**
     * The login dialog itself; it closes only on a successful login or on Back.
     */
    private static Dialog thisDialog;
    private static EditText nombre_usuario;
    private static EditText pass;
    private static TextView inicio_sesion;
    private static TextView registrar;
    private static TextView olvidar_pass;
    /**
     * These three values are not used here except to be passed to BookingDialogView.showBookDialog
     * once the login succeeds.
     */
    private static Room room;
    private static Price price;
    private static String ticket;


    /**
     * The booking arguments are stored first because DoLogin reads them from the static fields
     * after the background work ends. The dialog is shown last, after every listener is attached.
     */
    public static void showLoginDialog(final Context context, Room room, final Price price, String ticket) {

        mContext = context;
        LoginDialogView.room = room;
        LoginDialogView.price = price;
        LoginDialogView.ticket = ticket;

        //Create Dialog Object
        thisDialog = new Dialog(context, android.R.style.Theme_Translucent_NoTitleBar);
        // Not cancelable, so a touch outside does not close it; Back is handled in the dialog key
        // listener further down.
        thisDialog.setCancelable(false);

        //Load view with his layout
        thisDialog.setContentView(R.layout.dialogo_login_layout);

        // Initialize UI element
        nombre_usuario = (EditText) thisDialog.findViewById(R.id.nombre_usuario);
        pass = (EditText) thisDialog.findViewById(R.id.pass_usuario);
        inicio_sesion = (TextView) thisDialog.findViewById(R.id.inicio_sesion);
        registrar = (TextView) thisDialog.findViewById(R.id.registrarse);
        olvidar_pass = (TextView) thisDialog.findViewById(R.id.olvido_pass);

        // Text Change Event
        nombre_usuario.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {
                // Any edit turns the field back to black, undoing the red hint from the
                // empty-field check and the red text from a failed login.
                nombre_usuario.setTextColor(Color.BLACK);
                nombre_usuario.setHintTextColor(Color.BLACK);
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });


        pass.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {
                // Same reset for the password field, so each field clears its own error colour
                // independently.
                pass.setTextColor(Color.BLACK);
                pass.setHintTextColor(Color.BLACK);
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        // Enter key KeyBoard Action
        pass.setOnKeyListener(new View.OnKeyListener() {

            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {

                // Reacting only to key down means one Enter press starts at most one login, not
                // one for the press and one for the release.
                if (event.getAction() == KeyEvent.ACTION_DOWN) {
                    if (keyCode == KeyEvent.KEYCODE_ENTER) {
                        //Keyboard Hide
                        InputMethodManager imm = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
                        imm.hideSoftInputFromWindow(nombre_usuario.getWindowToken(), 0);

                        String user = nombre_usuario.getText().toString();
                        String contra = pass.getText().toString();

                        // Both fields must be non-empty; whitespace-only input counts as content
                        // and is sent as typed.
                        if (!user.equals("") && !contra.equals("")) {
                            new DoLogin().execute(user, contra);
                        } else {
                            // Id 15 is the missing-data alert, and the red hints mark which fields
                            // to fill.
                            onCreateDialog(15).show();
                            nombre_usuario.setHintTextColor(Color.RED);
                            pass.setHintTextColor(Color.RED);
                        }
                    }
                }
                // Returning false leaves the key unconsumed, so the field still handles Enter
                // normally.
                return false;
            }
        });

        // Login Button OnClickListener
        inicio_sesion.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                //Keyboard Hide
                InputMethodManager imm = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(nombre_usuario.getWindowToken(), 0);

                String user = nombre_usuario.getText().toString();
                String contra = pass.getText().toString();

                // Same check as the Enter path, so the button and the key behave alike.
                if (!user.equals("") && !contra.equals("")) {
                    new DoLogin().execute(user, contra);
                } else {
                    nombre_usuario.setHintTextColor(Color.RED);
                    pass.setHintTextColor(Color.RED);
                    onCreateDialog(15).show();
                }
            }
        });

        // Register Text OnClickListener
        registrar.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                //Launch NH Register
                Intent i = new Intent(mContext, ActivityNHWorldSuscribe.class);
                // Opening the registration screen does not close the login dialog.
                mContext.startActivity(i);
            }
        });

        // Forget Password Text OnClickListener
        olvidar_pass.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                //Launch Recover Password
                Intent i = new Intent(mContext, PasswordRecoveryActivity.class);
                mContext.startActivity(i);
            }
        });

        // Dialog Key event listener
        thisDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {

            @Override
            public boolean onKey(DialogInterface arg0, int keyCode,
                                 KeyEvent event) {

                // Back Button Exit Event
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    // Back closes the dialog on both the down and the up event; since
                    // setCancelable(false) is set, this branch is the only path that closes it
                    // with Back.
                    thisDialog.dismiss();
                } else if (keyCode == KeyEvent.KEYCODE_DEL
                        && event.getAction() == KeyEvent.ACTION_DOWN && nombre_usuario.hasFocus()) {
                    String text = nombre_usuario.getText().toString();
                    // Delete is done by hand on the last character, whatever the caret position.
                    // For example "abc" becomes "ab" with the caret at 2, and a text of length 1
                    // or 0 becomes empty.
                    if (text.length() > 1) {
                        text = text.substring(0, text.length() - 1);
                        nombre_usuario.setText(text);
                        nombre_usuario.setSelection(text.length());
                    } else {
                        nombre_usuario.setText("");
                        nombre_usuario.setSelection(0);
                    }
                } else if (keyCode == KeyEvent.KEYCODE_DEL
                        && event.getAction() == KeyEvent.ACTION_DOWN && pass.hasFocus()) {
                    String text = pass.getText().toString();
                    if (text.length() > 1) {
                        text = text.substring(0, text.length() - 1);
                        pass.setText(text);
                        pass.setSelection(text.length());
                    } else {
                        pass.setText("");
                        pass.setSelection(0);
                    }
                } else if ((keyCode >= KeyEvent.KEYCODE_0 && keyCode <= KeyEvent.KEYCODE_9)
                        && event.getAction() == KeyEvent.ACTION_DOWN) {
                    // Digits are appended using the key's display label; if the user-name field
                    // lacks focus the digit goes to the password field.
                    if (nombre_usuario.hasFocus()) {
                        nombre_usuario.setText(nombre_usuario.getText()
                                .toString() + event.getDisplayLabel());
                        nombre_usuario.setSelection(nombre_usuario.getText()
                                .length());
                    } else {
                        pass.setText(pass.getText().toString()
                                + event.getDisplayLabel());
                        pass.setSelection(pass.getText().length());
                    }

                } else if (keyCode == KeyEvent.KEYCODE_ENTER
                        && event.getAction() == KeyEvent.ACTION_DOWN && nombre_usuario.hasFocus()) {
                    // Enter in the user-name field moves focus to the password instead of starting
                    // a login.
                    pass.requestFocus();
                } else if (keyCode == KeyEvent.KEYCODE_ENTER
                        && event.getAction() == KeyEvent.ACTION_DOWN && pass.hasFocus()) {
                    //Keyboard Hide
                    InputMethodManager imm = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(pass.getWindowToken(), 0);
                    // Returning false here leaves the event unconsumed, so it can still reach the
                    // password field's own key listener, which starts the login.
                    return false;
                } else {
                    // Any other key is not handled here and goes on to the focused view.
                    return false;
                }
                // Handled branches consume the key so the field does not process it again, which
                // would delete two characters or insert a digit twice.
                return true;
            }
        });
        thisDialog.show();
    }

    /**
     * Builds the alert for the given id, stores it in the static dialog field and returns it
     * without showing it. Id 3 is used when there is no connection, 4 for a service error, 15 for
     * empty fields and 36 for rejected credentials; 37 uses the dialog_invalid_email text. An id
     * with no case returns the previously built alert, or null if none was built yet.
     */
    protected static Dialog onCreateDialog(final int id) {
        switch (id) {
            case 3:
                try {
                    dialog = new CustomDialog(mContext, android.R.style.Theme_Translucent_NoTitleBar,
                            mContext.getString(R.string.lo_sentimos),
                            mContext.getString(R.string.sin_conexion),
                            mContext.getString(R.string.cerrar));
                    // Either button only closes the alert.
                    dialog.setListener(new CustomDialog.OnCLick() {

                        @Override
                        public void btn2Click() {
                            dialog.dismiss();
                        }

                        @Override
                        public void btn1Click() {
                            dialog.dismiss();
                        }
                    });
                } catch (Exception e) {
                    // If building the alert throws, null is stored and returned.
                    dialog = null;
                }

                break;
            case 4:
                try {
                    String message = mContext.getString(R.string.error_servicios);
                    String title = mContext.getString(R.string.error_servicios_title);
                    dialog = new CustomDialog(mContext,
                            android.R.style.Theme_Translucent_NoTitleBar,
                            title,
                            message,
                            mContext.getString(R.string.cerrar));
                    // Unlike the other ids, this alert ignores Back and outside touches; only its
                    // buttons close it.
                    dialog.setCancelable(false);
                    dialog.setCanceledOnTouchOutside(false);
                    dialog.setListener(new CustomDialog.OnCLick() {

                        @Override
                        public void btn2Click() {
                            dialog.dismiss();
                        }

                        @Override
                        public void btn1Click() {
                            dialog.dismiss();
                        }
                    });
                } catch (Exception e) {
                    dialog = null;
                }

                break;
            case 15:
                try {
                    dialog = new CustomDialog(mContext, android.R.style.Theme_Translucent_NoTitleBar,
                            mContext.getString(R.string.lo_sentimos),
                            mContext.getString(R.string.dialog_faltan_datos),
                            mContext.getString(R.string.cerrar));
                    dialog.setListener(new CustomDialog.OnCLick() {

                        @Override
                        public void btn2Click() {
                            dialog.dismiss();
                        }

                        @Override
                        public void btn1Click() {
                            dialog.dismiss();
                        }
                    });
                } catch (Exception e) {
                    dialog = null;
                }
                break;
            case 36:
                try {
                    dialog = new CustomDialog(mContext,
                            android.R.style.Theme_Translucent_NoTitleBar,
                            mContext.getString(R.string.lo_sentimos),
                            mContext.getString(R.string.dialog_nhworld_error_login),
                            mContext.getString(R.string.cerrar));
                    dialog.setListener(new CustomDialog.OnCLick() {

                        @Override
                        public void btn2Click() {
                            dialog.dismiss();
                        }

                        @Override
                        public void btn1Click() {
                            dialog.dismiss();
                        }
                    });
                } catch (Exception e) {
                    dialog = null;
                }
                break;
            case 37:
                try {
                    dialog = new CustomDialog(mContext, android.R.style.Theme_Translucent_NoTitleBar,
                            mContext.getString(R.string.lo_sentimos), mContext.getString(R.string.dialog_invalid_email),
                            mContext.getString(R.string.cerrar));
                    dialog.setListener(new CustomDialog.OnCLick() {

                        @Override
                        public void btn2Click() {
                            dialog.dismiss();
                        }

                        @Override
                        public void btn1Click() {
                            dialog.dismiss();
                        }
                    });


                } catch (Exception e) {
                    dialog = null;
                }

                break;
        }

        return dialog;
    }

    /**
     * Takes the user name and password as its two parameters and returns 1 on success, 2 on a
     * service or parsing failure, 3 with no connection and 5 when the credentials are rejected.
     * The two fields carry parsed data from doInBackground to onPostExecute.
     */
    private static class DoLogin extends AsyncTask<String, Void, Integer> {

        private NHWorldUser nhWUser;
        private Result nhWResult;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Shows a loading dialog that onPostExecute removes before it handles any result.
            Util.mostrarDialogoCarga(mContext);
        }

        @Override
        protected Integer doInBackground(String... userData) {
            Integer result;

            // Without a connection no request is made and the result is 3.
            if (Util.hayConexion(mContext)) {
                try {
                    SaxParserNHWorldLogin mSaxParser = new SaxParserNHWorldLogin(mContext, getLoginURL(userData[0], userData[1]));
                    mSaxParser.parse();
                    nhWUser = mSaxParser.getNhWUser();
                    nhWResult = mSaxParser.getNhWResult();

                    //Check Result Code
                    if ((nhWResult != null && !nhWResult.getCode().equals("0000")) || nhWUser == null) {
                        if (nhWResult.getCode().equals("0001")
                                || nhWResult.getCode().equals("0002") || nhWResult.getCode().equals("0003")
                                || nhWResult.getCode().equals("0004") || nhWResult.getCode().equals("0005")) {
                            result = 5;
                        } else if (nhWResult.getCode().equals("0009")) {
                            result = 2;
                        } else {
                            result = 2;
                        }
                    } else {
                        // A second request uses the party id returned by the login, and its parsed
                        // member data is attached to the same user object before success is
                        // reported.
                        SaxParserNHWorldMemberData mDataParser = new SaxParserNHWorldMemberData(mContext, URLManager.getMemberDataURL(mContext, nhWUser.getPartyId()));
                        mDataParser.parse();
                        nhWUser.setMemberData(mDataParser.getNhWUserMemberData());
                        result = 1;
                    }
                } catch (Exception e) {
                    // Any exception from either parser, the URL encoding or a missing value ends
                    // as 2, the same code as a service error.
                    e.printStackTrace();
                    result = 2;
                }
            } else {
                result = 3;
            }
            return result;
        }


        /**
         * Chooses the base URL from the entorno_pre boolean resource, then appends the login
         * action and both credentials encoded as UTF-8 form values. For example the user name "a
         * b&c" is sent as "a+b%26c".
         */
        private String getLoginURL(String user, String pass) throws UnsupportedEncodingException {

            String url;

            if (mContext.getResources().getBoolean(R.bool.entorno_pre)) {
                url = mContext.getString(R.string.url_nhworld_base_pre);
            } else {
                url = mContext.getString(R.string.url_nhworld_base);
            }

            url = url + "?action=" + mContext.getString(R.string.url_nhworld_action_login);
            // The encoding keeps an & or = inside a credential from breaking the query string.
            url = url + "&username=" + URLEncoder.encode(user, "UTF-8") + "&password=" + URLEncoder.encode(pass, "UTF-8") + "&indLogin=1&source=NHWORLD";

            return url;

        }

        @Override
        protected void onPostExecute(Integer result) {
            // The loading dialog is removed first, whatever the result.
            Util.quitarDialogoCarga();
            switch (result) {
                case 1:
                    Log.e("result Login OK");
                    //Save NHWorld User Info
                    MisPreferencias.setNHWorldUserInfo(mContext, nhWUser);
                    NHApplication.isLoggued = true;
                    BookingDialogView.showBookDialog(mContext, room, price, ticket);

                    // SEND GA VIEW
                    try {
                        // Tracker errors are ignored so that they never block the booking flow.
                        GAStadisticsTracker.sendAppView(mContext, "Nh Rewards/Checkout - Step 1", null, false, false, false,
                                null);
                    } catch (Exception e) {

                    }

                    NHApplication.parameters.setBookingNew("yes");

                    // The login dialog is closed only here; on every error path it stays open so
                    // the user can try again.
                    thisDialog.dismiss();
                    break;
                case 2:
                    Log.e("result Login ERROR");
                    onCreateDialog(4).show();
                    // Red text marks the credentials; the text watchers turn each field black
                    // again on the next edit.
                    nombre_usuario.setTextColor(Color.RED);
                    pass.setTextColor(Color.RED);
                    break;
                case 3:
                    // The no-connection alert leaves the field colours unchanged.
                    onCreateDialog(3).show();
                    break;
                case 5:
                    Log.e("result Login ERROR2");
                    onCreateDialog(36).show();
                    nombre_usuario.setTextColor(Color.RED);
                    pass.setTextColor(Color.RED);
                    break;
            }
        }
    }
}
