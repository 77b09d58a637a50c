/*
 * Holds only the table id of a message that withdraws rabbit hunting, converted from a
 * ServerMessageData by getInstance.
 */
package com.melsaro.mobilepoker.communication.server.messages.serverMessage.data;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.melsaro.mobilepoker.communication.server.messages.data.ServerMessageData;

import java.io.Serializable;

/**
 * Rabbit hunting is no longer offered on a table.
 */
public class HideRabbitHuntingButtonData implements Serializable {

    /**
     * The table to act on; 0 when the IdTable key is missing.
     */
    @JsonProperty("IdTable")
    private int tableId;

    public static HideRabbitHuntingButtonData getInstance(ServerMessageData data) {
        return data.convert(HideRabbitHuntingButtonData.class);
    }

    public int getTableId() {
        return tableId;
    }
}
