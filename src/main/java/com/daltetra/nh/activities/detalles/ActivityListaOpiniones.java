package com.daltetra.nh.activities.detalles;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.daltetra.mcmsdk.activities.WebActivity;
import com.daltetra.nh.NHApplication;
import com.daltetra.nh.R;
import com.daltetra.nh.adapters.ListaOpinionesAdapter;
import com.daltetra.nh.mo2oStatistics.StatisticsActivity;
import com.daltetra.nh.util.stadistics.TealiumManager;
import com.tealium.mobile.android.TealiumTagger;
import com.fendario.content.api.UserReviewSummary;

import java.text.MessageFormat;
import java.util.ArrayList;

/**
 * Clase que muestra las opiniones sobre un hotel
 * 
 */
public class ActivityListaOpiniones extends StatisticsActivity {

	// //////////////// ATRIBUTOS ////////////////

	/**
	 * Lista de las opiniones
	 */
	private ListView listaOpiniones;

	/**
	 * Contexto de esta activity
	 */
	private NHApplication mContext;

	/**
	 * Array de las opiniones
	 */
	private ArrayList<UserReviewSummary> mOpiniones;

	/**
	 * Boton para abrir la actividad que orden las opiniones
	 */
	private Button btnOrdenar;

	/**
	 * Nombre dle hotel
	 */
	private TextView txtNombreHotel;

	/**
	 * Botón que lanza el WebView de TripAdvisor
	 */
	private RelativeLayout btnVerWebView;

	/**
	 * URL con las opiniones para visualizar en el WebView de TripAdvisor
	 */
	private String tripURL;

	private TealiumTagger tealiumTagger;

	// //////////////// METODOS ////////////////

	@SuppressWarnings("unchecked")
	protected void onCreate(Bundle savedInstanceState) {

		try {
			super.onCreate(savedInstanceState);
			// ####### ASIGNO LAS VARIABLES DE INSTANCIA ############
			mContext = (NHApplication) getApplicationContext();

			// Asigno el layout de la activity
			this.setContentView(R.layout.layout_lista_opiniones);

			// Obtengo el array de opiniones
			mOpiniones = (ArrayList<UserReviewSummary>) this.getIntent().getExtras().get("Opiniones");

			// ####### RECUPERO LOS ELEMENTOS DEL LAYOUT

			// Referencio el boton
			btnOrdenar = (Button) findViewById(R.id.btn_ordenar);

			// Lista de las opiniones
			listaOpiniones = (ListView) findViewById(R.id.lista_opiniones);

			// Asigno el texto del nombre del Hotel
			txtNombreHotel = (TextView) findViewById(R.id.txt_opiniones_nombre_hotel);

			// Referencio el layout del boton de View Full Tripadvisor
			btnVerWebView = (RelativeLayout) findViewById(R.id.btn_ver_webview);

			// Asignar el adaptador a la lista de opiniones
			ListaOpinionesAdapter adaptadorLista = new ListaOpinionesAdapter(mContext, R.layout.row_opiniones,
					mOpiniones);
			// The adapter keeps the active order. Both click handlers and onActivityResult cast
			// getAdapter() back to ListaOpinionesAdapter, so it must stay that type.
			listaOpiniones.setAdapter(adaptadorLista);

			// ####### ACCIONES DE LOS ELEMENTOS DEL LAYOUT #########

			// Si pulso el boton ordenar lanzo la activity ordenar opiniones
			btnOrdenar.setOnClickListener(new View.OnClickListener() {

				// The request code passed here must match the case in onActivityResult, or the
				// chosen order is ignored.
				@Override
				public void onClick(View v) {

					// Intent para lanzar la actividad que ordena las opiniones
					Intent sortIntent = new Intent(mContext, ActivityOrdenarOpiniones.class);

					// Paso como referencia el numero de opiniones
					sortIntent.putExtra("NumOpiniones", mOpiniones.size());

					// Tambien paso el orden actual para que recupere ese
					sortIntent.putExtra("Orden", ((ListaOpinionesAdapter) listaOpiniones.getAdapter())
							.getOrdenActivado());

					// Lanzo la actividad esperando su resultado

					ActivityListaOpiniones.this.startActivityForResult(sortIntent, R.id.ActivityOrdenarOpiniones);
				}
			});

			// Asigno el texto del nombre del hotel al textview correspondiente

			txtNombreHotel.setText(this.getIntent().getExtras().getString("Hotel"));

			// Selecting the TextView is what lets marquee ellipsizing scroll a long hotel name.
			txtNombreHotel.setSelected(true);

			// Texto del boton que lanza el WebView
			MessageFormat mf = new MessageFormat(getString(R.string.txt_view_tripadvisor_webview));
			// The NumOpiniones extra fills the {0} placeholder as it is. MessageFormat applies
			// locale grouping to numbers, so 1234 shows as "1,234" in English.
			Object[] args = { this.getIntent().getExtras().get("NumOpiniones") };

			// ## Referencio el textview
			TextView msgUserReviews = (TextView) findViewById(R.id.txt_ver_opiniones_webview);

			// ## Asigno el texto
			msgUserReviews.setText(mf.format(args));

			// ## Tomo la URL de las opiniones para verlas en el WebView

			tripURL = (String) this.getIntent().getExtras().get("opinionesURL");

			btnVerWebView.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					Intent openWeb = new Intent(getBaseContext(), WebActivity.class);
					// Uses the URL read once in onCreate. It is not re-read from the intent on
					// each tap.
					openWeb.putExtra("WEB", tripURL);
					startActivity(openWeb);
				}
			});
			
			// NHApplication.mHotel must already be set. Screen names take the form
			// "hotels:<name>:opinions". A null hotel throws, and the catch closes the activity.
			TealiumManager.sendTrackScreen(this, "hotels:"+NHApplication.mHotel.getName()+":opinions", "event21", "hotels", true, "hotels:"+NHApplication.mHotel.getName(), true, "hotels:"+NHApplication.mHotel.getName()+":opinions", false, null, false, null, null, tealiumTagger);
		} catch (Exception e) {
			e.printStackTrace();
			finish();
		}

	}

	/**
	 * Recibo el valor de la actividad que ordena las opiniones
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {

		// En funcion del request code reacciono
		switch (requestCode) {

		// En caso de que sea el request code de ordenar opiniones
		case R.id.ActivityOrdenarOpiniones:

			// Only RESULT_OK carries data. Its "Orden" extra is read, and the list is re-sorted
			// only when that order differs from the adapter's.
			switch (resultCode) {

			// Esto quiere decir que han cancelado. Dejo la lista como esta
			case RESULT_CANCELED:
				break;

			// Quiere decir que han pulsado en OK.
			case RESULT_OK:

				// Recibo el orden
				int ordenActual = data.getExtras().getInt("Orden");

				// Si hay que reordenar reordeno
				if (((ListaOpinionesAdapter) listaOpiniones.getAdapter()).getOrdenActivado() != ordenActual)

					((ListaOpinionesAdapter) listaOpiniones.getAdapter()).ordenarHoteles(ordenActual);

				break;

			default:
				break;
			}
		default:
			break;
		}
	}
	
	@Override
	protected  void onResume(){
		super.onResume();
		//Try to resume the Tealium instance.
		try{
			// If resuming fails, the screen is tracked again and resume is retried once. A second
			// failure is not caught.
			TealiumManager.tealiumResume(tealiumTagger);
		}catch(Exception e){
			TealiumManager.sendTrackScreen(this, "hotels:"+NHApplication.mHotel.getName()+":opinions", "event21", "hotels", true, "hotels:"+NHApplication.mHotel.getName(), true, "hotels:"+NHApplication.mHotel.getName()+":opinions", false, null, false, null, null, tealiumTagger);
			TealiumManager.tealiumResume(tealiumTagger);
		}
	}
	
	@Override
	protected void onPause(){
		super.onPause();
		// Pauses tracking to mirror the resume in onResume.
		TealiumManager.tealiumPause(tealiumTagger);
	}
	
	@Override
	protected void onDestroy(){
		super.onDestroy();
		// Releases the tracker when the activity is destroyed.
		TealiumManager.tealiumDestroy(tealiumTagger);
	}

}
