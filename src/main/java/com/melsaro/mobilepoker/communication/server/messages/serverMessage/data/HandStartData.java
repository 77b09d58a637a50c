/*
 * Holds the details of a new hand, converted from a ServerMessageData by getInstance; all fields
 * are primitives, so absent keys read as 0 or false.
 */
package com.melsaro.mobilepoker.communication.server.messages.serverMessage.data;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.melsaro.mobilepoker.communication.server.messages.data.ServerMessageData;

import java.io.Serializable;

/**
 * A new hand starts on a table (code 3).
 */
public class HandStartData implements Serializable {

    @JsonProperty("IdTable")
    private int idTable;
    @JsonProperty("IdHand")
    private int idHand;
    @JsonProperty("PlayerNumber")
    private int playerNumber;
    /**
     * True when the hand is played with a straddle; false also when the key is absent.
     */
    @JsonProperty("Straddle")
    private boolean straddle;
    /**
     * Held as a long, like the other money amounts in these messages.
     */
    @JsonProperty("JackPotPrize")
    private long jackPotPrize;

    public static HandStartData getInstance(ServerMessageData data) {
        return data.convert(HandStartData.class);
    }

    public int getIdTable() {
        return idTable;
    }

    public int getIdHand() {
        return idHand;
    }

    public int getPlayerNumber() {
        return playerNumber;
    }

    public boolean isStraddle() {
        return straddle;
    }

    public long getJackPotPrize() {
        return jackPotPrize;
    }
}
