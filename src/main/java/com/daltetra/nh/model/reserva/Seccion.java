/*
 * Groups rooms and orders sections by a minimum price taken from the after-tax price of their
 * first room.
 */
package com.daltetra.nh.model.reserva;

import java.util.ArrayList;

public class Seccion implements Comparable<Seccion>{

    private Double minPrice;
    private ArrayList<Room> rooms;

    public Seccion() {
        rooms = new ArrayList<Room>();
    }

    public void setMinPrice(Double minPrice) {
        this.minPrice = minPrice;
    }

    public ArrayList<Room> getRooms() {
        return rooms;
    }

    public void setRooms(ArrayList<Room> rooms) {
        this.rooms = rooms;
    }

    /**
     * Sections are ordered by their minimum price.
     */
    @Override
    public int compareTo(Seccion another) {
        return Double.compare(Seccion.this.getMinPrice(), another.getMinPrice());
    }

    public Double getMinPrice() {
        // Reads the first room, not the cheapest, and turns a decimal comma into a point, so
        // "89,50" gives 89.5; the result overwrites any value from setMinPrice. With no rooms it
        // returns the stored value, possibly null, which compareTo cannot unbox.
        if (rooms != null && rooms.size() > 0)
            this.minPrice = Double.parseDouble(rooms.get(0).getPriceAfterTax().replace(",", "."));
        return this.minPrice;
    }

    public void addRoom(Room room) {
        this.rooms.add(room);
    }

}
