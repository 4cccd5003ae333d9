/*
 * Stores the app's local SQLite data on Android and rebuilds model objects from its rows: recent
 * destination searches, reservations, recently viewed hotels, contact phone numbers and a full
 * hotel catalogue. A caller opens the shared handle with abrirEscritura or abrirLectura, and both
 * overwrite the mDb field. Most save and load methods open the handle themselves. The delete
 * methods, getContactos, the name and count lookups and the transaction wrappers instead use
 * whatever mDb already holds. Saving a search, a Reservation or a viewed hotel first updates the
 * row matched by a key column and inserts only when no row changed. The hotel catalogue is cached
 * in memory after its first read, and DatabaseHelper creates the tables and migrates older files
 * step by step.
 */
package com.daltetra.nh.data;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.database.sqlite.SQLiteStatement;
import android.location.Location;

import com.daltetra.nh.NHApplication;
import com.daltetra.nh.R;
import com.daltetra.nh.model.Contacto;
import com.daltetra.nh.model.Destino;
import com.daltetra.nh.model.Hotel;
import com.daltetra.nh.model.busqueda.BusquedaDestino;
import com.daltetra.nh.model.busqueda.BusquedaPadre;
import com.daltetra.nh.model.hoteldetails.HotelConsultado;
import com.daltetra.nh.model.reserva.Reservation;
import com.daltetra.nh.model.reserva.ahora.ReservationResponse;
import com.daltetra.nh.util.Log;
import com.daltetra.nh.util.Util;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class DbAdapter {
    public static final String DATABASE_FILE_NAME = "NH_Hoteles";
    /**
     * Passed to SQLiteOpenHelper. Raising it makes the helper run onUpgrade on files stored at a
     * lower version, so onUpgrade needs a step for the new number.
     */
    private static final int DATABASE_VERSION = 7;
    /**
     * Each CREATE string is the full current schema for its table. It is used both for a fresh
     * file and by dropTabla to rebuild an empty table. A column added here also needs an ALTER
     * step in onUpgrade, or upgraded files will lack it.
     */
    private static final String DATABASE_CREATE_BUSQUEDAS = "create table tabla_busquedas (_id integer primary key autoincrement, fecha_busqueda text, destino text, fecha_entrada text, fecha_salida text, num_noches text, num_huespedes text, promotion_code text, ultima_consulta date, ciudad text, pais text, latitud text, longitud text, tipo_busqueda text);";
    private static final String DATABASE_CREATE_RESERVAS = "create table tabla_reservas (_id integer primary key autoincrement, hotel_name text, num_huespedes text, habitacion text, fecha_entrada text, fecha_salida text, precio text, currency text, localizer text, partyId text, ultima_consulta date);";
    /**
     * One row per viewed hotel holds both the hotel's data and the stay it was viewed for, so
     * getConsultados can rebuild a HotelConsultado from this one table.
     */
    private static final String DATABASE_CREATE_CONSULTADOS = "create table tabla_consultados (_id integer primary key autoincrement, address text, barPrice text, bestPrice text, category text, city text, country text, currencyCode text, distanceFromCenter text, excludedCityTax text, id text, latitude text, longitude text, mobileOffering text, hotel_name text, recommended text, stars_rate text, strike text, totalAmountBeforeTax text, tripAdvisor text, tripAdvisorId text, photo_url text, withTaxes text, lastMinute text, destino text, fecha_entrada text, fecha_salida text, num_noches text, num_huespedes text, promotion_code text, ultima_consulta date, icono text);";
    private static final String DATABASE_CREATE_TELEFONOS = "create table tabla_telefonos (_id integer primary key autoincrement, pais text, numero text);";
    private static final String DATABASE_CREATE_HOTELES = "create table tabla_hoteles (_id integer primary key autoincrement, hotelAddress text, hotelBreakfastIncluded text, hotelCategory text, hotelCity text, hotelCityCode text, hotelCountry text, hotelCountryCode text, hotelDistanceFromCenter text, hotelExcludedCityTax text, hotelId text, hotelLastMinute text, hotelLatitude text, hotelLongitude text, hotelMobileOffering text, hotelName text, hotelPhotoUrl text, hotelRecommended text, hotelReserveAvail text, hotelReserveUrl text, hotelStars text, hotelStrike text, hotelTripAdvisorId text, hotelWifree text, hotelWithTaxes text, icono text, type text);";
    /**
     * Same two columns as tabla_telefonos, kept as a separate table and created both by onCreate
     * and by the version 2 and 3 upgrade steps.
     */
    private static final String DATABASE_CREATE_TELEFONOS_NH_WORLD = "create table tabla_telefonosNHWorld (_id integer primary key autoincrement, pais text, numero text);";
    /**
     * mDb stays null until the first abrir call. The methods that read it without opening it
     * themselves depend on that call having happened on this instance.
     */
    private DatabaseHelper mDbHelper;
    private SQLiteDatabase mDb;

    /**
     * Lazy caches for getAllHotels() and getAllHotelDestinos(). An empty list counts as not
     * loaded, so after dropTabla resets them the next getter call refills them from the table.
     */
    private ArrayList<Hotel> allHotels;
    private ArrayList<Destino> allDestinos;

    public DbAdapter(Context ctx) {
        // Only builds the helper. SQLiteOpenHelper does not open or create the file until one of
        // the abrir methods asks for a database.
        mDbHelper = new DatabaseHelper(ctx);
    }

    public DbAdapter abrirEscritura() throws SQLException {
        // The first getWritableDatabase call may create the file or run onUpgrade, so schema work
        // can happen here. Returning this lets a caller chain the next call.
        mDb = mDbHelper.getWritableDatabase();
        return this;
    }

    public DbAdapter abrirLectura() throws SQLException {
        // Replaces mDb with the helper's readable handle. Methods that open for reading therefore
        // overwrite any handle opened earlier for writing.
        mDb = mDbHelper.getReadableDatabase();
        return this;
    }

    public void cerrar() {
        try {
            // Closes the helper first and then the handle it gave out. Any exception, including
            // the one from a null mDb when nothing was opened, is only printed.
            mDbHelper.close();
            mDb.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public boolean estaAbierta() {
        // A null handle means no abrir call has been made on this instance yet.
        if (mDb == null) {
            return false;
        }
        return mDb.isOpen();
    }

    public void dropTabla(int tabla) {
        // Empties a table by dropping it and recreating it from its CREATE string, which also
        // restores the current schema. This needs mDb opened for writing. Ids without a case,
        // including ID_TABLA_TELEFONOS_NHWORLD, fall to default and change nothing.
        switch (tabla) {
            case TABLAS.ID_TABLA_BUSQUEDAS:
                this.mDb.execSQL("DROP TABLE IF EXISTS tabla_busquedas");
                this.mDb.execSQL(DATABASE_CREATE_BUSQUEDAS);
                return;
            case TABLAS.ID_TABLA_TELEFONOS:
                this.mDb.execSQL("DROP TABLE IF EXISTS tabla_telefonos");
                this.mDb.execSQL(DATABASE_CREATE_TELEFONOS);
                return;
            case TABLAS.ID_TABLA_RESERVAS:
                this.mDb.execSQL("DROP TABLE IF EXISTS tabla_reservas");
                this.mDb.execSQL(DATABASE_CREATE_RESERVAS);
                return;
            case TABLAS.ID_TABLA_CONSULTADOS:
                this.mDb.execSQL("DROP TABLE IF EXISTS tabla_consultados");
                this.mDb.execSQL(DATABASE_CREATE_CONSULTADOS);
                return;
            case TABLAS.ID_TABLA_HOTELES:
                this.mDb.execSQL("DROP TABLE IF EXISTS tabla_hoteles");
                this.mDb.execSQL(DATABASE_CREATE_HOTELES);

                // After the hotel table is rebuilt, both caches are reset to empty lists. The
                // getters treat an empty list as not loaded, so they reread the new rows.
                allHotels = new ArrayList<>();
                allDestinos = new ArrayList<>();
                return;
            default:
                return;
        }
    }

    /*****************************************************************************************************************************************
     * COLUMNAS
     ******************************************************************************************************************************************/

    public interface TABLAS {
        /**
         * Table names used in the SQL calls, followed by the integer ids that dropTabla and query
         * switch on. The ids only select a case in those switches.
         */
        String TABLA_BUSQUEDAS = "tabla_busquedas";

        String TABLA_TELEFONOS = "tabla_telefonos";

        String TABLA_RESERVAS = "tabla_reservas";

        String TABLA_CONSULTADOS = "tabla_consultados";

        String TABLA_TELEFONOS_NHWORLD = "tabla_telefonosNHWorld";

        String TABLA_HOTELES = "tabla_hoteles";

        int ID_TABLA_BUSQUEDAS = 1;
        int ID_TABLA_TELEFONOS = 2;
        int ID_TABLA_RESERVAS = 3;
        int ID_TABLA_CONSULTADOS = 4;
        int ID_TABLA_HOTELES = 5;
        int ID_TABLA_TELEFONOS_NHWORLD = 6;
    }

    /**
     * Column names shared by the CREATE strings, the writers and the readers. Each must match its
     * column in the CREATE string, or getColumnIndexOrThrow fails when a row is read.
     */
    public interface COLUMNAS_BUSQUEDAS {
        String ID = "_id";
        String FECHA_BUSQUEDA = "fecha_busqueda";
        String DESTINO = "destino";
        String FECHA_ENTRADA = "fecha_entrada";
        String FECHA_SALIDA = "fecha_salida";
        String NUM_NOCHES = "num_noches";
        String NUM_HUESPEDES = "num_huespedes";
        String PROMOTION_CODE = "promotion_code";
        String ULTIMA_CONSULTA = "ultima_consulta";
        String CIUDAD = "ciudad";
        String PAIS = "pais";
        String LATITUD = "latitud";
        String LONGITUD = "longitud";
        String TIPO_BUSQUEDA = "tipo_busqueda";
    }

    public interface COLUMNAS_TELEFONOS {
        String ID = "_id";
        String PAIS = "pais";
        String NUMERO = "numero";
    }

    /**
     * Same layout as COLUMNAS_TELEFONOS, for the separate tabla_telefonosNHWorld.
     */
    public interface COLUMNAS_TELEFONOS_NHWORLD {
        String ID = "_id";
        String PAIS = "pais";
        String NUMERO = "numero";
    }

    /**
     * NOMBRE_HABITACION maps to the habitacion column. The Reservation overload of agregarReserva
     * does not put it, so its inserted rows hold null there, while the ReservationResponse
     * overload stores an empty string.
     */
    public interface COLUMNAS_RESERVAS {
        String ID = "_id";
        String HOTEL_NAME = "hotel_name";
        String NUM_HUESPEDES = "num_huespedes";
        String NOMBRE_HABITACION = "habitacion";
        String FECHA_ENTRADA = "fecha_entrada";
        String FECHA_SALIDA = "fecha_salida";
        String PRECIO = "precio";
        String CURRENCY = "currency";
        String LOCALIZER = "localizer";
        String PARTY_ID = "partyId";
        String ULTIMA_CONSULTA = "ultima_consulta";
    }

    /**
     * HOTEL_ID names the column id, which holds the hotel's own identifier. agregarConsultado and
     * borrarConsultado match on it, and it is separate from the row key _id.
     */
    public interface COLUMNAS_CONSULTADOS {
        String ID = "_id";
        String ADDRESS = "address";
        String BAR_PRICE = "barPrice";
        String BEST_PRICE = "bestPrice";
        String CATEGORY = "category";
        String CITY = "city";
        String COUNTRY = "country";
        String CURRENCY_CODE = "currencyCode";
        String DISTANCE_FROM_CENTER = "distanceFromCenter";
        String EXCLUDE_CITY_TAX = "excludedCityTax";
        String HOTEL_ID = "id";
        String LATITUDE = "latitude";
        String LONGITUDE = "longitude";
        String MOBILE_OFFERING = "mobileOffering";
        String HOTEL_NAME = "hotel_name";
        String RECOMMENDED = "recommended";
        String STARS_RATE = "stars_rate";
        String STRIKE = "strike";
        String TOTAL_AMOUNT_BEFORE_TAX = "totalAmountBeforeTax";
        String TRIP_ADVISOR = "tripAdvisor";
        String TRIP_ADVISOR_ID = "tripAdvisorId";
        String PHOTO_URL = "photo_url";
        String WITH_TAXES = "withTaxes";
        String LAST_MINUTE = "lastMinute";
        String DESTINO = "destino";
        String FECHA_ENTRADA = "fecha_entrada";
        String FECHA_SALIDA = "fecha_salida";
        String NUM_NOCHES = "num_noches";
        String NUM_HUESPEDES = "num_huespedes";
        String PROMOTION_CODE = "promotion_code";
        String ULTIMA_CONSULTA = "ultima_consulta";
        String ICONO = "icono";
    }

    /**
     * HOTEL_TYPE separates hotel rows from the others: getAllHotels() and getNumHotelesDestino
     * keep only rows whose type is exactly "hotel".
     */
    public interface COLUMNAS_HOTELES {
        String ID = "_id";
        String HOTEL_ADDRESS = "hotelAddress";
        String HOTEL_BREAKFAST_INCLUDED = "hotelBreakfastIncluded";
        String HOTEL_CATEGORY = "hotelCategory";
        String HOTEL_CITY = "hotelCity";
        String HOTEL_CITY_CODE = "hotelCityCode";
        String HOTEL_COUNTRY = "hotelCountry";
        String HOTEL_COUNTRY_CODE = "hotelCountryCode";
        String HOTEL_DISTANCE_FROM_CENTER = "hotelDistanceFromCenter";
        String HOTEL_EXCLUDED_CITYTAX = "hotelExcludedCityTax";
        String HOTEL_ID = "hotelId";
        String HOTEL_LAST_MINUTE = "hotelLastMinute";
        String HOTEL_LATITUDE = "hotelLatitude";
        String HOTEL_LONGITUDE = "hotelLongitude";
        String HOTEL_MOBILE_OFFERING = "hotelMobileOffering";
        String HOTEL_NAME = "hotelName";
        String HOTEL_PHOTO_URL = "hotelPhotoUrl";
        String HOTEL_RECOMMENDED = "hotelRecommended";
        String HOTEL_RESERVE_AVAIL = "hotelReserveAvail";
        String HOTEL_RESERVE_URL = "hotelReserveUrl";
        String HOTEL_STARS = "hotelStars";
        String HOTEL_STRIKE = "hotelStrike";
        String HOTEL_TRIPADVISORID = "hotelTripAdvisorId";
        String HOTEL_WIFREE = "hotelWifree";
        String HOTEL_WITH_TAXES = "hotelWithTaxes";
        String HOTEL_ICONO = "icono";
        String HOTEL_TYPE = "type";
    }

    /*****************************************************************************************************************************************
     * FUNCIONES PARA GUARDAR LOS DATOS
     ******************************************************************************************************************************************/

    public boolean agregarBusqueda(BusquedaDestino busq) {
        // Saves a search keyed on its destino text, using mDb as it is, so the handle must already
        // be open for writing; the BusquedaPadre overload opens it first. fecha_busqueda gets
        // today's date as dd-MM-yyyy text.
        SimpleDateFormat sdf = new SimpleDateFormat("dd-MM-yyyy");
        String fechaHoy = sdf.format(new Date(System.currentTimeMillis()));

        ContentValues values = new ContentValues();
        values.put(COLUMNAS_BUSQUEDAS.FECHA_BUSQUEDA, fechaHoy);
        values.put(COLUMNAS_BUSQUEDAS.DESTINO, busq.getDestino());
        values.put(COLUMNAS_BUSQUEDAS.FECHA_ENTRADA, busq.getBusquedaFormatFechaEntrada());
        values.put(COLUMNAS_BUSQUEDAS.FECHA_SALIDA, busq.getBusquedaFormatFechaSalida());
        values.put(COLUMNAS_BUSQUEDAS.NUM_NOCHES, busq.getNumeroNoches());
        values.put(COLUMNAS_BUSQUEDAS.NUM_HUESPEDES, busq.getNumeroHuespedes());
        // Stored as milliseconds, so the DESC sorts on this column put the newest first.
        values.put(COLUMNAS_BUSQUEDAS.ULTIMA_CONSULTA, System.currentTimeMillis());
        values.put(COLUMNAS_BUSQUEDAS.TIPO_BUSQUEDA, busq.getDestinyType());
        values.put(COLUMNAS_BUSQUEDAS.CIUDAD, busq.getCity());
        values.put(COLUMNAS_BUSQUEDAS.PAIS, busq.getPais());
        values.put(COLUMNAS_BUSQUEDAS.LATITUD, busq.getLatitude());
        values.put(COLUMNAS_BUSQUEDAS.LONGITUD, busq.getLongitude());

        // Every row with the same destino is overwritten, so one destination keeps a single row.
        // promotion_code is not among the values: an update keeps the old code and a fresh insert
        // leaves it null.
        int result = mDb.update(TABLAS.TABLA_BUSQUEDAS, values, COLUMNAS_BUSQUEDAS.DESTINO + "= ?", new String[]{busq.getDestino()});
        // Returns false only when the update touched no row and the insert also returned -1. For
        // example, 0 rows updated plus a failed insert gives false, while 1 row updated gives true
        // and no insert is tried.
        return result <= 0 && mDb.insert(TABLAS.TABLA_BUSQUEDAS, null, values) == -1 ? false : true;
    }

    public void agregarBusqueda(BusquedaPadre busq) {
        // Opens for writing before the type check. A BusquedaPadre that is not a BusquedaDestino
        // stores nothing.
        abrirEscritura();
        if (busq instanceof BusquedaDestino) {
            agregarBusqueda((BusquedaDestino) busq);
        }
    }

    public void agregarContactos(ArrayList<Contacto> contacto, int contactType) {
        // Replaces the whole contact table. dropTabla clears it before the loop, so an empty list
        // leaves the table empty. A failed insert returns -1, and that result is not checked.
        abrirEscritura();
        dropTabla(TABLAS.ID_TABLA_TELEFONOS);
        for (int i = 0; i < contacto.size(); i++) {
            ContentValues values = new ContentValues();
            values.put(COLUMNAS_TELEFONOS.NUMERO, contacto.get(i).getPhone());
            values.put(COLUMNAS_TELEFONOS.PAIS, contacto.get(i).getNameCountry());
            mDb.insert(TABLAS.TABLA_TELEFONOS, null, values);
        }
    }

    public boolean agregarReserva(Reservation res, String partyId) {
        abrirEscritura();
        ContentValues values = new ContentValues();
        values.put(COLUMNAS_RESERVAS.HOTEL_NAME, res.getHotelName());
        values.put(COLUMNAS_RESERVAS.NUM_HUESPEDES, res.getNumHuespedes());
        values.put(COLUMNAS_RESERVAS.FECHA_ENTRADA, res.getfEntrada());
        values.put(COLUMNAS_RESERVAS.FECHA_SALIDA, res.getfSalida());
        values.put(COLUMNAS_RESERVAS.PRECIO, res.getPrecio());
        values.put(COLUMNAS_RESERVAS.CURRENCY, res.getCurrency());
        values.put(COLUMNAS_RESERVAS.LOCALIZER, res.getLocalizer());
        values.put(COLUMNAS_RESERVAS.PARTY_ID, partyId);
        values.put(COLUMNAS_RESERVAS.ULTIMA_CONSULTA, System.currentTimeMillis());

        // Keyed on the localizer. An existing row for it is updated in place, including its
        // partyId and timestamp; otherwise a new row is inserted by the next line.
        int result = mDb.update(TABLAS.TABLA_RESERVAS, values, COLUMNAS_RESERVAS.LOCALIZER + "= ?", new String[]{res.getLocalizer()});
        // Returns true when a row was updated or the insert returned a row id. The habitacion
        // column is not part of these values, so an update keeps its current value.
        return result > 0 || mDb.insert(TABLAS.TABLA_RESERVAS, null, values) != -1 ? true : false;
    }


    public boolean agregarReserva(String nombreHotel, ReservationResponse rResponse, String partyId) {
        // Unlike the other overload, this one always inserts. Hotel and stay fields are blank and
        // the localizer comes from the response, so saving the same localizer twice yields two
        // rows.
        abrirEscritura();
        ContentValues values = new ContentValues();
        values.put(COLUMNAS_RESERVAS.HOTEL_NAME, "");
        values.put(COLUMNAS_RESERVAS.NUM_HUESPEDES, "");
        values.put(COLUMNAS_RESERVAS.NOMBRE_HABITACION, "");
        values.put(COLUMNAS_RESERVAS.FECHA_ENTRADA, "");
        values.put(COLUMNAS_RESERVAS.FECHA_SALIDA, "");
        values.put(COLUMNAS_RESERVAS.PRECIO, "");
        values.put(COLUMNAS_RESERVAS.CURRENCY, "");
        values.put(COLUMNAS_RESERVAS.LOCALIZER, rResponse.getReservation());
        values.put(COLUMNAS_RESERVAS.PARTY_ID, partyId);
        values.put(COLUMNAS_RESERVAS.ULTIMA_CONSULTA, System.currentTimeMillis());

        return mDb.insert(TABLAS.TABLA_RESERVAS, null, values) == -1 ? false : true;
    }

    public boolean agregarConsultado(HotelConsultado hotelConsultado) {
        // Saves a viewed hotel keyed on its hotel id. The update writes only the per-visit fields
        // (guests, dates, nights, best price, currency, photo, timestamp). The hotel's other data
        // stays as it was first inserted.
        abrirEscritura();
        boolean resultado = true;

        ContentValues values = new ContentValues();
        values.put(COLUMNAS_CONSULTADOS.NUM_HUESPEDES, hotelConsultado.getNumHuespedes());
        values.put(COLUMNAS_CONSULTADOS.FECHA_ENTRADA, hotelConsultado.getBusquedaFormatFechaEntrada());
        values.put(COLUMNAS_CONSULTADOS.FECHA_SALIDA, hotelConsultado.getBusquedaFormatFechaSalida());
        values.put(COLUMNAS_CONSULTADOS.NUM_NOCHES, hotelConsultado.getNumNoches());
        values.put(COLUMNAS_CONSULTADOS.BEST_PRICE, hotelConsultado.getBestPrice());
        values.put(COLUMNAS_CONSULTADOS.CURRENCY_CODE, hotelConsultado.getCurrencyCode());
        values.put(COLUMNAS_CONSULTADOS.PHOTO_URL, hotelConsultado.getUrlPhotoSmall());
        values.put(COLUMNAS_CONSULTADOS.ULTIMA_CONSULTA, System.currentTimeMillis());

        String whereClause = COLUMNAS_CONSULTADOS.HOTEL_ID + "= ?";
        String[] whereArgs = new String[]{hotelConsultado.getId()};
        int rowNumber = mDb.update(TABLAS.TABLA_CONSULTADOS, values, whereClause, whereArgs);

        // The full row is built only when no row matched. Fields such as destino, promotion code
        // and icono are written here once, and later updates never change them.
        if (rowNumber <= 0) {
            ContentValues valuesInsert = new ContentValues();
            valuesInsert.put(COLUMNAS_CONSULTADOS.ADDRESS, hotelConsultado.getAddress());
            valuesInsert.put(COLUMNAS_CONSULTADOS.BAR_PRICE, hotelConsultado.getBarPrice());
            valuesInsert.put(COLUMNAS_CONSULTADOS.BEST_PRICE, hotelConsultado.getBestPrice());
            valuesInsert.put(COLUMNAS_CONSULTADOS.CATEGORY, hotelConsultado.getCategory());
            valuesInsert.put(COLUMNAS_CONSULTADOS.CITY, hotelConsultado.getCity());
            valuesInsert.put(COLUMNAS_CONSULTADOS.COUNTRY, hotelConsultado.getCountry());
            valuesInsert.put(COLUMNAS_CONSULTADOS.CURRENCY_CODE, hotelConsultado.getCurrencyCode());
            valuesInsert.put(COLUMNAS_CONSULTADOS.DISTANCE_FROM_CENTER, hotelConsultado.getDistanceFromCenter());
            valuesInsert.put(COLUMNAS_CONSULTADOS.EXCLUDE_CITY_TAX, hotelConsultado.getExcludedCityTax());
            valuesInsert.put(COLUMNAS_CONSULTADOS.HOTEL_ID, hotelConsultado.getId());
            valuesInsert.put(COLUMNAS_CONSULTADOS.LATITUDE, hotelConsultado.getLatitude());
            valuesInsert.put(COLUMNAS_CONSULTADOS.LONGITUDE, hotelConsultado.getLongitude());
            valuesInsert.put(COLUMNAS_CONSULTADOS.MOBILE_OFFERING, hotelConsultado.getMobileOffering());
            valuesInsert.put(COLUMNAS_CONSULTADOS.HOTEL_NAME, hotelConsultado.getName());
            valuesInsert.put(COLUMNAS_CONSULTADOS.RECOMMENDED, hotelConsultado.getRecommended());
            valuesInsert.put(COLUMNAS_CONSULTADOS.STARS_RATE, hotelConsultado.getStars());
            valuesInsert.put(COLUMNAS_CONSULTADOS.STRIKE, hotelConsultado.getStrike());
            valuesInsert.put(COLUMNAS_CONSULTADOS.TOTAL_AMOUNT_BEFORE_TAX, hotelConsultado.getTotalAmountBeforeTax());
            valuesInsert.put(COLUMNAS_CONSULTADOS.TRIP_ADVISOR, hotelConsultado.getTripAdvisorPercent());
            valuesInsert.put(COLUMNAS_CONSULTADOS.TRIP_ADVISOR_ID, hotelConsultado.getTripAdvisorId());
            valuesInsert.put(COLUMNAS_CONSULTADOS.PHOTO_URL, hotelConsultado.getUrlPhotoSmall());
            valuesInsert.put(COLUMNAS_CONSULTADOS.WITH_TAXES, hotelConsultado.getWithTaxes());
            valuesInsert.put(COLUMNAS_CONSULTADOS.LAST_MINUTE, hotelConsultado.getLastMinute());
            valuesInsert.put(COLUMNAS_CONSULTADOS.DESTINO, hotelConsultado.getDestino());
            valuesInsert.put(COLUMNAS_CONSULTADOS.FECHA_ENTRADA, hotelConsultado.getBusquedaFormatFechaEntrada());
            valuesInsert.put(COLUMNAS_CONSULTADOS.FECHA_SALIDA, hotelConsultado.getBusquedaFormatFechaSalida());
            valuesInsert.put(COLUMNAS_CONSULTADOS.NUM_NOCHES, hotelConsultado.getNumNoches());
            valuesInsert.put(COLUMNAS_CONSULTADOS.NUM_HUESPEDES, hotelConsultado.getNumHuespedes());
            valuesInsert.put(COLUMNAS_CONSULTADOS.PROMOTION_CODE, hotelConsultado.getPromoCode());
            valuesInsert.put(COLUMNAS_CONSULTADOS.ULTIMA_CONSULTA, System.currentTimeMillis());
            valuesInsert.put(COLUMNAS_CONSULTADOS.ICONO, hotelConsultado.getIcono());

            // When the update matched, resultado keeps its initial true. Otherwise it shows
            // whether insert returned a row id.
            resultado = mDb.insert(TABLAS.TABLA_CONSULTADOS, null, valuesInsert) != -1;
        }

        return resultado;
    }

    /*
     *	Guardamos todos los hoteles
     */
    public void agregarAllHoteles(List<Hotel> allHotels) {
        // Rebuilds the catalogue. dropTabla recreates the table empty and resets both caches, so
        // the next getAllHotels() or getAllHotelDestinos() call reloads from these rows.
        abrirEscritura();
        dropTabla(TABLAS.ID_TABLA_HOTELES);
        // One ContentValues is reused. Each pass puts the same full set of keys, null values
        // included, so every value from the previous hotel is replaced before its insert.
        ContentValues values = new ContentValues();

        for (int i = 0; i < allHotels.size(); i++) {
            Hotel currentHotel = allHotels.get(i);

            values.put(COLUMNAS_HOTELES.HOTEL_ADDRESS, currentHotel.getAddress());
            values.put(COLUMNAS_HOTELES.HOTEL_BREAKFAST_INCLUDED, currentHotel.getBreakfastIncluded());
            values.put(COLUMNAS_HOTELES.HOTEL_CATEGORY, currentHotel.getCategory());
            values.put(COLUMNAS_HOTELES.HOTEL_CITY, currentHotel.getCity());
            values.put(COLUMNAS_HOTELES.HOTEL_CITY_CODE, currentHotel.getCityCode());
            values.put(COLUMNAS_HOTELES.HOTEL_COUNTRY, currentHotel.getCountry());
            values.put(COLUMNAS_HOTELES.HOTEL_COUNTRY_CODE, currentHotel.getCountryCode());
            values.put(COLUMNAS_HOTELES.HOTEL_DISTANCE_FROM_CENTER, currentHotel.getDistanceFromCenter());
            values.put(COLUMNAS_HOTELES.HOTEL_EXCLUDED_CITYTAX, currentHotel.getExcludedCityTax());
            values.put(COLUMNAS_HOTELES.HOTEL_ID, currentHotel.getId());
            values.put(COLUMNAS_HOTELES.HOTEL_LAST_MINUTE, currentHotel.getLastMinute());
            values.put(COLUMNAS_HOTELES.HOTEL_LATITUDE, currentHotel.getLatitude());
            values.put(COLUMNAS_HOTELES.HOTEL_LONGITUDE, currentHotel.getLongitude());
            values.put(COLUMNAS_HOTELES.HOTEL_MOBILE_OFFERING, currentHotel.getMobileOffering());
            values.put(COLUMNAS_HOTELES.HOTEL_NAME, currentHotel.getName());
            values.put(COLUMNAS_HOTELES.HOTEL_PHOTO_URL, currentHotel.getUrlPhotoSmall());
            values.put(COLUMNAS_HOTELES.HOTEL_RECOMMENDED, currentHotel.getRecommended());
            values.put(COLUMNAS_HOTELES.HOTEL_RESERVE_AVAIL, currentHotel.getReserveAvail());
            values.put(COLUMNAS_HOTELES.HOTEL_RESERVE_URL, currentHotel.getReserveURL());
            values.put(COLUMNAS_HOTELES.HOTEL_STARS, currentHotel.getStars());
            values.put(COLUMNAS_HOTELES.HOTEL_STRIKE, currentHotel.getStrike());
            values.put(COLUMNAS_HOTELES.HOTEL_TRIPADVISORID, currentHotel.getTripAdvisorId());
            values.put(COLUMNAS_HOTELES.HOTEL_WIFREE, currentHotel.getWiFree());
            values.put(COLUMNAS_HOTELES.HOTEL_WITH_TAXES, currentHotel.getWithTaxes());
            values.put(COLUMNAS_HOTELES.HOTEL_ICONO, currentHotel.getIcono());
            values.put(COLUMNAS_HOTELES.HOTEL_TYPE, currentHotel.getType());

            // Each insert runs on its own unless the caller wrapped this call between
            // beginTransaction and endTransaction. A failed insert returns -1, and that result is
            // not checked.
            mDb.insert(TABLAS.TABLA_HOTELES, null, values);
        }

    }

    /*****************************************************************************************************************************************
     * QUERYS PARA BUSCAR
     ******************************************************************************************************************************************/

    public Cursor query(boolean distinct, int tabla, String[] columns, String selection, String[] selectionArgs, String groupBy, String having,
                        String orderBy, String limit) throws SQLException {
        // Opens for reading, then forwards to SQLiteDatabase.query only for the searches and
        // reservations ids. Any other id returns null, so a caller passing a different table id
        // gets no cursor.
        abrirLectura();
        Cursor result = null;
        switch (tabla) {
            case DbAdapter.TABLAS.ID_TABLA_BUSQUEDAS:
                result = mDb.query(distinct, TABLAS.TABLA_BUSQUEDAS, columns, selection, selectionArgs, groupBy, having, orderBy, limit);
                break;
            case DbAdapter.TABLAS.ID_TABLA_RESERVAS:
                result = mDb.query(distinct, TABLAS.TABLA_RESERVAS, columns, selection, selectionArgs, groupBy, having, orderBy, limit);
                break;
            default:
                break;
        }

        return result;
    }

    /*****************************************************************************************************************************************
     * FUNCIONES PARA HACER TRANSACTIONS
     ******************************************************************************************************************************************/
    public void beginTransaction() {
        // Wrappers over the current mDb, which must already be open. The order is
        // beginTransaction, the writes, setTransactionSuccessful, then endTransaction.
        // SQLiteDatabase rolls the writes back if endTransaction comes without the successful
        // mark.
        mDb.beginTransaction();
    }

    public void endTransaction() {
        mDb.endTransaction();
    }

    public void setTransactionSuccessful() {
        mDb.setTransactionSuccessful();
    }

    public SQLiteStatement compileStatement(String sql) {
        // The compiled statement belongs to the current handle, so it has to be used before cerrar
        // closes that handle.
        return mDb.compileStatement(sql);
    }

    /*****************************************************************************************************************************************
     * FUNCIONES PARA BORRAR LOS DATOS
     ******************************************************************************************************************************************/

    public void borrarBusqueda(String destino) {
        try {
            // Removes every search row with this destination. mDb must already be open for
            // writing; any exception, including one from a null handle, is printed and swallowed.
            mDb.delete(TABLAS.TABLA_BUSQUEDAS, COLUMNAS_BUSQUEDAS.DESTINO + "=?", new String[]{destino});
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void borrarReserva(String localizador) {
        try {
            // Removes reservation rows by localizer, with the same open-handle requirement.
            // Exceptions are printed and swallowed.
            mDb.delete(TABLAS.TABLA_RESERVAS, COLUMNAS_RESERVAS.LOCALIZER + "=?", new String[]{localizador});
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /*****************************************************************************************************************************************
     * FUNCIONES PARA RECUPERAR LOS DATOS
     ******************************************************************************************************************************************/

    /*
     * Permite obtener los telefonos de contacto. Los tipos 0 y 1 leen la misma tabla; cualquier otro devuelve null.
     */
    public ArrayList<Contacto> getContactos(int contactType) {
        Cursor c = null;
        switch (contactType) {
            case 0:
                // Reads through mDb without opening it, so an earlier abrir call is needed.
                // Ordering by _id returns rows in insertion order, since agregarContactos
                // recreates the table before inserting.
                c = mDb.query(TABLAS.TABLA_TELEFONOS, null, null, null, null, null, COLUMNAS_TELEFONOS.ID);
                break;
            case 1:
                c = mDb.query(TABLAS.TABLA_TELEFONOS, null, null, null, null, null, COLUMNAS_TELEFONOS.ID);
                break;
            default:
                return null;
        }
        ArrayList<Contacto> contactos = new ArrayList<>();
        // An empty table returns null rather than an empty list. The cursor is closed on both
        // paths.
        if (c.getCount() > 0) {
            while (c.moveToNext()) {
                Contacto nuevoContacto = new Contacto(c.getString(c.getColumnIndexOrThrow(COLUMNAS_TELEFONOS.PAIS)),
                        c.getString(c.getColumnIndexOrThrow(COLUMNAS_TELEFONOS.NUMERO)));
                contactos.add(nuevoContacto);
            }
            c.close();
            return contactos;
        }
        c.close();
        return null;
    }

    public ArrayList<Reservation> getReservas(String partyId) {
        abrirLectura();
        // Returns this party's reservations plus those saved with an empty or null partyId, newest
        // ultima_consulta first. Rows from before the version 5 step hold null there, and SQLite
        // treats null as lowest, so DESC lists them last.
        Cursor c = mDb.query(TABLAS.TABLA_RESERVAS, null, COLUMNAS_RESERVAS.PARTY_ID + " = ? OR " + COLUMNAS_RESERVAS.PARTY_ID + " = \"\" OR " + COLUMNAS_RESERVAS.PARTY_ID + " IS NULL ", new String[]{partyId}, null, null, COLUMNAS_RESERVAS.ULTIMA_CONSULTA + " DESC", null);
        ArrayList<Reservation> reservas = new ArrayList<>();
        // Returns null when nothing matches. Rows saved through the Reservation overload read
        // habitacion as null.
        if (c.getCount() > 0) {
            while (c.moveToNext()) {
                Reservation nuevaReserva = new Reservation(c.getString(c.getColumnIndexOrThrow(COLUMNAS_RESERVAS.HOTEL_NAME)),
                        c.getString(c.getColumnIndexOrThrow(COLUMNAS_RESERVAS.NUM_HUESPEDES)),
                        c.getString(c.getColumnIndexOrThrow(COLUMNAS_RESERVAS.NOMBRE_HABITACION)),
                        c.getString(c.getColumnIndexOrThrow(COLUMNAS_RESERVAS.FECHA_ENTRADA)),
                        c.getString(c.getColumnIndexOrThrow(COLUMNAS_RESERVAS.FECHA_SALIDA)),
                        c.getString(c.getColumnIndexOrThrow(COLUMNAS_RESERVAS.PRECIO)),
                        c.getString(c.getColumnIndexOrThrow(COLUMNAS_RESERVAS.CURRENCY)),
                        c.getString(c.getColumnIndexOrThrow(COLUMNAS_RESERVAS.LOCALIZER)),
                        c.getString(c.getColumnIndexOrThrow(COLUMNAS_RESERVAS.PARTY_ID)));
                reservas.add(nuevaReserva);
            }
            c.close();
            return reservas;
        }
        c.close();
        return null;
    }

    public ArrayList<HotelConsultado> getConsultados() {
        abrirLectura();
        // Newest first. Returns null when the table is empty.
        Cursor c = mDb.query(TABLAS.TABLA_CONSULTADOS, null, null, null, null, null, COLUMNAS_CONSULTADOS.ULTIMA_CONSULTA + " DESC", null);
        ArrayList<HotelConsultado> consultados = new ArrayList<>();
        if (c.getCount() > 0) {
            while (c.moveToNext()) {
                // Dates are stored as dd-MM-yyyy text and split on "-", so index 0 is the day, 1
                // the month and 2 the year. A stored value not in that form throws while parsing
                // here.
                String[] fechaEntrada = c.getString(c.getColumnIndexOrThrow(COLUMNAS_CONSULTADOS.FECHA_ENTRADA)).split("-");
                String[] fechaSalida = c.getString(c.getColumnIndexOrThrow(COLUMNAS_CONSULTADOS.FECHA_SALIDA)).split("-");
                // The Date constructor counts years from 1900 and months from 0. So a stored day
                // 07 and month 03 become Date(year - 1900, 2, 7), the same calendar day that was
                // saved.
                HotelConsultado nuevoConsultado = new HotelConsultado(c.getString(c.getColumnIndexOrThrow(COLUMNAS_CONSULTADOS.ADDRESS)),
                        c.getString(c.getColumnIndexOrThrow(COLUMNAS_CONSULTADOS.BAR_PRICE)),
                        c.getString(c.getColumnIndexOrThrow(COLUMNAS_CONSULTADOS.BEST_PRICE)),
                        c.getString(c.getColumnIndexOrThrow(COLUMNAS_CONSULTADOS.CATEGORY)),
                        c.getString(c.getColumnIndexOrThrow(COLUMNAS_CONSULTADOS.CITY)),
                        c.getString(c.getColumnIndexOrThrow(COLUMNAS_CONSULTADOS.COUNTRY)),
                        c.getString(c.getColumnIndexOrThrow(COLUMNAS_CONSULTADOS.CURRENCY_CODE)),
                        c.getString(c.getColumnIndexOrThrow(COLUMNAS_CONSULTADOS.DISTANCE_FROM_CENTER)),
                        c.getString(c.getColumnIndexOrThrow(COLUMNAS_CONSULTADOS.EXCLUDE_CITY_TAX)),
                        c.getString(c.getColumnIndexOrThrow(COLUMNAS_CONSULTADOS.HOTEL_ID)),
                        c.getString(c.getColumnIndexOrThrow(COLUMNAS_CONSULTADOS.LATITUDE)),
                        c.getString(c.getColumnIndexOrThrow(COLUMNAS_CONSULTADOS.LONGITUDE)),
                        c.getString(c.getColumnIndexOrThrow(COLUMNAS_CONSULTADOS.MOBILE_OFFERING)),
                        c.getString(c.getColumnIndexOrThrow(COLUMNAS_CONSULTADOS.HOTEL_NAME)),
                        c.getString(c.getColumnIndexOrThrow(COLUMNAS_CONSULTADOS.RECOMMENDED)),
                        c.getString(c.getColumnIndexOrThrow(COLUMNAS_CONSULTADOS.STARS_RATE)),
                        c.getString(c.getColumnIndexOrThrow(COLUMNAS_CONSULTADOS.STRIKE)),
                        c.getString(c.getColumnIndexOrThrow(COLUMNAS_CONSULTADOS.TOTAL_AMOUNT_BEFORE_TAX)),
                        c.getString(c.getColumnIndexOrThrow(COLUMNAS_CONSULTADOS.TRIP_ADVISOR)),
                        c.getString(c.getColumnIndexOrThrow(COLUMNAS_CONSULTADOS.TRIP_ADVISOR_ID)),
                        c.getString(c.getColumnIndexOrThrow(COLUMNAS_CONSULTADOS.PHOTO_URL)),
                        c.getString(c.getColumnIndexOrThrow(COLUMNAS_CONSULTADOS.WITH_TAXES)),
                        c.getString(c.getColumnIndexOrThrow(COLUMNAS_CONSULTADOS.LAST_MINUTE)),
                        c.getString(c.getColumnIndexOrThrow(COLUMNAS_CONSULTADOS.DESTINO)),
                        new Date(Integer.parseInt(fechaEntrada[2]) - 1900, Integer.parseInt(fechaEntrada[1]) - 1, Integer.parseInt(fechaEntrada[0])),
                        new Date(Integer.parseInt(fechaSalida[2]) - 1900, Integer.parseInt(fechaSalida[1]) - 1, Integer.parseInt(fechaSalida[0])),
                        c.getString(c.getColumnIndexOrThrow(COLUMNAS_CONSULTADOS.NUM_HUESPEDES)),
                        c.getString(c.getColumnIndexOrThrow(COLUMNAS_CONSULTADOS.NUM_NOCHES)),
                        c.getString(c.getColumnIndexOrThrow(COLUMNAS_CONSULTADOS.PROMOTION_CODE)),
                        c.getString(c.getColumnIndexOrThrow(COLUMNAS_CONSULTADOS.ICONO)));
                consultados.add(nuevoConsultado);
            }
            c.close();
            return consultados;
        }
        c.close();
        return null;
    }

    public ArrayList<BusquedaDestino> getBusquedas() {
        abrirLectura();
        // Newest first by the millisecond timestamp, using the same dd-MM-yyyy date parsing as
        // getConsultados. An empty table returns null, unlike getBusquedasDestinos.
        Cursor c = mDb.query(TABLAS.TABLA_BUSQUEDAS, null, null, null, null, null, COLUMNAS_BUSQUEDAS.ULTIMA_CONSULTA + " DESC", null);
        ArrayList<BusquedaDestino> busquedas = new ArrayList<>();
        if (c.getCount() > 0) {
            while (c.moveToNext()) {
                String[] fechaEntrada = c.getString(c.getColumnIndexOrThrow(COLUMNAS_BUSQUEDAS.FECHA_ENTRADA)).split("-");
                String[] fechaSalida = c.getString(c.getColumnIndexOrThrow(COLUMNAS_BUSQUEDAS.FECHA_SALIDA)).split("-");
                // The room count is always "1" because the table has no room column. The promotion
                // code is null for rows inserted by agregarBusqueda, which does not write it.
                BusquedaDestino nuevaBusqueda = new BusquedaDestino(c.getString(c.getColumnIndexOrThrow(COLUMNAS_BUSQUEDAS.DESTINO)),
                        c.getString(c.getColumnIndexOrThrow(COLUMNAS_BUSQUEDAS.PAIS)),
                        new Date(Integer.parseInt(fechaEntrada[2]) - 1900, Integer.parseInt(fechaEntrada[1]) - 1, Integer.parseInt(fechaEntrada[0])),
                        new Date(Integer.parseInt(fechaSalida[2]) - 1900, Integer.parseInt(fechaSalida[1]) - 1, Integer.parseInt(fechaSalida[0])),
                        c.getString(c.getColumnIndexOrThrow(COLUMNAS_BUSQUEDAS.NUM_NOCHES)),
                        c.getString(c.getColumnIndexOrThrow(COLUMNAS_BUSQUEDAS.NUM_HUESPEDES)),
                        "1", // Nuemero de habitaciones
                        c.getString(c.getColumnIndexOrThrow(COLUMNAS_BUSQUEDAS.PROMOTION_CODE)),
                        c.getString(c.getColumnIndexOrThrow(COLUMNAS_BUSQUEDAS.CIUDAD)),
                        c.getString(c.getColumnIndexOrThrow(COLUMNAS_BUSQUEDAS.TIPO_BUSQUEDA)),
                        c.getString(c.getColumnIndexOrThrow(COLUMNAS_BUSQUEDAS.LATITUD)),
                        c.getString(c.getColumnIndexOrThrow(COLUMNAS_BUSQUEDAS.LONGITUD))
                );

                busquedas.add(nuevaBusqueda);
            }
            c.close();
            return busquedas;
        }
        c.close();
        return null;
    }

    public ArrayList<BusquedaDestino> getBusquedasDestinos() {
        abrirLectura();
        // Goes through query(), which opens for reading again. Grouping by destino yields one row
        // per destination, with the other columns taken from one row of that group. The ASC order
        // compares fecha_busqueda as dd-MM-yyyy text, so the day digits decide first.
        Cursor c = query(false, DbAdapter.TABLAS.ID_TABLA_BUSQUEDAS, null, null, null, COLUMNAS_BUSQUEDAS.DESTINO, null, COLUMNAS_BUSQUEDAS.FECHA_BUSQUEDA + " ASC", null);
        ArrayList<BusquedaDestino> busquedas = new ArrayList<>();
        // Returns an empty list rather than null when no search exists. The cursor is closed after
        // the if on both paths.
        if (c.getCount() > 0) {
            while (c.moveToNext()) {
                String[] fechaEntrada = c.getString(c.getColumnIndexOrThrow(COLUMNAS_BUSQUEDAS.FECHA_ENTRADA)).split("-");
                String[] fechaSalida = c.getString(c.getColumnIndexOrThrow(COLUMNAS_BUSQUEDAS.FECHA_SALIDA)).split("-");
                BusquedaDestino nuevaBusqueda = new BusquedaDestino(c.getString(c.getColumnIndexOrThrow(COLUMNAS_BUSQUEDAS.DESTINO)),
                        c.getString(c.getColumnIndexOrThrow(COLUMNAS_BUSQUEDAS.PAIS)),
                        new Date(Integer.parseInt(fechaEntrada[2]) - 1900, Integer.parseInt(fechaEntrada[1]) - 1, Integer.parseInt(fechaEntrada[0])),
                        new Date(Integer.parseInt(fechaSalida[2]) - 1900, Integer.parseInt(fechaSalida[1]) - 1, Integer.parseInt(fechaSalida[0])),
                        c.getString(c.getColumnIndexOrThrow(COLUMNAS_BUSQUEDAS.NUM_NOCHES)),
                        c.getString(c.getColumnIndexOrThrow(COLUMNAS_BUSQUEDAS.NUM_HUESPEDES)),
                        "1", // Nuemero de habitaciones
                        c.getString(c.getColumnIndexOrThrow(COLUMNAS_BUSQUEDAS.PROMOTION_CODE)),
                        c.getString(c.getColumnIndexOrThrow(COLUMNAS_BUSQUEDAS.CIUDAD)),
                        c.getString(c.getColumnIndexOrThrow(COLUMNAS_BUSQUEDAS.TIPO_BUSQUEDA)),
                        c.getString(c.getColumnIndexOrThrow(COLUMNAS_BUSQUEDAS.LATITUD)),
                        c.getString(c.getColumnIndexOrThrow(COLUMNAS_BUSQUEDAS.LONGITUD))
                );
                busquedas.add(nuevaBusqueda);
            }
        }
        c.close();
        return busquedas;
    }

    /* Funcion para recuperar todos los hoteles */
    public ArrayList<Hotel> getAllHotels() {
        // Queries only when the cache is null or empty, so an empty table is queried again on
        // every call. Only rows whose type is exactly "hotel" are loaded into the cache.
        if (allHotels == null || allHotels.size() == 0) {
            abrirLectura();
            Cursor c = mDb.query(TABLAS.TABLA_HOTELES, null, COLUMNAS_HOTELES.HOTEL_TYPE + "=?", new String[]{"hotel"}, null, null, null, null);
            // The field is replaced before the rows are read, so the loop fills a new list instead
            // of adding to the old one.
            allHotels = new ArrayList<>();
            if (c.getCount() > 0) {
                while (c.moveToNext()) {
                    Hotel nuevoHotel = new Hotel(c.getString(c.getColumnIndexOrThrow(COLUMNAS_HOTELES.HOTEL_ADDRESS)),
                            c.getString(c.getColumnIndexOrThrow(COLUMNAS_HOTELES.HOTEL_BREAKFAST_INCLUDED)),
                            c.getString(c.getColumnIndexOrThrow(COLUMNAS_HOTELES.HOTEL_CATEGORY)),
                            c.getString(c.getColumnIndexOrThrow(COLUMNAS_HOTELES.HOTEL_CITY)),
                            c.getString(c.getColumnIndexOrThrow(COLUMNAS_HOTELES.HOTEL_CITY_CODE)),
                            c.getString(c.getColumnIndexOrThrow(COLUMNAS_HOTELES.HOTEL_COUNTRY)),
                            c.getString(c.getColumnIndexOrThrow(COLUMNAS_HOTELES.HOTEL_COUNTRY_CODE)),
                            c.getString(c.getColumnIndexOrThrow(COLUMNAS_HOTELES.HOTEL_DISTANCE_FROM_CENTER)),
                            c.getString(c.getColumnIndexOrThrow(COLUMNAS_HOTELES.HOTEL_EXCLUDED_CITYTAX)),
                            c.getString(c.getColumnIndexOrThrow(COLUMNAS_HOTELES.HOTEL_ID)),
                            c.getString(c.getColumnIndexOrThrow(COLUMNAS_HOTELES.HOTEL_LAST_MINUTE)),
                            c.getString(c.getColumnIndexOrThrow(COLUMNAS_HOTELES.HOTEL_LATITUDE)),
                            c.getString(c.getColumnIndexOrThrow(COLUMNAS_HOTELES.HOTEL_LONGITUDE)),
                            c.getString(c.getColumnIndexOrThrow(COLUMNAS_HOTELES.HOTEL_MOBILE_OFFERING)),
                            c.getString(c.getColumnIndexOrThrow(COLUMNAS_HOTELES.HOTEL_NAME)),
                            c.getString(c.getColumnIndexOrThrow(COLUMNAS_HOTELES.HOTEL_PHOTO_URL)),
                            c.getString(c.getColumnIndexOrThrow(COLUMNAS_HOTELES.HOTEL_RECOMMENDED)),
                            c.getString(c.getColumnIndexOrThrow(COLUMNAS_HOTELES.HOTEL_RESERVE_AVAIL)),
                            c.getString(c.getColumnIndexOrThrow(COLUMNAS_HOTELES.HOTEL_RESERVE_URL)),
                            c.getString(c.getColumnIndexOrThrow(COLUMNAS_HOTELES.HOTEL_STARS)),
                            c.getString(c.getColumnIndexOrThrow(COLUMNAS_HOTELES.HOTEL_STRIKE)),
                            c.getString(c.getColumnIndexOrThrow(COLUMNAS_HOTELES.HOTEL_TRIPADVISORID)),
                            c.getString(c.getColumnIndexOrThrow(COLUMNAS_HOTELES.HOTEL_WIFREE)),
                            c.getString(c.getColumnIndexOrThrow(COLUMNAS_HOTELES.HOTEL_WITH_TAXES)),
                            true,
                            c.getString(c.getColumnIndexOrThrow(COLUMNAS_HOTELES.HOTEL_ICONO)),
                            c.getString(c.getColumnIndexOrThrow(COLUMNAS_HOTELES.HOTEL_TYPE)));
                    allHotels.add(nuevoHotel);
                }
                c.close();
            } else {
                c.close();
            }
        }

        return allHotels;
    }

    /*
     *	Devuelve los hoteles cuyo nombre o ciudad contienen el destino pasado como parametro.
     *	Si se indica pais, solo se incluyen los hoteles de ese pais. Si no hay ninguno, devuelve null.
     */
    public ArrayList<Hotel> getAllHotels(String destino, String pais) {
        // Matching lowercases and passes the destination, each hotel name and each city through
        // Util.quitarAcentos, then looks for the destination as a substring of the name or the
        // city. The country filter compares lowercased values for exact equality.
        ArrayList<Hotel> hotelesEnDestino = new ArrayList<>();

        String mDestino = destino;

        if (pais != null) {
            pais = pais.toLowerCase();
        }
        try {
            // Reuses the cached catalogue and loads it from the table first when the cache is
            // empty.
            allHotels = getAllHotels();

            // A null destino throws on toLowerCase here, as does a hotel whose country is null on
            // its line below. The catch prints the exception, and the method returns the hotels
            // matched so far, or null if there are none.
            mDestino = Util.quitarAcentos(mDestino.toLowerCase());
            for (int i = 0; i < allHotels.size(); i++) {
                Hotel aHotel = allHotels.get(i);
                String name = Util.quitarAcentos(aHotel.getName()).toLowerCase();
                String hotelCountry = aHotel.getCountry().toLowerCase();

                // A null or empty pais skips the country filter, leaving only the name or city
                // match.
                if (pais != null && !pais.equalsIgnoreCase("")) {
                    if (name.contains(mDestino) || Util.quitarAcentos(aHotel.getCity()).toLowerCase().contains(mDestino)) {
                        if (hotelCountry.equals(pais.toLowerCase())) { // Filtramos por destino y pais
                            hotelesEnDestino.add(new Hotel(aHotel));
                        }
                    }
                } else { // En caso de que el pais este en blanco
                    if (name.contains(mDestino) || Util.quitarAcentos(aHotel.getCity()).toLowerCase().contains(mDestino)) {
                        hotelesEnDestino.add(new Hotel(aHotel));
                    }
                }

            }

        } catch (Exception e) {
            e.printStackTrace();
        }

        if (hotelesEnDestino.size() <= 0) {
            hotelesEnDestino = null;
        }
        return hotelesEnDestino;
    }

    /*
     *	Devuelve un la lista de hoteles q coinciden con la ciudad pasada como parametro
     *	se pasa la ciudad en vez del POI para facilitar las busquedas.
     */
    public ArrayList<Hotel> getHotelsByPoi(String city) {

        // Matches the whole city for equality after the same lowercase and quitarAcentos step, not
        // a substring. Unlike the other finders, it returns an empty list rather than null when
        // nothing matches.
        String ciudad = Util.quitarAcentos(city).toLowerCase();
        ArrayList<Hotel> hotelesEnDestino = new ArrayList<>();
        try {
            // The local list is a new ArrayList over the cached hotels, and its name hides the
            // allHotels field inside this method.
            ArrayList<Hotel> allHotels = new ArrayList<>(getAllHotels());
            for (int i = 0; i < allHotels.size(); i++) {
                Hotel aHotel = allHotels.get(i);
                String hotelCity = Util.quitarAcentos(aHotel.getCity()).toLowerCase();

                if (hotelCity.equals(ciudad)) {
                    hotelesEnDestino.add(new Hotel(aHotel));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return hotelesEnDestino;
    }


    /*
     *	Devuelve todos los hoteles que se encuentran en un radio dado
     */
    public ArrayList<Hotel> getAllHotels(double latitude, double longitud, int radioDistancia) {
        // latitude and longitud are in degrees and radioDistancia in meters, because
        // Location.distanceBetween reports meters. Hotels without a geo point are skipped.
        ArrayList<Hotel> allHotels = new ArrayList<>(getAllHotels());
        ArrayList<Hotel> hotelesEnDistancia = new ArrayList<>();
        float[] distance = new float[1];

        for (int i = 0; i < allHotels.size(); i++) {
            if (allHotels.get(i).getGeoPoint() != null) {
                // The E6 values are divided by 1E6 to get degrees: 40416775 becomes 40.416775, the
                // form distanceBetween expects.
                Location.distanceBetween(latitude, longitud, ( allHotels.get(i).getGeoPoint().getLatitudeE6() / 1E6 ),
                        ( allHotels.get(i).getGeoPoint().getLongitudeE6() / 1E6 ), distance);

                // distanceBetween writes its result into distance[0]. With radioDistancia 5000, a
                // hotel 3200 m away is kept and one 5001 m away is not.
                if (distance[0] <= radioDistancia && allHotels.get(i).getType().equals("hotel")) {
                    hotelesEnDistancia.add(new Hotel(allHotels.get(i)));
                }
            }
        }

        // Returns null, not an empty list, when no hotel lies inside the radius.
        if (hotelesEnDistancia.size() <= 0) {
            hotelesEnDistancia = null;
        }
        return hotelesEnDistancia;
    }


    /*
     *	Funcion para poder recuperar todos los destinos y paises existentes para mostrarlos en el list view del autocomplete
     */
    public ArrayList<Destino> getAllHotelDestinos() {
        // Fills the autocomplete list once per cache fill, reading every row of any type. Each row
        // gives one entry named after the hotel, carrying its type, coordinates, city and country.
        if (allDestinos == null || allDestinos.size() == 0) {
            abrirLectura();
            Cursor c = mDb.query(TABLAS.TABLA_HOTELES, null, null, null, null, null, null, null);
            Log.e("getAllHotelDestinos: " + c.getCount());
            allDestinos = new ArrayList<>();
            if (c.getCount() > 0) {
                while (c.moveToNext()) {
                    Destino dest = new Destino(c.getString(c.getColumnIndexOrThrow(COLUMNAS_HOTELES.HOTEL_NAME)));
                    String destino = c.getString(c.getColumnIndexOrThrow(COLUMNAS_HOTELES.HOTEL_CITY));
                    dest.setType(c.getString(c.getColumnIndexOrThrow(COLUMNAS_HOTELES.HOTEL_TYPE)));
                    dest.setLatitude(c.getString(c.getColumnIndexOrThrow(COLUMNAS_HOTELES.HOTEL_LATITUDE)));
                    dest.setLongitude(c.getString(c.getColumnIndexOrThrow(COLUMNAS_HOTELES.HOTEL_LONGITUDE)));
                    dest.setCity(destino);
                    dest.setPais(c.getString(c.getColumnIndexOrThrow(COLUMNAS_HOTELES.HOTEL_COUNTRY)));
                    allDestinos.add(dest);
                    // Destino de tipo ciudad para la ciudad del hotel
                    Destino dest1 = new Destino(destino);
                    dest1.setCity(destino);

                    // Comprobación del país al que pertenece el hotel
                    if (destino.contains(c.getString(c.getColumnIndexOrThrow(COLUMNAS_HOTELES.HOTEL_COUNTRY_CODE)).toUpperCase())) {
                        dest1.setCodigo(c.getString(c.getColumnIndexOrThrow(COLUMNAS_HOTELES.HOTEL_COUNTRY_CODE)));
                    }

                    dest1.setPais(c.getString(c.getColumnIndexOrThrow(COLUMNAS_HOTELES.HOTEL_COUNTRY)));
                    dest1.setType("city");

                    // The count runs on the NHApplication.mDbAdapter instance and its own mDb,
                    // which must be open. The city entry is kept only when at least one row has
                    // exactly this city and type "hotel".
                    if (NHApplication.mDbAdapter.getNumHotelesDestino(destino) > 0) {
                        allDestinos.add(dest1);
                    }
                }

                // Closing is guarded, so a failure is logged and the list built so far is still
                // cached and returned.
                try {
                    c.close();
                } catch (Exception e) {
                    Log.e("getAllHotelDestinos ERROR");
                    e.printStackTrace();
                }
            } else {
                c.close();
            }
        }
        return allDestinos;
    }

    public int getNumHotelesDestino(String destino) {
        // Counts rows whose city equals destino exactly and whose type is "hotel", using mDb
        // without opening it. Any exception yields 0 and closes the cursor if it was created.
        int result = 0;
        Cursor c = null;

        try {
            String[] args = {destino, "hotel"};
            c = mDb.query(TABLAS.TABLA_HOTELES, null, COLUMNAS_HOTELES.HOTEL_CITY + "=? AND " + COLUMNAS_HOTELES.HOTEL_TYPE + "=?", args, null, null, null);

            if (c != null && c.getCount() > 0) {
                result = c.getCount();
            }

            c.close();
        } catch (Exception e) {
            result = 0;
            if (c != null)
                c.close();
        }

        return result;
    }

    public Hotel getHotelesByName(String name) {
        // Returns the first row whose name matches exactly, or null when none does. It uses mDb as
        // opened by an earlier call.
        Hotel hotel = null;

        String[] args = {name};
        Cursor c = mDb.query(TABLAS.TABLA_HOTELES, null, COLUMNAS_HOTELES.HOTEL_NAME + "=?", args, null, null, null);

        if (c != null && c.getCount() > 0) {
            c.moveToNext();
            hotel = new Hotel(c.getString(c.getColumnIndexOrThrow(COLUMNAS_HOTELES.HOTEL_ADDRESS)),
                    c.getString(c.getColumnIndexOrThrow(COLUMNAS_HOTELES.HOTEL_BREAKFAST_INCLUDED)),
                    c.getString(c.getColumnIndexOrThrow(COLUMNAS_HOTELES.HOTEL_CATEGORY)),
                    c.getString(c.getColumnIndexOrThrow(COLUMNAS_HOTELES.HOTEL_CITY)),
                    c.getString(c.getColumnIndexOrThrow(COLUMNAS_HOTELES.HOTEL_CITY_CODE)),
                    c.getString(c.getColumnIndexOrThrow(COLUMNAS_HOTELES.HOTEL_COUNTRY)),
                    c.getString(c.getColumnIndexOrThrow(COLUMNAS_HOTELES.HOTEL_COUNTRY_CODE)),
                    c.getString(c.getColumnIndexOrThrow(COLUMNAS_HOTELES.HOTEL_DISTANCE_FROM_CENTER)),
                    c.getString(c.getColumnIndexOrThrow(COLUMNAS_HOTELES.HOTEL_EXCLUDED_CITYTAX)),
                    c.getString(c.getColumnIndexOrThrow(COLUMNAS_HOTELES.HOTEL_ID)),
                    c.getString(c.getColumnIndexOrThrow(COLUMNAS_HOTELES.HOTEL_LAST_MINUTE)),
                    c.getString(c.getColumnIndexOrThrow(COLUMNAS_HOTELES.HOTEL_LATITUDE)),
                    c.getString(c.getColumnIndexOrThrow(COLUMNAS_HOTELES.HOTEL_LONGITUDE)),
                    c.getString(c.getColumnIndexOrThrow(COLUMNAS_HOTELES.HOTEL_MOBILE_OFFERING)),
                    c.getString(c.getColumnIndexOrThrow(COLUMNAS_HOTELES.HOTEL_NAME)),
                    c.getString(c.getColumnIndexOrThrow(COLUMNAS_HOTELES.HOTEL_PHOTO_URL)),
                    c.getString(c.getColumnIndexOrThrow(COLUMNAS_HOTELES.HOTEL_RECOMMENDED)),
                    c.getString(c.getColumnIndexOrThrow(COLUMNAS_HOTELES.HOTEL_RESERVE_AVAIL)),
                    c.getString(c.getColumnIndexOrThrow(COLUMNAS_HOTELES.HOTEL_RESERVE_URL)),
                    c.getString(c.getColumnIndexOrThrow(COLUMNAS_HOTELES.HOTEL_STARS)),
                    c.getString(c.getColumnIndexOrThrow(COLUMNAS_HOTELES.HOTEL_STRIKE)),
                    c.getString(c.getColumnIndexOrThrow(COLUMNAS_HOTELES.HOTEL_TRIPADVISORID)),
                    c.getString(c.getColumnIndexOrThrow(COLUMNAS_HOTELES.HOTEL_WIFREE)),
                    c.getString(c.getColumnIndexOrThrow(COLUMNAS_HOTELES.HOTEL_WITH_TAXES)),
                    true,
                    c.getString(c.getColumnIndexOrThrow(COLUMNAS_HOTELES.HOTEL_ICONO)),
                    c.getString(c.getColumnIndexOrThrow(COLUMNAS_HOTELES.HOTEL_TYPE)));
        }

        if (c != null) {
            c.close();
        }

        return hotel;
    }

    public void borrarConsultado(String hotelId) {
        try {
            // Deletes viewed-hotel rows by the hotel id column, not by _id. It needs an open
            // handle, and exceptions are printed and swallowed.
            mDb.delete(TABLAS.TABLA_CONSULTADOS, COLUMNAS_CONSULTADOS.HOTEL_ID + "=?", new String[]{hotelId});
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Opens the file named DATABASE_FILE_NAME at DATABASE_VERSION. SQLiteOpenHelper calls onCreate
     * for a new file and onUpgrade when the stored version is lower.
     */
    private static class DatabaseHelper extends SQLiteOpenHelper {
        /**
         * ctx is kept only so onCreate can read the db_version string resource.
         */
        private Context ctx;

        DatabaseHelper(Context context) {
            super(context, DATABASE_FILE_NAME, null, DATABASE_VERSION);
            ctx = context;
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            // The number comes from the db_version resource and must parse as an integer. The six
            // CREATE strings then give the full current schema, so a fresh file needs no ALTER
            // step.
            db.setVersion(Integer.valueOf(ctx.getString(R.string.db_version)));
            db.execSQL(DATABASE_CREATE_BUSQUEDAS);
            db.execSQL(DATABASE_CREATE_RESERVAS);
            db.execSQL(DATABASE_CREATE_CONSULTADOS);
            db.execSQL(DATABASE_CREATE_TELEFONOS);
            db.execSQL(DATABASE_CREATE_HOTELES);
            db.execSQL(DATABASE_CREATE_TELEFONOS_NH_WORLD);
        }

        /**
         * A database below version 2 is rebuilt by onCreate. Otherwise every step whose bound
         * oldVersion is below runs in order, so a database at version 3 runs the version 4 to 7
         * steps. When DATABASE_VERSION rises, a step for the new bound goes at the end.
         */
        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            String alterTableQuery = null;

            if (oldVersion < 2) {
                // These drops and the onCreate call below start the file over, so rows from a
                // version below 2 are not kept. The return skips the later ALTER steps, because
                // onCreate already made those columns.
                db.execSQL("DROP TABLE IF EXISTS 1");
                db.execSQL("DROP TABLE IF EXISTS 2");
                db.execSQL("DROP TABLE IF EXISTS 3");
                db.execSQL("DROP TABLE IF EXISTS 4");
                db.execSQL("DROP TABLE IF EXISTS 5");
                db.execSQL("DROP TABLE IF EXISTS 6");

                onCreate(db);
                return;
            } else if (oldVersion < 3) {
                alterTableQuery = "ALTER TABLE " + DbAdapter.TABLAS.TABLA_RESERVAS + " ADD COLUMN " + DbAdapter.COLUMNAS_RESERVAS.PARTY_ID + " text;";
                db.execSQL(alterTableQuery);

                db.execSQL(DATABASE_CREATE_TELEFONOS_NH_WORLD);
            } else if (oldVersion < 4) {
                // Version 3 already has partyId and only lacks this table.
                db.execSQL(DATABASE_CREATE_TELEFONOS_NH_WORLD);
            }
            if (oldVersion < 5) {
                // Rows that exist before these ALTERs get null in the new ultima_consulta columns.
                // The readers sorting DESC on that column list such rows last.
                alterTableQuery = "ALTER TABLE " + DbAdapter.TABLAS.TABLA_RESERVAS + " ADD COLUMN " + DbAdapter.COLUMNAS_RESERVAS.ULTIMA_CONSULTA + " date;";
                db.execSQL(alterTableQuery);
                alterTableQuery = "ALTER TABLE " + DbAdapter.TABLAS.TABLA_BUSQUEDAS + " ADD COLUMN " + DbAdapter.COLUMNAS_BUSQUEDAS.ULTIMA_CONSULTA + " date;";
                db.execSQL(alterTableQuery);
                alterTableQuery = "ALTER TABLE " + DbAdapter.TABLAS.TABLA_CONSULTADOS + " ADD COLUMN " + DbAdapter.COLUMNAS_CONSULTADOS.ULTIMA_CONSULTA + " date;";
                db.execSQL(alterTableQuery);

            }
            if (oldVersion < 6) {
                // Adds icono to the hotel and viewed-hotel tables. The version guard keeps these
                // ALTERs off files that already have the column, where ADD COLUMN would fail.
                alterTableQuery = "ALTER TABLE " + DbAdapter.TABLAS.TABLA_HOTELES + " ADD COLUMN " + DbAdapter.COLUMNAS_HOTELES.HOTEL_ICONO + " text;";
                db.execSQL(alterTableQuery);
                alterTableQuery = "ALTER TABLE " + DbAdapter.TABLAS.TABLA_CONSULTADOS + " ADD COLUMN " + DbAdapter.COLUMNAS_CONSULTADOS.ICONO + " text;";
                db.execSQL(alterTableQuery);
            }
            if (oldVersion < 7) {
                // Adds the search type, city, country and coordinates that getBusquedas reads.
                // Search rows saved before this step get null in each of them.
                alterTableQuery = "ALTER TABLE " + DbAdapter.TABLAS.TABLA_BUSQUEDAS + " ADD COLUMN " + DbAdapter.COLUMNAS_BUSQUEDAS.TIPO_BUSQUEDA + " text;";
                db.execSQL(alterTableQuery);
                alterTableQuery = "ALTER TABLE " + DbAdapter.TABLAS.TABLA_BUSQUEDAS + " ADD COLUMN " + DbAdapter.COLUMNAS_BUSQUEDAS.CIUDAD + " text;";
                db.execSQL(alterTableQuery);
                alterTableQuery = "ALTER TABLE " + DbAdapter.TABLAS.TABLA_BUSQUEDAS + " ADD COLUMN " + DbAdapter.COLUMNAS_BUSQUEDAS.PAIS + " text;";
                db.execSQL(alterTableQuery);
                alterTableQuery = "ALTER TABLE " + DbAdapter.TABLAS.TABLA_BUSQUEDAS + " ADD COLUMN " + DbAdapter.COLUMNAS_BUSQUEDAS.LATITUD + " text;";
                db.execSQL(alterTableQuery);
                alterTableQuery = "ALTER TABLE " + DbAdapter.TABLAS.TABLA_BUSQUEDAS + " ADD COLUMN " + DbAdapter.COLUMNAS_BUSQUEDAS.LONGITUD + " text;";
                db.execSQL(alterTableQuery);

                // Hotel rows kept from before this step have a null type. getAllHotels() filters
                // them out until agregarAllHoteles rebuilds the table.
                alterTableQuery = "ALTER TABLE " + DbAdapter.TABLAS.TABLA_HOTELES + " ADD COLUMN " + DbAdapter.COLUMNAS_HOTELES.HOTEL_TYPE + " text;";
                db.execSQL(alterTableQuery);
            }
        }
    }
}
