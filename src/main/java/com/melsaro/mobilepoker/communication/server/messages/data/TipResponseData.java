/*
 * Result of a dealer tip, built from a ServerMessageData by getInstance, with all four fields read
 * from the top level of the message.
 */
package com.melsaro.mobilepoker.communication.server.messages.data;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;

/**
 * A player tipped the dealer: the amount and the player's balance after it.
 */
public class TipResponseData implements Serializable {
    @JsonProperty("IdTable")
    private int idTable;
    @JsonProperty("IdPlayer")
    private int idPlayer;
    @JsonProperty("AmountTipped")
    private long amountTipped;
    /**
     * The balance as the server sends it; nothing here derives it from amountTipped.
     */
    @JsonProperty("PlayerBalance")
    private long playerBalance;

    /**
     * Converts the whole message node, so idTable and idPlayer hold the same values that
     * ServerMessageData.getIdTable and getIdPlayer read.
     */
    public static TipResponseData getInstance(ServerMessageData data) {
        return data.convert(TipResponseData.class);
    }

    public int getIdTable() {
        return idTable;
    }

    public int getIdPlayer() {
        return idPlayer;
    }

    public long getAmountTipped() {
        return amountTipped;
    }

    public long getPlayerBalance() {
        return playerBalance;
    }
}
