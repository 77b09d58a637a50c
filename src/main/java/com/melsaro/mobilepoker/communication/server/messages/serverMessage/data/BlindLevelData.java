/*
 * Typed view of a ServerMessageData payload built by getInstance through convert; unlike the other
 * messages here its level and amounts have setters, and toString renders them as one text line.
 */
package com.melsaro.mobilepoker.communication.server.messages.serverMessage.data;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.melsaro.mobilepoker.communication.server.messages.data.ServerMessageData;

import java.io.Serializable;

/**
 * The blind level of a tournament changed (code 52). The big blind is twice the small blind.
 */
public class BlindLevelData implements Serializable {

    @JsonProperty("IdTable")
    private int idTable;
    @JsonProperty("IdTournament")
    private int idTournament;
    /**
     * The level number, printed as is after "Level ".
     */
    @JsonProperty("BlindLevel")
    private long blindLevel;
    @JsonProperty("SmallBlindAmount")
    private long smallBlindAmount;
    @JsonProperty("AnteAmount")
    private long anteAmount;

    public static BlindLevelData getInstance(ServerMessageData data) {
        return data.convert(BlindLevelData.class);
    }

    public int getIdTable() {
        return idTable;
    }

    public int getIdTournament() {
        return idTournament;
    }

    public long getBlindLevel() {
        return blindLevel;
    }

    public void setBlindLevel(long blindLevel) {
        this.blindLevel = blindLevel;
    }

    public long getSmallBlindAmount() {
        return smallBlindAmount;
    }

    public void setSmallBlindAmount(long smallBlindAmount) {
        this.smallBlindAmount = smallBlindAmount;
    }

    public long getAnteAmount() {
        return anteAmount;
    }

    public void setAnteAmount(long anteAmount) {
        this.anteAmount = anteAmount;
    }

    /**
     * The line written to the table history, e.g. "Level 3: 50/100, ante 10".
     */
    @Override
    public String toString() {
        // The big blind is not sent; it is derived as twice the small blind, so small blind 50
        // gives "50/100". A long multiplied by the int 2 stays long.
        String text = "Level " + blindLevel + ": " + smallBlindAmount + "/" + smallBlindAmount * 2;
        // An ante of 0 or less drops the suffix: level 3, small blind 50 and ante 0 give just
        // "Level 3: 50/100".
        return anteAmount > 0 ? text + ", ante " + anteAmount : text;
    }
}
