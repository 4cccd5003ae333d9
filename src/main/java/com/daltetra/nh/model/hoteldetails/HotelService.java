package com.daltetra.nh.model.hoteldetails;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * A group of services of the hotel or of its rooms (e.g. meetings), with the services it holds.
 */
public class HotelService implements Serializable {

	private String id;
	private String name;
	private List<Service> services = new ArrayList<Service>();

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public List<Service> getServices() {
		return services;
	}

	public void setServices(List<Service> services) {
		this.services = services;
	}

	public void addService(Service service) {
		this.services.add(service);
	}
}
