/*
 * Base list adapter that keeps its own reference to the item list and the row layout id, plus an
 * inflater and an ImageLoader for subclasses. Counting, adding, position lookup and bulk
 * replacement all work on mItems directly.
 */
package com.daltetra.nh.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.ArrayAdapter;

import com.daltetra.nh.util.ImageLoader;

import java.util.Comparator;
import java.util.List;

public class ArrayAdapterPadre extends ArrayAdapter {

	protected LayoutInflater mInflater;
	protected Context mContext;
	// Id del fichero de layout de la fila.
	protected int mRow;
	// Colección con los ítems para poblar la lista.
	protected List mItems;

	protected ImageLoader mImageLoader;
	
	public ArrayAdapterPadre(Context context, int textViewResourceId,
			List objects) {
		super(context, textViewResourceId, objects);
		mContext = context;
		mRow = textViewResourceId;
		mItems = objects;
		mInflater = (LayoutInflater) mContext
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		mImageLoader = new ImageLoader(context);

	}

	@Override
	public int getCount() {
		// A null list counts as empty.
		return mItems == null ? 0 : mItems.size();
	}

	/**
	 * Replaces the contents instead of appending; failures such as a null argument are printed and
	 * ignored after the clear. Neither this nor add notifies the view, so callers must do it.
	 */
	public void addAll(List newArray) {
		try {
			mItems.clear();
			mItems.addAll(newArray);
		} catch (Exception e) {
			e.printStackTrace();
		}

	}
	
	public void sort(Comparator comparator) {
		super.sort(comparator);
	}
	
	@Override
	public void add(Object object) {
		mItems.add(object);
	}

	@Override
	public int getPosition(Object item) {
		return mItems.indexOf(item);
	}
	
	public List getItems() {
		return mItems;
	}
}
