/*
 * Sends a password reset request for an entered email address. The button first checks that the
 * field is not empty and then checks it with Util.validEmail; on failure it turns the field red
 * and shows a dialog that keeps the screen open. A valid address becomes a URL built from
 * password_recovery_url with the encoded username and the device language, which the PassRecovery
 * task fetches through Util.getJSONObject. parseJson turns the JSON reply into 0 for success, or
 * -1 with errorMessage set, and onPostExecute shows a dialog whose buttons finish the activity
 * either way. Typing resets the field colours.
 */
package com.daltetra.nh.activities;

import android.graphics.Color;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.daltetra.nh.R;
import com.daltetra.nh.mo2oStatistics.StatisticsActivity;
import com.daltetra.nh.util.Util;
import com.daltetra.nh.util.stadistics.GAStadisticsTracker;
import com.daltetra.nh.widgets.dialogs.CustomDialog;

import org.json.JSONObject;

public class PasswordRecoveryActivity extends StatisticsActivity  {

	private EditText passRecoveryEmail;
	private TextView passRecoverybutton;
	private TextView close;
	private final String LANGUAGE_PARAM = "language";
	private final String USERNAME_PARAM = "username";
	private String passRecoveryUrl;
	private String errorMessage;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		try {
			GAStadisticsTracker.sendAppView(this, "Reset Password", null,
						false, false, false, null);
		} catch (Exception e) {
			// Tracking failures are ignored.
		}
		
		this.setContentView(R.layout.password_recovery_layout);
		passRecoveryEmail = (EditText) findViewById(R.id.email_request_pass);
		passRecoverybutton = (TextView) findViewById(R.id.request_button);
		close = (TextView) findViewById(R.id.nh_logo);
		passRecoverybutton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				String email = passRecoveryEmail.getText().toString();
				if(email.equals("")){
					passRecoveryEmail.setTextColor(Color.RED);
					passRecoveryEmail.setHintTextColor(Color.RED);
					showCustomDialog(getString(R.string.dialog_faltan_datos), false);
				} else if (!Util.validEmail(email, false)) {
					passRecoveryEmail.setTextColor(Color.RED);
					passRecoveryEmail.setHintTextColor(Color.RED);
					showCustomDialog(getString(R.string.email_error), false);
				} else {
					passRecoveryUrl = getString(R.string.password_recovery_url);
					passRecoveryUrl = passRecoveryUrl + "?" + USERNAME_PARAM + "=" + Uri.encode(email);
					// The language is the locale's language code, for example "es" for a Spanish
					// locale.
					passRecoveryUrl = passRecoveryUrl + "&" + LANGUAGE_PARAM + "=" + getResources().getConfiguration().locale.getLanguage();
					// A new task is made on each click because an AsyncTask instance can run only
					// once.
					new PassRecovery().execute();
				}
			}
		});
		
		passRecoveryEmail.addTextChangedListener(new TextWatcher() {
			
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				// Any edit resets the red error colours set by the button.
				passRecoveryEmail.setTextColor(Color.BLACK);
				passRecoveryEmail.setHintTextColor(Color.GRAY);
				
				
			}
			
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
								
			}
			
			@Override
			public void afterTextChanged(Editable s) {
				
			}
		});
		
		close.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				overridePendingTransition( R.anim.slide_in_right, R.anim.slide_out_right);
				finish();			
			}
		});
				
	}
	
	@Override
	protected void onResume() {
		super.onResume();		
	}
	
	@Override
	protected void onStart() {
		super.onStart();			
	}
	
	@Override
	public void onBackPressed() {		
		overridePendingTransition( R.anim.slide_in_right, R.anim.slide_out_right);
		super.onBackPressed();
	}
	
	@Override
	protected void onStop() {
		overridePendingTransition( R.anim.slide_in_right, R.anim.slide_out_right);
		super.onStop();
	}
	
	/**
	 * Both dialog buttons dismiss the dialog and finish this activity.
	 */
	private void showCustomDialog(String message) {
		showCustomDialog(message, true);
	}

	/**
	 * Both dialog buttons dismiss the dialog; this activity is finished only when closeScreen is true.
	 */
	private void showCustomDialog(String message, final boolean closeScreen) {
		final CustomDialog dialog = new CustomDialog(this, android.R.style.Theme_Translucent_NoTitleBar, getString(R.string.tabbar_info), message, getString(R.string.cerrar));
		
		CustomDialog.OnCLick listener = new CustomDialog.OnCLick() {

			@Override
			public void btn2Click() {
				dialog.dismiss();
				if (closeScreen) {
					finish();
				}
			}

			@Override
			public void btn1Click() {
				dialog.dismiss();
				if (closeScreen) {
					finish();
				}
			}};

		dialog.setListener(listener);
		dialog.show();
	}
	
	
	/**
	 * Runs the request off the main thread. The loading dialog shown in onPreExecute is removed in
	 * onPostExecute. A result of 0 means success; -1 means errorMessage holds the text to show.
	 */
	private class PassRecovery extends AsyncTask<Void, Void, Integer>{

		@Override
		protected void onPreExecute() {
			Util.mostrarDialogoCarga(PasswordRecoveryActivity.this);
		}

		@Override
		protected Integer doInBackground(Void... params) {
			int ok = -1;
			// A null reply gives -1 with the error_servicios message.
			JSONObject json = Util.getJSONObject(passRecoveryUrl,false,null);
			if(json != null){
				ok = parseJson(json);
			} else {				
				errorMessage = getString(R.string.error_servicios);
			}
			return ok;
		}
		
		protected void onPostExecute(Integer result) {
			Util.quitarDialogoCarga();
			if(result == 0){
				showCustomDialog(getString(R.string.password_recovery_ok));
			}else{
				showCustomDialog(errorMessage);
			}			
		};
		
	};
	
	/**
	 * Success is an empty "errors" object: {"errors":{}} gives 0, and
	 * {"errors":{"ERROR_002":"text"}} gives -1 with "text" as the message. A reply with no
	 * "errors" object, or one with errors but no ERROR_002, throws and gives -1 with the
	 * no_service message.
	 */
	private int parseJson(JSONObject json) {
		
		int ok;
		try {
			JSONObject results = json.getJSONObject("errors");
			if(results.length() > 0){
				ok = -1;
				this.errorMessage = results.getString("ERROR_002");
			}else{
				ok = 0;
			}
		} catch (Exception e) {
			ok = -1;
			this.errorMessage = getString(R.string.no_service);
		}
		
		return ok;
	}

}
