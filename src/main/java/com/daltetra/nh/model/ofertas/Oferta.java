/*
 * Stores a promotion's id, texts and small image URL as strings, plus a room list that addRoom
 * grows and setRooms replaces.
 */
package com.daltetra.nh.model.ofertas;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * A promotion of a hotel with the rooms it applies to.
 */
public class Oferta implements Serializable {

	private String id;
	private String title;
	private String longDescription;
	private String urlSmallImage;
	/**
	 * Starts empty, and stays non-null unless setRooms is given null, so addRoom works on a new
	 * object.
	 */
	private ArrayList<Room> rooms = new ArrayList<Room>();

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getLongDescription() {
		return longDescription;
	}

	public void setLongDescription(String longDescription) {
		this.longDescription = longDescription;
	}

	public String getUrlSmallImage() {
		return urlSmallImage;
	}

	public void setUrlSmallImage(String urlSmallImage) {
		this.urlSmallImage = urlSmallImage;
	}

	public ArrayList<Room> getRooms() {
		return rooms;
	}

	/**
	 * Keeps the caller's list itself, not a copy, so later changes to that list show here.
	 */
	public void setRooms(ArrayList<Room> rooms) {
		this.rooms = rooms;
	}

	public void addRoom(Room room) {
		this.rooms.add(room);
	}
}
