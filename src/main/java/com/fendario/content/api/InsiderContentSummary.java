package com.fendario.content.api;

import java.util.Calendar;
import java.util.Hashtable;

import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapObject;

/**
 * Holds InsiderContent's fields without content, commentCount, insiderContentCategories and
 * versionCount, so the indices are renumbered. For example, lang is index 7 here but 10 in
 * InsiderContent. Index code copied between the two classes must be renumbered, or fields get
 * swapped.
 */
public final class InsiderContentSummary extends SoapObject {
	
	private Integer TAID;
	private String contentSummary;
	private String displayName;
	private String editURL;
	private Calendar editedOn;
	private UserPhoto featuredUserPhoto;
	private Location geo;
	private String lang;
	private String nameID;
	private String spaceID;
	private Integer version;
	
    public InsiderContentSummary() {
        super("", "");
    }
    
    public void setTAID(Integer TAID) {
    	this.TAID = TAID;
    }
    
	public Integer getTAID(Integer TAID) {
		return this.TAID;
	}
	
    public void setContentSummary(String contentSummary) {
    	this.contentSummary = contentSummary;
    }
    
	public String getContentSummary(String contentSummary) {
		return this.contentSummary;
	}
	
    public void setDisplayName(String displayName) {
    	this.displayName = displayName;
    }
    
	public String getDisplayName(String displayName) {
		return this.displayName;
	}
	
    public void setEditURL(String editURL) {
    	this.editURL = editURL;
    }
    
	public String getEditURL(String editURL) {
		return this.editURL;
	}
	
    public void setEditedOn(Calendar editedOn) {
    	this.editedOn = editedOn;
    }
    
	public Calendar getEditedOn(Calendar editedOn) {
		return this.editedOn;
	}
	
    public void setFeaturedUserPhoto(UserPhoto featuredUserPhoto) {
    	this.featuredUserPhoto = featuredUserPhoto;
    }
    
	public UserPhoto getFeaturedUserPhoto(UserPhoto featuredUserPhoto) {
		return this.featuredUserPhoto;
	}
	
    public void setGeo(Location geo) {
    	this.geo = geo;
    }
    
	public Location getGeo(Location geo) {
		return this.geo;
	}
	
    public void setLang(String lang) {
    	this.lang = lang;
    }
    
	public String getLang(String lang) {
		return this.lang;
	}
	
    public void setNameID(String nameID) {
    	this.nameID = nameID;
    }
    
	public String getNameID(String nameID) {
		return this.nameID;
	}
	
    public void setSpaceID(String spaceID) {
    	this.spaceID = spaceID;
    }
    
	public String getSpaceID(String spaceID) {
		return this.spaceID;
	}
	
    public void setVersion(Integer version) {
    	this.version = version;
    }
    
	public Integer getVersion(Integer version) {
		return this.version;
	}	
	
    /**
     * Eleven properties, so the serializer uses indices 0 to 10.
     */
    public int getPropertyCount() {
        return 11;
    }

    /**
     * The order must match getPropertyInfo index for index. Any index outside 0 to 10 returns
     * null.
     */
    public Object getProperty(int __index) {
        switch(__index){
        case 0:
            return TAID;
        case 1:
            return contentSummary;
        case 2:
            return displayName;
        case 3:
            return editURL;
        case 4:
            return editedOn;
        case 5:
            return featuredUserPhoto;
        case 6:
            return geo;
        case 7:
            return lang;
        case 8:
            return nameID;
        case 9:
            return spaceID;
        case 10:
            return version;
        }

        return null;
    }

    /**
     * The cast throws ClassCastException when the decoded value's type differs from the field;
     * null is stored as null. Unknown indices are ignored.
     */
    public void setProperty(int __index, Object property) {
        switch(__index){
        case 0:
            TAID = (Integer)property;
            break;
        case 1:
            contentSummary = (String)property;
            break;
        case 2:
            displayName = (String)property;
            break;
        case 3:
            editURL = (String)property;
            break;
        case 4:
            editedOn = (Calendar)property;
            break;
        case 5:
            featuredUserPhoto = (UserPhoto)property;
            break;
        case 6:
            geo = (Location)property;
            break;
        case 7:
            lang = (String)property;
            break;
        case 8:
            nameID = (String)property;
            break;
        case 9:
            spaceID = (String)property;
            break;
        case 10:
            version = (Integer)property;
            break;
        }
    }

    /**
     * Names must equal the service's element names exactly, case included. Types must match the
     * fields so that setProperty's casts succeed.
     */
    public void getPropertyInfo(int __index, Hashtable __table, PropertyInfo __info) {
	      switch(__index){
	      case 0:
	    	  __info.name = "TAID";
	    	  __info.type = Integer.class;
	    	  break;
	      case 1:
	    	  __info.name = "contentSummary";
	    	  __info.type = String.class;
	    	  break;
	      case 2:
	    	  __info.name = "displayName";
	    	  __info.type = String.class;
	    	  break;
	      case 3:
	    	  __info.name = "editURL";
	    	  __info.type = String.class;
	    	  break;
	      case 4:
	    	  __info.name = "editedOn";
	    	  __info.type = Calendar.class;
	    	  break;
	      case 5:
	    	  __info.name = "featuredUserPhoto";
	    	  __info.type = UserPhoto.class;
	    	  break;
	      case 6:
	    	  __info.name = "geo";
	    	  __info.type = Location.class;
	    	  break;
	      case 7:
	    	  __info.name = "lang";
	    	  __info.type = String.class;	    	  
	    	  break;
	      case 8:
	    	  __info.name = "nameID";
	    	  __info.type = String.class;
	    	  break;
	      case 9:
	    	  __info.name = "spaceID";
	    	  __info.type = String.class;
	    	  break;
	      case 10:
	    	  __info.name = "version";
	    	  __info.type = Integer.class;
	    	  break;
	      }
    }
	

}
