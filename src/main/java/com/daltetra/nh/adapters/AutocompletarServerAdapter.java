/*
 * Filters a list of destinations by typed text and renders the matches. The constructor copies the
 * input into initialItems and builds comparatorItems, a list at the same indices that holds only
 * the normalised city and name plus the destination, then runs the first filter. setFilterInfo
 * scans comparatorItems and adds the entry at the same index in initialItems to mItems. getCount
 * and getView read mItems, so the two source lists must match index by index. Callers filter again
 * with setFilterInfo and can order the result with sortList.
 */
package com.daltetra.nh.adapters;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.daltetra.nh.NHApplication;
import com.daltetra.nh.R;
import com.daltetra.nh.model.Destino;
import com.daltetra.nh.util.Log;
import com.daltetra.nh.util.Util;

import java.util.ArrayList;
import java.util.Collections;

public class AutocompletarServerAdapter extends ArrayAdapter<Destino>{
	  private LayoutInflater mInflater;

	  private Context mContext;
	  

	  // ArrayList that will be displayed: the items matching the filter text.
	  private ArrayList<Destino> mItems;
	  
	  //Full list of destinations the filter is applied to
	  private ArrayList<Destino> initialItems;
	  
	  //New ArrayList with all available destiny Strings quitando acentos y con todo en minúsculas. Only to compare.
	  private ArrayList<Destino> comparatorItems;

	  public AutocompletarServerAdapter (Context context, ArrayList<Destino> arrayToDisplay, String txtToFilter) {
	    super(context, R.layout.row_busqueda_reciente, arrayToDisplay);
	    mContext = context;
	    if(arrayToDisplay != null){
	    	// A copy, so later changes to the caller's list do not reach the filter; a null list
	    	// gives an empty one.
	    	this.initialItems = new ArrayList<Destino> (arrayToDisplay);
	    }else{
	    	this.initialItems = new ArrayList<Destino> ();
	    }
	    
	    // Must follow the initialItems assignment and come before setFilterInfo, which reads
	    // comparatorItems.
	    putCountriesInLowerCase();
	    // Created before setFilterInfo, which clears it.
	    mItems = new ArrayList<Destino> ();
	    setFilterInfo(txtToFilter);
	    mInflater = (LayoutInflater)mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	  }

	  
	  @Override
	  public View getView(int position, View v, ViewGroup parent) {
	    View convertView = v;
	    ViewHolder holder;
	    if (convertView == null) {
	        // Layout for a row.
	        convertView = mInflater.inflate(R.layout.row_busqueda_reciente, null);

	        holder = new ViewHolder();
	        holder.ciudad = (TextView) convertView.findViewById(R.id.ciudad);
	        holder.iconos = holder.ciudad.getCompoundDrawables();
	        holder.colores = holder.ciudad.getTextColors();
	        convertView.setTag(holder);
	      }
	      else {
	        holder = (ViewHolder) convertView.getTag();
	      }
	      
	      try{
	    	  
	    	  Destino destino = mItems.get (position);
	    	  String dest = destino.getDestino();
	    	  
	    	  // A positive local hotel count or the type "city" selects the city format. The type
	    	  // is read only when the count is zero or less, and a null type there throws and goes
	    	  // to the catch.
	    	  if (NHApplication.mDbAdapter.getNumHotelesDestino (destino.getDestino())
					<= 0 && !destino.getType().equals ("city"))
			{

				if (destino.getType ().equals ("poi"))
				{
					dest = "(" + destino.getDestino () + " - " + destino.getCity () + ")";
					holder.ciudad.setCompoundDrawablesWithIntrinsicBounds (R.drawable.search_icon_4, 0, 0, 0);
					holder.ciudad.setTextColor (holder.colores);
				}
				else
				{
					// There is no space before "(": "Prado", "Madrid" and "Spain" give
					// "Prado(Madrid / Spain)".
					dest = new StringBuilder().append (destino.getDestino ())
							.append ("(").append (destino.getCity ())
							.append (" / ").append (destino.getPais ()).append (")")
							.toString ();
					restablecer (holder);
				}
			}
			else
			{
				// For example, "Madrid,Spain (25 ", then the hotels label and ")"; the count query
				// runs a second time here.
				dest = new StringBuilder ().append (dest).append (",").append (destino.getPais ())
						.append (" (")
						.append (NHApplication.mDbAdapter.getNumHotelesDestino (destino.getDestino ()))
						.append (" ")
						.append (mContext.getString (R.string.txt_filtrado_hoteles))
						.append (")").toString ();
				holder.ciudad.setCompoundDrawablesWithIntrinsicBounds (R.drawable.search_icon_3, 0, 0, 0);
				holder.ciudad.setTextColor (mContext.getResources ().getColor (R.color.cache_ubicacion_actual));
			}
	    	  
			if (mItems.get (position).getCodigo () != null && dest != null
					&& dest.contains(mItems.get (position).getCodigo ()))
			{
				// Every occurrence of the destination's code in the built text is replaced by its
				// country.
				dest = dest.replace (mItems.get (position).getCodigo (), mItems.get (position).getPais ());
			}
			 
	 		holder.ciudad.setText(dest);
	      }catch (Exception e) {
				// Any failure blanks the row and restores the default style, so a recycled row
				// shows nothing from its previous item.
				Log.e("position: " + position + "\n" + e.toString());
				holder.ciudad.setText("");
				restablecer(holder);
				e.printStackTrace();
			}

	    return convertView;
	  }

	  private void restablecer(ViewHolder holder) {
	    holder.ciudad.setCompoundDrawables(holder.iconos[0], holder.iconos[1], holder.iconos[2], holder.iconos[3]);
	    holder.ciudad.setTextColor(holder.colores);
	  }

	  private static class ViewHolder {
	    TextView ciudad;
	    Drawable[] iconos;
	    ColorStateList colores;

	  }

	  /**
	   * Replaces initialItems without rebuilding comparatorItems, so the new list must keep the
	   * same order and length as the old one.
	   */
	  public void setInitialItems(ArrayList<Destino> arrayToDisplay){
		  this.initialItems = arrayToDisplay;
	  }
	  
	  public ArrayList<Destino> getDestinosFiltrados(){
		  return mItems;
	  }

	  public int getCount() {
	    return mItems == null ? 0 : mItems.size();
	  }
	  
	  /**
		 * Recibe el texto que el usuario va introduciendo y rellena la lista
		 * mostrada con los destinos cuyo nombre o ciudad lo contienen,
		 * sin tener en cuenta acentos ni mayúsculas.
		 */
		public void setFilterInfo(String info) {
			// Cleared first, so a null text or an empty source leaves no matches. An empty text
			// matches every entry, because every string contains "".
			mItems.clear();
			if (initialItems.size() > 0 && info != null) {
				// Normalised with the same quitarAcentos and lowercase steps used to build
				// comparatorItems, so both sides compare in one form.
				String prefixString = Util.quitarAcentos(info)
						.toLowerCase();
				// Filtramos la lista
				for (int i = 0; i < comparatorItems.size(); i++) {
					Destino item = comparatorItems.get(i);
					String itemName = item.getDestinoSinAcentos().toString();
					// A substring match on either the name or the city is enough.
					if (itemName.contains(prefixString) || item.getCity().contains(prefixString)) {
						// Entries whose display name is already in the matches are skipped, so the
						// first index wins.
						if(!alreadyInArray(mItems, item)){
							// Takes the original from initialItems, not the normalised copy, which
							// relies on equal indices.
							mItems.add(initialItems.get (i));
						}
						
					}
				}
			}

		}
		/**
		 * Sorts the filtered list.
		 */
		public void sortList(){
			notifyDataSetChanged();
			// Orders by Destino's own compareTo.
			Collections.sort(mItems);
			
		}
		
		/**
		 * Linear scan comparing display names with equals, so each check costs one pass over the
		 * current matches.
		 */
		private boolean alreadyInArray(ArrayList<Destino> mArray, Destino item){
			boolean isInTheArray = false;
			for(int i=0; i<mArray.size(); i++){
				if(mArray.get (i).getDestino().equals(item.getDestino())){
					isInTheArray = true;
					break;
				}
			}
			return isInTheArray;
		}
	private void putCountriesInLowerCase(){
		// Only the city, the accent-free name and the name are copied; the city goes through
		// quitarAcentos, and both it and the accent-free name are lowercased.
		this.comparatorItems = new ArrayList<Destino> ();
		for(int i=0; i<initialItems.size (); i++){
			Destino dest = new Destino ();
			dest.setCity (Util.quitarAcentos (initialItems.get (i).getCity()).toLowerCase ());
			dest.setDestinoSinAcentos (initialItems.get (i).getDestinoSinAcentos ().toLowerCase ());
			dest.setDestino (initialItems.get (i).getDestino ());
			comparatorItems.add(dest);
		}
		
	}
	}
