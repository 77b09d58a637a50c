/*
 * Message body for a seat taken, with the player's PlayerData and the time allowed to buy chips.
 */
package com.melsaro.mobilepoker.communication.server.messages.serverMessage.data;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.melsaro.mobilepoker.communication.server.messages.data.ServerMessageData;

import java.io.Serializable;

/**
 * A player took a seat (code 46); the user gets SecondsToBuyChips to buy in.
 */
public class PlayerTakeSeatData implements Serializable {

    @JsonProperty("IdTable")
    private int idTable;
    @JsonProperty("IdPlayer")
    private int idPlayer;
    @JsonProperty("PlayerData")
    private PlayerData playerData;
    /**
     * A count of seconds as sent; this class starts no timer of its own.
     */
    @JsonProperty("SecondsToBuyChips")
    private int secondsToBuyChips;

    /**
     * Built by passing this class to ServerMessageData.convert.
     */
    public static PlayerTakeSeatData getInstance(ServerMessageData data) {
        return data.convert(PlayerTakeSeatData.class);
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

    public int getSecondsToBuyChips() {
        return secondsToBuyChips;
    }
}
