/*
 * Mutable holder for six project settings, each kept in a nullable field and read or replaced
 * through its own getter and setter, with no validation, defaults or links between fields.
 */
package com.optimizely.JSON;

public class OptimizelyProjectConfig {

    private String apiKey;
    /**
     * Boxed Booleans here and below start as null, so unboxing an unset getter result into boolean
     * throws NullPointerException.
     */
    private Boolean enableEditor;
    private Boolean enableEditGesture;
    /**
     * Any Integer is kept as given, including null, zero or negative.
     */
    private Integer dataFileDownloadIntervalMs;
    private Boolean enableVerboseLogging;
    private Boolean enableAutomaticEventSending;

    public String getApiKey() {
        return apiKey;
    }

    public void setApiKey(String apiKey) {
        this.apiKey = apiKey;
    }

    public Boolean getEnableEditor() {
        return enableEditor;
    }

    public void setEnableEditor(Boolean enableEditor) {
        this.enableEditor = enableEditor;
    }

    public Boolean getEnableEditGesture() {
        return enableEditGesture;
    }

    public void setEnableEditGesture(Boolean enableEditGesture) {
        this.enableEditGesture = enableEditGesture;
    }

    public Integer getDataFileDownloadIntervalMs() {
        return dataFileDownloadIntervalMs;
    }

    public void setDataFileDownloadIntervalMs(Integer dataFileDownloadIntervalMs) {
        this.dataFileDownloadIntervalMs = dataFileDownloadIntervalMs;
    }

    public Boolean getEnableVerboseLogging() {
        return enableVerboseLogging;
    }

    public void setEnableVerboseLogging(Boolean enableVerboseLogging) {
        this.enableVerboseLogging = enableVerboseLogging;
    }

    public Boolean getEnableAutomaticEventSending() {
        return enableAutomaticEventSending;
    }

    /**
     * Like every setter here, this stores the argument unchanged, null included.
     */
    public void setEnableAutomaticEventSending(Boolean enableAutomaticEventSending) {
        this.enableAutomaticEventSending = enableAutomaticEventSending;
    }
}
