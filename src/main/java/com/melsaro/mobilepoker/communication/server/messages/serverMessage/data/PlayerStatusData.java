/*
 * Message body for a status change: table, player, new status as an int, and the stack.
 */
package com.melsaro.mobilepoker.communication.server.messages.serverMessage.data;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.melsaro.mobilepoker.communication.server.messages.data.ServerMessageData;
import com.melsaro.mobilepoker.communication.server.messages.serverMessage.enums.PlayerStatus;

import java.io.Serializable;

/**
 * A player's status changed (code 44); Chips is the player's stack.
 */
public class PlayerStatusData implements Serializable {

    @JsonProperty("IdTable")
    private int idTable;
    @JsonProperty("IdPlayer")
    private int idPlayer;
    /**
     * Kept as the raw int; getPlayerStatus converts it on each call.
     */
    @JsonProperty("PlayerStatus")
    private int playerStatus;
    @JsonProperty("Chips")
    private long chips;

    public static PlayerStatusData getInstance(ServerMessageData data) {
        return data.convert(PlayerStatusData.class);
    }

    public int getIdTable() {
        return idTable;
    }

    public int getIdPlayer() {
        return idPlayer;
    }

    /**
     * Null for a value no PlayerStatus has.
     */
    public PlayerStatus getPlayerStatus() {
        // Calls getByValue on every read, so nothing is cached and a later change to the int would
        // show at once.
        return PlayerStatus.getByValue(playerStatus);
    }

    public long getChips() {
        return chips;
    }
}
