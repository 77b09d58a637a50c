/*
 * Holds a table id and a nested PlayerData, converted from a ServerMessageData by getInstance.
 */
package com.melsaro.mobilepoker.communication.server.messages.serverMessage.data;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.melsaro.mobilepoker.communication.server.messages.data.ServerMessageData;

import java.io.Serializable;

/**
 * A player seated at a play-now table (code 9902).
 */
public class InfoPlayerData implements Serializable {

    @JsonProperty("IdTable")
    private int tableId;
    /**
     * The nested object is converted along with this one; null when the PlayerData key is missing.
     */
    @JsonProperty("PlayerData")
    private PlayerData playerData;

    public static InfoPlayerData getInstance(ServerMessageData data) {
        return data.convert(InfoPlayerData.class);
    }

    public int getTableId() {
        return tableId;
    }

    public PlayerData getPlayerData() {
        return playerData;
    }
}
