/*
 * Connection settings read by Jackson from the remote config, all getter-only. serverHttp and
 * serverWs hold the two server endpoints. serverPingInterval is in seconds, so a value of 30 means
 * one ping every 30 seconds.
 */
package com.melsaro.mobilepoker.communication.server.messages.data;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;

/**
 * Where the game server is and how to talk to it, from the remote config.
 */
public class ServerConfigData implements Serializable {
    @JsonProperty("SkinName")
    private String skinName;
    @JsonProperty("ServerHttp")
    private String serverHttp;
    @JsonProperty("ServerWs")
    private String serverWs;
    /**
     * Seconds between websocket pings.
     */
    @JsonProperty("ServerPingInterval")
    private int serverPingInterval;
    /**
     * A plain int, and 0 when the config has no PlatformVersion entry.
     */
    @JsonProperty("PlatformVersion")
    private int platformVersion;
    /**
     * Address of a separate casino server, kept apart from the two poker endpoints above.
     */
    @JsonProperty("CasinoServer")
    private String casinoServer;

    public String getSkinName() {
        return skinName;
    }

    public String getServerHttp() {
        return serverHttp;
    }

    public String getServerWs() {
        return serverWs;
    }

    public int getServerPingInterval() {
        return serverPingInterval;
    }

    public int getPlatformVersion() {
        return platformVersion;
    }

    public String getCasinoServer() {
        return casinoServer;
    }
}
