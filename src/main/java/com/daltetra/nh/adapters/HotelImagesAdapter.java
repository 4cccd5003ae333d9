/*
 * Pages hotel images in a ViewPager, inflating one item_imagen view per page and loading the URL
 * at that index. When a current hotel exists and this adapter is not already full screen, a tap
 * opens ActivityViewPagerFullScreen at the tapped index. In list use, a tap instead opens
 * InfoHotelActivity for the hotel at posicion.
 */
package com.daltetra.nh.adapters;

import android.content.Context;
import android.content.Intent;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.daltetra.nh.NHApplication;
import com.daltetra.nh.R;
import com.daltetra.nh.activities.InfoHotelActivity;
import com.daltetra.nh.activities.reserva.ActivityViewPagerFullScreen;

public class HotelImagesAdapter extends PagerAdapter {
	
	private Context context;
	private String[] imagenes;
	private boolean fullScreen;
	private boolean listado;
	/**
	 * Index into NHApplication.hotelesListado of the hotel whose images are paged; only the second
	 * constructor sets it, otherwise it stays 0.
	 */
	private int posicion;
	
	public HotelImagesAdapter(Context c,String[] imagenes){
		this.context = c;
		this.imagenes = imagenes;
		this.fullScreen = false;	
		this.listado = false;
	}

	public HotelImagesAdapter(Context c,String[] imagenes, boolean fullScreen, boolean listado, int position){
		this.context = c;
		this.imagenes = imagenes;
		this.fullScreen = fullScreen;	
		this.listado = listado;
		this.posicion = position;
	}
	
	@Override
	public int getCount() {
		return (imagenes.length);
	}

	@Override
	public Object instantiateItem(ViewGroup pager, final int position) {
		LayoutInflater li = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE );
		View view = li.inflate(R.layout.item_imagen, null);
		ImageView imagenHotel = (ImageView)view.findViewById(R.id.hotel_image);
		
		NHApplication.loader.displayImage(imagenes[position], context, imagenHotel, R.drawable.img_preloader_inicio, true);
		
		view.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// The full-screen branch is tested first, and in full-screen mode without listado
				// a tap does nothing.
				if ( (NHApplication.mHotel!=null) && (!fullScreen)){
			        Intent iFullScreen = new Intent(context, ActivityViewPagerFullScreen.class);
			        iFullScreen.putExtra("position", position);
			        context.startActivity(iFullScreen);
				} else if (listado) {
					// A current hotel already marked as consulted is kept; otherwise the listed
					// hotel replaces it before the detail screen opens.
					if(NHApplication.mHotel == null || !NHApplication.mHotel.isConsultado()){
						NHApplication.mHotel = NHApplication.hotelesListado.get(posicion);
					}
			       
					Intent intent = new Intent(context, InfoHotelActivity.class);
					intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					context.startActivity(intent);
				}
			}
		});
		
		pager.addView(view);
		return view;
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		// instantiateItem returns the page view itself, so an identity check is enough to match a
		// view to its page.
		return (view == object);
	}
	
	public void destroyItem(ViewGroup container, int position, Object object) {
		((ViewPager)container).removeView((View)object);
	}

}
