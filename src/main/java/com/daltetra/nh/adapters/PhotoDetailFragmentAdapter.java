/*
 * Pager adapter that shows one page per drawable in a list and reports taps to an optional
 * callback. instantiateItem inflates a page, adds it to the container and returns the view itself
 * as the page key. isViewFromObject matches that key by identity, and destroyItem removes it.
 */
package com.daltetra.nh.adapters;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.daltetra.nh.R;
import com.viewpagerindicator.IconPagerAdapter;

import java.util.ArrayList;

public class PhotoDetailFragmentAdapter extends PagerAdapter implements IconPagerAdapter {
	private ArrayList<Drawable> imagenes;
	/**
	 * The page count is taken at construction, so changing the list afterwards does not change how
	 * many pages the pager asks for.
	 */
	private int mCount;
	private Activity mActivity;
	public interface InterfaceImageFullScreen{ void imageFullScreen(); };
	private InterfaceImageFullScreen interfaz;

    public PhotoDetailFragmentAdapter(Activity activity, ArrayList<Drawable> imagenes, InterfaceImageFullScreen interfaz) {
    	mActivity = activity;
    	this.imagenes = imagenes;
        mCount = imagenes.size();
        this.interfaz = interfaz;
    }

    @Override public int getCount() {
        return mCount;
    }
    
	@Override
	public int getIconResId(int index) {
		// No page has an icon: every index returns 0.
		return 0;
	}
	
	@Override
	public void destroyItem(ViewGroup container, int position, Object view) {
		container.removeView((View) view);
	}

	@Override
	public boolean isViewFromObject(View v, Object o) {
		return v == (View) o;
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		LayoutInflater li = (LayoutInflater) mActivity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View view = li.inflate(R.layout.imagenes_list_item, null);

		((ImageView) view.findViewById(R.id.imagen)).setImageDrawable(imagenes.get(position));
		((ImageView) view.findViewById(R.id.imagen)).setBaseline(-1);

		// With a null callback no click listener is set, so taps on a page do nothing.
		if (interfaz!=null){
			view.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					interfaz.imageFullScreen();
				}
			});
		}

		container.addView(view);

		return view;
	}
}
