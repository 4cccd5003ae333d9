/*
 * Shows TripAdvisor star ratings and review counts in hotel list rows. displayPuntuacion first
 * uses values already stored on the Hotel, then a Hotel2 record cached in hotel2Map. Otherwise it
 * pushes a request onto a stack that one background StarsRateLoader thread drains, fetching each
 * hotel over SOAP and posting a StarsRateDisplayer to the UI thread. The map is shared by both
 * threads and is a synchronized map, while the stack is guarded by synchronizing on the stack
 * object itself. Because list rows are recycled, rows are changed only while their name text still
 * matches the hotel.
 */
package com.daltetra.nh.util;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.daltetra.nh.R;
import com.daltetra.nh.model.Hotel;
import com.daltetra.nh.widgets.starsRate.StarsRateView;
import com.fendario.content.api.Hotel2;
import com.fendario.content.api.HotelOptions2;
import com.fendario.content.soap.SoapMessenger;

import java.text.MessageFormat;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.Stack;

/**
 * Trip advisor stars loader implementation.
 */
public class TripAdvisorLoader {

    private Context mContext;

    /**
     * Keyed by TripAdvisor hotel id; written from both the UI thread and the loader thread. A
     * value can be null when a fetch returned nothing.
     */
    final private Map<String, Hotel2> hotel2Map;

    private StarsRateQueue starsRateQueue = new StarsRateQueue();
    private StarsRateLoader starsRateLoaderThread = new StarsRateLoader();

    private static final String NAMESPACE = "http://content.fendario.com";
    private static final String NAME = "in0";

    public TripAdvisorLoader(Context context) {
        // A priority below normal lets the loader compete less with the UI thread.
        starsRateLoaderThread.setPriority(Thread.NORM_PRIORITY - 1);
        hotel2Map = Collections.synchronizedMap(new HashMap<String, Hotel2>());
        this.mContext = context;
    }

    /**
     * It displays the trip puntuation for the given hotel.
     * @param idHotel
     * @param tripIcon
     * @param tripAdvisorRate
     * @param txtTripAdvisorRate
     * @param language
     * @param hot
     * @param txtHotelName
     * @param tripOpiniones
     * @param txtOpinionesComponer
     */
    public void displayPuntuacion(String idHotel, ImageView tripIcon, StarsRateView tripAdvisorRate, TextView txtTripAdvisorRate, String language, Hotel hot,TextView txtHotelName,
                                  TextView tripOpiniones,String txtOpinionesComponer) {

        // Hides both views first, so a recycled row never shows a previous hotel's rating while
        // this one is resolved.
        tripAdvisorRate.setVisibility(View.INVISIBLE);
        tripOpiniones.setVisibility(View.INVISIBLE);

        //Parseamos el identificador del hotel..si no es numerico no se muestra
        try {

            // Used only as a check: the SOAP request needs a numeric id, so a non-numeric id
            // leaves the rating hidden and returns.
            Integer.parseInt(idHotel);

        } catch(NumberFormatException nfe) {
            //Esconder las estrellas
            tripAdvisorRate.setVisibility(View.INVISIBLE);
            tripOpiniones.setVisibility(View.INVISIBLE);

            nfe.printStackTrace();
            return;
        }


        //Primero vemos si en la clase Hotel existe la puntuación
        //Si está en la clase Hotel no hacemos nada más desde aquí, si no está la cargamos por webService
        try {

            // Uses the Hotel's own values when the percent parses to a number above zero and stars
            // are present. For example, a percent of "85" and stars of "4.5" show 4.5 stars. A
            // non-numeric value throws, is caught below, and the method falls through to queueing.
            if (hot.getTripAdvisorPercent() != null){
                if(Integer.valueOf(hot.getTripAdvisorPercent()) > 0){
                    if(hot.getTripAdvisorStars() != null) {
                        tripAdvisorRate.setVisibility(View.VISIBLE);
                        tripAdvisorRate.setRate(Float.valueOf(hot.getTripAdvisorStars()));

                        MessageFormat form=new MessageFormat(
                                txtOpinionesComponer);
                        // The count is parsed to Integer so MessageFormat fills the {0}-style
                        // placeholder of the pattern as a number.
                        Object[] arguments = { Integer.valueOf(hot.getTripAdvisorOpiniones())};
                        tripOpiniones.setText(form.format(arguments));


                        tripOpiniones.setVisibility(View.VISIBLE);

                        return;
                    }
                }
            }

            // A cached record whose percent recommended is 0 is not shown and falls through to a
            // new queued fetch. A null cached value throws here and also ends in a queued fetch.
            if(hotel2Map.containsKey(idHotel)){
                if(Integer.valueOf(hotel2Map.get(idHotel).getPercentRecommended()) != 0){
                    tripAdvisorRate.setVisibility(View.VISIBLE);
                    tripAdvisorRate.setRate(hotel2Map.get(idHotel).getMedianUserRating().floatValue());

                    try {

                        MessageFormat form=new MessageFormat(
                                txtOpinionesComponer);
                        Object[] arguments = { hotel2Map.get(idHotel).getTotalUserReviewCount()};
                        tripOpiniones.setText(form.format(arguments));
                        tripOpiniones.setVisibility(View.VISIBLE);

                    }catch(Exception e){
                        tripOpiniones.setVisibility(View.INVISIBLE);
                    }
                    return;
                }
            }

        }catch(Exception e){

            e.printStackTrace();

        }

        // android reuses views while listview scrolling. so while unsaved views are queued for loading images,
        // they may change their content.

        if(txtHotelName.getText().toString().equalsIgnoreCase(hot.getName())) {
            // Hides the views only if the row still shows this hotel's name.
            tripAdvisorRate.setVisibility(View.INVISIBLE);
            tripOpiniones.setVisibility(View.INVISIBLE);
        }

        queueStarsRate(idHotel, language, tripAdvisorRate, txtTripAdvisorRate, tripIcon,hot,txtHotelName,tripOpiniones,txtOpinionesComponer);

        // Clears any previous rating on the reused view until the loader posts the real one.
        tripAdvisorRate.setRate(0.0F);

    }

    /**
     * Synchronous lookup: a null entry from an earlier failed fetch is removed first, so the fetch
     * is retried instead of returning the cached null.
     */
    public Hotel2 getHotelInfo(String idHotel, String language){

        if(hotel2Map.containsKey(idHotel)){
            if(hotel2Map.get(idHotel) == null){
                hotel2Map.remove(idHotel);
            }
        }

        Hotel2 hotel;

        if(hotel2Map.containsKey(idHotel)){
            hotel = hotel2Map.get(idHotel);
        }else{
            hotel = fetchHotelData(idHotel, language);
            // The result is stored even when null. The next call removes that entry and fetches
            // again.
            hotel2Map.put(idHotel, hotel);
        }

        return hotel;
    }

    /**
     * Retrieves the TripAdvisor hotel info and stores it in the given hotel.
     * @param hot
     * @param language
     */
    public void getHotelInfo(Hotel hot, String language) {
        String idHotel = hot.getTripAdvisorId();

        // Fetches only for ids not yet cached; for a cached id the Hotel is left unchanged.
        if(!hotel2Map.containsKey(idHotel)) {

            Hotel2 hotel = fetchHotelData(idHotel, language);

            // On a failed fetch neither the map nor the Hotel changes, so a later call retries.
            if(hotel == null) {
                return;
            }

            hotel2Map.put(idHotel, hotel);

            hot.setTripAdvisorPercent(hotel.getPercentRecommended().toString());
            hot.setTripAdvisorStars(hotel.getMedianUserRating().toString());
            hot.setTripAdvisorOpiniones(hotel.getTotalUserReviewCount().toString());
            hot.setTripAdvisorURL(hotel.getHotelDetailUrl());
        }
    }

    private void queueStarsRate(String id, String l, StarsRateView starsRateView, TextView txtRate, ImageView tripIcon, Hotel hot,TextView txtHotelName,TextView txtTripOpiniones,String txtOpinionesComponer) {

        // Drops earlier pending requests for the same view, so a recycled row only keeps its
        // newest request.
        synchronized(starsRateQueue.starsRateQueueStack) {
            starsRateQueue.clean(starsRateView);
        }

        StarsRateToLoad p=new StarsRateToLoad(id, l, starsRateView, txtRate, tripIcon, hot,txtHotelName,txtTripOpiniones,txtOpinionesComponer);

        synchronized(starsRateQueue.starsRateQueueStack) {
            starsRateQueue.starsRateQueueStack.push(p);
            // Wakes the loader thread if it is waiting on an empty stack.
            starsRateQueue.starsRateQueueStack.notifyAll();
        }

        // A Thread can be started only once. After stopThread ends it, its state is TERMINATED and
        // it is not restarted, so later requests stay queued.
        if(starsRateLoaderThread.getState() == Thread.State.NEW) {
            starsRateLoaderThread.start();
        }
    }

    public void stopThread() {
        starsRateLoaderThread.interrupt();
    }

    /**
     * Builds the SOAP request for one hotel. idHotel must parse as an int or NumberFormatException
     * is thrown. The language is sent as the domain, and the client login id comes from a string
     * resource.
     */
    private Hotel2 fetchHotelData(String idHotel, String language){

        HotelOptions2 hotelOpt = new HotelOptions2(NAMESPACE, NAME);

        hotelOpt.setTAID(Integer.parseInt(idHotel));
        hotelOpt.setClientLoginID(mContext.getString(R.string.tripAdvisorClientLoginID));
        hotelOpt.setDomain(language);
        hotelOpt.setMaxUserReviews(100);
        hotelOpt.setMaxUserReviewSummaries(10);
        hotelOpt.setTripTypeFilter(6);
        hotelOpt.setUserReviewSortOrder(6);
        hotelOpt.setIncludeRankDetails(false);
        hotelOpt.setIncludeRatingDetails(false);
        hotelOpt.setRetrieveMTReviews(false);
        hotelOpt.setTripTypeFilter(0);

        return SoapMessenger.getHotel2(hotelOpt);
    }

    /**
     * One pending load: the hotel id and language to fetch with, plus the views and Hotel to
     * update once the data arrives.
     */
    private static class StarsRateToLoad {
        private String id;
        private String language;
        private StarsRateView starsRateView;
        private TextView starsRate;
        private ImageView starsTripIcon;
        private Hotel hotel;
        private TextView txtHotelName;
        private TextView txtOpiniones;
        private String txtOpinionesComponer;


        public StarsRateToLoad(String i, String l, StarsRateView s, TextView r, ImageView t, Hotel hot,TextView _txtHotelName,TextView _txtOpiniones,String _txtOpinionesComponer) {
            id=i;
            language = l;
            starsRateView=s;
            starsRate=r;
            starsTripIcon = t;
            hotel = hot;
            txtHotelName = _txtHotelName;
            txtOpiniones = _txtOpiniones;
            txtOpinionesComponer = _txtOpinionesComponer;
        }
    }

    class StarsRateLoader extends Thread {

        @Override
        public void run() {
            try {
                while (true) {
                    //thread waits until there are any ratings to load in the queue
                    synchronized(starsRateQueue.starsRateQueueStack) {
                        // Waits only when the stack is empty; the notifyAll in queueStarsRate
                        // wakes it. An interrupt while waiting throws InterruptedException, which
                        // ends the loop.
                        if(starsRateQueue.starsRateQueueStack.size() == 0) {
                            starsRateQueue.starsRateQueueStack.wait();
                        }
                    }

                    if(starsRateQueue.starsRateQueueStack.size() != 0) {

                        StarsRateToLoad starsRateToLoad;

                        synchronized(starsRateQueue.starsRateQueueStack) {
                            // Popping from the stack serves the newest request first, which suits
                            // rows that are currently on screen.
                            starsRateToLoad = starsRateQueue.starsRateQueueStack.pop();
                        }

                        try {
                            // The network call runs on this thread. Any failure, including a null
                            // Hotel2, is printed and the request is dropped without changing the
                            // row.
                            Hotel2 hotel = fetchHotelData(starsRateToLoad.id, starsRateToLoad.language);
                            MessageFormat form=new MessageFormat(
                                    starsRateToLoad.txtOpinionesComponer);
                            Object[] arguments = { hotel.getTotalUserReviewCount()};
                            StarsRateDisplayer srd = new StarsRateDisplayer(starsRateToLoad.starsRateView,
                                    hotel.getMedianUserRating().floatValue(),
                                    starsRateToLoad.starsRate,
                                    hotel.getPercentRecommended().toString(),
                                    starsRateToLoad.starsTripIcon,
                                    starsRateToLoad.hotel,
                                    starsRateToLoad.txtHotelName,
                                    starsRateToLoad.txtOpiniones,
                                    form.format(arguments),
                                    hotel.getTotalUserReviewCount(),
                                    hotel.getHotelDetailUrl());

                            ((Activity)starsRateToLoad.starsRateView.getContext()).runOnUiThread(srd);
                            // Caching the record lets a later displayPuntuacion for this id show
                            // it without another fetch.
                            hotel2Map.put(starsRateToLoad.id, hotel);

                        }catch(Exception e){
                            e.printStackTrace();
                        }
                    }

                    // Also clears the interrupt flag. An interrupt during a fetch ends the loop
                    // after the current item is handled.
                    if(Thread.interrupted()) {
                        break;
                    }
                }
            } catch(InterruptedException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Every access to the stack is meant to hold the stack's own lock, as queueStarsRate and the
     * loader do.
     */
    static class StarsRateQueue {

        private Stack<StarsRateToLoad> starsRateQueueStack = new Stack<StarsRateToLoad>();

        public void clean(StarsRateView stars) {
            // The index advances only when nothing is removed, since remove shifts later items
            // down. For example, cleaning view A from [A, B, A] removes index 0, keeps B, then
            // removes the last A.
            for(int j=0 ;j<starsRateQueueStack.size();){
                // Matches by identity, so only requests made with this exact view object are
                // dropped.
                if(starsRateQueueStack.get(j).starsRateView == stars){
                    starsRateQueueStack.remove(j);
                }else{
                    j++;
                }
            }
        }

    }

    /**
     * Shows the loaded rating and review count in the hotel views.
     */
    static class StarsRateDisplayer implements Runnable {

        private StarsRateView starsView;
        private Float stars;
        private TextView starsPercent;
        private String percent;
        private ImageView starsTripIcon;
        private Hotel hotel;
        private TextView txtHotelName;
        private TextView txtOpiniones;
        private String opinionesTxt;
        private int opinionesCount;
        private String tripURL;

        /**
         * The rating arrives as a primitive float and is boxed into stars. The formatted review
         * text is prepared on the loader thread.
         */
        public StarsRateDisplayer(StarsRateView v, float s, TextView p, String t,
                                  ImageView tripIcon, Hotel hot,TextView _txtHotelName,TextView _txtOpiniones,String _opinionesTxt,
                                  int _opinionesCount, String _tripURL) {
            starsView = v;
            stars = s;
            starsPercent = p;
            percent = t;

            starsTripIcon = tripIcon;
            hotel = hot;
            txtHotelName = _txtHotelName;
            txtOpiniones = _txtOpiniones;
            opinionesTxt = _opinionesTxt;
            opinionesCount = _opinionesCount;
            tripURL = _tripURL;
        }

        /**
         * Runs on the UI thread. When the rating applies, it also copies percent, stars, count and
         * URL into the Hotel, so the next displayPuntuacion for this hotel takes its first path
         * without a fetch.
         */
        public void run() {

            //Don't show the stars if the percentage is 0
            if(stars != null) {

                // A percent of "0" hides the views instead of showing a rating. Both branches
                // change views only while the row's name text still matches this hotel.
                if((Integer.valueOf(percent) != 0) && (txtHotelName.getText().toString().equalsIgnoreCase(hotel.getName()))) {
                    starsView.setRate(stars);
                    starsView.setVisibility(View.VISIBLE);
                    txtOpiniones.setText(opinionesTxt);
                    txtOpiniones.setVisibility(View.VISIBLE);
                    hotel.setTripAdvisorPercent(percent);
                    hotel.setTripAdvisorStars(stars.toString());
                    hotel.setTripAdvisorOpiniones(String.valueOf(opinionesCount));
                    hotel.setTripAdvisorURL(tripURL);

                }else{
                    if(txtHotelName.getText().toString().equalsIgnoreCase(hotel.getName())) {
                        starsView.setVisibility(View.INVISIBLE);
                        txtOpiniones.setVisibility(View.INVISIBLE);
                    }
                }

            }else{
                if(txtHotelName.getText().toString().equalsIgnoreCase(hotel.getName())) {
                    starsView.setVisibility(View.INVISIBLE);
                    txtOpiniones.setVisibility(View.INVISIBLE);
                }
            }
        }
    }
}
