/*
 * Message body naming the table and player that left, with that player's full PlayerData.
 */
package com.melsaro.mobilepoker.communication.server.messages.serverMessage.data;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.melsaro.mobilepoker.communication.server.messages.data.ServerMessageData;

import java.io.Serializable;

/**
 * A player left a seat (code 43).
 */
public class PlayerLeaveData implements Serializable {

    @JsonProperty("IdTable")
    private int idTable;
    @JsonProperty("IdPlayer")
    private int idPlayer;
    @JsonProperty("PlayerData")
    private PlayerData playerData;

    /**
     * Builds the object by passing this class to ServerMessageData.convert; no check is made here
     * on the result.
     */
    public static PlayerLeaveData getInstance(ServerMessageData data) {
        return data.convert(PlayerLeaveData.class);
    }

    public int getIdTable() {
        return idTable;
    }

    public int getIdPlayer() {
        return idPlayer;
    }

    public PlayerData getPlayerData() {
        return playerData;
    }
}
