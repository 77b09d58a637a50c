/*
 * Message body naming the table, the player and the list of cards that player showed.
 */
package com.melsaro.mobilepoker.communication.server.messages.serverMessage.data;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.melsaro.mobilepoker.communication.server.messages.data.ServerMessageData;

import java.io.Serializable;
import java.util.List;

/**
 * A player showed the cards (code 24).
 */
public class RevealCardData implements Serializable {

    @JsonProperty("IdTable")
    private int idTable;
    @JsonProperty("IdPlayer")
    private int idPlayer;
    /**
     * Returned by the getter as the same list object, so changes by the caller are seen here.
     */
    @JsonProperty("CardDataList")
    private List<CardData> cardDataList;

    /**
     * Built by passing this class to ServerMessageData.convert.
     */
    public static RevealCardData getInstance(ServerMessageData data) {
        return data.convert(RevealCardData.class);
    }

    public int getIdTable() {
        return idTable;
    }

    public int getIdPlayer() {
        return idPlayer;
    }

    public List<CardData> getCardDataList() {
        return cardDataList;
    }
}
