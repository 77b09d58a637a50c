/*
 * Message body telling the client to reinstall: whether it is forced, and the url to use.
 */
package com.melsaro.mobilepoker.communication.server.messages.serverMessage.data;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.melsaro.mobilepoker.communication.server.messages.data.ServerMessageData;

import java.io.Serializable;

/**
 * The app must be reinstalled from the given url.
 */
public class ReinstallData implements Serializable {

    /**
     * Separates a forced reinstall from one the user may decline; this class only carries the
     * flag.
     */
    @JsonProperty("Force")
    private boolean force;
    @JsonProperty("Url")
    private String url;

    /**
     * Built by passing this class to ServerMessageData.convert.
     */
    public static ReinstallData getInstance(ServerMessageData data) {
        return data.convert(ReinstallData.class);
    }

    public boolean isForce() {
        return force;
    }

    public String getUrl() {
        return url;
    }
}
