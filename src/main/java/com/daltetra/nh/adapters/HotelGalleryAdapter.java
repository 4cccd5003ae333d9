/*
 * Supplies hotel photos to a gallery in one of two layouts chosen by tipoGallery. SMALL shows the
 * small image URL in a plain photo item. BIG shows the large image with a caption built from the
 * hotel name and photo name, and records a Tealium screen view. Images load through
 * NHApplication.loader with a placeholder drawable, and each getView call inflates fresh views
 * without reusing convertView.
 */
package com.daltetra.nh.adapters;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.daltetra.nh.NHApplication;
import com.daltetra.nh.R;
import com.daltetra.nh.model.hoteldetails.HotelImage;
import com.daltetra.nh.util.Log;
import com.daltetra.nh.util.stadistics.TealiumManager;

import java.util.List;

public class HotelGalleryAdapter extends BaseAdapter {

	private Context mContext;
	private int tipoGallery;
	private List<HotelImage> urlPhotos;
	private String hotelName;
	private LayoutInflater mInflater;
	
	/**
	 * Last position for which a BIG screen view was tracked; starting at -1 lets the first photo
	 * shown, position 0, be tracked.
	 */
	private int position = -1;

	public interface TIPO_GALLERY{
		int SMALL = 1;
		int BIG = 2;
	}

	/**
	 * This constructor leaves tipoGallery at 0, which matches neither case, so getView returns the
	 * default photo item with no image loaded.
	 */
	public HotelGalleryAdapter(Context c, List<HotelImage> fotos) {
		mContext = c;
		this.urlPhotos = fotos;
		this.mInflater = LayoutInflater.from(mContext);
	}

	public HotelGalleryAdapter(Context c, List<HotelImage> fotos, int tipo) {
		mContext = c;
		this.urlPhotos = fotos;
		this.tipoGallery = tipo;
		this.mInflater = LayoutInflater.from(mContext);
	}

	public HotelGalleryAdapter(Context c, List<HotelImage> fotos, int tipo, String _hotelName) {
		mContext = c;
		this.urlPhotos = fotos;
		this.tipoGallery = tipo;
		this.mInflater = LayoutInflater.from(mContext);
		this.hotelName = _hotelName;
	}

	public int getCount() {
		return urlPhotos.size();
	}

	public Object getItem(int position) {
		return urlPhotos.get(position);
	}

	public long getItemId(int position) {
		return position;
	}

	public View getView(int position, View convertView, ViewGroup parent) {

		// Fallback view, returned when tipoGallery matches no case or when an exception is thrown.
		View vista = mInflater.inflate(R.layout.photo_item_list, null);

		try {

			switch (tipoGallery) {

			case TIPO_GALLERY.SMALL: {			
				vista = mInflater.inflate(R.layout.photo_item_list, null);
				ImageView photo = (ImageView) vista.findViewById(R.id.photo);
				NHApplication.loader.displayImage(urlPhotos.get(position).getUrlSmall(), mContext, photo, R.drawable.img_preloader_inicio, false);
				break;
			}


			case TIPO_GALLERY.BIG: {
				String namePhoto = urlPhotos.get(position).getName();

				// A photo named "Lobby" gives the screen name "hotels:<hotel>:photos:Lobby:",
				// while an unnamed one gives "hotels:<hotel>:photos:".
				if(namePhoto == null)
					namePhoto = "";
				else
					namePhoto += ":";
				
				try {
					// Tracking fires only when the position changes, so repeated getView calls for
					// the same photo send one event. For a non-Activity context the cast fails and
					// the empty catch skips tracking.
					if(this.position != position){
						this.position = position;
						TealiumManager.sendTrackScreen((Activity) mContext, "hotels:" + hotelName + ":photos:" + namePhoto, "event21", "hotels", true, "hotels:" + hotelName, true, "hotels:" + hotelName + ":photos", false, null, false, null, null, null);
					}
				} catch (Exception e) {}

				RelativeLayout layout = (RelativeLayout) mInflater.inflate(R.layout.item_gallery, null);
				
				final ImageView iv = (ImageView) layout.findViewById(R.id.imageView1);

				NHApplication.loader.displayImage(urlPhotos.get(position).getUrlBig(), mContext, iv, R.drawable.gallery_marca_agua, false);


				if (urlPhotos.get(position).getName() != null) {
					((TextView) layout.findViewById(R.id.textView1)).setText(hotelName + " - " + urlPhotos.get(position).getName());
				}else{
					((TextView) layout.findViewById(R.id.textView1)).setText(hotelName);	
				}
				return layout;
			}
			
		}
		
		} catch (Exception e) {
		Log.e("HotelGalleryAdapter getView ERROR" );
		e.printStackTrace();
		}

		return vista;
		
	}


}
