/*
 * Shows a filter screen whose controls write straight into the shared NHApplication.filtro: an
 * on/off switch, three star-rating containers, a sort-order picker, and distance and price seek
 * bars. Each edit stores its value and marks the filter as changed, and most edits also set a flag
 * for that field. onCreateView wires the listeners and sizes both seek bars from the hotels in
 * NHApplication.mHoteles. onResume loads the stored filter back into the controls and then clears
 * the change flags, so only edits made after resume count. The Tealium tracker is resumed, paused
 * and destroyed along with the fragment.
 */
package com.daltetra.nh.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.daltetra.nh.NHApplication;
import com.daltetra.nh.R;
import com.daltetra.nh.activities.HotelListActivity;
import com.daltetra.nh.model.Hotel;
import com.daltetra.nh.model.busqueda.BusquedaGeoPoint;
import com.daltetra.nh.util.Util;
import com.daltetra.nh.util.stadistics.TealiumManager;
import com.daltetra.nh.views.NumberPicker;
import com.daltetra.nh.views.Switch;
import com.tealium.mobile.android.TealiumTagger;

import java.util.ArrayList;

public class FiltrosFragment extends MainFragment{
	
	private View view;
	private SeekBar select_distancia;
	private SeekBar select_precio;
	private TextView precio;
	private TextView distancia;
	private NumberPicker picker;
	private LinearLayout container_tres_estrellas;
	private LinearLayout container_cuatro_estrellas;
	private LinearLayout container_cinco_estrellas;
	private Switch filters;
	private TextView maxDistancia;
	private TextView maxPrecio;
	private TextView filterText;
	
	private TealiumTagger tealiumTagger;
		
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		         
		 view = inflater.inflate(R.layout.fragment_filters, container, false);
		 
		 select_distancia = (SeekBar) view.findViewById(R.id.select_distancia);
		 select_precio = (SeekBar) view.findViewById(R.id.select_precio);
		 
		 precio = (TextView) view.findViewById(R.id.precio);
		 distancia = (TextView) view.findViewById(R.id.distancia);
		 
		 picker = (NumberPicker) view.findViewById(R.id.picker_orden);
		 
		 container_tres_estrellas = (LinearLayout) view.findViewById(R.id.starts3);
		 container_cuatro_estrellas = (LinearLayout) view.findViewById(R.id.starts4);
		 container_cinco_estrellas = (LinearLayout) view.findViewById(R.id.starts5);
		 
		 filters = (Switch) view.findViewById(R.id.filters);
		 
		 maxDistancia = (TextView) view.findViewById(R.id.max_distancia);
		 maxPrecio = (TextView) view.findViewById(R.id.max_precio);
		 
		 filterText = (TextView) view.findViewById(R.id.filter_text);
		 
		 filterText.setText(getString(R.string.tab_filtrar).toUpperCase()+":");
		
		 
		 // The switch turns the whole filter on or off without touching the stored values.
		 filters.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			
			@Override
			public void onCheckedChanged(CompoundButton buttonView,
					boolean isChecked) {
				NHApplication.filtro.setActivate(isChecked);
				NHApplication.filtro.setChange(true);
				
			}
		});
		 
		 // The three star containers behave as a single choice: each click selects its own
		 // container, clears the other two and stores 3, 4 or 5.
		 container_tres_estrellas.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				container_tres_estrellas.setSelected(true);
				container_cuatro_estrellas.setSelected(false);
				container_cinco_estrellas.setSelected(false);
				
				NHApplication.filtro.setEstrellas(3);
				NHApplication.filtro.setChange(true);
				
				NHApplication.filtro.setChangeStars(true);
				
			}
		});
		 
		 container_cuatro_estrellas.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				container_cuatro_estrellas.setSelected(true);
				container_tres_estrellas.setSelected(false);
				container_cinco_estrellas.setSelected(false);
				
				NHApplication.filtro.setEstrellas(4);
				NHApplication.filtro.setChange(true);
				
				NHApplication.filtro.setChangeStars(true);
				
			}
		});
		 
		 container_cinco_estrellas.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				container_cinco_estrellas.setSelected(true);
				container_cuatro_estrellas.setSelected(false);
				container_tres_estrellas.setSelected(false);
				
				NHApplication.filtro.setEstrellas(5);
				NHApplication.filtro.setChange(true);
				
				NHApplication.filtro.setChangeStars(true);
				
			}
		});
		 
		 // Picker index i shows entry i of the por_orden array, so the order saved through
		 // setOrden is that array index.
		 String[] valoresOrdenPor = getResources().getStringArray(R.array.por_orden);
		 
		 picker.setMaxValue(valoresOrdenPor.length-1);
		 picker.setMinValue(0);
		 picker.setDisplayedValues(valoresOrdenPor);
		 picker.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS );
		 picker.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
			
			@Override
			public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
				NHApplication.filtro.setOrden(newVal);
				NHApplication.filtro.setChange(true);
				
				NHApplication.filtro.setChangeOrder(true);
				
			}
		});
		 
		 	// These labels show progress from before the bars get their maximum; onResume's
		 	// setProgress calls refresh them through the listeners below.
		 	precio.setText(select_precio.getProgress()+getString(R.string.simbolo_euro));
			distancia.setText(String.valueOf(select_distancia.getProgress())+getString(R.string.texto_km));
			// The maximums come from the loaded hotels; the distance maximum is truncated to int
			// for the seek bar.
			select_distancia.setMax((int) getMaxDistancia());
			select_precio.setMax(getMaxPrecio());
			maxDistancia.setText(String.valueOf((int) getMaxDistancia())+getString(R.string.texto_km));
			maxPrecio.setText(String.valueOf(getMaxPrecio())+getString(R.string.simbolo_euro));
		 
		 select_distancia.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
			
			@Override
			public void onStopTrackingTouch(SeekBar seekBar) {
				
			}
			
			@Override
			public void onStartTrackingTouch(SeekBar seekBar) {

			}
			
			@Override
			public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
				// Progress is stored as it is, with no scaling, so the bar value is the distance
				// limit shown in km.
				distancia.setText(String.valueOf(progress)+getString(R.string.texto_km));
				NHApplication.filtro.setDistancia(progress);
				NHApplication.filtro.setChange(true);
				
				NHApplication.filtro.setChangeDistance(true);
				
			}
		});
		 
		 select_precio.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
			
			@Override
			public void onStopTrackingTouch(SeekBar seekBar) {
				
			}
			
			@Override
			public void onStartTrackingTouch(SeekBar seekBar) {

			}
			
			@Override
			public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
				// The price bar also stores raw progress, shown with the euro symbol.
				precio.setText(String.valueOf(progress)+getString(R.string.simbolo_euro));
				NHApplication.filtro.setPrecio(progress);
				NHApplication.filtro.setChange(true);
				
				NHApplication.filtro.setChangePrice(true);
					
			}
		});
		 
		 TealiumManager.sendTrackScreen(getActivity(), 	"home:filters:",
					"event21",
					"home",
					true,
					"home:filters",
					false,
					null, 
					false, null, false, null, null, tealiumTagger);
		 

		 return view;
	     }
	
	/**
	 * Back goes to the hosting HotelListActivity's tab selection with only the first flag set; the
	 * cast assumes that activity is the host.
	 */
	@Override
	public void onBackPressed() {
		((HotelListActivity) getActivity()).setSelectedTabItem(true, false, false);
	}
	
	@Override 
	public void onResume() { 
	 super.onResume();

	 picker.setValue(NHApplication.filtro.getOrden());
	 filters.setChecked(NHApplication.filtro.isActivate());
	 // A negative distance means no limit has been chosen yet (a new search sets -1), so the limit
	 // becomes the current maximum and the bar starts full. This happens only if that maximum is
	 // above 0, because it can be 0 when no hotel has a numeric distance.
	 if(NHApplication.filtro.getDistancia() < 0 && getMaxDistancia() > 0){
		 NHApplication.filtro.setDistancia((int) getMaxDistancia());
	 }
	 select_distancia.setProgress(NHApplication.filtro.getDistancia());
	 select_precio.setProgress(NHApplication.filtro.getPrecio());
	 
	 // Only the matching container is selected here; none is deselected, and any value other than
	 // 3, 4 or 5 selects none.
	 switch(NHApplication.filtro.getEstrellas()){
	 	case 3:
	 		container_tres_estrellas.setSelected(true);
	 	break;
	 	case 4:
	 		container_cuatro_estrellas.setSelected(true);
	 	break;
	 	case 5:
	 		container_cinco_estrellas.setSelected(true);
	 	break;
	 }
	 // These resets must come after the setProgress calls, because SeekBar.setProgress fires
	 // onProgressChanged, which would otherwise mark the filter as edited by the user.
	 NHApplication.filtro.setChange(false);
	 NHApplication.filtro.setChangeDistance(false);
	 NHApplication.filtro.setChangePrice(false);
	 NHApplication.filtro.setPrimeraVez(true);
	 
	 // If resuming the tracker throws, the screen view is sent again and the resume is retried
	 // once; a second failure is not caught.
	 try {
			TealiumManager.tealiumResume(tealiumTagger);
		} catch (Exception e) {
			TealiumManager.sendTrackScreen(getActivity(), 	"home:filters:",
					"event21",
					"home",
					true,
					"home:filters",
					false,
					null, 
					false, null, false, null, null, tealiumTagger);
			TealiumManager.tealiumResume(tealiumTagger);
		}

	}
	

	 
	 /**
	  * Takes the largest distance among the loaded hotels. It uses the distance from the user's
	  * position when the search is a BusquedaGeoPoint and the distance from the centre otherwise.
	  * Each numeric value is truncated, and max becomes value + 1 whenever value >= max, so the
	  * result is one more than the largest truncated distance. For example, "2.7", "10.2" and "5"
	  * give 2, 10 and 5, so the result is 11. An empty list gives 45000, and a list with no
	  * numeric distances gives 0.
	  */
	 private float getMaxDistancia(){
		 ArrayList<Hotel> aux = new ArrayList<Hotel>(NHApplication.mHoteles);
		 int max = 0;
		 
		 if(aux.size() > 0){
			 if(NHApplication.mBusquedaPadre instanceof BusquedaGeoPoint){
				 for(int i = 0; i < aux.size(); i++){
					 String hotelDistance = aux.get(i).getDistanceFromUserPosition();
					 if(Util.isNumeric(hotelDistance)){
						 int value = (int)Float.parseFloat(hotelDistance);
						 if(value >= max){
							 max = (int)Float.parseFloat(hotelDistance) + 1;
						 }
					 }
				 }
			 }else{
				 for(int i = 0; i < aux.size(); i++){
					 String hotelDistance = aux.get(i).getDistanceFromCenter();
					 if(Util.isNumeric(hotelDistance)){
						 int value = (int)Float.parseFloat(hotelDistance);
						 if(value >= max){
							 max = (int)Float.parseFloat(hotelDistance) + 1;
						 }
					 }
				 }
			 }
		 }else{
			 max = 45000;
		 }
		 if(max < 0){
			 max = 45000;
		 }
		 return max;
	 }
	 
	 /**
	  * Works the same way with best prices. Decimal commas are first turned into dots, so "129,90"
	  * parses as 129.9, is truncated to 129, and gives a result of 130. An empty list gives 239.
	  */
	 private int getMaxPrecio(){
		 ArrayList<Hotel> aux = new ArrayList<Hotel>(NHApplication.mHoteles);
		 int max = 0;
		 
		 if(aux.size() > 0){
			 for(int i = 0; i < aux.size(); i++){
				 String hotelPrice = aux.get(i).getBestPrice().replace(",", ".");
				 if(Util.isNumeric(hotelPrice)){
					 int value = (int)Float.parseFloat(hotelPrice);
					 if(value >= max){
						 max = (int)Float.parseFloat(hotelPrice) + 1;
					 }	 
				 }				 
			 }
		 }else{
			 max = 239;
		 }
		 // When no hotel has a numeric price, max is still 0, and this sets it to the 239 default.
		 if(max <= 0){
			 max = 239;
		 }
		 return max;
	 }
	 
	 /**
	  * The tracker is paused and destroyed in step with the fragment's lifecycle.
	  */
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
}
