/*
 * Mutable Jackson-mapped description of an app update: the offered version number, whether the
 * update is mandatory and the download address. The setters let it be built or changed outside
 * parsing.
 */
package com.melsaro.mobilepoker.communication.server.messages.data;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;

/**
 * Latest app version offered, where to get it and whether the update is forced.
 */
public class AppUpdateData implements Serializable {
    @JsonProperty("AppVersion")
    private int appVersion;
    @JsonProperty("Force")
    private boolean force;
    @JsonProperty("Url")
    private String url;

    public int getAppVersion() {
        return appVersion;
    }

    public void setAppVersion(int appVersion) {
        this.appVersion = appVersion;
    }

    /**
     * False unless the JSON sets "Force" to true, since a boolean field defaults to false.
     */
    public boolean isForce() {
        return force;
    }

    public void setForce(boolean force) {
        this.force = force;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
