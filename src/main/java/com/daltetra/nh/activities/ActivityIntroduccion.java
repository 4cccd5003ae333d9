package com.daltetra.nh.activities;

import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;
import android.widget.ProgressBar;

import com.daltetra.mcmsdk.activities.TrackingActivity;
import com.daltetra.mcmsdk.datamodel.NotificationMo2o;
import com.daltetra.nh.NHApplication;
import com.daltetra.nh.R;
import com.daltetra.nh.data.DbAdapter;
import com.daltetra.nh.model.Contacto;
import com.daltetra.nh.model.DatosMO2O;
import com.daltetra.nh.model.Hotel;
import com.daltetra.nh.parser.SaxParserAllHotels;
import com.daltetra.nh.parser.SaxParserAllPois;
import com.daltetra.nh.parser.SaxParserContacto;
import com.daltetra.nh.parser.SaxParserDatosMO2O;
import com.daltetra.nh.util.Log;
import com.daltetra.nh.util.MisPreferencias;
import com.daltetra.nh.util.Util;
import com.daltetra.nh.util.url.URLManager;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Calendar;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;

/**
 * ActivityIntroduccion
 * 
 * Descripción:
 * Pantalla de introducción: descarga la configuración inicial y lanza HomeActivity.
 */
public class ActivityIntroduccion extends TrackingActivity {
	
	// Contexto global de la aplicación
	private NHApplication mContext;
	
	// Progress Bar
	private ProgressBar progressBar;
	
	// Bean
	private DatosMO2O datosMO2O;
	
	private DescargarDatosMO2O mo2oConfig;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Log.e("ActivityIntroduccion: onCreate()");
		// This cast requires the manifest to declare NHApplication as the application class.
		// Otherwise it throws ClassCastException.
		mContext = (NHApplication) getApplicationContext();
		setContentView(R.layout.activity_introduccion_layout);
		// Check if user is coming from a selligent email.
		checkSelligentID();
		
		// Check if there are push notifications pending to show.
		setNotification(NHApplication.tracker.getmNotifications());
		
		//Progress Bar
		progressBar=(ProgressBar) findViewById(R.id.progressBar1);
		
	}
	
    @Override
	protected void onResume() {
		super.onResume();
		// Descargamos los datos de configuración de MO2O.
		mo2oConfig = new DescargarDatosMO2O();
		// Both downloads restart on every resume. onPause cancels only this one, so contact
		// downloads can run more than once.
		mo2oConfig.execute();
        
        // Conseguimos descargar los contactos realizando una llamada al WS.
        new DownloadContactsAsync().execute();

    }
	
	@Override
	protected void onStart() {
		super.onStart();
		// Establecemos el idioma de la aplicación.
		Util.setIdioma(mContext);
	}
	
	@Override
	protected void onPause()
	{
		super.onPause();
		// cancel(true) interrupts the worker, and a cancelled task skips onPostExecute. Home is
		// then not opened and the hotel cache is not fetched until the next resume starts a new
		// task.
		if(mo2oConfig!=null && mo2oConfig.getStatus()!=AsyncTask.Status.FINISHED)
		{
			mo2oConfig.cancel(true);
		}
	}
	
	@Override
	protected void onStop()
	{
		super.onStop();
	}
	
	/**
	 * This method checks if the user is coming from a selligent email. If
	 * that's true, we must send some info to Selligent backend, this info is coded
	 * into the link in the intent.
	 */
	private void checkSelligentID() {
		Intent i = getIntent();
		if (i != null) {
			if (i.getData() != null) {
				Uri d = i.getData();
				String data  = d.toString();
				if (data != null && data.contains("selligent")) {
					// Keeps the text after the last slash as the ID. For example, ".../x/abc"
					// gives "abc". A trailing slash gives an empty string, which is skipped below.
					data = data.substring(data.lastIndexOf("/") + 1, data.length()); 
					if (data != null && !data.equals("")) {
						String selligentURL = getString(R.string.selligent_url);
						// Parameters start with "&", so the resource URL must already contain a
						// query string.
						selligentURL += "&SID=" + data +  "&DEVICEID=" +  Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID);
						// The request runs in a background task, off the main thread.
						new sendSelligentIDTask(selligentURL).execute();
					}
				}
			}
		}
	}
	
	/**
	 * Task for sending information to Selligent.
	 */
	private class sendSelligentIDTask extends AsyncTask<Void, Void, Void> {
		
		private String selligentURL;
		
		public sendSelligentIDTask(String selligentURL) {
			this.selligentURL = selligentURL;
		}

		@Override
		protected Void doInBackground(Void... params) {
			sendSelligentID(selligentURL);
			return null;
		}
		
	}
	
	/**
	 * Method for sending information to Selligent.
	 *
	 * @param configURL
	 */
	private void sendSelligentID(String configURL) {
		DefaultHttpClient httpclient = null;
		try {
			//arguments
			HttpParams httpParameters = new BasicHttpParams();
			//Set the timeout in milliseconds until a connection is established.
			int timeoutConnection = 20000; //20 sec
			HttpConnectionParams.setConnectionTimeout(httpParameters, timeoutConnection);
			// Set the default socket timeout (SO_TIMEOUT)
			// in milliseconds which is the timeout for waiting for data.
			int timeoutSocket = 20000; //20 sec
			HttpConnectionParams.setSoTimeout(httpParameters, timeoutSocket);
			// Allows 20 s to connect and 20 s between reads. The body is read to the end and
			// discarded, and failures are only printed.
			httpclient = new DefaultHttpClient(httpParameters);
			HttpGet httpget = new HttpGet(configURL);
			HttpResponse response = httpclient.execute(httpget);
			HttpEntity entity = response.getEntity();
			InputStream is = entity.getContent();
			BufferedReader reader = new BufferedReader(new InputStreamReader(is, "UTF-8"), 8);
			StringBuilder sb = new StringBuilder();
			String line = null;
			while ((line = reader.readLine()) != null) {
				sb.append(line + "\n");
			}
			is.close();
		}
		catch (Exception e) {
			e.printStackTrace();
		}
		finally {
			if (httpclient != null) {
				httpclient.getConnectionManager().shutdown();
			}
		}
	}
	
	/**
	 * Sets globally the notification matching the id of the last received notification.
	 *
	 * @param list
	 */
	private void setNotification(ArrayList<NotificationMo2o> list) {
    	// The list must be non-null and each entry's ID non-null. If IDs repeat, the last match
    	// wins.
    	if (NHApplication.tracker.getIdLastNotificationMo2o() != null) {
    		for (int i = 0; i < list.size(); i++) {
    			if (list.get(i).getId().equals(NHApplication.tracker.getIdLastNotificationMo2o())) {
    				NHApplication.notification = list.get(i);
    			}
    		}
    	}
    }
    
    /**
     * Descargamos los contactos y los guardamos en la base de datos.
     */
    private class DownloadContactsAsync extends AsyncTask<String, Void, Integer> {

    	private ArrayList<Contacto> mTelef;
		
    	@Override
    	protected Integer doInBackground(String... params) {
    		
    		String configURL = URLManager.getPhonesURL(MisPreferencias.getIdioma(mContext), mContext);
			
			SaxParserContacto parser = new SaxParserContacto(getBaseContext(), configURL);
			
			parser.parse();
			// Obtenemos la lista de contactos parseados
			mTelef = parser.getDatos();
				
    		// Always 1, so contacts are stored whenever the parsed list is non-empty.
    		return 1;
    	}
    	
    	@Override
    	protected void onPostExecute(Integer result) {
			DbAdapter db = NHApplication.mDbAdapter;
			
			switch (result) {
			case 1:
				if (mTelef!=null && mTelef.size()>0) {					
					// Agregamos todos los contactos a la base de datos
					db.agregarContactos(mTelef, ActivityLlamanos.CONTACT_PHONES.REGULAR);
				}
				break;
            default:
            	break;
			}	
		}
	}    
    
	private class DescargarHotelesCacheTask extends AsyncTask<Void, Void, Integer> {
		
		private ArrayList<Hotel>mHotelesInicial;
    	@Override
    	protected void onPreExecute()
    	{
    		// Runs on the main thread before the download. The flag becomes true in onPostExecute
    		// whatever the result.
    		NHApplication.isAllHotelsUpdated = false;
    	}
    	
		@Override
		protected Integer doInBackground(Void... params) {
			
			// 1. Rellenar la lista con los datos de la respuesta XML del WebService
				
			// 1 => Todo se ha realizado correctamente
			// 2 => Lista de hoteles no actualizada
			// 3 => No hay conexión o los hoteles ya están actualizados hoy
			
			int result;
			if (Util.hayConexion(mContext))
			{
				Calendar now = Calendar.getInstance();
				Calendar savedDay = Calendar.getInstance();
				// Obtener fecha de actualización de los hoteles
				savedDay.setTimeInMillis(MisPreferencias.getFechaAllHotels(mContext));
				// Comprobar si la actualización de los hoteles es diaria
				if (savedDay.get(Calendar.YEAR) != now.get(Calendar.YEAR) || savedDay.get(Calendar.MONTH) != now.get(Calendar.MONTH) || savedDay.get(Calendar.DAY_OF_MONTH) != now.get(Calendar.DAY_OF_MONTH) || !MisPreferencias.getIdioma(mContext).equalsIgnoreCase(MisPreferencias.getIdiomaAllHotels(mContext))) {
					String configURL = URLManager.getUrlCacheAllHotels(mContext);
					// Instanciamos un parser de tipo SAX para parsear la respuesta XML del WebService
					SaxParserAllHotels parser = new SaxParserAllHotels(getBaseContext(), configURL);
					// Both parsers read the same URL. POIs are appended to the hotel list, but
					// only when the hotel list is non-null.
					SaxParserAllPois parserPois = new SaxParserAllPois(getBaseContext(), configURL);
					// 2. Parsear los datos meterlos en una lista de tipo Hotel
					try {
						//HOTELS
						parser.parse();
						parserPois.parse();

						if (parser.getDatos()!=null) {
							// Obtenemos la lista de hoteles parseados
							mHotelesInicial = parser.getDatos();
							
							//POIS
							if (parserPois.getDatos()!=null) {
								mHotelesInicial.addAll(parserPois.getDatos());
							}
						}
					} catch (Exception e) {
						e.printStackTrace();
					}
					
					
					// Only the hotel parser's error is checked. The date and language are saved
					// only on success, so a failed attempt is retried on the next launch.
					if (mHotelesInicial != null && mHotelesInicial.size() > 0 && parser.getError() == null) {
						// Agregamos todos los hoteles a la base de datos
						NHApplication.mDbAdapter.agregarAllHoteles(mHotelesInicial);
						
						// Actualizamos la caché y el idioma.
						MisPreferencias.setDatosAllHotels(mContext, System.currentTimeMillis(), MisPreferencias.getIdioma(mContext));
						
						result = 1;
					} else {
						if (mHotelesInicial == null || mHotelesInicial.size() <= 0 || parser.getError() != null) {
							result = 2;
						} else {
							result = 3;
						}
					}
				}
				else
				{
					result = 3;
				}
			}  
			else {
				// No hay conexión
				result = 3;
			}
			// Devolver el código de resultado
			return result;
		}
		
		@Override
		protected void onPostExecute(Integer result)
		{
			// Indicar que la actualización de los Hoteles ha finalizado.
			NHApplication.isAllHotelsUpdated = true;
		}	
	}
	
	/**
     * Descargamos los datos de configuración de MO2O.
     */
    private class DescargarDatosMO2O extends AsyncTask<Void, Void, Integer> {

		
    	@Override
    	protected void onPreExecute() {
    		super.onPreExecute();
    		// Runs on the UI thread, so touching the view is allowed here.
    		progressBar.setVisibility(View.VISIBLE);
    	}
    	
    	@Override
    	protected Integer doInBackground(Void... params) 
    	{
    		// Codigos del return [1 => hay conexión | 3 => no hay conexión]
			int returnCode = 3;
			
			if (Util.hayConexion(mContext)) 
			{
				// URL del WS de Datos de MO2O
				String configURL = URLManager.getUrlDatosMO2O(mContext);
				
				// Instanciamos un parser de tipo SAX para parsear la respuesta XML del WebService
				SaxParserDatosMO2O parser = new SaxParserDatosMO2O(getBaseContext(), configURL);

				// Parsear los datos y guardarlos en preferencias
				try 
				{
					// Parseamos los datos del MO2O
					parser.parse();
					// Obtenemos los datos parseados
					datosMO2O = (DatosMO2O) parser.getDatos().get(0);
					
					// The isSamsung boolean resource chooses which share URL and text are stored.
					if (mContext.getResources().getBoolean(R.bool.isSamsung)) {
						MisPreferencias.setMO2OShareURL(mContext, datosMO2O.getUrlCompartirSamsung());
						MisPreferencias.setMO2OShareTXT(mContext, datosMO2O.getTxtCompartirSamsung());
					} else {
						MisPreferencias.setMO2OShareURL(mContext, datosMO2O.getUrlCompartirAndroid());
						MisPreferencias.setMO2OShareTXT(mContext, datosMO2O.getTxtCompartirAndroid());
					}
					
					
					MisPreferencias.setMO2OLinkLegal(mContext, datosMO2O.getUrlLegal());
					MisPreferencias.setMO2ODatosDate(mContext, datosMO2O.getFecha());

					// LOYALTYS
					MisPreferencias.setMO2OLoyalty(mContext, "loyaltyWorld", datosMO2O.getUrlLoyaltyWorld());
					MisPreferencias.setMO2OLoyalty(mContext, "loyaltyYou", datosMO2O.getUrlLoyaltyYou());
					MisPreferencias.setMO2OLoyalty(mContext, "loyaltyEmployee", datosMO2O.getUrlLoyaltyEmployee());
					
					// Condiciones Generales
					MisPreferencias.setMO2OGeneralConditions(mContext, datosMO2O.getUrlGeneralCondition());
					// NH WORLD - CONDICIONES, BENEFICIOS Y CATEGORIAS
					MisPreferencias.setMO2ONHWorldConditions(mContext, datosMO2O.getUrlNHWorldConditions());
					MisPreferencias.setMO2ONHWorldProfits(mContext, datosMO2O.getUrlNHWorldProfits());
					MisPreferencias.setMO2ONHWorldCategorias(mContext, datosMO2O.getUrlNHWorldCategories());
					// All Hotels
					MisPreferencias.setMO2OAllHotels(mContext, datosMO2O.getAllHotelsURL());
					
					// Fill Mo2o Alert
					NHApplication.mo2oAlert = datosMO2O.getAlertMO2O();
				} 
				catch (Exception e) 
				{
					// Imprimir Stack Trace
					e.printStackTrace();
				}
				// Stays 1 whenever there is a connection, even if parsing failed. onPostExecute
				// does not read it.
				returnCode = 1;
			}
			
			return returnCode;
    	}
    	
    	@Override
    	protected void onPostExecute(Integer result) 
    	{
			// Starts after the config task ends. It keeps running after this activity finishes,
			// using the application context.
			new DescargarHotelesCacheTask().execute();
			Intent intent = new Intent(getApplicationContext(), HomeActivity.class);
			// A launch from a push hands its extras ("message") on to Home, which shows the message.
			intent.putExtras(getIntent());
			startActivity(intent);
			// Removes the intro screen from the back stack, so Back from Home does not return
			// here.
			finish();	
		}
	}
}
