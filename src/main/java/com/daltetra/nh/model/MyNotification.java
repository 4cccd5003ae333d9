/*
 * Holds the values of a received notification as Strings, with keys that mostly carry a "data."
 * prefix and otherwise match MyNHLinkData's link keys. Unlike MyNHLinkData, the setters store null
 * as given. The constructor starts every field at "" except alertUrl, which starts null, and
 * clearAll sets those same fields to null, so callers must expect null from the getters after a
 * clear. Neither the constructor nor clearAll assigns alertUrl.
 */
package com.daltetra.nh.model;

public class MyNotification {

    public interface ACTION {
        static final String NONE = "";
        static final String HOME = "home";
        static final String SEARCH = "search";
    }

    /**
     * Every key except NOTIF_MESSAGE sits under the "data." prefix, and NOTIF_ALERT_URL has the
     * same value as MyNHLinkData.LINK_ALERT_URL.
     */
    public static final String NOTIF_ACTION = "data.ac";
    public static final String NOTIF_DESTINO = "data.d";
    public static final String NOTIF_CHECK_IN = "data.ci";
    public static final String NOTIF_CHECK_OUT = "data.co";
    public static final String NOTIF_PEOPLE = "data.pp";
    public static final String NOTIF_PROMO_CODE = "data.p";
    public static final String NOTIF_MESSAGE = "message";
    public static final String NOTIF_TRACKING_ID = "data.t";
    public static final String NOTIF_ALERT_URL = "data.url";
    public static final String NOTIF_NOTIFICATION_ID = "data.n";
    public static final String NOTIF_AGENT_ID = "data.ag";
    public static final String NOTIF_SUB_AGENT_ID = "data.sg";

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
     * Set only through setAlertUrl; the constructor leaves it null and clearAll never resets it,
     * so a value survives a clear.
     */
    private String alertUrl;

    public MyNotification() {
        super();
        this.setAction("");
        this.setDestino("");
        this.setNotificationId("");
        this.setTrackingId("");
        this.setCheckInDate("");
        this.setCheckOutDate("");
        this.setPeople("");
        this.setPromoCode("");
        this.setMessage("");
        this.setAgentId("");
        this.setSubAgentId("");
    }

    /**
     * Because these setters don't filter null, a cleared object differs from a new one: its fields
     * read null where a new object's read "".
     */
    public void clearAll(){
    	this.setAction(null);
    	this.setDestino(null);
    	this.setNotificationId(null);
    	this.setTrackingId(null);
    	this.setCheckInDate(null);
    	this.setCheckOutDate(null);
    	this.setPeople(null);
    	this.setPromoCode(null);
    	this.setMessage(null);
        this.setAgentId(null);
        this.setSubAgentId(null);
    }
    
    public String getDestino() {
        return destino;
    }

    public void setDestino(String destino) {
        this.destino = destino;
    }

    public String getCheckInDate() {
        return checkInDate;
    }

    public void setCheckInDate(String checkInDate) {
        this.checkInDate = checkInDate;
    }

    public String getCheckOutDate() {
        return checkOutDate;
    }

    public void setCheckOutDate(String checkOutDate) {
        this.checkOutDate = checkOutDate;
    }

    public String getPeople() {
        return people;
    }

    public void setPeople(String people) {
        this.people = people;
    }

    public String getPromoCode() {
        return promoCode;
    }

    public void setPromoCode(String promoCode) {
        this.promoCode = promoCode;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

	/**
	 * The getter is named getNotifTrackingId while its setter is setTrackingId; both use the
	 * trackingId field. getNotifNotificationId pairs with setNotificationId in the same way.
	 */
	public String getNotifTrackingId() {
		return trackingId;
	}

	public void setTrackingId(String notifTrackingId) {
		this.trackingId = notifTrackingId;
	}

	public String getNotifNotificationId() {
		return notificationId;
	}

	public void setNotificationId(String notifNotificationId) {
		this.notificationId = notifNotificationId;
	}

	public String getAction() {
		return action;
	}

	public void setAction(String action) {
		this.action = action;
	}

    public String getAgentId() {
        return agentId;
    }

    public void setAgentId(String agentId) {
        this.agentId = agentId;
    }

    public String getSubAgentId() {
        return subAgentId;
    }

    public void setSubAgentId(String subAgentId) {
        this.subAgentId = subAgentId;
    }

    public String getAlertUrl() {
        return alertUrl;
    }

    public void setAlertUrl(String alertaUrl) {
        this.alertUrl = alertaUrl;
    }
}
