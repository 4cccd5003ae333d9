/*
 * A horizontal row of star ImageViews that displays a float rating as full, half and off images.
 * The XML constructor reads rateOn, rateOff, rateHalf and maxItems without a namespace and fails
 * fast when rateOn is missing. setRate assigns an image and visibility to each star in order.
 */
package com.daltetra.nh.widgets.starsRate;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

public class StarsRateView extends LinearLayout {
	
	//
	//param XML
	//
	//Servimos de base dos imagenes de activado / desactivado
	private static final int NO_IMAGE = -1;
	private int rateOn;
	private int rateOff;
	private int rateHalf;
	private int maxStars = 5;
	private Context mContext;
	
	//
	// param de la vista
	//
	private List<ImageView> stars;
	private float rate;
	

	public StarsRateView(Context context, AttributeSet attrs) {
		super(context, attrs);
		mContext = context;
		
		rateOn = attrs.getAttributeResourceValue(null, "rateOn", NO_IMAGE);
		rateOff = attrs.getAttributeResourceValue(null, "rateOff", NO_IMAGE);
		rateHalf = attrs.getAttributeResourceValue(null, "rateHalf", NO_IMAGE);
		// maxStars fixes the number of star views created, and setRate never adds or removes
		// stars.
		maxStars = attrs.getAttributeIntValue(null,"maxItems", 5);
		
		if (rateOn == NO_IMAGE) {
			throw new NullPointerException("Specify at least rateOn");
		}

		stars = new ArrayList<ImageView>();
		for (int i = 0; i < maxStars; i++) {
			stars.add(new ImageView(mContext));
			stars.get(i).setImageResource(rateOn);
			addView(stars.get(i));
		}
	}


	/**
	 * This constructor leaves rateOn, rateOff and rateHalf at 0 and creates five imageless stars.
	 */
	public StarsRateView(Context context) {
		super(context);
		this.mContext = context;

		stars = new ArrayList<ImageView>();
		for (int i = 0; i < maxStars; i++) {
			stars.add(new ImageView(mContext));
			addView(stars.get(i));
		}
	}

	public void setRate(float value){
		// A negative value is ignored entirely and leaves the previous rate unchanged.
		if (value < 0){
			return;
		}
		float mValue = value;
		// The rate is stored as given, so a value of 7 with five stars returns 7 from getRate.
		rate = mValue;
		int iValue = (int) value;
		if (mValue >= maxStars){
			for (int i = 0; i < maxStars; i++) {
				stars.get(i).setImageResource(rateOn);
				stars.get(i).setVisibility(View.VISIBLE);
			}
		}
		else{
			int i;
			for (i = 0; i < iValue; i++) {
				stars.get(i).setImageResource(rateOn);
				stars.get(i).setVisibility(View.VISIBLE);
			}
			for(i = iValue; i < maxStars; i++) {
				// Only the first star after the whole part can take the half image, because mValue
				// is then reset to iValue. For 2.5 with five stars, stars 0 and 1 are on, star 2
				// is half, and stars 3 and 4 are off. For 3.0, no star is half.
				if (mValue - iValue > 0 && mValue - iValue < 1) {
					stars.get(i).setImageResource(rateHalf);
					stars.get(i).setVisibility(View.VISIBLE);
					mValue = iValue;
				} else {
					//Si ha una imagen para rateOff la pon, si no desactiva la de ON
					if (rateOff != NO_IMAGE) {
						stars.get(i).setImageResource(rateOff);
						stars.get(i).setVisibility(View.VISIBLE);
					} else {
						stars.get(i).setImageResource(rateOn);
						stars.get(i).setVisibility(View.INVISIBLE);
					}
				}
			}
		}
		
	}
	
	public float getRate(){
		return rate;
	}
}
