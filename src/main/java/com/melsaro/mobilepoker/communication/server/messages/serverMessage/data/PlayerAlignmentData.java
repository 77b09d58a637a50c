/*
 * Holds only the page address of a player-alignment response, converted from a ServerMessageData
 * by getInstance.
 */
package com.melsaro.mobilepoker.communication.server.messages.serverMessage.data;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.melsaro.mobilepoker.communication.server.messages.data.ServerMessageData;

import java.io.Serializable;

/**
 * Player alignment response (code 1111): the page of the external alignment to open.
 */
public class PlayerAlignmentData implements Serializable {

    /**
     * Null when the Url key is missing, so check it before opening.
     */
    @JsonProperty("Url")
    private String url;

    public static PlayerAlignmentData getInstance(ServerMessageData data) {
        return data.convert(PlayerAlignmentData.class);
    }

    public String getUrl() {
        return url;
    }
}
