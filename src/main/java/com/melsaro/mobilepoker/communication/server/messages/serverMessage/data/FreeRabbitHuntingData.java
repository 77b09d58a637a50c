/*
 * Holds a per-table count of free rabbit-hunting requests, converted from a ServerMessageData by
 * getInstance.
 */
package com.melsaro.mobilepoker.communication.server.messages.serverMessage.data;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.melsaro.mobilepoker.communication.server.messages.data.ServerMessageData;

import java.io.Serializable;

/**
 * How many free rabbit-hunting requests the player has left on a table.
 */
public class FreeRabbitHuntingData implements Serializable {

    @JsonProperty("IdTable")
    private int tableId;
    /**
     * Requests still free on this table; 0 is also what an absent key gives, so the two cannot be
     * told apart.
     */
    @JsonProperty("NumberOfFreeRequests")
    private int numberOfFreeRequests;

    public static FreeRabbitHuntingData getInstance(ServerMessageData data) {
        return data.convert(FreeRabbitHuntingData.class);
    }

    public int getTableId() {
        return tableId;
    }

    public int getNumberOfFreeRequests() {
        return numberOfFreeRequests;
    }
}
