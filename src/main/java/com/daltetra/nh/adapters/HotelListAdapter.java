/*
 * Binds a list of Hotel objects to rows of a list view, reusing inflated rows through a ViewHolder
 * kept as each row's tag, and sorts and filters that same list in place. getView fills a row with
 * an image pager, a distance text chosen by the current search in NHApplication.mBusquedaPadre,
 * one of three price panels, star and rating icons, and click handlers that store a hotel in
 * NHApplication.mHotel before starting the booking or info activity. State shared with the rest of
 * the app goes through static NHApplication fields: the search, the selected hotel, the filter and
 * hotelesListado. Of the methods that change the list, only actualizar() calls
 * notifyDataSetChanged.
 */
package com.daltetra.nh.adapters;

import android.content.Context;
import android.content.Intent;
import android.location.Geocoder;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.daltetra.nh.NHApplication;
import com.daltetra.nh.R;
import com.daltetra.nh.activities.InfoHotelActivity;
import com.daltetra.nh.activities.reserva.ActivityReservaPasoUno;
import com.daltetra.nh.model.Hotel;
import com.daltetra.nh.model.busqueda.BusquedaDestino;
import com.daltetra.nh.model.busqueda.BusquedaGeoPoint;
import com.daltetra.nh.util.TripAdvisorLoader;
import com.daltetra.nh.util.Util;
import com.daltetra.nh.util.stadistics.GAParameters;
import com.daltetra.nh.util.stadistics.GAStadisticsTracker;

import java.text.Normalizer;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class HotelListAdapter extends BaseAdapter {

    private Context context;
    private ArrayList<Hotel> hoteles;
    private LayoutInflater li;
    /**
     * Refilled from the row being bound on every getView call, so showStarts and setRate,
     * including a public setRate call, act on the row bound most recently.
     */
    private ImageView[] estrellas, circulos;
    private TripAdvisorLoader tripAdvisorLoader;
    private int tipoBusqueda;
    /**
     * Overwritten on every getView call, so it always holds the holder of the row bound last, not
     * of any particular position.
     */
    private ViewHolder holder;
    private String[] imagenes;
    /**
     * While true, unavailable hotels get neither the no-availability header nor the
     * no-availability panel and fall through to the web, price or updating branches.
     */
    private boolean isLoadData;
    /**
     * Position of the first row that shows the no-availability header, or -1 for none;
     * sendStadistics also counts the rows from here to the end as unavailable.
     */
    private int positionHeader;
    /**
     * Becomes true the first time getView auto-opens a hotel whose name matches the destination,
     * so that happens at most once per adapter instance.
     */
    private boolean done;

    public HotelListAdapter(Context c, ArrayList<Hotel> mItems, int tipoBusqueda, TripAdvisorLoader tADL) {
        this.context = c;
        // The list is kept by reference, so sort, filter, clear and remove change the caller's
        // list too.
        this.hoteles = mItems;
        this.tripAdvisorLoader = tADL;
        this.tipoBusqueda = tipoBusqueda;
        this.done = false;
        li = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        positionHeader = -1;
    }

    public void addSectionHeaderItem(int position) {
        // Only one header position is kept; a later call replaces the earlier one.
        positionHeader = position;
    }

    public int getSectionHeaderItem() {
        return positionHeader;
    }

    @Override
    public int getCount() {
        return hoteles.size();
    }

    @Override
    public Object getItem(int position) {
        return hoteles.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is the position, so ids move with the rows after sorting or filtering.
        return position;
    }

    /**
     * @return the hoteles
     */
    public ArrayList<Hotel> getHoteles() {
        return hoteles;
    }

    /**
     * Set hotels when are added to Hotel List
     *
     * @param mHotelesInicial
     */
    public void setHotels(List<Hotel> mHotelesInicial) {
        // The argument must really be an ArrayList or the cast throws ClassCastException; the list
        // view is not notified here.
        hoteles = (ArrayList<Hotel>) mHotelesInicial;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        View view = convertView;
        RelativeLayout mContainerHabitacion;

        // A new row is inflated with a null parent, and its holder is built once and stored as the
        // tag so recycled rows skip the findViewById calls.
        if (view == null) {
            view = li.inflate(R.layout.hotels_list_item, null);
            holder = new ViewHolder();

            holder.precio = (TextView) view.findViewById(R.id.precio);
            holder.simbolo = (TextView) view.findViewById(R.id.simbolo_euro);
            holder.numOpiniones = (TextView) view.findViewById(R.id.num_opiniones);
            holder.numHotel = (TextView) view.findViewById(R.id.numero_hotel);
            holder.nombreHotel = (TextView) view.findViewById(R.id.nombre_hotel);
            holder.info = (RelativeLayout) view.findViewById(R.id.container_mas_info);
            holder.direccion = (TextView) view.findViewById(R.id.direccion);
            holder.container_opiniones = (RelativeLayout) view.findViewById(R.id.container_opiniones);
            holder.pager = (ViewPager) view.findViewById(R.id.imagenes);
            holder.container_precio = (RelativeLayout) view.findViewById(R.id.container_precio);
            holder.container_no_disponible = (RelativeLayout) view.findViewById(R.id.container_no_disponible);
            holder.container_actualizando = (RelativeLayout) view.findViewById(R.id.container_actualizando);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }

        // The header is set to GONE on every other row because a recycled view may still carry it
        // from an earlier position.
        if (positionHeader == position && !isLoadData) {
            view.findViewById(R.id.header_no_availability).setVisibility(View.VISIBLE);
        } else {
            view.findViewById(R.id.header_no_availability).setVisibility(View.GONE);
        }

        // Builds one URL from the image base, the density folder, the name slug and "-1.jpg"; a
        // hotel named "Hotel Málaga" ends in "hotel-malaga-1.jpg".
        imagenes = new String[1];
        for (int i = 0; i < imagenes.length; i++) {
            imagenes[i] = context.getString(R.string.url_imagenes_hoteles)
                    + context.getString(R.string.hdpi) + converHotelImageUrl(hoteles.get(position).getName())
                    + "-" + (i + 1) + ".jpg";
        }

        // A new image adapter is created on every bind, so a recycled row never shows the previous
        // hotel's images.
        holder.pager.setAdapter(new HotelImagesAdapter(context, imagenes, true, true, position));

        mContainerHabitacion = (RelativeLayout) view.findViewById(R.id.container_habitacion);
        // Copied to a final local because the holder field changes on later getView calls; the
        // listener must check this row's updating panel.
        final ViewHolder rowHolder = holder;
        mContainerHabitacion.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Three outcomes: a bookable hotel (available, not web, not updating) opens
                // booking step one, a web hotel opens the info screen, and any other row ignores
                // the click.
                if (!hoteles.get(position).isNoDisponible() && !hoteles.get(position).isWeb()
                        && rowHolder.container_actualizando.getVisibility() != View.VISIBLE) {
                    // An existing NHApplication.mHotel whose isConsultado is true is kept;
                    // otherwise the clicked hotel replaces it.
                    if (NHApplication.mHotel == null || !NHApplication.mHotel.isConsultado()) {
                        NHApplication.mHotel = hoteles.get(position);
                    }
                    Intent intent = new Intent(context, ActivityReservaPasoUno.class);
                    // FLAG_ACTIVITY_NEW_TASK lets startActivity work when the context is not an
                    // Activity.
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(intent);

                } else if (hoteles.get(position).isWeb()) {
                    if (NHApplication.mHotel == null || !NHApplication.mHotel.isConsultado()) {
                        NHApplication.mHotel = hoteles.get(position);
                    }

                    try {
                        sendStadistics("view hotel", hoteles.get(position).getName());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    Intent intent = new Intent(context, InfoHotelActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    // The extra is the position in this list at bind time, so it depends on the
                    // current sort and filter order.
                    intent.putExtra("HOTEL_SELECCIONADO", position);
                    context.startActivity(intent);
                }
            }
        });

        // Rows are numbered from 1 for display.
        holder.numHotel.setText(String.valueOf(position + 1));
        holder.nombreHotel.setText(hoteles.get(position).getName());
        // A "poi" search measures from the destination's centre and names the destination, which
        // needs mBusquedaPadre to be a BusquedaDestino; other searches prefer the distance from
        // the user and fall back to the distance from the centre.
        if (NHApplication.mBusquedaPadre.getDestinyType().equals("poi")) {
            holder.direccion.setText(context.getString(R.string.a_x_distancia)
                    + " " + hoteles.get(position).getDistanceFromCenter()
                    + " "
                    + context.getString(R.string.km)
                    + " "
                    + context.getString(R.string.del)
                    + " "
                    + ((BusquedaDestino) NHApplication.mBusquedaPadre)
                    .getDestino());
        } else {
            if (hoteles.get(position).getDistanceFromUserPosition() != null) {
                holder.direccion.setText(context.getString(R.string.a_x_distancia)
                        + " " + hoteles.get(position).getDistanceFromUserPosition()
                        + " " + context.getString(R.string.km) + " "
                        + context.getString(R.string.de_ti));
            } else {
                holder.direccion.setText(context.getString(R.string.a_x_distancia)
                        + " " + hoteles.get(position).getDistanceFromCenter()
                        + " " + context.getString(R.string.km) + " "
                        + context.getString(R.string.centro));
            }
        }

        // Exactly one of the three panels stays visible: no-availability, price, or updating.
        if (hoteles.get(position).isNoDisponible() && !isLoadData) {
            holder.container_no_disponible.setVisibility(View.VISIBLE);
            holder.container_precio.setVisibility(View.GONE);
            holder.container_actualizando.setVisibility(View.GONE);
        } else {
            // Web hotels reuse the no-availability panel, relabelled with the booking and web-page
            // texts.
            if (hoteles.get(position).isWeb()) {
                holder.container_no_disponible.setVisibility(View.VISIBLE);
                holder.container_precio.setVisibility(View.GONE);
                holder.container_actualizando.setVisibility(View.GONE);

                TextView num = (TextView) view.findViewById(R.id.eti_no_disponible);
                num.setText(context.getString(R.string.reservar));
                TextView fecha = (TextView) view.findViewById(R.id.fecha);
                fecha.setText(context.getString(R.string.pagina_web));

            } else {
                // A null, empty or "0" price means no price yet, so the updating panel is shown
                // instead.
                if (hoteles.get(position).getBestPrice() != null
                        && !hoteles.get(position).getBestPrice().equals("")
                        && !hoteles.get(position).getBestPrice().equals("0")) {
                    holder.container_precio.setVisibility(View.VISIBLE);
                    holder.container_no_disponible.setVisibility(View.GONE);
                    holder.container_actualizando.setVisibility(View.GONE);
                    holder.precio.setText(hoteles.get(position).getBestPrice());
                    holder.simbolo.setText(Util.getCurrencySymbol(hoteles.get(position)
                            .getCurrencyCode()));
                } else {
                    holder.container_precio.setVisibility(View.GONE);
                    holder.container_no_disponible.setVisibility(View.GONE);
                    holder.container_actualizando.setVisibility(View.VISIBLE);
                }
            }
        }


        holder.numOpiniones.setText(hoteles.get(position).getTripAdvisorOpiniones());

        // The icons are found by the tags "star1" to "star5" and "circle1" to "circle5", which the
        // row layout has to carry.
        estrellas = new ImageView[5];
        circulos = new ImageView[5];
        for (int i = 0; i < 5; i++) {
            estrellas[i] = (ImageView) view.findViewWithTag("star" + (i + 1));
            circulos[i] = (ImageView) view.findViewWithTag("circle" + (i + 1));
        }
        showStarts(position);

        // If the loader is null, the opinions container keeps whatever visibility the recycled
        // view had. An empty TripAdvisor id hides it.
        if (tripAdvisorLoader != null) {
            if (hoteles.get(position).getTripAdvisorId() != null
                    && !hoteles.get(position).getTripAdvisorId().equalsIgnoreCase("")) {
                try {
                    holder.container_opiniones.setVisibility(View.VISIBLE);
                    // A rating string that is null or not a number makes parseFloat throw, and the
                    // catch hides the opinions block.
                    setRate(Float.parseFloat(hoteles.get(position).getTripAdvisorStars()));
                } catch (Exception e) {
                    holder.container_opiniones.setVisibility(View.GONE);
                }
            } else {
                holder.container_opiniones.setVisibility(View.GONE);
            }
        }


        // Unlike the row click, this button opens the info screen whatever the hotel's
        // availability or price state.
        holder.info.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (NHApplication.mHotel == null || !NHApplication.mHotel.isConsultado()) {
                    NHApplication.mHotel = hoteles.get(position);
                }

                try {
                    sendStadistics("view hotel", hoteles.get(position).getName());
                } catch (Exception e) {
                    e.printStackTrace();
                }

                Intent intent = new Intent(context, InfoHotelActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.putExtra("HOTEL_SELECCIONADO", position);
                context.startActivity(intent);
            }

        });

        // auto click en caso de coincidencia de los names del hotel y el
        // destino
        if (NHApplication.mBusquedaPadre instanceof BusquedaDestino
                && ((BusquedaDestino) NHApplication.mBusquedaPadre).getDestino().equals(
                hoteles.get(position).getName())
                && !hoteles.get(position).isNoDisponible() && !done
                && holder.container_actualizando.getVisibility() != View.VISIBLE) {
            // done is set before anything else so a later rebind of the same row cannot start a
            // second activity.
            done = true;
            boolean consultado = false;
            // A null NHApplication.mHotel makes this throw; the empty catch leaves consultado
            // false, so the auto-open still runs.
            try {
                consultado = NHApplication.mHotel.isConsultado();
            } catch (Exception e) {

            }
            if (!consultado) {
                try {
                    sendStadistics("view hotel", hoteles.get(position).getName());
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Unlike the click handlers, this path always replaces mHotel, then marks it with
                // setSearch(true).
                NHApplication.mHotel = hoteles.get(position);
                NHApplication.mHotel.setSearch(true);
                Intent intent = new Intent(context, InfoHotelActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.putExtra("HOTEL_SELECCIONADO", position);
                context.startActivity(intent);

            }
        }
        return view;

    }

    /**
     * @return the isLoadData
     */
    public boolean isLoadData() {
        return isLoadData;
    }

    /**
     * @param isLoadData the isLoadData to set
     */
    public void setLoadData(boolean isLoadData) {
        this.isLoadData = isLoadData;
    }

    /**
     * Turns a hotel name into a file name: spaces become hyphens, the text is lowercased, NFD
     * splits accented letters into a base letter plus a combining mark, and every non-ASCII
     * character is removed. "Hotel Málaga" becomes "hotel-ma" + mark + "laga", then
     * "hotel-malaga". A character with no ASCII base, such as "ß", is removed completely.
     */
    private String converHotelImageUrl(String url) {
        url = url.replace(" ", "-").toLowerCase();
        url = Normalizer.normalize(url, Normalizer.Form.NFD);
        return url.replaceAll("[^\\p{ASCII}]", "");
    }

    /**
     * The star count is parsed as an int; slots from that count up to 4 are cleared and the ones
     * below it turn yellow, so 3 gives slots 0 to 2 yellow and 3 to 4 empty. A null count leaves
     * the icons as the recycled row had them.
     */
    private void showStarts(int position) {
        int starts = 0;
        if (hoteles.get(position).getStars() != null) {
            starts = Integer.parseInt(hoteles.get(position).getStars());
            for (int i = starts; i < 5; i++) {
                estrellas[i].setImageDrawable(null);
            }
            for (int i = 0; i < starts; i++) {
                estrellas[i].setImageResource(R.drawable.icon_star_yellow);
            }
        }
    }

    /**
     * Holds the row's views so a recycled row does not look them up again; one instance is stored
     * as each row's tag.
     */
    private class ViewHolder {
        public RelativeLayout container_actualizando;
        public RelativeLayout container_no_disponible;
        public TextView precio;
        public TextView simbolo;
        public TextView numHotel;
        public TextView nombreHotel;
        public TextView numOpiniones;
        public TextView direccion;
        public RelativeLayout info;
        public RelativeLayout container_opiniones;
        public ViewPager pager;
        public RelativeLayout container_precio;
    }

    /*
     * Ordenar los hoteles de la lista segun el comparador dado
     */
    public void sort(Comparator<Hotel> comparator) {
        // Collections.sort is stable, so hotels the comparator ranks equal keep their current
        // relative order.
        Collections.sort(hoteles, comparator);
    }

    public void addAll(List<Hotel> newArray) {
        try {
            // Clearing first makes this a replacement. Passing the adapter's own list leaves it
            // empty, and a failure during addAll leaves it cleared. The exception is printed, not
            // rethrown.
            hoteles.clear();
            hoteles.addAll(newArray);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    public void clear() {
        hoteles.clear();
    }

    public boolean remove(Hotel hotel) {
        // Removes only the first hotel that equals the argument under Hotel.equals and reports
        // whether one was found.
        return hoteles.remove(hotel);
    }

    /*
     * Ordenar los hoteles de la lista segun el criterio elegido
     */
    private void ordenarHoteles(int tipoOrdenacion) {
        // Any code outside 1 to 6 leaves the order unchanged; for distance, tipoBusqueda 1 picks
        // the geo-point comparator.
        switch (tipoOrdenacion) {
            case 1:
                // Más barato
                sort(new Hotel.PrecioComparator());
                break;
            case 2:
                // Distancia
                if (tipoBusqueda == 1) {
                    sort(new Hotel.DistanciaGeoPointComparator());
                } else {
                    sort(new Hotel.DistanciaComparator());
                }
                break;
            case 3:
                // Valoracion TA
                sort(new Hotel.ValoracionTAComparator());
                break;
            case 4:
                // Estrellas
                sort(new Hotel.EstrellasComparator());
                break;
            case 5:
                // Recomendado
                sort(new Hotel.RecomendadoComparator());
                break;
            case 6:
                // En Oferta
                sort(new Hotel.OfertasComparator());
                break;
            default:
                break;
        }
    }

    /*
     * Filtrar los hoteles de la lista segun los filtros seleccionados
     */
    private void filtrarHoteles(int maxDistancia, int maxPrecio, int maxValoracion) {
        // Walks backwards so that removing index i does not shift the elements still waiting to be
        // checked.
        for (int i = (hoteles.size() - 1); i >= 0; i--) {
            // For tipoBusqueda 1 the filter always runs, and a missing user distance passes the
            // distance test. For example, with limits 5 km, 100 and 4 stars, a hotel at 3.2 km
            // priced 120 with 4 stars is removed because of its price.
            if (tipoBusqueda == 1) {
                if ((hoteles.get(i).getDistanceFromUserPosition() != null && Float
                        .parseFloat(hoteles.get(i)
                                .getDistanceFromUserPosition()) > maxDistancia)
                        || hoteles.get(i).getBestPriceFloat() > maxPrecio
                        || Integer.parseInt(hoteles.get(i).getStars()) > maxValoracion) {
                    hoteles.remove(i);
                }
            } else {
                // Other searches are filtered only once the filter reports a change and the
                // distance limit is positive, and then the distance from the centre is compared.
                if (NHApplication.filtro.isChange() && maxDistancia > 0
                        && (Float.parseFloat(hoteles.get(i).getDistanceFromCenter()) > maxDistancia
                        || hoteles.get(i).getBestPriceFloat() > maxPrecio || Integer
                        .parseInt(hoteles.get(i).getStars()) > maxValoracion)) {
                    hoteles.remove(i);
                }
            }
        }
    }

    /*
     * Actualizar la lista de hoteles del listado
     */
    public void actualizarLista(boolean filtrosDesactivados) {
        // Filtering removes hotels before the sort runs, and the resulting list object itself is
        // then published to NHApplication.hotelesListado.
        if (!filtrosDesactivados) {
            filtrarHoteles(NHApplication.filtro.getDistancia(),
                    NHApplication.filtro.getPrecio(), NHApplication.filtro.getEstrellas());
        }
        ordenarHoteles(NHApplication.filtro.getOrden());
        NHApplication.hotelesListado = hoteles;
    }

    /*
     * Actualizar la lista y los hoteles filtrados segun los datos guardados en
     * el filtro; tipoOrdenacion no se usa
     */
    public void actualizar(int tipoOrdenacion, boolean filtrosDesactivados) {
        // Unlike actualizar(), this overload does not notify the list view.
        actualizarLista(filtrosDesactivados);
    }

    /*
     * Actualizar la lista y los hoteles filtrados segun los datos guardados en
     * el filtro
     */
    public int actualizar() {
        // Always applies the filters, refreshes the rows and returns the count left after
        // filtering.
        actualizarLista(false);
        notifyDataSetChanged();
        return hoteles.size();
    }

    /**
     * Fills five rating circles as on, half or off. Negative rates are ignored, and 5 or more
     * turns all five on. For 3.5: mRate is 3, circles 0 to 2 turn on, circle 3 gets the half icon,
     * and rate is reset to 3 so circle 4 turns off. For 4.0 the fraction is 0, so only circle 4 is
     * off.
     */
    public void setRate(float rate) {
        if (rate < 0) {
            return;
        }
        int mRate = (int) rate;
        if (rate >= 5) {
            mRate = 5;
            for (int i = 0; i < mRate; i++) {
                circulos[i].setImageResource(R.drawable.star_tripadvisor_on);
            }
            return;
        }

        for (int i = 0; i < mRate; i++) {
            circulos[i].setImageResource(R.drawable.star_tripadvisor_on);
        }
        for (int i = mRate; i < 5; i++) {
            if (rate - mRate > 0 && rate - mRate < 1) {
                circulos[i].setImageResource(R.drawable.star_tripadvisor_half);
                // Resetting rate to its whole part makes the fraction 0, so only the first slot
                // after the whole part gets a half icon.
                rate = mRate;
            } else {
                circulos[i].setImageResource(R.drawable.star_tripadvisor_off);
            }
        }

    }


    /**
     * Builds a GAParameters event from the current search and selected hotel and sends it under
     * "Search Results". Type is "hotel" for hotel searches and "destination" otherwise.
     */
    private void sendStadistics(final String action, final String label) {
        GAParameters parameters = new GAParameters();
        if (NHApplication.mBusquedaPadre.getDestinyType().equals("hotel")) {
            parameters.setType("hotel");
        } else {
            parameters.setType("destination");
        }
        if (NHApplication.mHotel != null) {
            parameters.setHotelID(NHApplication.mHotel.getId());
            parameters.setNotAvaliability(NHApplication.mHotel.isNoDisponible());
        }

        // Geo-point searches are reverse geocoded with the configured locale, and each field
        // repeats the lookup. An empty result makes get(0) throw, the exception is printed, and
        // city, country and keyword stay unset.
        if (NHApplication.mBusquedaPadre instanceof BusquedaGeoPoint) {
            try {
                double latitude = Double.valueOf(((BusquedaGeoPoint) NHApplication.mBusquedaPadre).getLatitud());
                double longitude = Double.valueOf(((BusquedaGeoPoint) NHApplication.mBusquedaPadre).getLongitud());
                Geocoder geoCoder = new Geocoder(context, context.getResources().getConfiguration().locale);
                parameters.setCity(geoCoder.getFromLocation(latitude, longitude, 1)
                        .get(0).getLocality());
                parameters.setCountry(geoCoder.getFromLocation(latitude, longitude, 1)
                        .get(0).getCountryName());
                parameters.setKeyWord(geoCoder.getFromLocation(
                        latitude, longitude, 1).get(0).getLocality());
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            // Every search that is not a geo-point search is cast to BusquedaDestino here.
            parameters.setCity(NHApplication.mBusquedaPadre.getCity());
            parameters.setCountry(((BusquedaDestino) NHApplication.mBusquedaPadre).getPais());
            parameters.setKeyWord(((BusquedaDestino) NHApplication.mBusquedaPadre).getDestino()
                    + "," + ((BusquedaDestino) NHApplication.mBusquedaPadre).getPais());
        }

        parameters.setNight(NHApplication.mBusquedaPadre.getNumeroNoches());
        // For 2 guests the occupation is "1,2,0".
        parameters.setOccupation(String.valueOf("1," + NHApplication.mBusquedaPadre.getNumeroHuespedes() + ",0"));

        int size = 0;
        if (hoteles != null) {
            parameters.setResult(hoteles.size());
            if (this != null) {
                // Rows from the header to the end count as unavailable: 20 hotels with the header
                // at 15 give 5, and no header gives 0. A negative result is clamped to 0.
                size = this.getSectionHeaderItem() < 0 ? 0 : (hoteles.size() - this.getSectionHeaderItem());
                if (size < 0) size = 0;
            }
        }

        parameters.setNumberNotAvaliability(size);
        parameters.setDate(NHApplication.mBusquedaPadre.getInputDateFormatGA()
                + " - " + NHApplication.mBusquedaPadre.getOutputDateFormatGA());
        // Days in advance are counted from the current time to the check-in date.
        parameters.setDaysInAdvance(String.valueOf(Util.daysBetween(Calendar.getInstance().getTime(), NHApplication.mBusquedaPadre.getFechaEntrada())));
        parameters.setLoc("Search Results");
        parameters.setDay(String.valueOf(Util.getDayOfWeek(NHApplication.mBusquedaPadre.getFechaEntrada())));

        GAStadisticsTracker.sendEvent(context,
                "Search Results",
                null, "Search Results", action, label,
                0L, true, false, false, parameters);
    }


}
