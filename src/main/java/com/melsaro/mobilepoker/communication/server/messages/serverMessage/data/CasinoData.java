/*
 * Typed view of a ServerMessageData payload built by getInstance through convert; its only field
 * is the token string, null when the payload has no "Token" key.
 */
package com.melsaro.mobilepoker.communication.server.messages.serverMessage.data;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.melsaro.mobilepoker.communication.server.messages.data.ServerMessageData;

import java.io.Serializable;

/**
 * Casino authentication token response (code 900): the token the casino server accepts for the
 * player.
 */
public class CasinoData implements Serializable {

    @JsonProperty("Token")
    private String token;

    public static CasinoData getInstance(ServerMessageData data) {
        return data.convert(CasinoData.class);
    }

    public String getToken() {
        return token;
    }
}
