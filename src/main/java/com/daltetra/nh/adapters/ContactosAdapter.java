/*
 * Lists country contacts with their phone numbers, sorted with Contacto.ContactosComparator. When
 * LocationServicesManager has a location, the contact whose country matches the reverse-geocoded
 * country is then moved to the top. The constructor does both orderings once, so later location
 * changes do not reorder the list. getView reads mItems by position and marks row 0 as selected,
 * in the primary colour, whenever a location is available.
 */
package com.daltetra.nh.adapters;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.daltetra.nh.R;
import com.daltetra.nh.model.Contacto;
import com.daltetra.nh.util.location.LocationServicesManager;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Adapter utilizado para mostrar los contactos de los paises
 * */
public class ContactosAdapter extends ArrayAdapter<Contacto>{

	private Context mContext;
	private ArrayList<Contacto> mItems;
	private int mRow;
	private LayoutInflater mInflater;
	
	public ContactosAdapter(Context context, int rowContacto, ArrayList<Contacto> contac) {
		super(context, rowContacto, contac);
		this.mContext = context;
		this.mRow = rowContacto;
		this.mItems = contac;
		this.mInflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		
		// Sorting runs before the location step so the matched country moved to index 0 afterwards
		// keeps that place.
		sort(new Contacto.ContactosComparator());
		orderToLocation(LocationServicesManager.getLocation());
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		// Rows are inflated once and their child views are cached in a ViewHolder tag, so recycled
		// rows reuse the cached views.
		if(convertView == null){
			convertView = mInflater.inflate(R.layout.row_contacto, null);
			holder = new ViewHolder();
			
			holder.pais = (TextView)convertView.findViewById(R.id.pais);
			holder.telefono = (TextView)convertView.findViewById(R.id.telefono);
			holder.seleccionado = (ImageView) convertView.findViewById(R.id.seleccionado);
			
			convertView.setTag(holder);
		}else{
			holder = (ViewHolder)convertView.getTag();
		}
		
		try {
			Contacto contacto = this.mItems.get(position);
			
			holder.pais.setText(contacto.getNameCountry());
			holder.telefono.setText(contacto.getPhone());
			
			// The highlight tests only that a location exists, pointing at the row placed first by
			// orderToLocation. Every other row resets its colours and hides the check so a
			// recycled row does not keep them.
			if(position == 0 && LocationServicesManager.getLocation() != null){
				holder.pais.setTextColor(mContext.getResources().getColor(R.color.tlf_primario));
				holder.telefono.setTextColor(mContext.getResources().getColor(R.color.tlf_primario));
				holder.seleccionado.setVisibility(View.VISIBLE);
			}else{
				holder.pais.setTextColor(mContext.getResources().getColor(R.color.tlf_secundarios));
				holder.telefono.setTextColor(mContext.getResources().getColor(R.color.tlf_secundarios));
				holder.seleccionado.setVisibility(View.GONE);
			}
			
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		return convertView;
	}
	
	
	private void orderToLocation(Location location){
		try {
			if(location != null){
				Geocoder gcd = new Geocoder(mContext, Locale.getDefault());  
				
				// Only the first geocoder result is requested, and Geocoder uses the default
				// locale, so country names arrive in the device language.
				List<Address> direcciones = gcd.getFromLocation(location.getLatitude(), location.getLongitude(), 1);
				
				if(direcciones.size() > 0 && direcciones.get(0).getCountryName() != null){
					for(int i = 0;i < mItems.size();i++){
						// Names are compared without regard to case and with any asterisk removed,
						// so a contact named "Spain*" matches a geocoded "spain". Only the first
						// match is moved.
						if(mItems.get(i).getNameCountry().toLowerCase().replace("*", "").equals(direcciones.get(0).getCountryName().toLowerCase())){
							Contacto contacto = mItems.remove(i);
							mItems.add(0, contacto);
							break;
						}
					}
				}
			}
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	static class ViewHolder{
		private TextView pais;
		private TextView telefono;
		private ImageView seleccionado;
	}
}
