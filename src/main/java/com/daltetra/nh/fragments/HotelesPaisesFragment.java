/*
 * Downloads a list of countries with their cities in a background task started from onCreateView
 * and shows it in an expandable list, with countries as groups and cities as children. Tapping a
 * city replaces NHApplication.mBusquedaPadre with a BusquedaDestino for that city. The new search
 * keeps the dates, nights, guests, rooms, promotional code and coordinates of the previous search.
 * The tap then clears the shared hotel list and opens HotelListActivity. Missing connection or a
 * failed download shows a CustomDialog from onCreateDialog (id 3 or 4), whose button returns
 * HomeActivity to displayView(-1).
 */
package com.daltetra.nh.fragments;

import android.app.Dialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.ImageView;

import com.daltetra.nh.NHApplication;
import com.daltetra.nh.R;
import com.daltetra.nh.activities.HomeActivity;
import com.daltetra.nh.activities.HotelListActivity;
import com.daltetra.nh.adapters.ListaTotalHotelesAdapter;
import com.daltetra.nh.model.HotelListadoCiudad;
import com.daltetra.nh.model.HotelListadoPais;
import com.daltetra.nh.model.busqueda.BusquedaDestino;
import com.daltetra.nh.model.errors.ErrorPadre;
import com.daltetra.nh.parser.SaxParserHotelesListadoTotal;
import com.daltetra.nh.util.Log;
import com.daltetra.nh.util.MisPreferencias;
import com.daltetra.nh.util.Util;
import com.daltetra.nh.util.stadistics.GAStadisticsTracker;
import com.daltetra.nh.util.stadistics.TealiumManager;
import com.daltetra.nh.widgets.dialogs.CustomDialog;
import com.tealium.mobile.android.TealiumTagger;

import java.util.ArrayList;

public class HotelesPaisesFragment extends MainFragment{
	
	private View view;
	
	private ExpandableListView mListaTotalHoteles;
	
	private TealiumTagger tealiumTagger;
	
	private CustomDialog dialog;
	
	private ErrorPadre mErrorServidor;
	
	private ArrayList<HotelListadoPais> todosHoteles;
	
	private DescargarListadoTotalHoteles asyncHoteles;
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		 view = inflater.inflate(R.layout.layout_listado_todos_hoteles, container, false);
		 mListaTotalHoteles = (ExpandableListView) view.findViewById(R.id.expandableListTodosHoteles);
		 
		 // Groups are toggled by hand so the arrow icon can be swapped; returning true stops
		 // ExpandableListView from also expanding or collapsing the group itself. setSelection
		 // scrolls an opened group into view.
		 mListaTotalHoteles.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
				
				@Override
				public boolean onGroupClick(ExpandableListView parent, View v,
						int groupPosition, long id) {

					if(mListaTotalHoteles.isGroupExpanded(groupPosition)){
						ImageView im = ((ImageView)v.findViewById(R.id.list_arrow));
						im.setImageResource(R.drawable.room_display_arrow_6_right);
						mListaTotalHoteles.collapseGroup(groupPosition);
					}else{
						mListaTotalHoteles.expandGroup(groupPosition);
						ImageView im = ((ImageView)v.findViewById(R.id.list_arrow));
						im.setImageResource(R.drawable.room_display_arrow_6_down);
						mListaTotalHoteles.setSelection(groupPosition);
					}
					return true;
				}
			});
			mListaTotalHoteles.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
				
				@Override
				public boolean onChildClick(ExpandableListView parent, View v,
						int groupPosition, int childPosition, long id) {
					// The connection is checked before any new search is built; without one, only
					// the no-connection dialog appears.
					if(Util.hayConexion(getActivity())){
						// Tracking failures are ignored so they cannot block navigation to the
						// hotel list.
						try {
							TealiumManager.sendTrackScreen(getActivity(), "country list:"+todosHoteles.get(groupPosition).getName(),
									"event21",
									"country list",
									true,
									"country list:"+todosHoteles.get(groupPosition).getName(),
									false,
									null, 
									false, null, false, null, null, tealiumTagger);
						} catch (Exception e) {
						}
						
					NHApplication.mBusquedaPadre = new BusquedaDestino(todosHoteles.get(groupPosition).getCities().get(childPosition).getCityName(), 
							todosHoteles.get(groupPosition).getName(),
							NHApplication.mBusquedaPadre.getFechaEntrada(), 
							NHApplication.mBusquedaPadre.getFechaSalida(), 
							NHApplication.mBusquedaPadre.getNumeroNoches(),
							NHApplication.mBusquedaPadre.getNumeroHuespedes(),
							NHApplication.mBusquedaPadre.getNumHabitaciones(),
							NHApplication.mBusquedaPadre.getPromotionalCode(),
							todosHoteles.get(groupPosition).getCities().get(childPosition).getCityName(),
							"hotel",
							NHApplication.mBusquedaPadre.getLatitude(),
							NHApplication.mBusquedaPadre.getLongitude());
					
					
					// Clearing the hotels and setting the distance to -1 makes FiltrosFragment
					// recompute the distance limit from the new results on its next resume.
					NHApplication.mHoteles = null;
					NHApplication.filtro.setDistancia(-1);
					Intent intent = new Intent(getActivity(), HotelListActivity.class);
					getActivity().startActivity(intent);
					}else{
						onCreateDialog(3).show();
					}
					
					return true;
				}
			});
		     // A new download starts each time the view is created; the empty parameter array is
		     // ignored by doInBackground.
		     asyncHoteles = new DescargarListadoTotalHoteles();
			 asyncHoteles.execute(new String[0]);
		
		 return view;
	     }
	@Override
	public void onBackPressed() {
		((HomeActivity)getActivity()).displayView(-1);
	}
	 /**
	  * Builds dialog 3 (no connection) or dialog 4 (server error) and stores it in the dialog
	  * field, which the button listeners dismiss. Any other id, or an exception while building,
	  * returns whatever the field already holds, which may be null.
	  */
	 private Dialog onCreateDialog(int id) {
		 try {
			 switch (id) {
			 case 3:
				 dialog = new CustomDialog(getActivity(), android.R.style.Theme_Translucent_NoTitleBar, getString(R.string.lo_sentimos), getString(R.string.sin_conexion), getString(R.string.cerrar));
				 dialog.setListener(new CustomDialog.OnCLick() {
					 
					 @Override
					 public void btn2Click() {
					 }
					 
					 @Override
					 public void btn1Click() {
						 dialog.dismiss();
						 ((HomeActivity)getActivity()).displayView(-1);
					 }
				 });
				 return dialog;
				 
			 case 4:
				 String message = null;
				 String title = null;
				 // The server's title and message are used when a message is present; if the
				 // message is null, both are replaced with the generic strings, even if the server
				 // sent a title.
				 if(mErrorServidor!=null){
					 message = mErrorServidor.getMessage();
					 title = mErrorServidor.getTitle();
				 }
				 if(message == null){
					 message = getString(R.string.error_servicios);
					 title = getString(R.string.error_servicios_title);
				 }
				 
				 dialog = new CustomDialog(getActivity(), android.R.style.Theme_Translucent_NoTitleBar, title, message, getString(R.string.cerrar));

				 // The error dialog can only be closed with its button, so leaving the screen
				 // always goes through displayView(-1).
				 dialog.setCancelable(false);
				 dialog.setCanceledOnTouchOutside(false);
				 dialog.setListener(new CustomDialog.OnCLick() {
					 
					 @Override
					 public void btn2Click() {
					 }
					 
					 @Override
					 public void btn1Click() {
						 dialog.dismiss();
						 ((HomeActivity)getActivity()).displayView(-1);
					 }
				 });
				 return dialog;
				 
			 }
		 } catch (Exception e) {
		 }
		 return dialog;
	 }
	 
		@Override
		 public void onCreate(Bundle savedInstanceState) {
			 super.onCreate(savedInstanceState);
			 try {
					GAStadisticsTracker.sendAppView(getActivity(), "Hotels List", null, false, false, false, null);
				} catch (Exception e) {
				}
			 
		 }
		 
		 @Override 
		 public void onResume() { 
		  super.onResume();
		  try {
			TealiumManager.tealiumResume(tealiumTagger);
		} catch (Exception e) {
		}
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
		 
		 private class DescargarListadoTotalHoteles extends AsyncTask<String, Void, Integer>{
				
			 	public DescargarListadoTotalHoteles(){
				 }
			 	
				@Override
				protected void onPreExecute() {
					Util.mostrarDialogoCarga(getActivity());
				}
				
				@Override
				protected Integer doInBackground(String... arg0) {
					Log.e("DescargarListadoTotalHoteles doInBackground: "+ getUrlListadoTotal());
					if(Util.hayConexion(getActivity())){

						SaxParserHotelesListadoTotal sax = new SaxParserHotelesListadoTotal(getActivity().getBaseContext(), getUrlListadoTotal());

						try {
							sax.parse();
							mErrorServidor = sax.getError();
							todosHoteles = sax.getDatos();
						} catch (Exception e) {
							
							e.printStackTrace();
						}
						// Only missing data counts as failure; a server error with data still
						// shows the list, and mErrorServidor only affects the text of dialog 4.
						if(todosHoteles==null){
							// Error al descargar datos
							return 2;
						}else{
							return 1;
						}
					}else{
						return 3;
					}
				}
				
				private String getUrlListadoTotal(){
					// The URL is the base resource with the saved language preference appended
					// directly.
					return getString(R.string.url_base_listado_todos_hoteles)+MisPreferencias.getIdioma(getActivity());
				}
				
				@Override
				protected void onPostExecute(Integer result) {
					super.onPostExecute(result);

					// The loading dialog is dismissed before the activity check, so it closes even
					// when no result is shown.
					Util.quitarDialogoCarga();
					// The user may have left the screen while the list was downloading.
					if (getActivity() == null)
						return;
					
					switch (result) {
					case 1:

						mListaTotalHoteles.setAdapter(new ListaTotalHotelesAdapter(getActivity().getBaseContext(), todosHoteles));
						break;
					case 2:
						onCreateDialog(4).show();
						break;
					case 3:
						onCreateDialog(3).show();
						
						break;

					default:
						break;
					}

				}
				
				/**
				 * Multiplies by the display density and rounds by adding 0.5 before truncating:
				 * for example, 7 at density 1.5 gives 10.5 + 0.5 = 11.
				 */
				private int getDipsFromPixel(float pixels)
				{
					final float scale = getResources().getDisplayMetrics().density;
					int dps = (int) (pixels * scale + 0.5f);
					return dps;
				}
			
		 
		 }

}
