/*
 * Mutable search filter holding star, price, distance and order values, plus flags for activation,
 * first use and which settings changed. The constructor sets defaults, initFilter restores only
 * the three numeric limits, and clearFilterChanges resets only the four per-setting flags, so
 * callers choose which of these to call for a partial reset.
 */
package com.daltetra.nh.model;

public class Filtro {

    /**
     * The star default is the highest of these three levels; setEstrellas accepts any int and does
     * not restrict it to them.
     */
    public static final int CINCO_ESTRELLAS = 5;
    public static final int CUATRO_ESTRELLAS = 4;
    public static final int TRES_ESTRELLAS = 3;
    public static final int MAX_PRECIO = 1000;
    public static final int MAX_DISTANCIA = 45;
    /**
     * Not set by the constructor, so it starts false by the field default and neither reset method
     * touches it.
     */
    private boolean change;
    private int estrellas;
    private int precio;
    private int distancia;
    private int orden;
    private boolean activate;
    private boolean primeraVez;
    private boolean changeStars;
    private boolean changeOrder;
    private boolean changeDistance;
    private boolean changePrice;


    public boolean isActivate() {
        return activate;
    }

    public void setActivate(boolean activate) {
        this.activate = activate;
    }

    public Filtro() {
        this.estrellas = CINCO_ESTRELLAS;
        this.precio = MAX_PRECIO;
        this.distancia = MAX_DISTANCIA;
        // Order starts at 2 here, and initFilter does not restore it.
        this.orden = 2;
        this.activate = false;
        this.primeraVez = true;
        this.changeStars = false;
        this.changeOrder = false;
        this.changeDistance = false;
        this.changePrice = false;
    }

    public int getPrecio() {
        return precio;
    }

    /**
     * No clamp to MAX_PRECIO; values above or below it are stored as given, as are those passed to
     * setDistancia.
     */
    public void setPrecio(int precio) {
        this.precio = precio;
    }

    public int getDistancia() {
        return distancia;
    }

    public void setDistancia(int distancia) {
        this.distancia = distancia;
    }

    public int getOrden() {
        return orden;
    }

    public void setOrden(int orden) {
        this.orden = orden;
    }

    public int getEstrellas() {
        return estrellas;
    }

    public void setEstrellas(int estrellas) {
        this.estrellas = estrellas;
    }

    public boolean isChange() {
        return change;
    }

    public void setChange(boolean change) {
        this.change = change;
    }

    public boolean isPrimeraVez() {
        return primeraVez;
    }

    public void setPrimeraVez(boolean primeraVez) {
        this.primeraVez = primeraVez;
    }

    public boolean isChangeStars() {
        return changeStars;
    }

    public void setChangeStars(boolean changeStars) {
        this.changeStars = changeStars;
    }

    public boolean isChangeOrder() {
        return changeOrder;
    }

    public void setChangeOrder(boolean changeOrder) {
        this.changeOrder = changeOrder;
    }

    public boolean isChangeDistance() {
        return changeDistance;
    }

    public void setChangeDistance(boolean changeDistance) {
        this.changeDistance = changeDistance;
    }

    public boolean isChangePrice() {
        return changePrice;
    }

    public void setChangePrice(boolean changePrice) {
        this.changePrice = changePrice;
    }

    /**
     * Leaves change, activate and primeraVez as they are.
     */
    public void clearFilterChanges() {
        this.changeStars = false;
        this.changeOrder = false;
        this.changeDistance = false;
        this.changePrice = false;
    }

    /**
     * Does not reset orden or any flag, so full defaults also need clearFilterChanges and
     * setOrden.
     */
    public void initFilter() {
        this.estrellas = CINCO_ESTRELLAS;
        this.precio = MAX_PRECIO;
        this.distancia = MAX_DISTANCIA;
    }
}
