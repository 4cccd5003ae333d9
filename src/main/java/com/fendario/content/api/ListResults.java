/*
 * Carries one list result as a ksoap2 SOAP object with eleven fields, among them a creation
 * Calendar and an array of ListItem entries. When a response is parsed, the serializer matches
 * each element to an index through getPropertyInfo and stores the converted value with
 * setProperty; getProperty and getPropertyCount serve the reverse direction. All four index-based
 * methods share one order, category at 0 through type at 10, and the typed getters and setters
 * read and write the same fields.
 */
package com.fendario.content.api;

import java.util.Calendar;
import java.util.Hashtable;

import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapObject;

public final class ListResults extends SoapObject {
	private Integer category;
	private Calendar createdDate;
	private String description;
	private Integer id;
	private String language;
	/**
	 * The setter and setProperty store the array reference they receive, so later changes to that
	 * array are visible through this object.
	 */
	private ListItem[] listItems;
	/**
	 * Stored independently of listItems; nothing here keeps it equal to listItems.length.
	 */
	private Integer numItems;
	private Integer seasons;
	private String title;
	private Integer travelerTypes;
	private Integer type;

	public ListResults() {
		super("", "");
	}

	public void setCategory(Integer category) {
		this.category = category;
	}

	public Integer getCategory(Integer category) {
		return this.category;
	}

	public void setCreatedDate(Calendar createdDate) {
		this.createdDate = createdDate;
	}

	public Calendar getCreatedDate(Calendar createdDate) {
		return this.createdDate;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public String getDescription(String description) {
		return this.description;
	}

	public void setId(Integer id) {
		this.id = id;
	}

	public Integer getId(Integer id) {
		return this.id;
	}

	public void setLanguage(String language) {
		this.language = language;
	}

	public String getLanguage(String language) {
		return this.language;
	}

	public void setListItems(ListItem[] listItems) {
		this.listItems = listItems;
	}

	public ListItem[] getListItems(ListItem[] listItems) {
		return this.listItems;
	}

	public void setNumItems(Integer numItems) {
		this.numItems = numItems;
	}

	public Integer getNumItems(Integer numItems) {
		return this.numItems;
	}

	public void setSeasons(Integer seasons) {
		this.seasons = seasons;
	}

	public Integer getSeasons(Integer seasons) {
		return this.seasons;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getTitle(String title) {
		return this.title;
	}

	public void setTravelerTypes(Integer travelerTypes) {
		this.travelerTypes = travelerTypes;
	}

	public Integer getTravelerTypes(Integer travelerTypes) {
		return this.travelerTypes;
	}

	public void setType(Integer type) {
		this.type = type;
	}

	public Integer getType(Integer type) {
		return this.type;
	}

	@Override
	public Object getProperty(int index) {
		// Stays null for any index other than 0 to 10, because the switch has no default branch.
		Object result = null;
		switch (index) {
		case 0:
			result = this.category;
			break;
		case 1:
			result = this.createdDate;
			break;
		case 2:
			result = this.description;
			break;
		case 3:
			result = this.id;
			break;
		case 4:
			result = this.language;
			break;
		case 5:
			result = this.listItems;
			break;
		case 6:
			result = this.numItems;
			break;
		case 7:
			result = this.seasons;
			break;
		case 8:
			result = this.title;
			break;
		case 9:
			result = this.travelerTypes;
			break;
		case 10:
			result = this.type;
			break;
		}
		return result;
	}

	@Override
	public void setProperty(int index, Object value) {
		// A value whose runtime type differs from the field's throws ClassCastException, for
		// example an Integer at index 1 where a Calendar is expected. Index 5 needs an actual
		// ListItem[], not another array type or a collection.
		switch (index) {
		case 0:
			this.category = (Integer) value;
			break;
		case 1:
			this.createdDate = (Calendar) value;
			break;
		case 2:
			this.description = (String) value;
			break;
		case 3:
			this.id = (Integer) value;
			break;
		case 4:
			this.language = (String) value;
			break;
		case 5:
			this.listItems = (ListItem[]) value;
			break;
		case 6:
			this.numItems = (Integer) value;
			break;
		case 7:
			this.seasons = (Integer) value;
			break;
		case 8:
			this.title = (String) value;
			break;
		case 9:
			this.travelerTypes = (Integer) value;
			break;
		case 10:
			this.type = (Integer) value;
			break;
		}
	}

	@Override
	public int getPropertyCount() {
		// Upper bound of the serializer's walk, indices 0 to 10; it has to equal the number of
		// cases handled below.
		return 11;
	}

	@Override
	public void getPropertyInfo(int index, Hashtable table, PropertyInfo info) {
		// Supplies the element name and declared Java type for each index, such as Calendar.class
		// at index 1 and ListItem[].class at index 5. The table argument is ignored.
		switch (index) {
		case 0:
			info.name = "category";
			info.type = Integer.class;
			break;
		case 1:
			info.name = "createdDate";
			info.type = Calendar.class;
			break;
		case 2:
			info.name = "description";
			info.type = String.class;
			break;
		case 3:
			info.name = "id";
			info.type = Integer.class;
			break;
		case 4:
			info.name = "language";
			info.type = String.class;
			break;
		case 5:
			info.name = "listItems";
			info.type = ListItem[].class;
			break;
		case 6:
			info.name = "numItems";
			info.type = Integer.class;
			break;
		case 7:
			info.name = "seasons";
			info.type = Integer.class;
			break;
		case 8:
			info.name = "title";
			info.type = String.class;
			break;
		case 9:
			info.name = "travelerTypes";
			info.type = Integer.class;
			break;
		case 10:
			info.name = "type";
			info.type = Integer.class;
			break;
		}
	}

}
