/*
 * Loads a hotel's median user rating and recommended percentage with a SOAP request, then shows
 * them on a star view, a text view and an icon, caching results by hotel id. On a cache hit,
 * displayData fills and shows the views at once. On a miss, it hides them and runs fetch on a
 * worker thread. The result goes to a Handler, which sets the values, shows the views and stores
 * the hotel in the map. fetch builds a HotelOptions2 from the id, a login id string resource and
 * the language.
 */
package com.daltetra.nh.util;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.daltetra.nh.R;
import com.daltetra.nh.widgets.starsRate.StarsRateView;
import com.fendario.content.api.Hotel2;
import com.fendario.content.api.HotelOptions2;
import com.fendario.content.soap.SoapMessenger;

import java.util.HashMap;
import java.util.Map;

public class Hotel2Manager {

	private static final String NAME = "in0";
	private static final String NAMESPACE = "http://content.fendario.com";

	/**
	 * A plain HashMap, written only in handleMessage, which runs on the Handler's thread. Only
	 * non-null results are stored, and nothing removes them.
	 */
	private final Map<String, Hotel2> hotel2Map;
	private Context mContext;

	public Hotel2Manager(Context ctx) {
		this.hotel2Map = new HashMap<String, Hotel2>();
		this.mContext = ctx;
	}

	public void displayData(final String idHotel, final ImageView tripIcon, final StarsRateView tripAdvisorRate,final  TextView txtTripAdvisorRate,final  String language) {

		// On a cache hit the rate and the percentage text are set and the three views are shown.
		if (hotel2Map.containsKey(idHotel)) {
			Hotel2 cached = hotel2Map.get(idHotel);
			float rate= cached.getMedianUserRating().floatValue();
			tripAdvisorRate.setRate(rate);
			// The percentage is printed as text with a percent sign appended, so a value of 87
			// shows as "87%".
			txtTripAdvisorRate.setText(cached.getPercentRecommended().toString()+"%");
			tripAdvisorRate.setVisibility(View.VISIBLE);
			txtTripAdvisorRate.setVisibility(View.VISIBLE);
			tripIcon.setVisibility(View.VISIBLE);
		} else {
			// INVISIBLE keeps the three views' space in the layout while the data loads, unlike
			// GONE.
			tripAdvisorRate.setVisibility(View.INVISIBLE);
			txtTripAdvisorRate.setVisibility(View.INVISIBLE);
			tripIcon.setVisibility(View.INVISIBLE);

			// Bound to the calling thread's Looper, so displayData needs a thread with one.
			final Handler handler = new Handler() {

				@Override
				public void handleMessage(Message message) {
					// A null result keeps the views hidden and caches nothing, so the next call
					// for this id fetches again.
					if(message.obj != null){
						Hotel2 hotel = (Hotel2) message.obj;
						
						float rate= hotel.getMedianUserRating().floatValue();	
						tripAdvisorRate.setRate(rate);
						
						String  percentRecommended = hotel.getPercentRecommended().toString()+"%";
						txtTripAdvisorRate.setText(percentRecommended);
						
						 tripAdvisorRate.setVisibility(View.VISIBLE);
						 txtTripAdvisorRate.setVisibility(View.VISIBLE);
						 tripIcon.setVisibility(View.VISIBLE);
							
						hotel2Map.put(idHotel, hotel);
					}
				}
			};
			// Repeated calls for an uncached id each start a separate request until one result is
			// stored.
			Thread thread = new Thread() {
				@Override
				public void run() {
					
					Message message = handler.obtainMessage(1, fetch(idHotel,language));
					handler.sendMessage(message);
				}
			};
			thread.setPriority(Thread.NORM_PRIORITY - 1);
			thread.start();
		}
	}

	/**
	 * idHotel must be a decimal integer string, because it is parsed with Integer.parseInt for
	 * setTAID.
	 */
	private Hotel2 fetch(final String idHotel, String language) {

		HotelOptions2 hotelOpt = new HotelOptions2(NAMESPACE, NAME);
		hotelOpt.setTAID(Integer.parseInt(idHotel));	
		hotelOpt.setClientLoginID(mContext.getString(R.string.tripAdvisorClientLoginID));
		hotelOpt.setDomain(language);
		hotelOpt.setMaxUserReviews(10);
		hotelOpt.setMaxUserReviewSummaries(10);
		hotelOpt.setTripTypeFilter(6);
		hotelOpt.setUserReviewSortOrder(6);
		hotelOpt.setIncludeRankDetails(true);
		hotelOpt.setIncludeRatingDetails(true);
		hotelOpt.setRetrieveMTReviews(false);
		hotelOpt.setTripTypeFilter(0);
		
		return SoapMessenger.getHotel2(hotelOpt);
	}
}
