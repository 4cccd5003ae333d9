/*
 * Mutable holder for one app version alert: an on/off flag, an integer version, a message text,
 * two button flags and an update URL, each read and written through a plain getter and setter with
 * no checks.
 */
package com.daltetra.nh.model;

public class AlertAppVersionMO2O {
    /**
     * Like the other booleans here, false until set; appVersion starts at 0 and the strings start
     * null.
     */
    private boolean activeAlert;
    private int appVersion;
    private String messageAlert;
    private boolean activeButtonContinue;
    private boolean activeButtonUpdate;
    /**
     * Kept as given, with no format check on the URL.
     */
    private String urlUpdate;

    public boolean isActiveAlert() {
        return activeAlert;
    }

    public void setActiveAlert(boolean activeAlert) {
        this.activeAlert = activeAlert;
    }

    public int getAppVersion() {
        return appVersion;
    }

    public void setAppVersion(int appVersion) {
        this.appVersion = appVersion;
    }

    public String getMessageAlert() {
        return messageAlert;
    }

    public void setMessageAlert(String messageAlert) {
        this.messageAlert = messageAlert;
    }

    public boolean isActiveButtonContinue() {
        return activeButtonContinue;
    }

    public void setActiveButtonContinue(boolean activeButtonContinue) {
        this.activeButtonContinue = activeButtonContinue;
    }

    public boolean isActiveButtonUpdate() {
        return activeButtonUpdate;
    }

    public void setActiveButtonUpdate(boolean activeButtonUpdate) {
        this.activeButtonUpdate = activeButtonUpdate;
    }

    public String getUrlUpdate() {
        return urlUpdate;
    }

    public void setUrlUpdate(String urlUpdate) {
        this.urlUpdate = urlUpdate;
    }

}
