/*
 * Holds a stage change of a hand, namely the table, the new stage as a raw number and the card
 * lists, converted from a ServerMessageData by getInstance.
 */
package com.melsaro.mobilepoker.communication.server.messages.serverMessage.data;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.melsaro.mobilepoker.communication.server.messages.data.ServerMessageData;
import com.melsaro.mobilepoker.communication.server.messages.serverMessage.enums.GameStatus;

import java.io.Serializable;
import java.util.List;

/**
 * The hand on a table moved to a new stage (code 4). CardsList holds the community cards dealt
 * for this stage and AllCardsList every community card on the board.
 */
public class GameStatusChangedData implements Serializable {

    @JsonProperty("IdTable")
    private int idTable;
    /**
     * Kept as the raw int from the JSON; the enum is looked up each time getGameStatus is called,
     * so the stored value stays as received.
     */
    @JsonProperty("GameStatus")
    private int gameStatus;
    @JsonProperty("CardsList")
    private List<CardData> cardsList;
    @JsonProperty("AllCardsList")
    private List<CardData> allCardsList;

    public static GameStatusChangedData getInstance(ServerMessageData data) {
        return data.convert(GameStatusChangedData.class);
    }

    public int getIdTable() {
        return idTable;
    }

    /**
     * Null for a value no GameStatus has.
     */
    public GameStatus getGameStatus() {
        return GameStatus.getByValue(gameStatus);
    }

    /**
     * The list is returned as stored, so edits by a caller change this object.
     */
    public List<CardData> getCardsList() {
        return cardsList;
    }

    public List<CardData> getAllCardsList() {
        return allCardsList;
    }
}
