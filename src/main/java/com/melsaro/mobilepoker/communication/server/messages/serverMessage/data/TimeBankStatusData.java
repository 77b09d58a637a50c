/*
 * Carries a player's time bank balance at one table. getInstance builds it from a payload and
 * afterwards it is only read; the same shape serves both codes the class comment names.
 */
package com.melsaro.mobilepoker.communication.server.messages.serverMessage.data;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.melsaro.mobilepoker.communication.server.messages.data.ServerMessageData;

import java.io.Serializable;

/**
 * Time bank state of a player (codes 8 and 9): the time bank left to the player, in milliseconds.
 * Code 8 reports it while the bank is not running, code 9 when the player starts using it.
 */
public class TimeBankStatusData implements Serializable {

    @JsonProperty("IdTable")
    private int tableId;
    @JsonProperty("IdPlayer")
    private int playerId;
    /**
     * A long in milliseconds: 90 seconds arrives as 90000, so divide by 1000 before showing
     * seconds.
     */
    @JsonProperty("TimeBankBalanceMillis")
    private long timeBankBalanceMillis;

    public static TimeBankStatusData getInstance(ServerMessageData data) {
        return data.convert(TimeBankStatusData.class);
    }

    public int getTableId() {
        return tableId;
    }

    public int getPlayerId() {
        return playerId;
    }

    public long getTimeBankBalanceMillis() {
        return timeBankBalanceMillis;
    }
}
