/*
 * Holds one bid on a table, converted from a ServerMessageData by getInstance; one class serves
 * all the bid codes, so the kind of bid comes from the message code, not from these fields.
 */
package com.melsaro.mobilepoker.communication.server.messages.serverMessage.data;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.melsaro.mobilepoker.communication.server.messages.data.ServerMessageData;

import java.io.Serializable;

/**
 * A player's bid on a table (codes 10 to 19 and 45): the amount bet this round and the stack left.
 */
public class PlayerBidActionData implements Serializable {

    @JsonProperty("IdTable")
    private int tableId;
    @JsonProperty("IdPlayer")
    private int playerId;
    @JsonProperty("MoneyBet")
    private long moneyBet;
    /**
     * Stack left after the bid, kept separate from MoneyBet, so neither is derived from the other
     * here.
     */
    @JsonProperty("PlayerBalance")
    private long playerBalance;

    public static PlayerBidActionData getInstance(ServerMessageData data) {
        return data.convert(PlayerBidActionData.class);
    }

    public int getTableId() {
        return tableId;
    }

    public int getPlayerId() {
        return playerId;
    }

    public long getMoneyBet() {
        return moneyBet;
    }

    public long getPlayerBalance() {
        return playerBalance;
    }
}
