/*
 * Supplies a one-page ViewPager with the home cover image. instantiateItem inflates the page and
 * builds the image URL from a base string, a low- or high-resolution suffix chosen by screen
 * density, and the user's language. It hands that URL to the application's image loader and makes
 * the image open a HomeActivity section when tapped. destroyItem removes the same view that
 * instantiateItem added.
 */
package com.daltetra.nh.adapters;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.daltetra.nh.NHApplication;
import com.daltetra.nh.R;
import com.daltetra.nh.activities.HomeActivity;
import com.daltetra.nh.util.MisPreferencias;
import com.daltetra.nh.util.Util;

/** Clase adapter del pager con la imagen de portada de la home, cargada segun la densidad de pantalla
 */
public class ImagenesListAdapter extends PagerAdapter{

	
	public ImagenesListAdapter(Context c) {		
		this.context = c;
	}
	

	@Override
	public int getCount() {		
		// Exactly one page, position 0.
		return 1;
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {		
		// The page view itself is the key object returned by instantiateItem.
		return view == object;
	}
	
	@Override
		public Object instantiateItem(ViewGroup container, int position) {
			LayoutInflater li_aviso = (LayoutInflater)   
				   context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);  
					View view_aviso = li_aviso.inflate(R.layout.imagenes_list_item, null);	
			
					Double resolution = Util.getDensity(context);
					
					// Only an exact density of 0.75 or 1.0 picks the low-resolution suffix; any
					// other value, such as 1.5 or 2.0, picks the high-resolution one. The URL is
					// url_home_image, then the suffix, then the language, then ".jpg".
					if (resolution == 0.75 || resolution == 1.0)
					{
						try{
							NHApplication.loader.displayImageSrc(context.getString(R.string.url_home_image)+context.getString(R.string.min_res_home)+MisPreferencias.getIdioma(context)+".jpg", context, (ImageView) view_aviso.findViewById(R.id.imagen),R.drawable.img_preloader_inicio, true);
						}catch (Exception e){
							// Retries the identical call once; a second exception propagates out
							// of instantiateItem.
							NHApplication.loader.displayImageSrc(context.getString(R.string.url_home_image)+context.getString(R.string.min_res_home)+MisPreferencias.getIdioma(context)+".jpg", context, (ImageView) view_aviso.findViewById(R.id.imagen),R.drawable.img_preloader_inicio, true);
						}
					}
					else
					{
						try{
							NHApplication.loader.displayImageSrc(context.getString(R.string.url_home_image)+context.getString(R.string.max_res_home)+MisPreferencias.getIdioma(context)+".jpg", context, (ImageView) view_aviso.findViewById(R.id.imagen),R.drawable.img_preloader_inicio, true);
						}catch (Exception e){
							NHApplication.loader.displayImageSrc(context.getString(R.string.url_home_image)+context.getString(R.string.max_res_home)+MisPreferencias.getIdioma(context)+".jpg", context, (ImageView) view_aviso.findViewById(R.id.imagen),R.drawable.img_preloader_inicio, true);
						}
						
					}
					
					((ImageView)view_aviso.findViewById(R.id.imagen)).setOnClickListener(new View.OnClickListener() {
						
						// The cast requires the adapter's context to be a HomeActivity; with any
						// other context the tap throws ClassCastException.
						@Override
						public void onClick(View v) {	
							
							((HomeActivity)context).displayView(15);
						}
					});				 
		             container.addView(view_aviso);
		             return view_aviso;
		    }
		
		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
			 ((ViewPager) container).removeView((View) object);
		}
	
	private Context context;
	
	
	
}
