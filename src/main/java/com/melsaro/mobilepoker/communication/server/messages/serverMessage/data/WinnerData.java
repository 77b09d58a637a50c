/*
 * Carries one win at a table. getInstance builds it from a payload and afterwards it is only read;
 * each field is bound to the JSON key in its annotation.
 */
package com.melsaro.mobilepoker.communication.server.messages.serverMessage.data;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.melsaro.mobilepoker.communication.server.messages.data.ServerMessageData;

import java.io.Serializable;

/**
 * A player won money (codes 31 to 33); Balance is the new stack.
 */
public class WinnerData implements Serializable {

    @JsonProperty("IdTable")
    private int idTable;
    @JsonProperty("IdPlayer")
    private int idPlayer;
    /**
     * The amount won and the resulting balance arrive separately; the class does not add the win
     * to an earlier stack itself.
     */
    @JsonProperty("MoneyWin")
    private long moneyWin;
    @JsonProperty("Balance")
    private long balance;

    public static WinnerData getInstance(ServerMessageData data) {
        return data.convert(WinnerData.class);
    }

    public int getIdTable() {
        return idTable;
    }

    public int getIdPlayer() {
        return idPlayer;
    }

    public long getMoneyWin() {
        return moneyWin;
    }

    public long getBalance() {
        return balance;
    }
}
