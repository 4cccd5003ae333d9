/*
 * Stores a rate's key, texts and loyalty flag with the rooms offered at it, in the order they were
 * added.
 */
package com.daltetra.nh.model.reserva;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * A rate of the hotel (standard or for members of the loyalty programme) with the rooms offered at it.
 */
public class Rate implements Serializable {

	private String key;
	private String name;
	private String description;
	/**
	 * Defaults to false; each Room keeps its own rewards flag, and nothing here keeps the two in
	 * step.
	 */
	private boolean nhRewards;
	/**
	 * Starts empty so addRoom works at once; setRooms keeps the caller's list itself.
	 */
	private ArrayList<Room> rooms = new ArrayList<Room>();

	public String getKey() {
		return key;
	}

	public void setKey(String key) {
		this.key = key;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public boolean isNhRewards() {
		return nhRewards;
	}

	public void setNhRewards(boolean nhRewards) {
		this.nhRewards = nhRewards;
	}

	public ArrayList<Room> getRooms() {
		return rooms;
	}

	public void setRooms(ArrayList<Room> rooms) {
		this.rooms = rooms;
	}

	public void addRoom(Room room) {
		this.rooms.add(room);
	}
}
