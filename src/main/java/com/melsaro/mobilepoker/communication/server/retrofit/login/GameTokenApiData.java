/*
 * Request body for the login call, built by creating an instance and calling its setters. It has
 * no getters; the values leave only through the annotated keys when the body is written.
 */
package com.melsaro.mobilepoker.communication.server.retrofit.login;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;

/**
 * The login credentials and client details sent to get a game token.
 */
public class GameTokenApiData implements Serializable {
    @JsonProperty("Username")
    private String username;
    /**
     * Stored exactly as given; the class applies no hashing or checks of its own.
     */
    @JsonProperty("Password")
    private String password;
    @JsonProperty("ClientName")
    private String clientName;
    @JsonProperty("Device")
    private String device;
    @JsonProperty("Guid")
    private String guid;
    /**
     * The one field that is not a String: left unset it stays 0, while an unset String field stays
     * null.
     */
    @JsonProperty("Platform")
    private int platform;
    @JsonProperty("Skin")
    private String skin;
    @JsonProperty("Version")
    private String version;

    public void setUsername(String username) {
        this.username = username;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public void setClientName(String clientName) {
        this.clientName = clientName;
    }

    public void setDevice(String device) {
        this.device = device;
    }

    public void setGuid(String guid) {
        this.guid = guid;
    }

    public void setPlatform(int platform) {
        this.platform = platform;
    }

    public void setSkin(String skin) {
        this.skin = skin;
    }

    public void setVersion(String version) {
        this.version = version;
    }
}
