/*
 * Message body naming the table and player and the list of CardData dealt to that player.
 */
package com.melsaro.mobilepoker.communication.server.messages.serverMessage.data;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.melsaro.mobilepoker.communication.server.messages.data.ServerMessageData;

import java.io.Serializable;
import java.util.List;

/**
 * Cards dealt to a player (code 22); cards of other players come hidden.
 */
public class SendCardHiddenData implements Serializable {

    @JsonProperty("IdTable")
    private int idTable;
    @JsonProperty("IdPlayer")
    private int idPlayer;
    /**
     * Returned by the getter as the same list object, so callers share it with this message.
     */
    @JsonProperty("CardList")
    private List<CardData> cardList;

    /**
     * Built by passing this class to ServerMessageData.convert.
     */
    public static SendCardHiddenData getInstance(ServerMessageData data) {
        return data.convert(SendCardHiddenData.class);
    }

    public int getIdTable() {
        return idTable;
    }

    public int getIdPlayer() {
        return idPlayer;
    }

    public List<CardData> getCardList() {
        return cardList;
    }
}
