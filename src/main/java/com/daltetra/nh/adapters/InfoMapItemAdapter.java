/*
 * Builds the custom info window shown over a hotel marker on a Google Map, either for one fixed
 * hotel or for a list. With a list, getInfoWindow picks the hotel whose marker equals the tapped
 * one and shows the view-hotel button; with the single-hotel constructor the button is hidden.
 * Each call inflates a new view and fills in the price or status, the name, the distance line and
 * the review count. It then trims category stars with showStarts and fills TripAdvisor circles
 * with setRate, both of which rely on the view arrays getInfoWindow looks up first.
 */
package com.daltetra.nh.adapters;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.Marker;
import com.daltetra.nh.NHApplication;
import com.daltetra.nh.R;
import com.daltetra.nh.activities.InfoHotelActivity;
import com.daltetra.nh.model.Hotel;
import com.daltetra.nh.model.busqueda.BusquedaDestino;
import com.daltetra.nh.util.TripAdvisorLoader;

import java.util.List;

/**
 * Clase adapter del popup del hotel que sale en el mapa
 */
public class InfoMapItemAdapter implements GoogleMap.InfoWindowAdapter {


    public InfoMapItemAdapter(Context c, Hotel hotel_, TripAdvisorLoader tADL) {
        context = c;
        hotel = hotel_;
        tripAdvisorLoader = tADL;
    }

    public InfoMapItemAdapter(Context c, List<Hotel> hoteles_, TripAdvisorLoader tADL) {
        context = c;
        hoteles = hoteles_;
        tripAdvisorLoader = tADL;
    }

    /**
     * Five views each, found by the tags star1..star5 and circle1..circle5 on every getInfoWindow
     * call; showStarts and setRate only work after that lookup.
     */
    private ImageView[] estrellas;
    private ImageView[] circulos;

    /**
     * Hides stars beyond the hotel's category by clearing their drawables; category 3 clears
     * indices 3 and 4, and category 5 or more clears none. A non-numeric star value throws
     * NumberFormatException, which is not caught here.
     */
    private void showStarts() {
        int categoria = Integer.parseInt(hotel.getStars());
        for (int i = categoria; i < 5; i++) {
            estrellas[i].setImageDrawable(null);
        }
    }

    public void setRate(float value) {
        // Negative values leave the circles untouched, and values of 5 or more turn all five on.
        if (value < 0 || value >= 5) {
            if (value < 0) {
            } else {
                for (int i = 0; i < 5; i++) {
                    circulos[i].setImageResource(R.drawable.star_tripadvisor_on);
                }                                                                                    //place the circle for the rate
            }
            return;
        }
        // The whole part turns on that many circles; the next circle is half when there is a
        // fraction, and value is then cut to its whole part so the rest are off. Example: 3.5
        // gives on, on, on, half, off; 4.0 gives four on and one off.
        int value_int = (int) value;
        for (int i = 0; i < value_int; i++) {                                                                //place the circle for the rate
            circulos[i].setImageResource(R.drawable.star_tripadvisor_on);
        }
        for (int i = value_int; i < 5; i++) {                                                                //place the circle for the rate
            if ((value - value_int) > 0 && (value - value_int) < 1) {
                circulos[i].setImageResource(R.drawable.star_tripadvisor_half);
                value = value_int;
            } else
                circulos[i].setImageResource(R.drawable.star_tripadvisor_off);
        }
    }

    public void setPosition(int index) {
    }

    /**
     * The Maps API calls this only when getInfoWindow returns null, and getInfoWindow here returns
     * a view.
     */
    @Override
    public View getInfoContents(Marker marker) {

        if (marker != null && marker.isInfoWindowShown()) {
            marker.setInfoWindowAnchor(200, 150);
        }
        return null;
    }


    @Override
    public View getInfoWindow(Marker marker) {
        // Reset on every call; only the single-hotel path turns it off.
        isVerHotel = true;

        // Getting a reference to the System Service LAYOUT_INFLATER_SERVICE
        LayoutInflater li = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        // Inflating the Layout (Instantiates map_info_item.xml layout file into View object)
        View view = li.inflate(R.layout.map_info_item, null);
        ImageView imagen = (ImageView) view.findViewById(R.id.image_tipo_hotel);
        TextView precio = (TextView) view.findViewById(R.id.precio);
        TextView numOpiniones = (TextView) view.findViewById(R.id.num_opiniones);
        TextView nombreHotel = (TextView) view.findViewById(R.id.nombre_hotel);
        TextView direccion = (TextView) view.findViewById(R.id.direccion);
        RelativeLayout container_opiniones = (RelativeLayout) view.findViewById(R.id.container_opiniones);
        RelativeLayout container_actualizando = (RelativeLayout) view.findViewById(R.id.container_actualizando);
        RelativeLayout container_precio = (RelativeLayout) view.findViewById(R.id.container_precio);
        TextView actualizando = (TextView) view.findViewById(R.id.actualizando);
        Button ver_hotel = (Button) view.findViewById(R.id.boton_ver_hotel);
        if (hoteles != null) {
            // Linear search: if several hotels have an equal marker the last one wins, and with no
            // match hotel keeps its value from the previous call.
            for (int i = 0; i < hoteles.size(); i++) {
                if (hoteles.get(i).getMarker().equals(marker)) {
                    hotel = hoteles.get(i);
                }
            }
        } else isVerHotel = false;
        if (hotel.getCategory().equals("HESPERIA")) imagen.setImageResource(R.drawable.info_logo_hesperia);
        else imagen.setImageResource(R.drawable.map_logo_nh);
        // Precedence: unavailable, then web-only booking, then a missing, empty or "0" price
        // (shows the updating panel with its layout text), then the actual price.
        if (hotel.isNoDisponible()) {
            container_precio.setVisibility(View.GONE);
            container_actualizando.setVisibility(View.VISIBLE);
            actualizando.setText(context.getString(R.string.no_disponible));
        } else if (hotel.isWeb()) {
            container_precio.setVisibility(View.GONE);
            container_actualizando.setVisibility(View.VISIBLE);
            actualizando.setText(context.getString(R.string.reservar) + " " + context.getString(R.string.pagina_web));
        } else if (hotel.getBestPrice() == null || hotel.getBestPrice().equals("") || hotel.getBestPrice().equals("0")) {
            container_precio.setVisibility(View.GONE);
            container_actualizando.setVisibility(View.VISIBLE);
        } else {
            container_precio.setVisibility(View.VISIBLE);
            container_actualizando.setVisibility(View.GONE);
            precio.setText(hotel.getBestPrice());
        }
        nombreHotel.setText(hotel.getName());
        // A poi search shows distance from the center plus the destination name, which requires
        // mBusquedaPadre to be a BusquedaDestino; otherwise the distance from the user is shown
        // when known, else the distance from the center.
        if (NHApplication.mBusquedaPadre.getDestinyType().equals("poi")) {
            direccion.setText(context.getString(R.string.a_x_distancia) + " " + hotel.getDistanceFromCenter() + " " + context.getString(R.string.km) + " " + context.getString(R.string.del) + " " + ((BusquedaDestino) (NHApplication.mBusquedaPadre)).getDestino());
        } else if (hotel.getDistanceFromUserPosition() != null) {
            direccion.setText(context.getString(R.string.a_x_distancia) + " " + hotel.getDistanceFromUserPosition() + " " + context.getString(R.string.km) + " " + context.getString(R.string.de_ti));
        } else {
            direccion.setText(context.getString(R.string.a_x_distancia) + " " + hotel.getDistanceFromCenter() + " " + context.getString(R.string.km) + " " + context.getString(R.string.centro));
        }

        direccion.setSelected(true);
        numOpiniones.setText(hotel.getTripAdvisorOpiniones());

        estrellas = new ImageView[5];
        circulos = new ImageView[5];
        for (int i = 0; i < 5; i++) {
            estrellas[i] = (ImageView) view.findViewWithTag("star" + (i + 1));
            circulos[i] = (ImageView) view.findViewWithTag("circle" + (i + 1));
        }
        showStarts();
        // Circles are filled only when a loader was given and the hotel has a non-empty
        // TripAdvisor id; a rating that fails to parse hides the whole opinions block.
        if (tripAdvisorLoader != null && hotel.getTripAdvisorId() != null && !hotel.getTripAdvisorId().equalsIgnoreCase("")) {
            try {
                setRate(Float.parseFloat(hotel.getTripAdvisorStars()));
            } catch (Exception e) {
                container_opiniones.setVisibility(View.GONE);
            }
        }
        ver_hotel.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Hands the hotel to InfoHotelActivity through the shared NHApplication.mHotel
                // field rather than through intent extras.
                NHApplication.mHotel = hotel;
                Intent i = new Intent(context, InfoHotelActivity.class);
                context.startActivity(i);

            }
        });
        if (!isVerHotel) ver_hotel.setVisibility(View.GONE);
        return view;
    }


    private Context context;
    private Hotel hotel;
    private List<Hotel> hoteles;
    private boolean isVerHotel;
    private TripAdvisorLoader tripAdvisorLoader;

}
