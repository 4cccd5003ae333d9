package com.fendario.content.api;

import java.util.Hashtable;

import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapObject;

/**
 * SOAP type with six properties at indices 0 to 5. The same index must map to the same field in
 * getProperty, setProperty and getPropertyInfo.
 */
public final class InsiderContentOptions extends SoapObject {
	
	private String clientLoginID;
	private String domain;
	private String nameID;
	private Boolean retrieveMTReviews;
	/**
	 * Primitive, unlike retrieveMTReviews, so it starts as false and can never be null.
	 */
	private boolean returnEmptyInsiderContent;
	private String spaceID;
	
    public InsiderContentOptions() {
        super("", "");
    }
    
    public void setClientLoginID(String clientLoginID) {
    	this.clientLoginID = clientLoginID;
    }
    
	public String getClientLoginID(String clientLoginID) {
		return this.clientLoginID;
	}
	
    public void setDomain(String domain) {
    	this.domain = domain;
    }
    
	public String getDomain(String domain) {
		return this.domain;
	}
	
    public void setNameID(String nameID) {
    	this.nameID = nameID;
    }
    
	public String getNameID(String nameID) {
		return this.nameID;
	}
	
    public void setRetrieveMTReviews(Boolean retrieveMTReviews) {
    	this.retrieveMTReviews = retrieveMTReviews;
    }
    
	public Boolean getRetrieveMTReviews(Boolean retrieveMTReviews) {
		return this.retrieveMTReviews;
	}
	
    public void setReturnEmptyInsiderContent(boolean returnEmptyInsiderContent) {
    	this.returnEmptyInsiderContent = returnEmptyInsiderContent;
    }
    
	public boolean getReturnEmptyInsiderContent(boolean returnEmptyInsiderContent) {
		return this.returnEmptyInsiderContent;
	}
	
    public void setSpaceID(String spaceID) {
    	this.spaceID = spaceID;
    }
    
	public String getSpaceID(String spaceID) {
		return this.spaceID;
	}

	
    public int getPropertyCount() {
        return 6;
    }

    public Object getProperty(int __index) {
        switch(__index){
        case 0:
            return clientLoginID;
        case 1:
            return domain;
        case 2:
            return nameID;
        case 3:
            return retrieveMTReviews;
        case 4:
            // Boxed so the serializer always gets an object. The result is never null and is false
            // when never set.
            return new Boolean(returnEmptyInsiderContent);
        case 5:
            return spaceID;
        }

        return null;
    }

    public void setProperty(int __index, Object property) {
        switch(__index){
        case 0:
            clientLoginID = (String)property;
            break;
        case 1:
            domain = (String)property;
            break;
        case 2:
            nameID = (String)property;
            break;
        case 3:
            // Cast, not parsed, so a String value here throws ClassCastException; null stays null.
            retrieveMTReviews = (Boolean)property;
            break;
        case 4:
            // Parsed from the value's text, so a String or a Boolean both work. Only the exact
            // lowercase "true" gives true; "TRUE" or "1" give false. A null value throws
            // NullPointerException.
            returnEmptyInsiderContent = "true".equals(property.toString());
            break;
        case 5:
            spaceID = (String)property;
            break;
        }
    }

    public void getPropertyInfo(int __index, Hashtable __table, PropertyInfo __info) {
	      switch(__index){
	      case 0:
	    	  __info.name = "clientLoginID";
	    	  __info.type = String.class;
	    	  break;
	      case 1:
	    	  __info.name = "domain";
	    	  __info.type = String.class;
	    	  break;
	      case 2:
	    	  __info.name = "nameID";
	    	  __info.type = String.class;
	    	  break;
	      case 3:
	    	  __info.name = "retrieveMTReviews";
	    	  __info.type = Boolean.class;
	    	  break;
	      case 4:
	    	  __info.name = "returnEmptyInsiderContent";
	    	  __info.type = Boolean.class;
	    	  break;
	      case 5:
	    	  __info.name = "spaceID";
	    	  __info.type = String.class;
	    	  break;
	      }
    }

}
