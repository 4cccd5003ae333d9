/*
 * Login screen for the rewards account. The Enter key on the password field and the sign-in text
 * both check for empty input, then start a DoLogin AsyncTask with the user and password. DoLogin
 * checks connectivity and parses the login response. On success it also parses a member-data
 * response, then returns an integer code. onPostExecute turns that code into a dialog from
 * onCreateDialog or a view switch in the host HomeActivity. All dialogs are built into one shared
 * field, and the red text set on failure is reset to black by the text watchers as soon as the
 * user types. onStop cancels a running login and onResume starts a new one with the fields'
 * current contents.
 */
package com.daltetra.nh.fragments;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.AsyncTask.Status;
import android.os.Bundle;
import android.text.Editable;
import android.text.SpannableString;
import android.text.TextWatcher;
import android.text.style.UnderlineSpan;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnKeyListener;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import com.daltetra.mcmsdk.activities.WebActivity;
import com.daltetra.nh.NHApplication;
import com.daltetra.nh.R;
import com.daltetra.nh.activities.HomeActivity;
import com.daltetra.nh.activities.NHWorld.ActivityNHWorldSuscribe;
import com.daltetra.nh.activities.PasswordRecoveryActivity;
import com.daltetra.nh.model.nhworld.NHWorldUser;
import com.daltetra.nh.model.nhworld.Result;
import com.daltetra.nh.parser.SaxParserNHWorldLogin;
import com.daltetra.nh.parser.SaxParserNHWorldMemberData;
import com.daltetra.nh.util.Log;
import com.daltetra.nh.util.MisPreferencias;
import com.daltetra.nh.util.Util;
import com.daltetra.nh.util.stadistics.GAStadisticsTracker;
import com.daltetra.nh.util.stadistics.TealiumManager;
import com.daltetra.nh.util.url.URLManager;
import com.daltetra.nh.widgets.dialogs.CustomDialog;
import com.daltetra.nh.widgets.dialogs.CustomDialog.OnCLick;
import com.tealium.mobile.android.TealiumTagger;

public class LoginFragment extends MainFragment{
	
	private EditText nombre_usuario;
	private EditText pass;
	private TextView inicio_sesion;
	private TextView registrar;
	private TextView olvidar_pass;
	private View view;
	/**
	 * Last login task started; kept so onStop can cancel it and onResume can see that it was
	 * cancelled.
	 */
	private DoLogin doLogin;

	/**
	 * Dialog last built by onCreateDialog; every button listener dismisses whatever this field
	 * holds at the moment the button is pressed.
	 */
	private CustomDialog dialog;
	private TealiumTagger tealiumTagger;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		view = inflater.inflate(R.layout.login_fragment, container, false);
		nombre_usuario = (EditText)view.findViewById(R.id.nombre_usuario);
		pass = (EditText)view.findViewById(R.id.pass_usuario);
		inicio_sesion = (TextView)view.findViewById(R.id.inicio_sesion);
		registrar = (TextView) view.findViewById(R.id.registrarse);
		olvidar_pass = (TextView)view.findViewById(R.id.olvido_pass);

		// Typing in a field turns its text and hint back to black, undoing the red set after an
		// empty submission or a failed login.
		nombre_usuario.addTextChangedListener(new TextWatcher() {
			
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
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
			public void onTextChanged(CharSequence s, int start, int before, int count) {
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
		// Enter on the password field submits the same way as the sign-in text; only ACTION_DOWN
		// counts, so the matching ACTION_UP does not submit a second time.
		pass.setOnKeyListener(new OnKeyListener() {
			
			@Override
			public boolean onKey(View v, int keyCode, KeyEvent event) {
				// If the event is a key-down event on the "enter" button
				if ((event.getAction() == KeyEvent.ACTION_DOWN) &&
						     (keyCode == KeyEvent.KEYCODE_ENTER)) {
				    // Perform action on key press
					InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
				    // The keyboard is hidden first so it does not cover the loading or result
				    // dialog.
				    imm.hideSoftInputFromWindow(pass.getWindowToken(), 0);
					String user = nombre_usuario.getText().toString();
					String password = pass.getText().toString();
					// An empty user or password shows dialog 15 and reddens both hints without
					// contacting the server.
					if(user.equals("") || password.equals("")){
						onCreateDialog(15).show();
						nombre_usuario.setHintTextColor(Color.RED);
						pass.setHintTextColor(Color.RED);
						
					}else{
					
						doLogin = new DoLogin();
						doLogin.execute(user,password);
					}
				    // True consumes the Enter press; any other key returns false so the field
				    // handles it normally.
				    return true;
				}else{
					return false;
				}
				
			}
		});
		
		inicio_sesion.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
				imm.hideSoftInputFromWindow(nombre_usuario.getWindowToken(), 0);
				
				String user = nombre_usuario.getText().toString();
				String password = pass.getText().toString();
				
				
				
				if(user.equals("") || password.equals("")){

					nombre_usuario.setHintTextColor(Color.RED);
					pass.setHintTextColor(Color.RED);
					onCreateDialog(15).show();
				}else{
				
				    //GATRACKING
					try {
						// A tracking failure is swallowed here so it cannot keep the login from
						// starting.
						GAStadisticsTracker.sendEvent(getActivity(), "Login", null, 
								"Login", "Click Login", null, 0L, false, false, false, null);
					} catch (Exception e) {}
					// A new task is made on each submission because an AsyncTask instance can be
					// executed only once.
					doLogin = new DoLogin();
					doLogin.execute(user,password);
				}
			}
		});
		
		// BOTON VER VENTAJAS
		// "Ver ventajas" 
		SpannableString txtLinkVentajas = new SpannableString(getString(R.string.btn_nhworld_link_ventajas));
		// Underlining the whole string, from 0 to its length, makes the text look like a link.
		txtLinkVentajas.setSpan(new UnderlineSpan(), 0, txtLinkVentajas.length(), 0);
		((TextView) view.findViewById(R.id.btn_nhworld_link_ventajas)).setText(txtLinkVentajas);
		((TextView) view.findViewById(R.id.btn_nhworld_link_ventajas)).setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
	            // WebActivity receives the page address under the "WEB" extra.
	            Intent mIntent = new Intent(getActivity().getBaseContext(), WebActivity.class);
	            mIntent.putExtra("WEB", getString(R.string.url_rewards_advantages));
	            startActivity(mIntent);
			}
		});
		
		
		// BOTON VER Categorías
		// "Ver Categorías" 
		SpannableString txtCategorias = new SpannableString(getString(R.string.btn_nhworld_link_categorias));
		txtCategorias.setSpan(new UnderlineSpan(), 0, txtCategorias.length(), 0);
		((TextView) view.findViewById(R.id.btn_nhworld_link_categorias)).setText(txtCategorias);
		((TextView) view.findViewById(R.id.btn_nhworld_link_categorias)).setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
	            Intent mIntent = new Intent(getActivity().getBaseContext(), WebActivity.class);
	            mIntent.putExtra("WEB", getString(R.string.url_rewards_categories));
	            startActivity(mIntent);
			}
		});
		
        // BOTON REGISTRARSE 
        registrar.setOnClickListener(new OnClickListener() {
			// The tracking call runs before the subscribe activity starts and is not inside a
			// try/catch, so an exception from it propagates out of the click.
			public void onClick(View v) {
	           	
			  	 //GATRACKING
					GAStadisticsTracker.sendEvent(getActivity(), "Login", null, 
							"Login", "Click Register", null, 0L, false, false, false, null);
				Intent nhWSubscribe = new Intent(getActivity(), ActivityNHWorldSuscribe.class);
				startActivity(nhWSubscribe);	           	
	        }
        });

        // BOTON PASSWORD OLVIDADA 
        olvidar_pass.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
	           	
	            Intent nhPasswordRecovery = new Intent(getActivity(), PasswordRecoveryActivity.class);
	            startActivity(nhPasswordRecovery);
	        }
        }); 
		
		return view;
	}
	
	
	/**
	 * Back hands control to the host HomeActivity by asking it to display view -1.
	 */
	@Override
	public void onBackPressed() {
		((HomeActivity)getActivity()).displayView(-1);
	}
	@Override
	public void onCreate(Bundle savedInstanceState) {
		// If the superclass onCreate throws, the host is asked to display view -1 and the screen
		// tracking below is skipped.
		try{
			super.onCreate(savedInstanceState);
		}catch (Exception e) {
			((HomeActivity)getActivity()).displayView(-1);
			return;
		}
		
		// Screen tracking is best-effort: any exception from either tracker is ignored.
		try{
			TealiumManager
				.sendTrackScreen(getActivity(),
							 "loginNHRewards",
							 "event21",
							 "loginNHRewards",
							 false, null, false, null, false, null, false,
							 null, null, tealiumTagger);
		
			GAStadisticsTracker.sendAppView(getActivity(),"Login",null,false,false,false,null);
		}catch (Exception e) {
		}
	}
	
	/**
	 * Takes the user as params[0] and the password as params[1]. Yields 1 on success, 2 on a
	 * service or unexpected error, 3 when there is no connection, and 5 for the login rejection
	 * codes.
	 */
	private class DoLogin extends AsyncTask<String, Void, Integer>{

		private NHWorldUser nhWUser;
		private Result nhWResult;

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			// The loading dialog shown here is removed first thing in onPostExecute.
			Util.mostrarDialogoCarga(getActivity());
		}
		
		@Override
		protected Integer doInBackground(String... params) {
			Integer result = null;
			// Without a connection no request is made and the result is 3.
			if (Util.hayConexion(getActivity())) {
				try{
				SaxParserNHWorldLogin mParser = new SaxParserNHWorldLogin(getActivity(),URLManager.getLoginURL(getActivity(),params[0],params[1]));
				mParser.parse();
				nhWUser = mParser.getNhWUser();
				nhWResult = mParser.getNhWResult();
				
				// Success needs a parsed user plus either no result element or code "0000". The
				// member data is then fetched with the user's party id and attached before
				// returning 1. If there is no result and no user, the else branch calls getCode on
				// null, which lands in the catch and gives 2.
				if(((nhWResult == null) || nhWResult.getCode().equals("0000")) && (nhWUser != null ) ){
					SaxParserNHWorldMemberData mDataParser = new SaxParserNHWorldMemberData(getActivity(),URLManager.getMemberDataURL(getActivity(),nhWUser.getPartyId()));
					mDataParser.parse();
					nhWUser.setMemberData(mDataParser.getNhWUserMemberData());
					result = 1;
				}
				else
					if((nhWResult.getCode().equals("0001")) || nhWResult.getCode().equals("0002") ||nhWResult.getCode().equals("0003") 
							|| nhWResult.getCode().equals("0004") || nhWResult.getCode().equals("0005")){
						result = 5;
					}else if(nhWResult.getCode().equals("0009"))
						result =2;
					else result = 2; //error inesperado
			}catch (Exception e) {
				e.printStackTrace();
				// Any exception from building the URLs or parsing gives 2.
				result = 2;
			}
			} else {
				result = 3;
			}
			return result;
		}

		@Override
		protected void onPostExecute(Integer result) {
			// The loading dialog is removed before the result is handled.
			Util.quitarDialogoCarga();
			
			// 3 shows the sin_conexion dialog, 2 the error_servicios dialog 4, and 5 dialog 36.
			// Results 2 and 5 also turn both fields' text red until the user types.
			switch (result) {
			case 3:
				onCreateDialog(3).show();
				break;
			case 2:
				Log.e("result Login ERROR");
				onCreateDialog(4).show();
				nombre_usuario.setTextColor(Color.RED);
				pass.setTextColor(Color.RED);
				break;
			case 1:
				Log.e("result Login OK");
				// The user, with member data attached, is saved to preferences and the global flag
				// is set before the host switches to view 9.
				MisPreferencias.setNHWorldUserInfo(getActivity(), nhWUser);
				NHApplication.isLoggued = true;

				((HomeActivity)getActivity()).displayView(9);
				break;
			case 5:
				Log.e("result Login ERROR2");
				onCreateDialog(36).show();
				nombre_usuario.setTextColor(Color.RED);
				pass.setTextColor(Color.RED);
				break;
			default:
				break;
			}
		}

		
	}
	
	/**
	 * Builds a CustomDialog for an id (3 sin_conexion, 4 error_servicios, 15 dialog_faltan_datos,
	 * 36 dialog_nhworld_error_login, 37 dialog_invalid_email), stores it in the dialog field and
	 * returns it. If building throws, the field is set to null and null is returned. An unknown id
	 * leaves the field unchanged and returns the dialog built before.
	 */
	protected Dialog onCreateDialog(int id) { 
	    switch(id) {  
	    case 3:
			try {
				dialog = new CustomDialog(
						getActivity(),
						android.R.style.Theme_Translucent_NoTitleBar,
						getString(R.string.lo_sentimos),
						getString(R.string.sin_conexion),
						getString(R.string.cerrar));
				dialog.setListener(new OnCLick() {

					@Override
					public void btn2Click() {
						// Both buttons dismiss the field's current dialog, which is this one
						// unless another has been built since.
						LoginFragment.this.dialog.dismiss();
					}

					@Override
					public void btn1Click() {
						LoginFragment.this.dialog.dismiss();

					}
				});
			} catch (Exception e) {
				dialog = null;
			}

			break;
		case 4:
			try {
				String alertText = getString(R.string.error_servicios);
				String title = getString(R.string.error_servicios_title);

				dialog = new CustomDialog(
						getActivity(),
						android.R.style.Theme_Translucent_NoTitleBar, title,
						alertText,
						getString(R.string.cerrar));
				
				// Back and outside touches do not cancel this dialog, so only its button closes
				// it.
				dialog.setCancelable(false);
				dialog.setCanceledOnTouchOutside(false);
				dialog.setListener(new OnCLick() {

					@Override
					public void btn2Click() {
						LoginFragment.this.dialog.dismiss();
					}

					@Override
					public void btn1Click() {
						LoginFragment.this.dialog.dismiss();

					}
				});
				
			} catch (Exception e) {
				dialog = null;
			}
			break;
			
		case 15:
			try {
				dialog = new CustomDialog(
						getActivity(),
						android.R.style.Theme_Translucent_NoTitleBar,
						getString(R.string.lo_sentimos),
						getString(R.string.dialog_faltan_datos),
						getString(R.string.cerrar));
				dialog.setListener(new OnCLick() {

					@Override
					public void btn2Click() {
						LoginFragment.this.dialog.dismiss();
					}

					@Override
					public void btn1Click() {
						LoginFragment.this.dialog.dismiss();

					}
				});

			} catch (Exception e) {
				dialog = null;
			}
			break;
		case 36:
			try {
				dialog = new CustomDialog(getActivity(),
						android.R.style.Theme_Translucent_NoTitleBar,
						getString(R.string.lo_sentimos),
						getString(R.string.dialog_nhworld_error_login),
						getString(R.string.cerrar));
				dialog.setListener(new OnCLick() {

					@Override
					public void btn2Click() {
						LoginFragment.this.dialog.dismiss();
					}

					@Override
					public void btn1Click() {
						LoginFragment.this.dialog.dismiss();

					}
				});

			} catch (Exception e) {
				dialog = null;
			}
			break;
			
			
		case 37:
			try {
				dialog = new CustomDialog(getActivity(),
						android.R.style.Theme_Translucent_NoTitleBar,
						getString(R.string.lo_sentimos),
						getString(R.string.dialog_invalid_email),
						getString(R.string.cerrar));
				dialog.setListener(new OnCLick() {

					@Override
					public void btn2Click() {
						LoginFragment.this.dialog.dismiss();
					}

					@Override
					public void btn1Click() {
						LoginFragment.this.dialog.dismiss();

					}
				});

			} catch (Exception e) {
				dialog = null;
			}
			break;

	    default: 
	     break;  
	    } 
	    return dialog;  
	}
	
	@Override
	public void onStop() {
		super.onStop();
		// A login still pending or running is cancelled on stop. After that, AsyncTask never calls
		// onPostExecute, so no dialog or screen change is applied to a stopped fragment. onResume
		// starts it again.
		if((doLogin != null) && (doLogin.getStatus() != Status.FINISHED)){
			doLogin.cancel(true);
		}
	}
	
    @Override
    public void onResume() {
    	super.onResume();
    	// A task cancelled by onStop is replaced by a new one, because a cancelled AsyncTask
    	// cannot be executed again. The new task uses the fields' current text and does not check
    	// them for empty values.
    	if ((doLogin != null) && doLogin.isCancelled()) {
    		doLogin = new DoLogin();
    		doLogin.execute(nombre_usuario.getText().toString(), pass.getText().toString());
    	}
    	// If resuming the tagger throws, the screen is tracked again and the resume is retried; an
    	// exception on the second attempt is not caught.
    	try{
    	TealiumManager.tealiumResume(tealiumTagger);
    	}catch (Exception e) {
    		TealiumManager.sendTrackScreen(getActivity(), 
					"loginNHRewards", 
					"event21", 
					"loginNHRewards", false,null,false,null,false,null,false,null,null,tealiumTagger);
    		TealiumManager.tealiumResume(tealiumTagger);
		}
    	
    }
    
    @Override
    public void onPause() {
    	super.onPause();
    	// The tagger is paused and destroyed in step with the fragment's own lifecycle.
    	TealiumManager.tealiumPause(tealiumTagger);
    }
	
    @Override
    public void onDestroy() {
    	super.onDestroy();
    	TealiumManager.tealiumDestroy(tealiumTagger);
    }
	
}
