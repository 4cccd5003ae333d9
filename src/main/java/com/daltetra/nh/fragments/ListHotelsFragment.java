/*
 * Shows the hotel list screen of HotelListActivity. It fills a ListView from the hotel list shared
 * in NHApplication, orders it by the shared filter, and shows a count text with an order label.
 * onCreateView builds two callbacks and registers them with the activity. The cache callback binds
 * the activity's adapter when the hotel load reports back and then starts the info load. The info
 * callback rebinds the adapter once that info arrives. onStart either finishes the activity,
 * reuses hotels already loaded, or starts the cache load, and the lifecycle methods forward
 * tracking to TealiumManager with the tealiumTagger field.
 */
package com.daltetra.nh.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.daltetra.nh.NHApplication;
import com.daltetra.nh.R;
import com.daltetra.nh.activities.HotelListActivity;
import com.daltetra.nh.adapters.HotelListAdapter;
import com.daltetra.nh.model.Hotel;
import com.daltetra.nh.model.busqueda.BusquedaGeoPoint;
import com.daltetra.nh.util.Log;
import com.daltetra.nh.util.TripAdvisorLoader;
import com.daltetra.nh.util.stadistics.TealiumManager;
import com.tealium.mobile.android.TealiumTagger;

import java.util.ArrayList;
import java.util.List;

public class ListHotelsFragment extends MainFragment
{
	private HotelListAdapter adapter;
	private ListView lista_hoteles;	
	/**
	 * Working hotel list: a copy of NHApplication.mHoteles in onStart, later replaced by the
	 * adapter's own list; applyOrder shows dialog 1 whenever it is null or empty.
	 */
	private List<Hotel> mHotelesInicial;
	private TextView encontrados;
	private TripAdvisorLoader tADL;
	private View view;
	/**
	 * Both callbacks are created in onCreateView, and onStart hands them to the activity's async
	 * loaders, so onCreateView must have run first.
	 */
	private HotelListActivity.AsynTasckAction hotelCacheAction;
	private HotelListActivity.AsynTasckAction hotelInfoAction;

	/**
	 * Written only by sendFilterStadistics and reused across its calls.
	 */
	private String filterAction;
	private String filterLabel;
	
	private TealiumTagger tealiumTagger;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) 
	{
		view = inflater.inflate(R.layout.fragment_hotel_list, container, false);

		lista_hoteles = (ListView) view.findViewById(R.id.listado_hoteles);
		encontrados = (TextView) view.findViewById(R.id.hoteles_encontrados);

		tADL = new TripAdvisorLoader(getActivity());

		hotelCacheAction = new HotelListActivity.AsynTasckAction() 
		{

			@Override
			public void doAction(int result) 
			{

				// Result 1 takes the shared hotel list, and shows dialog 1 when that list is
				// empty. Result 2 shows dialog 2 for a geo-point search and dialog 1 otherwise.
				// Result 3 shows dialog 3, and any other value is ignored.
				switch (result)
				{
				case 1:
					
					mHotelesInicial = NHApplication.mHoteles;
					
					if (mHotelesInicial != null && mHotelesInicial.size() > 0)
					{
						// The callback can arrive after the fragment is detached, when getActivity
						// returns null.
						if (((HotelListActivity)getActivity()) != null)
						{
							// A failure while binding or starting the info load is printed and
							// skipped, so the count text below is still set.
							try
							{
								adapter = ((HotelListActivity)getActivity()).getListAdapter();
								lista_hoteles.setAdapter(adapter);
								applyOrder(NHApplication.filtro.getOrden());
								
								((HotelListActivity)getActivity()).initAsynInfoHotels(hotelInfoAction,tADL);
							}
							catch (Exception e)
							{
								e.printStackTrace();
							}
							setOrderText(NHApplication.filtro.getOrden());							
						}
					}
					else
					{
						if (getActivity() != null)
							((HotelListActivity)getActivity()).getCustomDialog(1).show();
					}
					break;

				case 2:

					if (getActivity() == null)
						break;
					if (NHApplication.mBusquedaPadre instanceof BusquedaGeoPoint)
						((HotelListActivity)getActivity()).getCustomDialog(2).show();
					else
						((HotelListActivity)getActivity()).getCustomDialog(1).show();
					break;

				case 3:
					if (getActivity() != null)
						((HotelListActivity)getActivity()).getCustomDialog(3).show();
					break;
				default:
					break;
				}
			}
		};

		hotelInfoAction = new HotelListActivity.AsynTasckAction() 
		{

			@Override
			public void doAction(int result) 
			{	
				// Only result 0 with a live activity and adapter rebinds the list; the first-time
				// flag below is cleared on any result.
				if ((result == 0) && (getActivity() != null) && (((HotelListActivity)getActivity()).getListAdapter() != null))
				{
					adapter = ((HotelListActivity)getActivity()).getListAdapter();
					lista_hoteles.setAdapter(adapter);
					if(lista_hoteles.getAdapter() != null)
						applyOrder(NHApplication.filtro.getOrden());
				}
				
				if (NHApplication.filtro.isPrimeraVez())
					NHApplication.filtro.setPrimeraVez(false);
				
			}
		};
		
		((HotelListActivity)getActivity()).setHotelsCacheAction(hotelCacheAction);
		((HotelListActivity)getActivity()).setHotelsInfoAction(hotelInfoAction);
		
		return view;
	}


	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

	}

	

	@Override
	public void onPause()
	{
		super.onPause();

		TealiumManager.tealiumPause(tealiumTagger);

	}

	@Override
	public void onDestroy()
	{
		super.onDestroy();

		TealiumManager.tealiumDestroy(tealiumTagger);

	}

	@Override
	public void onStart() 
	{	
		super.onStart();
		
		try 
		{
			
			// A hotel that was searched or consulted is cleared, and the activity finishes instead
			// of showing the list again.
			if((NHApplication.mHotel!=null)&&(NHApplication.mHotel.isSearch()||NHApplication.mHotel.isConsultado()))
			{
		
				NHApplication.mHotel=null;
				getActivity().finish();
				
			}else
			{
				// In this branch a non-null mHotel is never searched or consulted, so any hotel
				// left over is cleared.
				if((NHApplication.mHotel!=null)&&(!NHApplication.mHotel.isConsultado()))
				{
					NHApplication.mHotel=null;
				}

				TealiumManager.sendTrackScreen(this.getActivity(), "home:hotels", "event21", "home", true,"home:hotels", false, null, false, null, false, null, null, tealiumTagger);
				((HotelListActivity)getActivity()).sendStadistics(false, null,null);
				
				// Runs only while neither async load is in progress, which avoids binding a list
				// that is still being loaded.
				if((((HotelListActivity)getActivity()).isSearchHotels()== false)&&(((HotelListActivity)getActivity()).isSearchHotelsInfo()== false))
				{
					// Reuses hotels already loaded. With none loaded, the else branch starts the
					// cache load, whose callback binds the list later.
					if ((NHApplication.mHoteles != null) && (NHApplication.mHoteles.size() != 0))
					{
						// The new list holds the same Hotel objects, so resetting noDisponible
						// also changes the shared hotels.
						mHotelesInicial = new ArrayList<Hotel>();

						for(int i=0; i<NHApplication.mHoteles.size();i++)
						{
							mHotelesInicial.add(NHApplication.mHoteles.get(i));
							mHotelesInicial.get(i).setNoDisponible(false);
						}

						adapter = ((HotelListActivity)getActivity()).getListAdapter();
						adapter.setHotels(mHotelesInicial);
						lista_hoteles.setAdapter(adapter);
						applyOrder(NHApplication.filtro.getOrden());

						// Read back from the adapter so that the size check and later counts use
						// the adapter's list after ordering.
						mHotelesInicial = adapter.getHoteles();

						if (mHotelesInicial.size()>0)
							((HotelListActivity)getActivity()).initAsynInfoHotels(hotelInfoAction,tADL);

						// Filter changes are reported once and then cleared; setChange(false) runs
						// even if reporting throws.
						if(NHApplication.filtro.isChange())
						{
							try
							{	
								sendFilterStadistics();
								NHApplication.filtro.clearFilterChanges();
							}
							catch (Exception a)
							{
								a.printStackTrace();
							}
							NHApplication.filtro.setChange(false);
						}
					}
					else
					{
						((HotelListActivity)getActivity()).initAsynCacheHotels(hotelCacheAction,tADL);	
					}
				}
			}

		}catch (Exception a) 
		{
			// Any failure in onStart closes the screen rather than leaving it half-built.
			if(getActivity()!=null)
			{
				getActivity().finish();
			}
			a.printStackTrace();

		}
	}


	/**
	 * Reorders the bound adapter by orden, with the inverse of the filter's activate flag, then
	 * refreshes it and the count text. The empty-list dialog check runs even when no adapter is
	 * bound.
	 */
	private void applyOrder(int orden)
	{

		if(lista_hoteles.getAdapter() != null)
		{
			((HotelListAdapter)lista_hoteles.getAdapter()).actualizar(orden, !NHApplication.filtro.isActivate());
			((HotelListAdapter)lista_hoteles.getAdapter()).notifyDataSetChanged();
			try 
			{
				setOrderText(NHApplication.filtro.getOrden());
			}
			catch (Exception a) 
			{
				a.printStackTrace();
			}
		}

		if ((mHotelesInicial == null) || (mHotelesInicial.size() == 0))
			((HotelListActivity)getActivity()).getCustomDialog(1).show();
	}


	@Override
	public void onResume() 
	{
		Log.e("ActivityListaHoteles onResume");


		super.onResume();

		try 
		{
			// If resuming tracking throws, the screen view is sent and resume is tried once more.
			TealiumManager.tealiumResume(tealiumTagger);

		} 
		catch (Exception e) 
		{

			TealiumManager.sendTrackScreen(this.getActivity(), "home:hotels", "event21", "home", true,"home:hotels", false, null, false, null, false, null, null, tealiumTagger);
			TealiumManager.tealiumResume(tealiumTagger);

		}
	}

	/**
	 * Sends one event under the same action for each changed aspect (order, price, stars,
	 * distance), so one filter change can send up to four events.
	 */
	private void sendFilterStadistics()
	{
		filterAction ="filters use";	

		if(NHApplication.filtro.isChangeOrder())
		{

			// Maps order codes to labels: for example orden 4 gives "select per stars". A code
			// outside 0–4 leaves the label from the previous call.
			if(NHApplication.filtro.getOrden()==2)
			{
				filterLabel ="select per distance";
			}
			else if(NHApplication.filtro.getOrden()==4)
			{
				filterLabel ="select per stars";
			}
			else if(NHApplication.filtro.getOrden()==1)
			{
				filterLabel ="select per price range";
			}
			else if(NHApplication.filtro.getOrden()==0)
			{
				filterLabel ="select per relevane";
			}
			else if(NHApplication.filtro.getOrden()==3)
			{
				filterLabel ="select per rate";
			}

			try 
			{
				((HotelListActivity)getActivity()).sendStadistics(true, filterAction, filterLabel);
			}
			catch (Exception a)
			{
				a.printStackTrace();
			}
		}

		if(NHApplication.filtro.isChangePrice())
		{

			filterLabel ="select per price range | rango "+NHApplication.filtro.getPrecio();
			try 
			{
				((HotelListActivity)getActivity()).sendStadistics(true, filterAction, filterLabel);
			}
			catch (Exception a)
			{
				a.printStackTrace();
			}
		}	
		if(NHApplication.filtro.isChangeStars())
		{

			filterLabel ="select per stars | "+NHApplication.filtro.getEstrellas() +" select per stars";
			try 
			{
				((HotelListActivity)getActivity()).sendStadistics(true, filterAction, filterLabel);
			}
			catch (Exception a)
			{
				a.printStackTrace();
			}
		}
		if(NHApplication.filtro.isChangeDistance())
		{
			filterLabel ="select per distance | "+NHApplication.filtro.getDistancia()+ " km";
			try 
			{
				((HotelListActivity)getActivity()).sendStadistics(true, filterAction, filterLabel);
			}
			catch (Exception a)
			{
				a.printStackTrace();
			}
		}	

	}

	/**
	 * The text is the adapter's hotel count plus the por_orden entry at index orden. For example,
	 * 12 hotels with orden 2 give "12 " followed by the third entry. An orden past the array's end
	 * throws.
	 */
	private void setOrderText(int orden)
	{
		encontrados.setText(adapter.getHoteles().size()+ " "+getResources().getStringArray(R.array.por_orden)[orden]);

	}

}
