/*
 * Shows the current hotel's images full screen in a pager with a circle indicator, starting at the
 * page passed as the "position" extra. Images come from the shared NHApplication.mHotel, so it
 * must be set before launch. Closing through the close handler or back finishes with no transition
 * animation.
 */
package com.daltetra.nh.activities.reserva;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import com.daltetra.mcmsdk.activities.TrackingActivity;
import com.daltetra.nh.NHApplication;
import com.daltetra.nh.R;
import com.daltetra.nh.adapters.HotelImagesAdapter;
import com.viewpagerindicator.CirclePageIndicator;

public class ActivityViewPagerFullScreen extends TrackingActivity {
	    @Override
	    public void onCreate(Bundle savedInstanceState) {
	        super.onCreate(savedInstanceState);
	        setContentView(R.layout.activity_fullscreen_viewpager_layout);
	        
	        ViewPager mPagerPhotos;
	        CirclePageIndicator mCircleIndicator;
	        
	        mPagerPhotos = (ViewPager) findViewById(R.id.pager);
	        mCircleIndicator = (CirclePageIndicator) findViewById(R.id.indicator);
	       
	        int pos = getIntent().getExtras().getInt("position");
	        
	        // The adapter reads NHApplication.mHotel rather than intent extras, and onCreate
	        // catches nothing, so a null hotel crashes here.
	        mPagerPhotos.setAdapter(new HotelImagesAdapter(ActivityViewPagerFullScreen.this,NHApplication.mHotel.getUrlImages(), true, false, 0));
	        mCircleIndicator.setViewPager(mPagerPhotos);
	        mPagerPhotos.setCurrentItem(pos);
	        
	        ((TextView)findViewById(R.id.closeButton)).setText(getString(R.string.cerrar).toUpperCase());
	    }
	    
	    public void onClickClose(View v){
	    	finish();
	    	// Passing 0, 0 drops the exit animation, matching onBackPressed.
	    	overridePendingTransition(0, 0);
	    }
	    @Override
	    public void onBackPressed() {
	    	finish();
	    	overridePendingTransition(0, 0);
	    }
	}
