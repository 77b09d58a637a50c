/*
 * Holds a hand-strength result for one table, converted from a ServerMessageData by getInstance.
 */
package com.melsaro.mobilepoker.communication.server.messages.serverMessage.data;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.melsaro.mobilepoker.communication.server.messages.data.ServerMessageData;

import java.io.Serializable;
import java.util.List;

/**
 * Strength of the player's hand on a table (codes 70 and 74).
 */
public class HandStrengthData implements Serializable {

    @JsonProperty("IdTable")
    private int tableId;
    /**
     * A HandType value.
     */
    @JsonProperty("HandResult")
    private int handResult;
    /**
     * The cards sent with the result, returned as stored; null when the key is missing.
     */
    @JsonProperty("CardDataList")
    private List<CardData> cardDataList;

    public static HandStrengthData getInstance(ServerMessageData data) {
        return data.convert(HandStrengthData.class);
    }

    public int getTableId() {
        return tableId;
    }

    /**
     * Returns the raw number rather than a HandType, so the caller does the mapping.
     */
    public int getHandResult() {
        return handResult;
    }

    public List<CardData> getCardDataList() {
        return cardDataList;
    }
}
