/*
 * Holds one hotel's search-result data as strings, with getters and setters, a few derived views
 * (numeric prices, a map GeoPoint, yes/no flags for breakfast and Wi-Fi) and comparators for
 * sorting lists of hotels. Instances come from another Hotel, from a HotelDetail or from one of
 * two long argument lists, and each of these starts the boolean flags at false. completarDatosLite
 * then lays price data from a second Hotel over an existing one. Every comparator first puts
 * hotels marked noDisponible after the available ones and only then compares a single field. The
 * class is Serializable, but its image list and map marker are transient, so they come back null
 * after deserialization.
 */
package com.daltetra.nh.model;

import android.graphics.drawable.Drawable;

import com.google.android.gms.maps.model.Marker;
import com.google.android.maps.GeoPoint;
import com.daltetra.nh.model.hoteldetails.HotelDetail;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Comparator;

public class Hotel implements Serializable {

    private String address;
    /**
     * Prices stay as the text received. getBarPriceFloat takes the last separator as the decimal
     * point, while getBestPriceFloat takes the last two digits as the decimals, so the two fields
     * are read by different rules.
     */
    private String barPrice;
    private String bestPrice;
    private String category;
    private String city;
    private String country;
    private String currencyCode;
    private String distanceFromCenter;
    /**
     * No argument constructor fills this; only the copy constructor and
     * setDistanceFromUserPosition do, and DistanciaGeoPointComparator sorts by it.
     */
    private String distanceFromUserPosition;
    private String excludedCityTax;
    private String id;
    /**
     * Latitude and longitude are decimal-degree text that getGeoPoint parses and scales;
     * non-numeric text makes that call throw.
     */
    private String latitude;
    private String longitude;
    /**
     * mobileOffering, recommended and stars must hold integer text whenever OfertasComparator,
     * RecomendadoComparator or EstrellasComparator runs, because those comparators pass them
     * straight to Integer.parseInt.
     */
    private String mobileOffering;
    private String name;
    private String recommended;
    private String stars;
    private String strike;
    /**
     * ValoracionTAComparator parses this as a float; null is allowed and sorts after any rated
     * hotel.
     */
    private String tripAdvisorStars;
    /**
     * No constructor sets this, and its getter turns null or empty into "0".
     */
    private String tripAdvisorOpiniones;
    private String tripAdvisorURL;
    private String tripAdvisorPercent;
    private String tripAdvisorId;
    private String urlPhotoSmall;
    private String totalAmountBeforeTax;
    private String withTaxes;
    private String lastMinute;
    /**
     * Only the text "1" counts as yes for breakfastIncluded and wiFree; null or any other value
     * reads as false.
     */
    private String breakfastIncluded;
    private String reserveAvail;
    private String reserveURL;
    private String wiFree;
    private String icono;
    /**
     * Transient, so Java serialization skips it and a deserialized Hotel has null here until
     * setImages runs again.
     */
    private transient ArrayList<Drawable> images;
    private String[] url_images;
    /**
     * Transient for the same reason as images: a map Marker lives only in the current map view, so
     * it is null after deserialization.
     */
    private transient Marker marker;
    /**
     * A hotel marked noDisponible sorts after all available hotels in every comparator below,
     * whatever its field values are.
     */
    private boolean noDisponible;
    private boolean isNHRewards;
    private boolean search;
    private String precio_nh_rewards;
    private boolean web;
    private boolean consultado;
    private boolean listado; // Indica si el hotel se ha mostrado en el listado o no
    private String[] dictionary;
    private String type;
    private String cityCode;
    private String countryCode;


    /**
     * Only type is set; every other reference field is null and every flag is false, the Java
     * defaults.
     */
    public Hotel() {
        this.type = TYPE_HOTEL;
    }

    /**
     * Copies the descriptive, location and price fields of the source hotel but not its images,
     * marker, image URLs, dictionary, rewards price, tripAdvisorOpiniones or tripAdvisorURL, and
     * the state flags start at false instead of being copied.
     */
    public Hotel(Hotel hotel) {
        this.address = hotel.address;
        this.barPrice = hotel.barPrice;
        this.bestPrice = hotel.bestPrice;
        this.category = hotel.category;
        this.city = hotel.city;
        this.cityCode = hotel.cityCode;
        this.country = hotel.country;
        this.countryCode = hotel.countryCode;
        this.currencyCode = hotel.currencyCode;
        this.distanceFromCenter = hotel.distanceFromCenter;
        this.excludedCityTax = hotel.excludedCityTax;
        this.id = hotel.id;
        this.latitude = hotel.latitude;
        this.longitude = hotel.longitude;
        this.mobileOffering = hotel.mobileOffering;
        this.name = hotel.name;
        this.recommended = hotel.recommended;
        this.stars = hotel.stars;
        this.strike = hotel.strike;
        this.totalAmountBeforeTax = hotel.totalAmountBeforeTax;
        this.tripAdvisorPercent = hotel.tripAdvisorPercent;
        this.tripAdvisorStars = hotel.tripAdvisorStars;
        this.tripAdvisorId = hotel.tripAdvisorId;
        this.urlPhotoSmall = hotel.urlPhotoSmall;
        this.withTaxes = hotel.withTaxes;
        this.lastMinute = hotel.lastMinute;
        this.breakfastIncluded = hotel.breakfastIncluded;
        this.reserveAvail = hotel.reserveAvail;
        this.reserveURL = hotel.reserveURL;
        this.wiFree = hotel.wiFree;
        this.distanceFromUserPosition = hotel.distanceFromUserPosition;
        this.icono = hotel.icono;
        this.noDisponible = false;
        this.isNHRewards = false;


        this.search = false;
        this.web = false;
        this.consultado = false;
        this.listado = false;
        // The type comes from the source, so a copy of a non-hotel entry keeps its own type
        // instead of getting TYPE_HOTEL.
        this.type = hotel.getType();
    }

    /**
     * Fills the fields that a HotelDetail offers. tripAdvisorStars, breakfastIncluded, wiFree,
     * reserveAvail, reserveURL, cityCode, countryCode and distanceFromUserPosition stay null here,
     * so the breakfast and Wi-Fi getters read false and ValoracionTAComparator treats the hotel as
     * unrated.
     */
    public Hotel(HotelDetail hotel) {
        this.address = hotel.getAddress();
        this.barPrice = hotel.getBarPrice();
        this.bestPrice = hotel.getBestPrice();
        this.category = hotel.getCategory();
        this.city = hotel.getCity();
        this.country = hotel.getCountry();
        this.currencyCode = hotel.getCurrencyCode();
        this.distanceFromCenter = hotel.getDistanceFromCenter();
        this.excludedCityTax = hotel.getExcludedCityTax();
        this.id = hotel.getId();
        this.latitude = hotel.getLatitude();
        this.longitude = hotel.getLongitude();
        this.mobileOffering = hotel.getMobileOffering();
        this.name = hotel.getName();
        this.recommended = hotel.getRecommended();
        this.stars = hotel.getStars();
        this.strike = hotel.getStrike();
        this.totalAmountBeforeTax = hotel.getTotalAmountBeforeTax();
        this.tripAdvisorPercent = hotel.getTripAdvisorPercent();;
        this.tripAdvisorId = hotel.getTripAdvisorId();
        this.urlPhotoSmall = hotel.getUrlPhotoSmall();
        this.withTaxes = hotel.getWithTaxes();
        this.lastMinute = hotel.getLastMinute();
        this.icono = hotel.getIcono();
        this.noDisponible = false;
        this.isNHRewards = false;


        this.search = false;
        this.web = false;
        this.consultado = false;
        this.listado = false;
        this.type = TYPE_HOTEL;
    }

    /**
     * Constructor inicial
     */
    public Hotel(String address, String barPrice, String bestPrice,
                 String category, String city, String country, String currencyCode,
                 String distanceFromCenter, String excludedCityTax, String id, String latitude,
                 String longitude, String mobileOffering, String name, String recommended,
                 String stars, String strike, String totalAmountBeforeTax, String tripAdvisorPercent,
                 String tripAdvisorId, String urlPhotoSmall, String withTaxes, String lastMinute,
                 String icono) {
        // Takes the price fields but not breakfastIncluded, wiFree, reserveAvail, reserveURL,
        // cityCode or countryCode, which stay null. The type is always TYPE_HOTEL.
        super();
        this.address = address;
        this.barPrice = barPrice;
        this.bestPrice = bestPrice;
        this.category = category;
        this.city = city;
        this.country = country;
        this.currencyCode = currencyCode;
        this.distanceFromCenter = distanceFromCenter;
        this.excludedCityTax = excludedCityTax;
        this.id = id;
        this.latitude = latitude;
        this.longitude = longitude;
        this.mobileOffering = mobileOffering;
        this.name = name;
        this.recommended = recommended;
        this.stars = stars;
        this.strike = strike;
        this.totalAmountBeforeTax = totalAmountBeforeTax;
        this.tripAdvisorPercent = tripAdvisorPercent;
        this.tripAdvisorId = tripAdvisorId;
        this.urlPhotoSmall = urlPhotoSmall;
        this.withTaxes = withTaxes;
        this.lastMinute = lastMinute;
        this.icono = icono;
        this.noDisponible = false;
        this.isNHRewards = false;


        this.search = false;
        this.web = false;
        this.consultado = false;
        this.listado = false;
        this.type = TYPE_HOTEL;
    }

    /**
     * Constructor Segundo
     */
    public Hotel(String address, String breakfastIncluded, String category,
                 String city, String cityCode, String country,
                 String countryCode, String distanceFromCenter, String excludedCityTax,
                 String id, String lastMinute, String latitude,
                 String longitude, String mobileOffering, String name,
                 String urlPhotoSmall, String recommended, String reserveAvail,
                 String reserveURL, String stars, String strike,
                 String tripAdvisorId, String wiFree, String withTax, boolean cache, String icono,
                 String type) {
        // Takes location, amenity and booking fields but no prices. barPrice, bestPrice,
        // currencyCode and totalAmountBeforeTax stay null until completarDatosLite or the setters
        // fill them, so getBarPrice returns "" and getBestPriceFloat returns -1 in the meantime.
        // The type is taken from the caller.
        super();
        this.address = address;
        this.breakfastIncluded = breakfastIncluded;
        this.category = category;
        this.city = city;
        this.cityCode = cityCode;
        this.country = country;
        this.countryCode = countryCode;
        this.distanceFromCenter = distanceFromCenter;
        this.excludedCityTax = excludedCityTax;
        this.id = id;
        this.lastMinute = lastMinute;
        this.latitude = latitude;
        this.longitude = longitude;
        this.mobileOffering = mobileOffering;
        this.name = name;
        this.recommended = recommended;
        this.reserveAvail = reserveAvail;
        this.reserveURL = reserveURL;
        this.stars = stars;
        this.strike = strike;
        this.tripAdvisorId = tripAdvisorId;
        this.urlPhotoSmall = urlPhotoSmall;
        this.wiFree = wiFree;
        this.withTaxes = withTax;
        this.icono = icono;
        this.noDisponible = false;
        this.isNHRewards = false;


        this.search = false;
        this.web = false;
        this.consultado = false;
        this.listado = false;
        this.type = type;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getBarPrice() {
        // Null becomes "" so callers, and getBarPriceFloat, can work on the text without a null
        // check.
        return (barPrice==null)?"":barPrice;
    }

    public Float getBarPriceFloat() {
        String aux, barPriceNew;

        // Dots are turned into commas, and then only the last comma becomes the decimal point and
        // the others are dropped as thousands separators, so "120.50" and "120,50" both give 120.5
        // and "1.234,56" gives 1234.56. A value with no separator is whole, and a missing price ("",
        // as getBarPrice returns for null) gives null.
        barPriceNew=this.getBarPrice().replaceAll("\\.", ",");
        int pos=barPriceNew.lastIndexOf(',');
        if (barPriceNew.length()==0) return null;
        aux=pos<0?barPriceNew:barPriceNew.substring(0, pos).replaceAll(",", "")+'.'+barPriceNew.substring(pos+1, barPriceNew.length());
        // Text that is still not a number after the separator rewrite, such as "n/a", makes
        // Float.parseFloat throw a NumberFormatException out of this method.
        return Float.parseFloat(aux);
    }

    public void setBarPrice(String barPrice) {
        this.barPrice = barPrice;
    }

    public String getBestPrice() {
        return (bestPrice==null)?"":bestPrice;
    }

    /**
     * Returns -1 when the price can't be read, so PrecioComparator puts a hotel with an unreadable
     * price before every priced available hotel.
     */
    public float getBestPriceFloat() {
        String bestrPriceNew;
        float res;

        res = -1f;
        try {
            // Both dots and commas are dropped, so "120.50" and "120,50" become "12050", and
            // "1.234,56" becomes "123456".
            bestrPriceNew=bestPrice.replaceAll("\\.", ",").replaceAll(",","");
            StringBuilder sb = new StringBuilder(bestrPriceNew);
            // The dot goes two places from the end, so "12050" gives 120.50 and "123456" gives
            // 1234.56. A price with no cents, such as "120", gives 1.20. A one-character string
            // makes insert throw, and a null field throws in replaceAll; both end in -1.
            sb.insert(sb.length()-2,".");
            res = Float.parseFloat(sb.toString());
        } catch (Exception e) {

        }
        return res;
    }

    public void setBestPrice(String bestPrice) {
        this.bestPrice = bestPrice;
    }

    public String getCategory() {
        return category;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getCountry() {
        return country;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public String getDistanceFromCenter() {
        return distanceFromCenter;
    }

    public void setDistanceFromCenter(String distanceFromCenter) {
        this.distanceFromCenter = distanceFromCenter;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getLatitude() {
        return latitude;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public String getLongitude() {
        return longitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public String getMobileOffering() {
        return mobileOffering;
    }

    public void setMobileOffering(String mobileOffering) {
        this.mobileOffering = mobileOffering;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getRecommended() {
        return recommended;
    }

    public void setRecommended(String recommended) {
        this.recommended = recommended;
    }

    public String getStars() {
        return stars;
    }

    public void setStars(String stars) {
        this.stars = stars;
    }

    public String getStrike() {
        return strike;
    }

    public void setStrike(String strike) {
        this.strike = strike;
    }

    public String getTripAdvisorPercent() {
        return tripAdvisorPercent;
    }

    public void setTripAdvisorPercent(String tripAdvisorPercent) {
        this.tripAdvisorPercent = tripAdvisorPercent;
    }

    public String getTripAdvisorStars() {
        return tripAdvisorStars;
    }

    public void setTripAdvisorStars(String tripAdvisorStars) {
        this.tripAdvisorStars = tripAdvisorStars;
    }

    public String getTripAdvisorId() {
        return tripAdvisorId;
    }

    public void setTripAdvisorId(String tripAdvisorId) {
        this.tripAdvisorId = tripAdvisorId;
    }

    public String getTripAdvisorOpiniones() {
        // Null or empty becomes "0", so callers always get a count text.
        return (this.tripAdvisorOpiniones!=null && this.tripAdvisorOpiniones.length()!=0)?this.tripAdvisorOpiniones:"0";
    }

    public void setTripAdvisorOpiniones(String tripAdvisorOpiniones) {
        this.tripAdvisorOpiniones = tripAdvisorOpiniones;
    }

    public String getTripAdvisorURL() {
        return tripAdvisorURL;
    }

    public void setTripAdvisorURL(String tripAdvisorURL) {
        this.tripAdvisorURL = tripAdvisorURL;
    }

    public String getUrlPhotoSmall() {
        return urlPhotoSmall;
    }

    public void setUrlPhotoSmall(String urlPhotoSmall) {
        this.urlPhotoSmall = urlPhotoSmall;
    }

    public String getCurrencyCode() {
        return currencyCode;
    }

    public void setCurrencyCode(String currencyCode) {
        this.currencyCode = currencyCode;
    }

    public String getExcludedCityTax() {
        return excludedCityTax;
    }

    public void setExcludedCityTax(String excludedCityTax) {
        this.excludedCityTax = excludedCityTax;
    }

    public String getTotalAmountBeforeTax() {
        return totalAmountBeforeTax;
    }

    public void setTotalAmountBeforeTax(String totalAmountBeforeTax) {
        this.totalAmountBeforeTax = totalAmountBeforeTax;
    }

    public String getWithTaxes() {
        return withTaxes;
    }

    public void setWithTaxes(String withTaxes) {
        this.withTaxes = withTaxes;
    }

    public String getDistanceFromUserPosition() {
        return distanceFromUserPosition;
    }

    public void setDistanceFromUserPosition(String distanceFromUserPosition) {
        this.distanceFromUserPosition = distanceFromUserPosition;
    }

    public GeoPoint getGeoPoint() {
        GeoPoint point = null;

        // If either coordinate is null or empty the method returns null, so callers must handle a
        // hotel with no point.
        if (this.latitude != null && !this.latitude.equalsIgnoreCase("") && this.longitude != null && !this.longitude.equalsIgnoreCase("")) {
            // GeoPoint takes integer microdegrees, so "40.4168" becomes 40416800. The int cast
            // drops anything past the sixth decimal.
            point = new GeoPoint((int) (Double.parseDouble(this.latitude) * 1E6), (int) (Double.parseDouble(this.longitude) * 1E6));
        }

        return point;
    }

    public String getLastMinute() {
        return lastMinute;
    }

    public void setLastMinute(String lastMinute) {
        this.lastMinute = lastMinute;
    }

    public boolean getBreakfastIncluded() {
        // True only for "1", compared without regard to case; "0", "true", null or any other value
        // gives false.
        return (breakfastIncluded != null && breakfastIncluded.equalsIgnoreCase("1")) ? true : false;
    }

    public void setBreakfastIncluded(String breakfastIncluded) {
        this.breakfastIncluded = breakfastIncluded;
    }

    public String getReserveAvail() {
        return reserveAvail;
    }

    public void setReserveAvail(String reserveAvail) {
        this.reserveAvail = reserveAvail;
    }

    public String getReserveURL() {
        return reserveURL;
    }

    public void setReserveURL(String reserveURL) {
        this.reserveURL = reserveURL;
    }

    public String getCityCode() {
        return this.cityCode;
    }

    public String getCountryCode() {
        return this.countryCode;
    }

    public void setCityCode(String cityCode) {
        this.cityCode = cityCode;
    }

    public void setCountryCode(String countryCode) {
        this.countryCode = countryCode;
    }

    public boolean getWiFree() {
        // Same rule as getBreakfastIncluded: only "1" means free Wi-Fi.
        return (wiFree != null && wiFree.equalsIgnoreCase("1")) ? true : false;
    }

    public void setWiFree(String wiFree) {
        this.wiFree = wiFree;
    }

    /**
     * Copies only the price and offer fields from the given hotel onto this one, leaving name,
     * location and flags untouched, and returns this so the call can be chained. This fills the
     * prices that the second long constructor leaves null.
     */
    public Hotel completarDatosLite(Hotel hotel) {
        this.barPrice=hotel.barPrice;
        this.bestPrice=hotel.bestPrice;
        this.currencyCode=hotel.currencyCode;
        this.recommended=hotel.recommended;
        this.mobileOffering=hotel.mobileOffering;
        this.strike=hotel.strike;
        this.withTaxes=hotel.withTaxes;
        this.excludedCityTax=hotel.excludedCityTax;
        this.totalAmountBeforeTax=hotel.totalAmountBeforeTax;

        return this;
    }

    public String getIcono() {
        return icono;
    }

    public void setIcono(String icono) {
        this.icono = icono;
    }

    public ArrayList<Drawable> getImages() {return this.images;}

    public void setImages(ArrayList<Drawable> images) {this.images = images;}

    public String[] getUrlImages() {return this.url_images;}

    public void setUrlImages(String[] url_images) {this.url_images = url_images;}

    public Marker getMarker() {return this.marker;}

    public void setMarker(Marker marker) {this.marker = marker;}

    public boolean isNoDisponible() {return noDisponible;}

    public void setNoDisponible(boolean noDisponible) {this.noDisponible = noDisponible;}

    public boolean isNHRewards() {return isNHRewards;}

    public void setNHRewards(boolean isNHRewards) {this.isNHRewards = isNHRewards;}

     public boolean isSearch() {return this.search;}

    public void setSearch(boolean search) {this.search = search;}

    public String getPrecio_nh_rewards() {return precio_nh_rewards;}

    public void setPrecio_nh_rewards(String precio_nh_rewards) {this.precio_nh_rewards = precio_nh_rewards;}

    public boolean isWeb() {return this.web;}

    public void setWeb(boolean web) {this.web = web;}

    public boolean isConsultado() {
        return consultado;
    }

    public void setConsultado(boolean consultado) {
        this.consultado = consultado;
    }

    public boolean isListado() {
        return listado;
    }

    public void setListado(boolean listado) {
        this.listado = listado;
    }

    public String[] getDictionary() {
        return dictionary;
    }

    public void setDictionary(String[] dictionary) {
        this.dictionary = dictionary;
    }

    public String getType() {
        return this.type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public interface RECOMMENDED_ID {
        int NONE = 0;
        int RECOMMENDED = 1;
        int BRAVO = 2;
    }

    /**
     * The default type set by the no-argument, HotelDetail and first long constructors. The copy
     * constructor and the second long constructor take the type from their input instead.
     */
    public static final String TYPE_HOTEL = "hotel";

    /**
     * Sort choices; NONE is -1, outside the 0 to 6 range used by the others.
     */
    public interface ACTION_ORDENAR {
        int RELEVANCIA = 0;
        int PRECIO = 1;
        int DISTANCIA = 2;
        int VALORACION = 3;
        int ESTRELLAS = 4;
        int RECOMENDACION = 5;
        int OFERTAS = 6;
        int NONE = -1;
    }

    public interface ACTION_FILTRAR {
        int PRECIO = 0;
        int DISTANCIA = 1;
        int VALORACION = 2;
    }

    /**
     * Sorts available hotels by getBestPriceFloat, cheapest first. For example, "8900" reads as
     * 89.00 and "12000" as 120.00, so the first hotel gets -1 and comes first.
     */
    public static class PrecioComparator implements Comparator<Hotel> {

        public int compare(Hotel h1, Hotel h2) {
            int res;

            // If both hotels are unavailable they tie, and if only one is, it goes last. The later
            // branches compare the field only when both hotels are available.
            if (h1.isNoDisponible() && h2.isNoDisponible()) {
                res = 0;
            } else if (h2.isNoDisponible()) {
                res = -1;
            } else if (h1.isNoDisponible()) {
                res = 1;
            } else if (h1.getBestPriceFloat() < h2.getBestPriceFloat() || h2.isNoDisponible()) {
                res = -1;
            } else if (h1.getBestPriceFloat() > h2.getBestPriceFloat() || h1.isNoDisponible()) {
                res = 1;
            } else {
                res= 0;
            }
            return res;
        }
    }

    /**
     * Sorts available hotels by distanceFromCenter, nearest first. A null or non-numeric distance
     * makes Double.parseDouble throw, which aborts the whole sort.
     */
    public static class DistanciaComparator implements Comparator<Hotel> {

        public int compare(Hotel h1, Hotel h2) {
            int res;

            if (h1.isNoDisponible() && h2.isNoDisponible()) {
                res = 0;
            } else if (h2.isNoDisponible()) {
                res = -1;
            } else if (h1.isNoDisponible()) {
                res = 1;
            } else if (Double.parseDouble(h1.distanceFromCenter) < Double.parseDouble(h2.distanceFromCenter)) {
                res = -1;
            } else if (Double.parseDouble(h1.distanceFromCenter) > Double.parseDouble(h2.distanceFromCenter)) {
                res = 1;
            } else {
                res= 0;
            }
            return res;
        }
    }

    /**
     * Sorts available hotels by tripAdvisorStars, highest first, so "4.5" comes before "3.0".
     */
    public static class ValoracionTAComparator implements Comparator<Hotel> {

        public int compare(Hotel h1, Hotel h2) {
            int res;

            if (h1.isNoDisponible() && h2.isNoDisponible()) {
                res = 0;
            } else if (h2.isNoDisponible()) {
                res = -1;
            } else if (h1.isNoDisponible()) {
                res = 1;
            } else if (h1.tripAdvisorStars == null) {
                if (h2.tripAdvisorStars == null) res = 0;
                else res = 1;
            } else if (h2.tripAdvisorStars == null) {
                res = -1;
            } else if (Float.parseFloat(h1.tripAdvisorStars) > Float.parseFloat(h2.tripAdvisorStars) || h2.isNoDisponible()) {
                res = -1;
            } else if (Float.parseFloat(h1.tripAdvisorStars) < Float.parseFloat(h2.tripAdvisorStars) || h1.isNoDisponible()) {
                res = 1;
            } else {
                res= 0;
            }
            return res;
        }
    }

    /**
     * Sorts available hotels by distance from the user, nearest first, using Double.compare so
     * that the result stays consistent for equal and infinite values.
     */
    public static class DistanciaGeoPointComparator implements Comparator<Hotel> {

        public int compare(Hotel h1, Hotel h2) {
            int res;

            res = 0;
            if (h1.isNoDisponible() && h2.isNoDisponible()) {
                res = 0;
            } else if (h2.isNoDisponible()) {
                res = -1;
            } else if (h1.isNoDisponible()) {
                res = 1;
            } else {
                // A null or non-numeric distance counts as infinite. The hotel then goes after
                // every hotel with a distance instead of aborting the sort.
                res = Double.compare(distanciaUsuario(h1), distanciaUsuario(h2));
            }
            return res;
        }

        /**
         * Parses distanceFromUserPosition. On null or bad text it logs the stack trace and returns
         * positive infinity, which puts that hotel last among the available ones.
         */
        private static double distanciaUsuario(Hotel h) {
            try {
                return Double.parseDouble(h.distanceFromUserPosition);
            } catch (Exception e) {
                e.printStackTrace();
                return Double.POSITIVE_INFINITY;
            }
        }
    }

    /**
     * Sorts available hotels by star count, most stars first. Non-integer or null stars throw out
     * of compare and abort the sort.
     */
    public static class EstrellasComparator implements Comparator<Hotel> {

        public int compare(Hotel h1, Hotel h2) {
            int res;

            if (h1.isNoDisponible() && h2.isNoDisponible()) {
                res = 0;
            } else if (h2.isNoDisponible()) {
                res = -1;
            } else if (h1.isNoDisponible()) {
                res = 1;
            } else if (Integer.parseInt(h1.stars) > Integer.parseInt(h2.stars) || h2.isNoDisponible()) {
                res = -1;
            } else if (Integer.parseInt(h1.stars) < Integer.parseInt(h2.stars) || h1.isNoDisponible()) {
                res = 1;
            } else {
                res= 0;
            }
            return res;
        }
    }

    /**
     * Sorts available hotels by the recommended value, highest first, for example 2 before 1
     * before 0. It needs integer text in both hotels.
     */
    public static class RecomendadoComparator implements Comparator<Hotel> {

        public int compare(Hotel h1, Hotel h2) {
            int res;

            if (h1.isNoDisponible() && h2.isNoDisponible()) {
                res = 0;
            } else if (h2.isNoDisponible()) {
                res = -1;
            } else if (h1.isNoDisponible()) {
                res = 1;
            } else if (Integer.parseInt(h1.recommended) > Integer.parseInt(h2.recommended) || h2.isNoDisponible()) {
                res = -1;
            } else if (Integer.parseInt(h1.recommended) < Integer.parseInt(h2.recommended) || h1.isNoDisponible()) {
                res = 1;
            } else {
                res= 0;
            }
            return res;
        }
    }

    /**
     * Sorts available hotels by mobileOffering, highest first. It needs integer text in both
     * hotels, or Integer.parseInt throws.
     */
    public static class OfertasComparator implements Comparator<Hotel> {

        public int compare(Hotel h1, Hotel h2) {
            int res;

            if (h1.isNoDisponible() && h2.isNoDisponible()) {
                res = 0;
            } else if (h2.isNoDisponible()) {
                res = -1;
            } else if (h1.isNoDisponible()) {
                res = 1;
            } else if (Integer.parseInt(h1.mobileOffering) > Integer.parseInt(h2.mobileOffering) || h2.isNoDisponible()) {
                res = -1;
            } else if (Integer.parseInt(h1.mobileOffering) < Integer.parseInt(h2.mobileOffering) || h1.isNoDisponible()) {
                res = 1;
            } else {
                res= 0;
            }
            return res;
        }
    }
}
