/*
 * Collects the options offered for a room: beds and boards keyed by their own keys, an occupancy
 * string and a list of prices. The constructor starts all three collections empty. The label
 * helpers look beds and boards up by key or take the first entry.
 */
package com.daltetra.nh.model.reserva;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class Preference implements Serializable {
    /** Camas de la habitación */
    private HashMap<String, Bed> beds;
    /** Tipos de alimentación */
    private HashMap<String, Board> boards;

    private String occupancy;

    private ArrayList<Price> prices;

    public Preference() {
        beds = new HashMap<String, Bed>();
        boards = new HashMap<String, Board>();
        prices = new ArrayList<Price>();
    }

    public HashMap<String, Bed> getBeds() {
        return beds;
    }

    public void setBeds(HashMap<String, Bed> beds) {
        this.beds = beds;
    }

    public HashMap<String, Board> getBoards() {
        return boards;
    }

    public void setBoards(HashMap<String, Board> boards) {
        this.boards = boards;
    }

    public String getOccupancy() {
        return occupancy;
    }

    public void setOccupancy(String occupancy) {
        this.occupancy = occupancy;
    }

    public ArrayList<Price> getPrices() {
        return prices;
    }

    public void setPrices(ArrayList<Price> prices) {
        this.prices = prices;
    }

    /**
     * Keyed by item.getKey(), so a second bed with the same key replaces the first; addBoard
     * follows the same rule.
     */
    public void addBed(Bed item) {
        beds.put(item.getKey(), item);
    }

    public void addBoard(Board item) {
        boards.put(item.getKey(), item);
    }

    public void addPrice(Price price) {
        prices.add(price);
    }

    /**
     * HashMap keeps no insertion order, so the first bed is whichever entry iteration yields
     * first. An empty map makes it.next() throw NoSuchElementException; getFirstBoardType behaves
     * the same.
     */
    public String getFirstBedType() {
        Iterator<Map.Entry<String, Bed>> it = beds.entrySet().iterator();
        Map.Entry<String, Bed> pairs = it.next();
        return pairs.getValue().getLabel();
    }

    public String getFirstBoardType() {
        Iterator<Map.Entry<String, Board>> it = boards.entrySet().iterator();
        Map.Entry<String, Board> pairs = it.next();
        return pairs.getValue().getLabel();
    }

    /**
     * An unknown id gets null from the map and so throws NullPointerException; getBoardLabel
     * behaves the same.
     */
    public String getBedLabel(String id) {
        return beds.get(id).getLabel();
    }

    public String getBoardLabel(String id) {
        return boards.get(id).getLabel();
    }

}
