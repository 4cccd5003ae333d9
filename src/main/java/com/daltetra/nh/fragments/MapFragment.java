/*
 * Shows the hotels held in NHApplication.mHoteles as numbered markers on a MapView inside
 * HotelListActivity. onCreateView copies the hotel list and registers a callback on the activity.
 * When hotel loading reports a result code, that callback either draws the markers or shows one of
 * the activity's dialogs. getMarkers rebuilds all markers from the copy and also runs on every
 * onResume. Tapping a marker's info window puts its hotel in NHApplication.mHotel and opens
 * InfoHotelActivity. MapView lifecycle calls are forwarded by hand, and back or destroy clears the
 * map and drops the references.
 */
package com.daltetra.nh.fragments;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapView;
import com.google.android.gms.maps.MapsInitializer;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.daltetra.nh.NHApplication;
import com.daltetra.nh.R;
import com.daltetra.nh.activities.HotelListActivity;
import com.daltetra.nh.activities.InfoHotelActivity;
import com.daltetra.nh.adapters.HotelListAdapter;
import com.daltetra.nh.adapters.InfoMapItemAdapter;
import com.daltetra.nh.map.BalloonDrawable;
import com.daltetra.nh.model.Hotel;
import com.daltetra.nh.model.busqueda.BusquedaGeoPoint;
import com.daltetra.nh.util.Log;
import com.daltetra.nh.util.TripAdvisorLoader;
import com.daltetra.nh.util.Util;
import com.daltetra.nh.util.location.LocationServicesManager;
import com.daltetra.nh.util.stadistics.TealiumManager;
import com.tealium.mobile.android.TealiumTagger;

import java.util.ArrayList;
import java.util.List;

public class MapFragment extends MainFragment {

	private View view;
	private List<Hotel> hoteles;
	private HotelListActivity.AsynTasckAction action;
	private MapView mapView;
	private GoogleMap map;
	private TripAdvisorLoader tripAdvisorLoader;
	private TealiumTagger tealiumTagger;
	
	public MapFragment() {
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		view = inflater.inflate(R.layout.fragment_list_map, container, false);
		mapView = (MapView) view.findViewById(R.id.mapView);
		// MapView needs its host's lifecycle forwarded: onCreate takes the saved state, and
		// onResume is called at once so the map draws without waiting for the fragment's own
		// onResume.
		mapView.onCreate(savedInstanceState);
		mapView.onResume();
		
		tripAdvisorLoader = new TripAdvisorLoader(getActivity());
		
		// The fragment works on its own ArrayList copy, so later changes to the shared list are
		// not seen here; the cast to ArrayList in onResume relies on this type.
		ArrayList<Hotel> auxHoteles = new ArrayList<Hotel>();
		for(int i = 0;i < NHApplication.mHoteles.size();i++){
			auxHoteles.add(NHApplication.mHoteles.get(i));
		}
		hoteles = auxHoteles;
		
		
		// Called by the activity with a load result. 1 draws the markers, or shows dialog 1 if the
		// copy is empty. 3 shows dialog 3. 2 shows dialog 2 for a geo-point search and dialog 1
		// otherwise.
		action = new HotelListActivity.AsynTasckAction() {
			
			@Override
			public void doAction(int result) {
				Util.quitarDialogoCarga();
				switch (result) {
				case 1:
					if((hoteles == null) || (hoteles.size() == 0)){
						((HotelListActivity)getActivity()).getCustomDialog(1).show();
					} 
					else
						getMarkers();
					break;
				case 3:
					((HotelListActivity)getActivity()).getCustomDialog(3).show();
					break;
				case 2:
					if(NHApplication.mBusquedaPadre instanceof BusquedaGeoPoint)
						((HotelListActivity)getActivity()).getCustomDialog(2).show();
					else
						((HotelListActivity)getActivity()).getCustomDialog(1).show();
					break;
				default:
					break;
				}
			}
		};
		
		((HotelListActivity)getActivity()).setHotelsCacheAction(action);
		((HotelListActivity)getActivity()).
		setHotelsInfoAction(new HotelListActivity.AsynTasckAction() {
			
			// Info results do nothing on this screen.
			@Override
			public void doAction(int result) { 
			}
		});
		
		TealiumManager.sendTrackScreen(getActivity(),
				"home:map",
				"event21",
				"home",true,
				"home:map",false,null,false,null,false,null,null, tealiumTagger);
		
		return view;
	}
	
	@Override
	public void onBackPressed() {
		
		// Clearing the markers and nulling map and mapView also makes later onPause and onDestroy
		// skip their MapView calls.
		if((map != null) && (mapView != null)){
			map.clear();
			map = null;
			mapView.destroyDrawingCache();
			mapView = null;
		}
		((ViewGroup)view).removeAllViews();
		((HotelListActivity)getActivity()).setSelectedTabItem(true,false,false);
	}
	
	
	@Override
	public void onPause() {
		super.onPause();
		if (mapView != null)
			mapView.onPause();
		TealiumManager.tealiumPause(tealiumTagger);
	}
	
	@Override
	public void onDestroy() {
		super.onDestroy();
		if (mapView != null)
			mapView.onDestroy();
		// mapView.onDestroy has already run; the clear below needs both references still set.
		if((map != null) && (mapView != null)){
			map.clear();
			map = null;
			mapView.destroyDrawingCache();
			mapView = null;
		}
		
		
		((ViewGroup)view).removeAllViews();
		TealiumManager.tealiumDestroy(tealiumTagger);
	}
	
	@Override
	public void onStart() {
		super.onStart();
	}
	
	@Override
	public void onResume() {
		super.onResume();
		Log.e("ActivityListaHoteles onResume");
		if (mapView != null)
			mapView.onResume();

		TripAdvisorLoader tADL = new TripAdvisorLoader(getActivity());

		// The adapter is not kept. It is built only to run actualizar on the copied list, with the
		// search type and a new TripAdvisorLoader, before the markers are redrawn.
		new HotelListAdapter(getActivity()
			.getApplicationContext(),
			(ArrayList<Hotel>) hoteles,
					NHApplication.mBusquedaPadre
							.getTipoBusqueda(), tADL)
							.actualizar();
		getMarkers();
		try{
		TealiumManager.tealiumResume(tealiumTagger);
		}catch (Exception e) {
    		TealiumManager.sendTrackScreen(getActivity(),
    				"home:map",
					"event21",
					"home",true,
					"home:map",false,null,false,null,false,null,null, tealiumTagger);
    		TealiumManager.tealiumResume(tealiumTagger);
		}
		
	}

	/**
	 * Gets the markers on map
	 */
	private void getMarkers() {
				
		try {
			// Nothing is drawn while detached, because the drawing needs the activity as a
			// context.
			if (MapFragment.this.getActivity() != null) {
				map = mapView.getMap();
				// Clearing first keeps repeated calls, such as the one on each resume, from
				// stacking duplicate markers.
				map.clear();
				// Maps are initialized before BitmapDescriptorFactory is used for the marker
				// icons.
				MapsInitializer.initialize(getActivity());
				CameraUpdate loc;
				// A geo-point search centres on the device location; any other search centres on
				// the first hotel, whose coordinates are strings parsed here. With no hotels,
				// get(0) throws and the catch at the end leaves the map cleared with no markers.
				if (NHApplication.mBusquedaPadre instanceof BusquedaGeoPoint)
					loc = CameraUpdateFactory.newLatLng(new LatLng(
							LocationServicesManager.getLocation()
									.getLatitude(),
							LocationServicesManager.getLocation()
									.getLongitude()));
				else
					loc = CameraUpdateFactory.newLatLng(new LatLng(
							Double.parseDouble(hoteles.get(0)
									.getLatitude()), Double
									.parseDouble(hoteles.get(0)
											.getLongitude())));
				
				CameraUpdate zoom = CameraUpdateFactory
						.zoomTo(10);
				// The centre is set at once, then the zoom to level 10 is animated.
				map.moveCamera(loc);
				map.animateCamera(zoom);
				map.setInfoWindowAdapter(new InfoMapItemAdapter(
						getActivity(), hoteles,tripAdvisorLoader));
				for (int i = 0; i < hoteles.size(); i++) {
					// The balloon is built from the hotel's index and drawn before its bitmap
					// becomes the icon. The snippet is the 1-based number, so the hotel at index 0
					// shows "1".
					Drawable drawable = new BalloonDrawable(getActivity(),i);
					drawable.draw(null);
					// Keeping the marker on the hotel lets the click listener find the hotel
					// again.
					hoteles.get(i)
							.setMarker(
									map.addMarker(new MarkerOptions()
											.position(new LatLng(
													Double.parseDouble(hoteles
															.get(i)
															.getLatitude()),
													Double.parseDouble(hoteles
															.get(i)
															.getLongitude())))
											.title(null)
											.snippet(String.valueOf(i+1))
											.icon(BitmapDescriptorFactory
													.fromBitmap(((BalloonDrawable) drawable)
															.getBitmap()))));
				}
				
				map.setOnInfoWindowClickListener(new GoogleMap.OnInfoWindowClickListener() {

					@Override
					public void onInfoWindowClick(Marker marker) {
						Hotel hotel = null;
						// Linear scan for the hotel whose stored marker equals the clicked one;
						// the last match wins, and if none matches, mHotel becomes null.
						for (int i = 0; i < hoteles.size(); i++) {
							if (hoteles.get(i).getMarker()
									.equals(marker))
								hotel = hoteles.get(i);
						}
						// The hotel reaches InfoHotelActivity through the static field, not
						// through the intent.
						NHApplication.mHotel = hotel;
						Intent intent = new Intent(getActivity(),
								InfoHotelActivity.class);
						 startActivity(intent);
					}

				});
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	@Override
	public void onStop() {
		super.onStop();
	}
	
	
}
