package com.fendario.content.api;

import java.util.Hashtable;

import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapObject;

/**
 * SOAP type with six properties at indices 0 to 5. Like the other types here, properties are
 * ordered by element name, so inserting a field in that order moves every later index in all three
 * index methods.
 */
public final class ListItem extends SoapObject {
	
	private String description;
	private Integer id;
	private Integer locationID;
	private String title;
	private Integer type;
	private String url;
	
    public ListItem() {
        super("", "");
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
	
    public void setLocationID(Integer locationID) {
    	this.locationID = locationID;
    }
    
	public Integer getLocationID(Integer locationID) {
		return this.locationID;
	}
	
    public void setTitle(String title) {
    	this.title = title;
    }
    
	public String getTitle(String title) {
		return this.title;
	}
	
    public void setType(Integer type) {
    	this.type = type;
    }
    
	public Integer getType(Integer type) {
		return this.type;
	}
	
    public void setUrl(String url) {
    	this.url = url;
    }
    
	public String getUrl(String url) {
		return this.url;
	}

	
    public int getPropertyCount() {
        return 6;
    }

    public Object getProperty(int __index) {
        switch(__index){
        case 0:
            return description;
        case 1:
            return id;
        case 2:
            return locationID;
        case 3:
            return title;
        case 4:
            return type;
        case 5:
            return url;
        }

        return null;
    }

    /**
     * A value of another type than the field throws ClassCastException; for example, id arriving
     * as a String fails at index 1. An unknown index is ignored.
     */
    public void setProperty(int __index, Object property) {
        switch(__index){
        case 0:
            description = (String)property;
            break;
        case 1:
            id = (Integer)property;
            break;
        case 2:
            locationID = (Integer)property;
            break;
        case 3:
            title = (String)property;
            break;
        case 4:
            type = (Integer)property;
            break;
        case 5:
            url = (String)property;
            break;
        }
    }

    /**
     * The type set here must match the field's Java type, or setProperty's cast fails for the
     * parsed value.
     */
    public void getPropertyInfo(int __index, Hashtable __table, PropertyInfo __info) {
	      switch(__index){
	      case 0:
	    	  __info.name = "description";
	    	  __info.type = String.class;
	    	  break;
	      case 1:
	    	  __info.name = "id";
	    	  __info.type = Integer.class;
	    	  break;
	      case 2:
	    	  __info.name = "locationID";
	    	  __info.type = Integer.class;
	    	  break;
	      case 3:
	    	  __info.name = "title";
	    	  __info.type = String.class;
	    	  break;
	      case 4:
	    	  __info.name = "type";
	    	  __info.type = Integer.class;
	    	  break;
	      case 5:
	    	  __info.name = "url";
	    	  __info.type = String.class;
	    	  break;
	      }
    }

}
