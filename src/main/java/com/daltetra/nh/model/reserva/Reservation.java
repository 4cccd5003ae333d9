/*
 * Holds a booked stay as strings: hotel, guests, room name, entry and exit dates, price, currency,
 * locator and an optional party id. Dates are stored as dd/MM/yyyy text and turned into Date
 * objects on demand. The night count is recomputed from those two dates on every call.
 */
package com.daltetra.nh.model.reserva;

import com.daltetra.nh.util.Util;

import java.io.Serializable;
import java.util.Date;

public class Reservation implements Serializable {

    private String hotelName;

    private String hotelId;

    private String numHuespedes;

    private String fEntrada;

    private String fSalida;

    private String numNoches;

    private String precio;

    private String currency;

    private String localizer;

    private String nombreHabitacion;

    private String partyId;

    public Reservation(String hotel, String numHuespedes, String habitacion, String fEntrada,
                       String fSalida, String precio, String currency, String localizer) {
        // This constructor leaves hotelId and partyId null.
        this.hotelName = hotel;
        this.numHuespedes = numHuespedes;
        this.nombreHabitacion = habitacion;
        this.fEntrada = fEntrada;
        this.fSalida = fSalida;
        this.precio = precio;
        this.currency = currency;
        this.localizer = localizer;
    }

    public Reservation(String hotel, String numHuespedes, String habitacion, String fEntrada,
                       String fSalida, String precio, String currency, String localizer, String partyId) {
        this.hotelName = hotel;
        this.numHuespedes = numHuespedes;
        this.nombreHabitacion = habitacion;
        this.fEntrada = fEntrada;
        this.fSalida = fSalida;
        this.precio = precio;
        this.currency = currency;
        this.localizer = localizer;

        // Goes through the setter so a null party id is stored as an empty string.
        this.setPartyId(partyId);
    }

    /**
     * Every string field except hotelId and numNoches starts empty; with empty dates,
     * getfEntradaDate and getfSalidaDate throw ArrayIndexOutOfBoundsException, since splitting ""
     * yields one part.
     */
    public Reservation() {
        this.hotelName = "";
        this.numHuespedes = "";
        this.nombreHabitacion = "";
        this.fEntrada = "";
        this.fSalida = "";
        this.precio = "";
        this.currency = "";
        this.localizer = "";
        this.partyId = "";
    }

    public String getHotelName() {
        return hotelName;
    }

    public void setHotelName(String hotel) {
        this.hotelName = hotel;
    }

    public String getHotelId() {
        return hotelId;
    }

    public void setHotelId(String hotelId) {
        this.hotelId = hotelId;
    }

    public String getNumHuespedes() {
        return numHuespedes;
    }

    public void setNumHuespedes(String numHuespedes) {
        this.numHuespedes = numHuespedes;
    }

    public String getfEntrada() {
        return fEntrada;
    }

    /**
     * Splits day/month/year and builds a local-midnight Date with the deprecated constructor,
     * which takes the year minus 1900 and a zero-based month: day 5, month 3, year Y gives new
     * Date(Y - 1900, 2, 5). Non-numeric parts throw NumberFormatException, and that constructor
     * rolls out-of-range days into the next month.
     */
    public Date getfEntradaDate() {
        String[] aux = fEntrada.split("/");
        return new Date(Integer.parseInt(aux[2]) - 1900, Integer.parseInt(aux[1]) - 1,
                Integer.parseInt(aux[0]));
    }

    public void setfEntrada(String fEntrada) {
        this.fEntrada = fEntrada;
    }

    public String getfSalida() {
        return fSalida;
    }

    /**
     * Same parsing as getfEntradaDate, applied to the exit date.
     */
    public Date getfSalidaDate() {
        String[] aux = fSalida.split("/");
        return new Date(Integer.parseInt(aux[2]) - 1900, Integer.parseInt(aux[1]) - 1,
                Integer.parseInt(aux[0]));
    }

    public void setfSalida(String fSalida) {
        this.fSalida = fSalida;
    }

    /**
     * Calls Util.getDiferenciaNoches on both parsed dates each time, so a value passed to
     * setNumNoches is never what this returns.
     */
    public String getNumNoches() {
        return String.valueOf(Util.getDiferenciaNoches(this.getfEntradaDate(),
                this.getfSalidaDate()));
    }

    public void setNumNoches(String numNoches) {
        this.numNoches = numNoches;
    }

    public String getPrecio() {
        return precio;
    }

    public void setPrecio(String precio) {
        this.precio = precio;
    }

    public String getCurrency() {
        return currency;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }

    public String getLocalizer() {
        return localizer;
    }

    public void setLocalizer(String localizer) {
        this.localizer = localizer;
    }

    public String getNombreHabitacion() {
        return nombreHabitacion;
    }

    public void setNombreHabitacion(String nombreHabitacion) {
        this.nombreHabitacion = nombreHabitacion;
    }

    public String getPartyId() {
        return partyId;
    }

    /**
     * Null becomes an empty string, so getPartyId returns null only after the first constructor
     * when this setter was never called.
     */
    public void setPartyId(String partyId) {
        if (partyId == null)
            partyId = "";
        this.partyId = partyId;
    }
}
