package com.fendario.content.api;

import java.util.Calendar;
import java.util.Hashtable;

import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapObject;

/**
 * Plain data holder for a SOAP complex type. ksoap2 reads and writes it by property index through
 * getPropertyCount, getProperty, setProperty and getPropertyInfo, not through the named getters
 * and setters.
 */
public final class InsiderContent extends SoapObject {
	
	
	/**
	 * Boxed types let a field stay null when the response leaves the element out.
	 */
	private Integer TAID;
	private Integer commentCount;
	private String content;
	private String contentSummary;
	private String displayName;
	private String editURL;
	private Calendar editedOn;
	private UserPhoto featuredUserPhoto;
	private Location geo;
	private InsiderCategory[] insiderContentCategories;
	private String lang;
	private String nameID;
	private String spaceID;
	private Integer version;
	private Integer versionCount;
	
    public InsiderContent() {
        super("", "");
    }
    
    public void setTAID(Integer TAID) {
    	this.TAID = TAID;
    }
    
	public Integer getTAID(Integer TAID) {
		return this.TAID;
	}
	
    public void setCommentCount(Integer commentCount) {
    	this.commentCount = commentCount;
    }
    
	public Integer getCommentCount(Integer commentCount) {
		return this.commentCount;
	}
	
    public void setContent(String content) {
    	this.content = content;
    }
    
	public String getContent(String content) {
		return this.content;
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
	
    public void setInsiderContentCategories(InsiderCategory[] insiderContentCategories) {
    	this.insiderContentCategories = insiderContentCategories;
    }
    
	public InsiderCategory[] getInsiderContentCategories(InsiderCategory[] insiderContentCategories) {
		return this.insiderContentCategories;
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
	
    public void setVersionCount(Integer versionCount) {
    	this.versionCount = versionCount;
    }
    
	public Integer getVersionCount(Integer versionCount) {
		return this.versionCount;
	}


    /**
     * The serializer asks for indices 0 through 14 based on this count. Changing it without
     * changing the three index methods together puts values under the wrong element names.
     */
    public int getPropertyCount() {
        return 15;
    }

    /**
     * Each index must return the field that getPropertyInfo names for that same index, because the
     * value is written under that name. An index with no case returns null.
     */
    public Object getProperty(int __index) {
        switch(__index){
        case 0:
            return TAID;
        case 1:
            return commentCount;
        case 2:
            return content;
        case 3:
            return contentSummary;
        case 4:
            return displayName;
        case 5:
            return editURL;
        case 6:
            return editedOn;
        case 7:
            return featuredUserPhoto;
        case 8:
            return geo;
        case 10:
            return lang;
        case 11:
            return nameID;
        case 12:
            return spaceID;
        case 13:
            return version;
        case 14:
            return versionCount;
        }

        return null;
    }

    
    /**
     * The parser passes the decoded value for each index. A value of another type than the field
     * throws ClassCastException, and null is stored as null. An index with no case is ignored.
     */
    public void setProperty(int __index, Object property) {
        switch(__index){
        case 0:
        	TAID = (Integer)property;
        	break;
        case 1:
        	commentCount = (Integer)property;
        	break;
        case 2:
        	content = (String)property;
        	break;
        case 3:
        	contentSummary = (String)property;
        	break;
        case 4:
        	displayName = (String)property;
        	break;
        case 5:
        	editURL = (String)property;
        	break;
        case 6:
        	editedOn = (Calendar)property;
        	break;
        case 7:
        	featuredUserPhoto = (UserPhoto)property;
        	break;
        case 8:
        	geo = (Location)property;
        	break;
        case 10:
        	lang = (String)property;
        	break;
        case 11:
        	nameID = (String)property;
        	break;
        case 12:
        	spaceID = (String)property;
        	break;
        case 13:
        	version = (Integer)property;
        	break;
        case 14:
        	versionCount = (Integer)property;
        	break;
        }
    }

    /**
     * Supplies the element name and Java type for an index. Names are written and matched as
     * element tags, so they must equal the service's names exactly, case included; "TAID" is not
     * "taid".
     */
    public void getPropertyInfo(int __index, Hashtable __table, PropertyInfo __info) {
	      switch(__index){
	      case 0:
	    	  __info.name = "TAID";
	    	  __info.type = Integer.class;
	    	  break;
	      case 1:
	    	  __info.name = "commentCount";
	    	  __info.type = Integer.class;
	    	  break;
	      case 2:
	    	  __info.name = "content";
	    	  __info.type = String.class;
	    	  break;
	      case 3:
	    	  __info.name = "contentSummary";
	    	  __info.type = String.class;
	    	  break;
	      case 4:
	    	  __info.name = "displayName";
	    	  __info.type = String.class;
	    	  break;
	      case 5:
	    	  __info.name = "editURL";
	    	  __info.type = String.class;
	    	  break;
	      case 6:
	    	  __info.name = "editedOn";
	    	  __info.type = Calendar.class;
	    	  break;
	      case 7:
	    	  __info.name = "featuredUserPhoto";
	    	  __info.type = UserPhoto.class;
	    	  break;
	      case 8:
	    	  __info.name = "geo";
	    	  __info.type = Location.class;
	    	  break;
	      case 9:
	    	  __info.name = "insiderContentCategories";
	    	  break;
	      case 10:
	    	  __info.name = "lang";
	    	  __info.type = String.class;
	    	  break;
	      case 11:
	    	  __info.name = "nameID";
	    	  __info.type = String.class;
	    	  break;
	      case 12:
	    	  __info.name = "spaceID";
	    	  __info.type = String.class;
	    	  break;
	      case 13:
	    	  __info.name = "version";
	    	  __info.type = Integer.class;
	    	  break;
	      case 14:
	    	  __info.name = "versionCount";
	    	  __info.type = Integer.class;
	    	  break;
	      }
    }

}
