/*
 * A dialog whose title, message, button count and button texts are fixed by the chosen
 * constructor, with optional styling flags set through setter methods. onCreate reads this state
 * once, when the dialog is first created, so showConfirmationHeader, changeMessageColor and
 * putWhiteBackground must be called before the first show. Button taps are forwarded to the
 * OnCLick listener at click time: the OK button calls btn1Click and the cancel button calls
 * btn2Click.
 */
package com.daltetra.nh.widgets.dialogs;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import com.daltetra.nh.R;

@SuppressWarnings("unused")
public class CustomDialog extends Dialog  {
	private Button btnOk;
	private Button btnCerrar;
	private String titulo, mensaje;
	/**
	 * Holds the number of buttons, using the TIPO_DIALOGO values, and stays 0 (no buttons) unless
	 * a button constructor sets it.
	 */
	private int tipoDialog = 0;
	private String txtBtnOk, txtBtnCancel;
	private OnCLick listeners;
	private boolean confirmationHeader;
	private boolean dialogMessage;
	private boolean dialogScrollView;
	/**
	 * This is applied to the message only when dialogMessage is true, so its default of 0 is never
	 * used as a color.
	 */
	private int textColor;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Forzamos el dialogo sin título
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        
	    // The no-title request above must come before setContentView, because Android rejects
	    // window feature requests once content has been added.
	    setContentView(R.layout.custom_dialog_layout);
	
	    // A null or empty title, including one whose HTML conversion failed, hides the title view
	    // instead of leaving a blank line.
	    if(titulo == null || titulo.equalsIgnoreCase("")){
	    	((TextView) findViewById(R.id.dialog_title)).setVisibility(View.GONE);
	    }else{
	    	((TextView) findViewById(R.id.dialog_title)).setVisibility(View.VISIBLE);
	    	((TextView) findViewById(R.id.dialog_title)).setText(titulo);
	    }
	    
	    if (this.confirmationHeader) {
    		findViewById(R.id.confirmation_header).setVisibility(View.VISIBLE);
    	}
	    
	    if(this.dialogMessage){
	    	((TextView)findViewById(R.id.dialog_message)).setTextColor(textColor);
	    }
	    
	    if(this.dialogScrollView){
	    	int bgColor = Color.WHITE;
	    	findViewById(R.id.dialog_scrollview).setBackgroundColor(bgColor); 
	    }
	    
	    ((TextView)findViewById(R.id.dialog_message)).setText(mensaje);
		btnOk = (Button)findViewById(R.id.ok);
		btnCerrar = (Button)findViewById(R.id.cancel);

	    // Case 1 hides the cancel button and shows only OK, and case 2 shows both with their
	    // texts. Any other value, such as the 0 set by the message-only constructor, hides both
	    // buttons.
	    switch (this.tipoDialog) {
		case 1:// Un boton
			btnCerrar.setVisibility(View.GONE);
			btnOk.setText(txtBtnOk);
			btnOk.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View arg0) {
					// The listener is used without a null check, so setListener must be called
					// before any button is tapped.
					listeners.btn1Click();
				}
			});
			break;
		case 2://Dos botones
			btnOk.setText(txtBtnOk);
			btnOk.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View arg0) {
					listeners.btn1Click();
				}
			});

			btnCerrar.setText(txtBtnCancel);
			btnCerrar.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View arg0) {
					listeners.btn2Click();
				}
			});
			break;
		default:// Sin botones
			btnOk.setVisibility(View.GONE);
			btnCerrar.setVisibility(View.GONE);
			break;
		}
	}
	
	/**
	 * btn1Click belongs to the OK button and btn2Click to the cancel button, so a one-button
	 * dialog never calls btn2Click.
	 */
	public interface OnCLick{
		void btn1Click();
		void btn2Click();
	}
	
	public void setListener(OnCLick listeners){
		this.listeners = listeners;
	}

	/**
	 * These values are stored in tipoDialog and matched by the switch in onCreate.
	 */
	public interface TIPO_DIALOGO{
		final int SIN_BOTONES = 0;
		final int UN_BOTON =1;
		final int DOS_BOTONES = 2;
	}

	/**
	 * Identifiers for the app's dialog situations, numbered consecutively from 0 to 53.
	 */
	public interface DIALOGOS {
		final int NO_APLICAR_OFERTAS = 0;
		final int ERROR_DESTINO= 1;
		final int ERROR_GEO_POS = 2;
		final int SIN_CONEXION = 3;
		final int ERROR_PARSER = 4;
		final int GPS_DESACTIVADO = 5;
		final int ELIGE_DESTINO = 6;
		final int SIN_RESULTADOS = 7;
		final int ERROR_DISPONIBILIDAD= 8;	
		final int NOTIFICATION_MESSAGE = 9;
		final int TARIFA_AYUDA = 10;
		final int PROXIMAMENTE_WORLD = 11;
		final int PROXIMAMENTE_YOU = 12;
		final int PROXIMAMENTE_EMPLOYEE = 13;
		final int SALIR_APP = 14;
		final int FALTAN_DATOS = 15;
		final int FALTAN_DATOS_PERSONALES= 16;
		final int FALTAN_DATOS_TARJETA = 17;
		final int FALTAN_DATOS_FACTURACION = 18;
		final int RESERVA_COMPLETADA = 19;
		final int RESERVA_COMPLETADA_SIN_EMAIL = 20;
		final int RESERVA_COMPLETADA_SIN_DETALLES = 21;
		final int ELIGE_HABITACION= 22;
		final int ELIGE_RESERVA_PASO_2= 23;
		final int NO_OFERTAS= 24;
		final int NOTIFICATION_PROPOSAL= 25;
		final int VOLVER_HOME = 26;
		final int RESERVAR_BROWSER = 27;
		final int GUARDAR_DATOS_FORMULARIO = 28;
		final int NOTIFICATION_NOTICE = 29;
		final int ALERTA_VERSION_CONTINUAR = 30;
		final int ALERTA_VERSION_ACTUALIZAR = 31;
		final int ALERTA_VERSION_ELEGIR= 32;
		final int ACEPTAR_CONDICIONES_GENERALES= 33;
		final int SAMSUNG_TRAFICO_DATOS = 34;
		final int RESERVA_INVALID_EMAIL = 35;
		final int NHWORLD_ERROR_LOGIN = 36;
		final int ERROR_EMAIL = 37;
		final int ENTORNO_PRE = 38;
		final int ERROR_PASS_CONFIRMACION = 39;
		final int NHWORLD_RESERVATION_LOGOUT = 40;
		final int ALERTA_CITY_TAX = 41;
		final int ERROR_NAME = 42;
		final int ERROR_LASTNAME = 43;
		final int ERROR_PASS = 44;
		final int ERROR_USER_NAME = 45;
		final int ERROR_STREET_NUMBER = 46;
		final int ERROR_ADDRESS = 47;
		final int ERROR_ZIP_CODE = 48;
		final int ERROR_CITY = 49;
		final int ERROR_NATIONAL_NUMBER = 50;
		final int ERROR_MOBILE_NUMBER = 51;
		final int ERROR_DATE_BITH = 52;
		final int NO_REWARDS_PRICES = 53;
	}

	/**
	 * HTML in the title and message is reduced to plain text. If a conversion throws, the stack
	 * trace is printed and that field stays null.
	 */
	public CustomDialog(Context cnt, int theme, String tit, String msj) {
		super(cnt, theme);
		this.tipoDialog = TIPO_DIALOGO.SIN_BOTONES;
		try {titulo = Html.fromHtml((tit)).toString();} catch (Exception e) { e.printStackTrace();};
		try {mensaje = Html.fromHtml((msj)).toString();} catch (Exception e) { e.printStackTrace();};

	}
	
	public CustomDialog(Context cnt, int theme, String tit, String msj, String btn1) {
		super(cnt, theme);
		this.tipoDialog = TIPO_DIALOGO.UN_BOTON;
		try {titulo = Html.fromHtml((tit)).toString();} catch (Exception e) { e.printStackTrace();};
		try {mensaje = Html.fromHtml((msj)).toString();} catch (Exception e) { e.printStackTrace();};
		// btn1 must be non-null because it is upper-cased, and the button label is shown in
		// capitals.
		this.txtBtnOk = btn1.toUpperCase();
	}
	
	public CustomDialog(Context cnt, int theme, String tit, String msj, String btn2, String btn3) {
		super(cnt, theme);
		this.tipoDialog = TIPO_DIALOGO.DOS_BOTONES;
		try {titulo = Html.fromHtml((tit)).toString();} catch (Exception e) { e.printStackTrace();};
		try {mensaje = Html.fromHtml((msj)).toString();} catch (Exception e) { e.printStackTrace();};
		// btn2 labels the OK button and btn3 the cancel button. Both are upper-cased, so neither
		// may be null.
		this.txtBtnOk = btn2.toUpperCase();
		this.txtBtnCancel = btn3.toUpperCase();
	}
	
	/**
	 * Only sets a flag that onCreate reads, so calling it after the dialog has first been shown
	 * has no visible effect.
	 */
	public void showConfirmationHeader() {
		this.confirmationHeader = true;
	}
	
	/**
	 * The color takes effect only if this is called before onCreate runs.
	 */
	public void changeMessageColor(int color){
		this.dialogMessage = true;
		this.textColor = color;
	}
	
	/**
	 * Turns the scroll area behind the message white when onCreate runs.
	 */
	public void putWhiteBackground(){
		this.dialogScrollView = true;
	}
}
