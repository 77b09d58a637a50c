/*
 * Message body for money handed back to a player: the amount returned and the balance after it.
 */
package com.melsaro.mobilepoker.communication.server.messages.serverMessage.data;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.melsaro.mobilepoker.communication.server.messages.data.ServerMessageData;

import java.io.Serializable;

/**
 * Uncalled money returned to a player (code 26).
 */
public class ReturnBackMoneyData implements Serializable {

    @JsonProperty("IdTable")
    private int idTable;
    @JsonProperty("IdPlayer")
    private int idPlayer;
    /**
     * The player's balance as the server sends it, given next to returnedMoney so the stack can be
     * set directly rather than added up.
     */
    @JsonProperty("PlayerBalance")
    private long playerBalance;
    @JsonProperty("ReturnedMoney")
    private long returnedMoney;

    /**
     * Built by passing this class to ServerMessageData.convert.
     */
    public static ReturnBackMoneyData getInstance(ServerMessageData data) {
        return data.convert(ReturnBackMoneyData.class);
    }

    public int getIdTable() {
        return idTable;
    }

    public int getIdPlayer() {
        return idPlayer;
    }

    public long getPlayerBalance() {
        return playerBalance;
    }

    public long getReturnedMoney() {
        return returnedMoney;
    }
}
