/*
 * Mutable container for app-wide settings: share texts and URLs for two platforms, several legal
 * and loyalty URLs, an all-hotels URL, a date string, a list of splash image entries and a nested
 * AlertAppVersionMO2O. The constructor creates the nested alert so it is reachable right after
 * construction, and every other value is set one field at a time through setters that store what
 * they are given without checks.
 */
package com.daltetra.nh.model;

import java.util.ArrayList;

public class DatosMO2O {

    /**
     * Starts as an empty string rather than null, unlike the other URL and text fields, which stay
     * null until set.
     */
    private String urlCompartirAndroid =
            "";
    private String txtCompartirAndroid;
    private String txtCompartirSamsung;
    private String urlCompartirSamsung;
    private String urlLegal;
    private String urlLoyaltyWorld;
    private String urlLoyaltyYou;
    private String urlLoyaltyEmployee;
    private String urlGeneralCondition;
    private String urlNHWorldConditions;
    private String urlNHWorldProfits;
    private String urlNHWorldCategories;
    private String allHotelsURL;
    /**
     * Also starts as an empty string, so a reader sees a non-null value before any setFecha call.
     */
    private String fecha="";
    private AlertAppVersionMO2O alertMO2O;
    /**
     * Created empty at construction, so getSplashImages returns a list, not null, until
     * setSplashImages replaces it.
     */
    private ArrayList<String> splashImages = new ArrayList<String>();


    /**
     * Builds a default alert object so getAlertMO2O is non-null until setAlertMO2O is called with
     * null.
     */
    public DatosMO2O(){
        alertMO2O = new AlertAppVersionMO2O();
    }
    /**
     * Returns the stored list itself, so adding to or clearing it changes this object's contents.
     */
    public ArrayList<String> getSplashImages() {
        return splashImages;
    }

    /**
     * Keeps the passed reference, including null, which then replaces the default empty list.
     */
    public void setSplashImages(ArrayList<String> splashImages) {
        this.splashImages = splashImages;
    }

    public String getUrlCompartirAndroid() {
        return urlCompartirAndroid;
    }

    public void setUrlCompartirAndroid(String urlCompartir) {
        this.urlCompartirAndroid = urlCompartir;
    }

    public String getFecha() {
        return fecha;
    }

    public void setFecha(String fecha) {
        this.fecha = fecha;
    }

    public String getTxtCompartirAndroid() {
        return txtCompartirAndroid;
    }

    public void setTxtCompartirAndroid(String txtCompartir) {
        this.txtCompartirAndroid = txtCompartir;
    }

    public String getTxtCompartirSamsung() {
        return txtCompartirSamsung;
    }

    public void setTxtCompartirSamsung(String txtCompartirSamsung) {
        this.txtCompartirSamsung = txtCompartirSamsung;
    }

    public String getUrlCompartirSamsung() {
        return urlCompartirSamsung;
    }

    public void setUrlCompartirSamsung(String urlCompartirSamsung) {
        this.urlCompartirSamsung = urlCompartirSamsung;
    }

    public String getUrlLegal() {
        return urlLegal;
    }

    public void setUrlLegal(String urlLegal) {
        this.urlLegal = urlLegal;
    }


    public AlertAppVersionMO2O getAlertMO2O() {
        return alertMO2O;
    }

    public void setAlertMO2O(AlertAppVersionMO2O alertMO2O) {
        this.alertMO2O = alertMO2O;
    }

    public String getUrlLoyaltyWorld() {
        return urlLoyaltyWorld;
    }

    public void setUrlLoyaltyWorld(String urlLoyaltyWorld) {
        this.urlLoyaltyWorld = urlLoyaltyWorld;
    }

    public String getUrlLoyaltyYou() {
        return urlLoyaltyYou;
    }

    public void setUrlLoyaltyYou(String urlLoyaltyYou) {
        this.urlLoyaltyYou = urlLoyaltyYou;
    }

    public String getUrlLoyaltyEmployee() {
        return urlLoyaltyEmployee;
    }

    public void setUrlLoyaltyEmployee(String urlLoyaltyEmployee) {
        this.urlLoyaltyEmployee = urlLoyaltyEmployee;
    }

    public String getUrlGeneralCondition() {
        return urlGeneralCondition;
    }

    /**
     * Named with a trailing s while the field and getUrlGeneralCondition are not, so the getter
     * and setter do not share one property name.
     */
    public void setUrlGeneralConditions(String urlGeneralCondition) {
        this.urlGeneralCondition = urlGeneralCondition;
    }

    public String getUrlNHWorldConditions() {
        return urlNHWorldConditions;
    }

    public void setUrlNHWorldConditions(String urlNHWorldConditions) {
        this.urlNHWorldConditions = urlNHWorldConditions;
    }

    public String getUrlNHWorldProfits() {
        return urlNHWorldProfits;
    }

    public void setUrlNHWorldProfits(String urlNHWorldProfits) {
        this.urlNHWorldProfits = urlNHWorldProfits;
    }

    public String getAllHotelsURL() {
        return allHotelsURL;
    }

    public void setAllHotelsURL(String allHotelsURL) {
        this.allHotelsURL = allHotelsURL;
    }

    public String getUrlNHWorldCategories() {
        return urlNHWorldCategories;
    }

    public void setUrlNHWorldCategories(String urlNHWorldCategories) {
        this.urlNHWorldCategories = urlNHWorldCategories;
    }
}
