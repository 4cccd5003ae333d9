package com.daltetra.nh.model.hoteldetails;

import java.io.Serializable;

/**
 * A single service of a hotel or room, inside the group (HotelService) whose id is idPadre.
 */
public class Service implements Serializable {

	private String name;
	private String id;
	private String idPadre;

	public Service() {
	}

	public Service(String name, String id, String idPadre) {
		this.name = name;
		this.id = id;
		this.idPadre = idPadre;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getIdPadre() {
		return idPadre;
	}

	public void setIdPadre(String idPadre) {
		this.idPadre = idPadre;
	}

	/**
	 * Two services are the same one when both their id and their group's id match; the name does
	 * not count.
	 */
	@Override
	public boolean equals(Object o) {
		if (!(o instanceof Service)) {
			return false;
		}
		Service other = (Service) o;
		return (id == null ? other.id == null : id.equals(other.id))
				&& (idPadre == null ? other.idPadre == null : idPadre.equals(other.idPadre));
	}

	@Override
	public int hashCode() {
		return (id == null ? 0 : id.hashCode()) * 31 + (idPadre == null ? 0 : idPadre.hashCode());
	}
}
