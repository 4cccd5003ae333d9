/*
 * Holds the values carried by an incoming link as Strings, plus a boolean tratado flag. The LINK_
 * constants are the keys those values are read under, and ACTION lists the action values. Every
 * String setter ignores null, and the constructor and clearAll start every String field at "", so
 * the String getters here never return null. clearAll leaves tratado as it is, so code that reuses
 * an object must reset that flag itself.
 */
package com.daltetra.nh.model;

public class MyNHLinkData {

    /**
     * Values compared against getAction; NONE is the empty string, the same value clearAll
     * assigns, so a cleared object reads as NONE.
     */
    public interface ACTION {
        static final String NONE = "";
        static final String HOME = "home";
        static final String SEARCH = "search";
    }

    public static final String LINK_ACTION = "ac";
    public static final String LINK_DESTINO = "d";
    public static final String LINK_CHECK_IN = "ci";
    public static final String LINK_CHECK_OUT = "co";
    public static final String LINK_PEOPLE = "pp";
    public static final String LINK_PROMO_CODE = "p";
    public static final String LINK_MESSAGE = "alert";
    public static final String LINK_TRACKING_ID = "t";
    public static final String LINK_ALERT_URL = "data.url";
    public static final String LINK_NOTIFICATION_ID = "n";
    public static final String LINK_AGENT_ID = "ag";
    public static final String LINK_SUB_AGENT_ID = "sg";

    private String action;
    private String destino;
    private String checkInDate;
    private String checkOutDate;
    private String people;
    private String promoCode;
    private String message;
    private String trackingId;
    private String notificationId;
    private String agentId;
    private String subAgentId;
    /**
     * Changed only through setTratado; the constructor sets it false and clearAll never touches
     * it.
     */
    private boolean tratado;

    /**
     * clearAll goes through the setters, so every String field begins as "" rather than null.
     */
    public MyNHLinkData() {
        super();
        this.clearAll();
        this.setTratado(false);
    }

    /**
     * Passing "" rather than null matters here, because every setter drops null, so a null
     * argument would leave the old value in place instead of clearing it.
     */
    public void clearAll(){
    	this.setAction("");
    	this.setDestino("");
    	this.setTrackingId("");
    	this.setNotificationId("");
    	this.setCheckInDate("");
    	this.setCheckOutDate("");
    	this.setPeople("");
    	this.setPromoCode("");
    	this.setMessage("");
        this.setAgentId("");
        this.setSubAgentId("");
    }
    
    public String getDestino() {
        return destino;
    }

    /**
     * A null argument is ignored rather than stored, so the field keeps its previous value; e.g.
     * setDestino("x") then setDestino(null) leaves "x". Every other String setter in this class
     * follows the same rule.
     */
    public void setDestino(String destino) {
        if (destino != null)
            this.destino = destino;
    }

    public String getCheckInDate() {
        return checkInDate;
    }

    public void setCheckInDate(String checkInDate) {
        if (checkInDate != null)
            this.checkInDate = checkInDate;
    }

    public String getCheckOutDate() {
        return checkOutDate;
    }

    public void setCheckOutDate(String checkOutDate) {
        if (checkOutDate != null)
            this.checkOutDate = checkOutDate;
    }

    public String getPeople() {
        return people;
    }

    public void setPeople(String people) {
        if (people != null)
            this.people = people;
    }

    public String getPromoCode() {
        return promoCode;
    }

    public void setPromoCode(String promoCode) {
        if (promoCode != null)
            this.promoCode = promoCode;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        if (message != null)
            this.message = message;
    }

	public String getTrackingId() {
		return trackingId;
	}

	public void setTrackingId(String trackingId) {
        if (trackingId != null)
		    this.trackingId = trackingId;
	}

	public String getAction() {
		return action;
	}

	public void setAction(String action) {
        if (action != null) {
            this.action = action;
        }
	}

    public String getAgentId() {
        return agentId;
    }

    public void setAgentId(String agentId) {
        if (agentId != null)
            this.agentId = agentId;
    }

    public String getSubAgentId() {
        return subAgentId;
    }

    public void setSubAgentId(String subAgentId) {
        if (subAgentId != null)
            this.subAgentId = subAgentId;
    }

    public String getNotificationId() {
        return notificationId;
    }

    public void setNotificationId(String notificationId) {
        if (notificationId != null)
            this.notificationId = notificationId;
    }

    public boolean isTratado() {
        return tratado;
    }

    public void setTratado(boolean tratado) {
        this.tratado = tratado;
    }
}
