/*
 * Message body naming the table and the player marked as rock, matching PlayerData's Rock flag.
 */
package com.melsaro.mobilepoker.communication.server.messages.serverMessage.data;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.melsaro.mobilepoker.communication.server.messages.data.ServerMessageData;

import java.io.Serializable;

/**
 * The rock player of a table (code 35).
 */
public class RockPlayerData implements Serializable {

    @JsonProperty("IdTable")
    private int tableId;
    @JsonProperty("IdPlayer")
    private int playerId;

    /**
     * Built by passing this class to ServerMessageData.convert.
     */
    public static RockPlayerData getInstance(ServerMessageData data) {
        return data.convert(RockPlayerData.class);
    }

    public int getTableId() {
        return tableId;
    }

    public int getPlayerId() {
        return playerId;
    }
}
