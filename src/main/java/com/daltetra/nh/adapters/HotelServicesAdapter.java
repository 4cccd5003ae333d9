/*
 * Turns a hotel's grouped service list into one icon-and-label row per display category for a
 * ListView. The constructor flattens each group's child ids into (parent id, child id) pairs. It
 * keeps a pair only when hayQuePintar accepts it, which happens for the first pair mapped to a
 * category not yet flagged in yaPintada. getView then runs a matching switch over the same pairs
 * to pick the drawable and string for each kept row. Both switches share the id-to-category
 * mapping, including the fall-through from parent 5 into parent 11 and from parent 27 into parent
 * 28, so they must be changed together.
 */
package com.daltetra.nh.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.daltetra.nh.R;
import com.daltetra.nh.model.hoteldetails.HotelService;
import com.daltetra.nh.model.hoteldetails.Service;

import java.util.ArrayList;
import java.util.List;

/**
 * Clase adapter del listview de la lista de servicios de un hotel
 */
public class HotelServicesAdapter extends BaseAdapter {

    /**
     * Source of the inflater and of the label strings looked up in getView.
     */
    private Context mContext;
    private LayoutInflater mInflater;
    /**
     * Filtered rows in display order, filled only by the constructor; each entry holds an empty
     * first field, the child service id and the parent group id, as strings that are later parsed
     * with Integer.parseInt.
     */
    private List<Service> mServices;
    /**
     * One flag per SERVICIOS_HOTEL category, set the first time hayQuePintar accepts a pair of
     * that category and never cleared, so each category yields at most one row per adapter
     * instance.
     */
    private boolean[] yaPintada;

    /*
	 * Constructor
	 */
    public HotelServicesAdapter(Context c,
                                List<HotelService> services) {

        mContext = c;
        mInflater = LayoutInflater.from(mContext);
        mServices = new ArrayList<Service>();
        // Sixteen slots, indices 0 to 15, one for each SERVICIOS_HOTEL constant; a category with a
        // higher index would need a larger array, or hayQuePintar throws
        // ArrayIndexOutOfBoundsException.
        yaPintada = new boolean[16];
        //recorro los servicios del hotel para filtrar y no tener repetidos los que se tienen que mostrar (por ej. distintos idas id del wifi
        for (int i = 0; i < services.size(); i++) {
            for (int j = 0; j < services.get(i).getServices().size(); j++) {
                // Lookup value built from the child id and the enclosing group's id; the first
                // field stays empty because filtering and display use only the two ids.
                Service aux = new Service("", services.get(i).getServices().get(j).getId(), services.get(i).getId());
                // The contains check runs first and short-circuits, so hayQuePintar, which flags
                // categories as a side effect, is reached only for pairs not already kept; Service
                // equality decides what counts as a duplicate. Example: group 14 with child 241
                // followed by group 11 with child 226 flags INTERNET_WIFI on the first pair and
                // rejects the second, leaving one WiFi row. A non-numeric id makes parseInt throw
                // NumberFormatException out of the constructor.
                if (!mServices.contains(aux) && hayQuePintar(Integer.parseInt(aux.getIdPadre()), Integer.parseInt(aux.getId())))
                    mServices.add(aux);
            }
        }

    }


    public int getCount() {
        // Size of the filtered list, so at most the number of categories rather than the number of
        // raw services.
        return mServices.size();
    }

    public Object getItem(int position) {
        return mServices.get(position);
    }

    public long getItemId(int position) {
        // The position doubles as the id; this holds because mServices is not changed after
        // construction.
        return position;
    }

    /**
     * Caches the icon and title views of an inflated row; it is stored as the row's tag so
     * recycled rows skip findViewById.
     */
    static class ViewHolder {
        private ImageView servImg;
        private TextView servTit;
    }

    /**
     * Display categories, used only as indices into yaPintada. Several ids in different parent
     * groups share one category, which is how repeated entries such as the various WiFi ids are
     * merged into one row.
     */
    interface SERVICIOS_HOTEL {
        public final int INTERNET_WIFI = 0;
        public final int ACCESOS_DISCAPACITADOS = 1;
        public final int SAUNA = 2;
        public final int SERVICIO_NINERA = 3;
        public final int PARKING = 4;
        public final int SERVICIO_HABITACIONES = 5;
        public final int RESTAURANTE_BAR = 6;
        public final int LAVANDERIA = 7;
        public final int REUNIONES_EVENTOS = 8;
        public final int GIMNASIO = 9;
        public final int PISCINA = 10;
        public final int SENALIZACION_BRAILE = 11;
        public final int SPA_JACUZZI = 12;
        public final int MASCOTAS = 13;
        public final int TENIS_PADDEL = 14;
        public final int DISCOTECA = 15;

    }

    public View getView(int position, View v, ViewGroup parent) {
        ViewHolder holder;
        View convertView = v;
        // A row is inflated only when the ListView supplies no recycled view; otherwise the holder
        // saved in the tag is reused and its views are overwritten below.
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.row_services, null);
            holder = new ViewHolder();
            holder.servImg = (ImageView) convertView.findViewById(R.id.serv_img);
            holder.servTit = (TextView) convertView.findViewById(R.id.serv_descr);


            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }


        Service hs = mServices.get(position);
        // Same parsing as in the constructor; these ids already passed through it there, so they
        // parse again here.
        int idPadre = Integer.parseInt(hs.getIdPadre());
        int idHijo = Integer.parseInt(hs.getId());
        // Mirrors hayQuePintar case for case, so each pair the filter can accept sets both icon
        // and title here. An id added to only one of the two switches either never yields a row or
        // leaves a recycled row showing whatever icon and text it displayed before.
        switch (idPadre) {
            //SERVICIO
            case 1:
                switch (idHijo) {
                    //SERVICIC ACCESIBLE
                    case 2054:
                        //ICONO
                        holder.servImg.setImageResource(R.drawable.services_icon_wifi);
                        holder.servTit.setText(mContext.getString(R.string.servicio_internet));
                        break;
                }
                break;
            //REUNIONES
            case 5:
                // This inner switch has no default, so parent 5 children other than these four
                // fall into the parent 11 switch; for example 5/1024 is shown as meetings and
                // events, the same category hayQuePintar assigns.
                switch (idHijo) {
                    case 224:
                    case 121:
                        //ICONO
                        holder.servImg.setImageResource(R.drawable.services_icon_wifi);
                        holder.servTit.setText(mContext.getString(R.string.servicio_internet));
                        break;
                    case 136:
                    case 201:
                        //ICONO
                        holder.servImg.setImageResource(R.drawable.services_icon_reuniones);
                        holder.servTit.setText(mContext.getString(R.string.servicio_reuniones));
                        break;
                }
                // sin break: continúa con los servicios del grupo 11
            //VESTUARIO
            case 11:
                switch (idHijo) {
                    //ACCESO HABITACIONES DES DE CUALQUIER LUGAR
                    case 1002:
                    case 1077:
                        //ICONO
                        holder.servImg.setImageResource(R.drawable.services_icon_servicio_habitaciones);
                        holder.servTit.setText(mContext.getString(R.string.servicio_24));
                        break;
                    //WIFI
                    case 226:
                    case 1178:
                    case 1179:
                        //ICONO
                        holder.servImg.setImageResource(R.drawable.services_icon_wifi);
                        holder.servTit.setText(mContext.getString(R.string.servicio_internet));
                        break;
                    case 1013:
                        //ICONO
                        holder.servImg.setImageResource(R.drawable.services_icon_braille);
                        holder.servTit.setText(mContext.getString(R.string.servicio_braile));
                        break;

                    //REUNIONES Y EVENTOS
                    case 1024:
                        //ICONO
                        holder.servImg.setImageResource(R.drawable.services_icon_reuniones);
                        holder.servTit.setText(mContext.getString(R.string.servicio_reuniones));
                        break;

                    //HABITACIONES ADAPTADAS
                    case 1047:
                    case 1074:
                    case 1101:
                        //ICONO
                        holder.servImg.setImageResource(R.drawable.services_icon_discapacitados);
                        holder.servTit.setText(mContext.getString(R.string.servicio_discapacitados));
                        break;
                }
                // Ends both parent 11 and the parent 5 pairs that fell through into it.
                break;
            //OCIO
            case 6:
                switch (idHijo) {
                    //BABYSITTER
                    case 1008:
                        //ICONO
                        holder.servImg.setImageResource(R.drawable.services_icon_servicio_ninera);
                        holder.servTit.setText(mContext.getString(R.string.servicio_ninera));
                        break;
                }
                break;
            //VESTUARIO
            case 7:
                switch (idHijo) {
                    //LAVANDERIA
                    case 1:
                    case 1058:
                    case 1129:
                    case 1168:
                        //ICONO
                        holder.servImg.setImageResource(R.drawable.services_icon_lavanderia);
                        holder.servTit.setText(mContext.getString(R.string.servicio_lavanderia));
                        break;
                }
                break;
            // Spa ids and the sauna id map to separate categories, so a hotel offering both gets
            // two rows.
            case 13:
                switch (idHijo) {
                    //SPA
                    case 31:
                    case 1084:
                        //ICONO
                        holder.servImg.setImageResource(R.drawable.services_icon_jacuzzi_spa);
                        holder.servTit.setText(mContext.getString(R.string.servicio_spa));
                        break;
                    case 1079:
                        //ICONO
                        holder.servImg.setImageResource(R.drawable.services_icon_sauna);
                        holder.servTit.setText(mContext.getString(R.string.servicio_sauna));
                        break;

                }
                break;
            case 14:
                switch (idHijo) {
                    //WIFI
                    case 241:
                    case 225:
                    case 195:
                    case 196:
                        //ICONO
                        holder.servImg.setImageResource(R.drawable.services_icon_wifi);
                        holder.servTit.setText(mContext.getString(R.string.servicio_internet));
                        break;

                }
                break;
            case 16:
                switch (idHijo) {
                    //DISCOTECA
                    case 1062:
                    case 1195:
                        //ICONO
                        holder.servImg.setImageResource(R.drawable.services_icon_discoteca);
                        holder.servTit.setText(mContext.getString(R.string.servicio_discoteca));
                        break;

                }
                break;
            case 19:
                switch (idHijo) {
                    //APARCAMIENTO
                    case 1042:
                    case 1053:
                    case 1063:
                    case 1064:
                    case 1068:
                    case 1116:
                        //ICONO
                        holder.servImg.setImageResource(R.drawable.services_icon_parking);
                        holder.servTit.setText(mContext.getString(R.string.servicio_parking));
                        break;
                }
                break;
            // Any child of parent 20 shows the pets row; the filter lets only the first such child
            // through.
            case 20:
                //ICONO
                holder.servImg.setImageResource(R.drawable.services_icon_mascotas);
                holder.servTit.setText(mContext.getString(R.string.servicio_mascotas));
                break;
            case 22:
                switch (idHijo) {
                    //RESTAURANTE Y BAR
                    case 52:
                    case 53:
                    case 54:
                    case 213:
                    case 204:
                    case 1076:
                    case 1020:
                    case 61:
                    case 1165:
                        //ICONO
                        holder.servImg.setImageResource(R.drawable.services_icon_restaurante);
                        holder.servTit.setText(mContext.getString(R.string.servicio_restaurante));
                        break;

                }
                break;
            case 27:
                switch (idHijo) {
                    //GIMNASIO
                    case 12:
                    case 1035:
                        //ICONO
                        holder.servImg.setImageResource(R.drawable.services_icon_gimnasio);
                        holder.servTit.setText(mContext.getString(R.string.servicio_gimnasio));
                        break;
                    // Tennis shares parent 27 with the gym but has its own category and row.
                    case 20:
                    case 14:
                        //ICONO
                        holder.servImg.setImageResource(R.drawable.services_icon_tenis);
                        holder.servTit.setText(mContext.getString(R.string.servicio_tenis));

                        break;
                }
            // Parent 27 has no break after its inner switch, so control continues into this one; a
            // parent 27 child such as 1049 is shown as a pool, matching the same fall-through in
            // hayQuePintar.
            case 28:
                switch (idHijo) {
                    //PISCINA
                    case 1049:
                    case 1054:
                    case 1066:
                    case 1102:
                        //ICONO
                        holder.servImg.setImageResource(R.drawable.services_icon_piscina);
                        holder.servTit.setText(mContext.getString(R.string.servicio_piscina));
                        break;

                }

                break;

        }


        // Either the freshly inflated row or the recycled one, with its holder's views updated.
        return convertView;

    }

    /**
     * Decides whether a (parent, child) pair gets a row and, when it does, marks its category as
     * drawn. It returns true only for the first accepted pair of each category, so calling it
     * twice for the same pair gives true, then false. Pairs with an unlisted parent or child
     * return false without touching yaPintada.
     */
    private boolean hayQuePintar(int idPadre, int idHijo) {
        switch (idPadre) {
            case 1:
                switch (idHijo) {
                    //SERVICIC ACCESIBLE
                    case 2054:
                        // Check-and-set used in every branch: the flag is set before returning
                        // true, so each later pair of the same category is rejected.
                        if (!yaPintada[SERVICIOS_HOTEL.INTERNET_WIFI]) {
                            yaPintada[SERVICIOS_HOTEL.INTERNET_WIFI] = true;
                            return true;
                        } else
                            return false;
                    default:
                        return false;
                }
            //REUNIONES
            case 5:
                // No default here, so child ids other than the four below leave this switch and
                // continue into case 11.
                switch (idHijo) {
                    case 224:
                    case 121:
                        if (!yaPintada[SERVICIOS_HOTEL.INTERNET_WIFI]) {
                            yaPintada[SERVICIOS_HOTEL.INTERNET_WIFI] = true;
                            return true;
                        } else
                            return false;
                    case 136:
                    case 201:
                        if (!yaPintada[SERVICIOS_HOTEL.REUNIONES_EVENTOS]) {
                            yaPintada[SERVICIOS_HOTEL.REUNIONES_EVENTOS] = true;
                            return true;
                        } else
                            return false;

                }
                // sin break: continúa con los servicios del grupo 11
            //VESTUARIO
            case 11:
                // Reached for parent 11 and, by fall-through, for unmatched parent 5 children;
                // both 5/1024 and 11/1024 flag REUNIONES_EVENTOS.
                switch (idHijo) {
                    //ACCESO HABITACIONES DES DE CUALQUIER LUGAR
                    case 1002:
                    case 1077:
                        if (!yaPintada[SERVICIOS_HOTEL.SERVICIO_HABITACIONES]) {
                            yaPintada[SERVICIOS_HOTEL.SERVICIO_HABITACIONES] = true;
                            return true;
                        } else
                            return false;
                    //WIFI
                    case 226:
                    case 1178:
                    case 1179:
                        if (!yaPintada[SERVICIOS_HOTEL.INTERNET_WIFI]) {
                            yaPintada[SERVICIOS_HOTEL.INTERNET_WIFI] = true;
                            return true;
                        } else
                            return false;
                    case 1013:
                        if (!yaPintada[SERVICIOS_HOTEL.SENALIZACION_BRAILE]) {
                            yaPintada[SERVICIOS_HOTEL.SENALIZACION_BRAILE] = true;
                            return true;
                        } else
                            return false;

                    //REUNIONES Y EVENTOS
                    case 1024:
                        if (!yaPintada[SERVICIOS_HOTEL.REUNIONES_EVENTOS]) {
                            yaPintada[SERVICIOS_HOTEL.REUNIONES_EVENTOS] = true;
                            return true;
                        } else
                            return false;


                    //HABITACIONES ADAPTADAS
                    case 1047:
                    case 1074:
                    case 1101:
                        if (!yaPintada[SERVICIOS_HOTEL.ACCESOS_DISCAPACITADOS]) {
                            yaPintada[SERVICIOS_HOTEL.ACCESOS_DISCAPACITADOS] = true;
                            return true;
                        } else
                            return false;
                }
                // Unlisted children of parent 11 leave the switch here and end at the final return
                // false.
                break;
            //OCIO
            case 6:
                switch (idHijo) {
                    //BABYSITTER
                    case 1008:
                        if (!yaPintada[SERVICIOS_HOTEL.SERVICIO_NINERA]) {
                            yaPintada[SERVICIOS_HOTEL.SERVICIO_NINERA] = true;
                            return true;
                        } else
                            return false;
                    // The explicit default returns false, so group 6 does not fall into the group
                    // 7 ids below.
                    default:
                        return false;
                }
            //VESTUARIO
            case 7:
                switch (idHijo) {
                    //LAVANDERIA
                    case 1:
                    case 1058:
                    case 1129:
                    case 1168:
                        if (!yaPintada[SERVICIOS_HOTEL.LAVANDERIA]) {
                            yaPintada[SERVICIOS_HOTEL.LAVANDERIA] = true;
                            return true;
                        } else
                            return false;
                    default:
                        return false;
                }
            case 13:
                switch (idHijo) {
                    //SPA
                    case 31:
                    case 1084:
                        if (!yaPintada[SERVICIOS_HOTEL.SPA_JACUZZI]) {
                            yaPintada[SERVICIOS_HOTEL.SPA_JACUZZI] = true;
                            return true;
                        } else
                            return false;
                    case 1079:
                        if (!yaPintada[SERVICIOS_HOTEL.SAUNA]) {
                            yaPintada[SERVICIOS_HOTEL.SAUNA] = true;
                            return true;
                        } else
                            return false;

                    default:
                        return false;
                }
            case 14:
                switch (idHijo) {
                    //WIFI
                    case 241:
                    case 225:
                    case 195:
                    case 196:
                        if (!yaPintada[SERVICIOS_HOTEL.INTERNET_WIFI]) {
                            yaPintada[SERVICIOS_HOTEL.INTERNET_WIFI] = true;
                            return true;
                        } else
                            return false;

                    default:
                        return false;
                }
            case 16:
                switch (idHijo) {
                    //DISCOTECA
                    case 1062:
                    case 1195:
                        if (!yaPintada[SERVICIOS_HOTEL.DISCOTECA]) {
                            yaPintada[SERVICIOS_HOTEL.DISCOTECA] = true;
                            return true;
                        } else
                            return false;

                    default:
                        return false;
                }
            case 19:
                switch (idHijo) {
                    //APARCAMIENTO
                    case 1042:
                    case 1053:
                    case 1063:
                    case 1064:
                    case 1068:
                    case 1116:
                        if (!yaPintada[SERVICIOS_HOTEL.PARKING]) {
                            yaPintada[SERVICIOS_HOTEL.PARKING] = true;
                            return true;
                        } else
                            return false;
                    default:
                        return false;
                }
            // Parent 20 accepts any child id; only the category flag limits it to one row.
            case 20:
                if (!yaPintada[SERVICIOS_HOTEL.MASCOTAS]) {
                    yaPintada[SERVICIOS_HOTEL.MASCOTAS] = true;
                    return true;
                } else
                    return false;
            case 22:
                switch (idHijo) {
                    //RESTAURANTE Y BAR
                    case 52:
                    case 53:
                    case 54:
                    case 213:
                    case 61:
                    case 204:
                    case 1076:
                    case 1020:
                    case 1165:
                        if (!yaPintada[SERVICIOS_HOTEL.RESTAURANTE_BAR]) {
                            yaPintada[SERVICIOS_HOTEL.RESTAURANTE_BAR] = true;
                            return true;
                        } else
                            return false;
                    default:
                        return false;
                }
            case 27:
                // No default and no break: parent 27 children other than 12, 1035, 20 and 14
                // continue into the parent 28 pool ids, so 27/1102 flags PISCINA.
                switch (idHijo) {
                    //GIMNASIO
                    case 12:
                    case 1035:
                        if (!yaPintada[SERVICIOS_HOTEL.GIMNASIO]) {
                            yaPintada[SERVICIOS_HOTEL.GIMNASIO] = true;
                            return true;
                        } else
                            return false;
                    case 20:
                    case 14:
                        if (!yaPintada[SERVICIOS_HOTEL.TENIS_PADDEL]) {
                            yaPintada[SERVICIOS_HOTEL.TENIS_PADDEL] = true;
                            return true;
                        } else
                            return false;

                }
            case 28:
                switch (idHijo) {
                    //PISCINA
                    case 1049:
                    case 1054:
                    case 1066:
                    case 1102:

                        if (!yaPintada[SERVICIOS_HOTEL.PISCINA]) {
                            yaPintada[SERVICIOS_HOTEL.PISCINA] = true;
                            return true;
                        } else
                            return false;

                    default:
                        return false;
                }

        }
        // Reached for parents not listed above and for unmatched children of parent 11, including
        // those fallen through from parent 5.
        return false;
    }

}
