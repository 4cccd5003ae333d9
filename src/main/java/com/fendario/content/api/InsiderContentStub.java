package com.fendario.content.api;

import java.util.Hashtable;

import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapObject;

/**
 * SOAP type with five properties at indices 0 to 4. The same index must map to the same field in
 * getProperty, setProperty and getPropertyInfo.
 */
public final class InsiderContentStub extends SoapObject {
	
	private Integer ID;
	private String displayName;
	private String lang;
	private String nameID;
	private String spaceID;
	
    public InsiderContentStub() {
        super("", "");
    }
    
    public void setID(Integer ID) {
    	this.ID = ID;
    }
    
	public Integer getID(Integer ID) {
		return this.ID;
	}
	
    public void setDisplayName(String displayName) {
    	this.displayName = displayName;
    }
    
	public String getDisplayName(String displayName) {
		return this.displayName;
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

	
    public int getPropertyCount() {
        return 5;
    }

    public Object getProperty(int __index) {
        switch(__index){
        case 0:
            return ID;
        case 1:
            return displayName;
        case 2:
            return lang;
        case 3:
            return nameID;
        case 4:
            return spaceID;
        }

        return null;
    }

    /**
     * An unknown index is ignored. A value of another type than the field throws
     * ClassCastException.
     */
    public void setProperty(int __index, Object property) {
        switch(__index){
        case 0:
            ID = (Integer)property;
            break;
        case 1:
            displayName = (String)property;
            break;
        case 2:
            lang = (String)property;
            break;
        case 3:
            nameID = (String)property;
            break;
        case 4:
            spaceID = (String)property;
            break;
        }
    }

    public void getPropertyInfo(int __index, Hashtable __table, PropertyInfo __info) {
	      switch(__index){
	      case 0:
	    	  // Upper-case "ID", unlike ListItem's "id". Names are matched exactly, so the case
	    	  // has to follow the service.
	    	  __info.name = "ID";
	    	  __info.type = Integer.class;
	    	  break;
	      case 1:
	    	  __info.name = "displayName";
	    	  __info.type = String.class;
	    	  break;
	      case 2:
	    	  __info.name = "lang";
	    	  __info.type = String.class;
	    	  break;
	      case 3:
	    	  __info.name = "nameID";
	    	  __info.type = String.class;
	    	  break;
	      case 4:
	    	  __info.name = "spaceID";
	    	  __info.type = String.class;
	    	  break;
	      }
    }

}
