/*
 * Holds the table and player of a dealer-button message, converted from a ServerMessageData by
 * getInstance; it has no setters.
 */
package com.melsaro.mobilepoker.communication.server.messages.serverMessage.data;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.melsaro.mobilepoker.communication.server.messages.data.ServerMessageData;

import java.io.Serializable;

/**
 * The dealer button moved to a player (code 20).
 */
public class DealerData implements Serializable {

    @JsonProperty("IdTable")
    private int idTable;
    /**
     * Player who now holds the button; 0 when the key is absent.
     */
    @JsonProperty("IdPlayer")
    private int idPlayer;

    public static DealerData getInstance(ServerMessageData data) {
        return data.convert(DealerData.class);
    }

    public int getIdTable() {
        return idTable;
    }

    public int getIdPlayer() {
        return idPlayer;
    }
}
