/*
 * Holds one community-cards message, converted from a ServerMessageData by getInstance into a
 * table id and three card lists. Each list is null when its key is missing from the JSON, so
 * callers should check the two series lists before reading them.
 */
package com.melsaro.mobilepoker.communication.server.messages.serverMessage.data;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.melsaro.mobilepoker.communication.server.messages.data.ServerMessageData;

import java.io.Serializable;
import java.util.List;

/**
 * The shared cards of a hand, with the two extra series when the board is run twice.
 */
public class CommunityCardsData implements Serializable {

    @JsonProperty("IdTable")
    private int idTable;
    @JsonProperty("CardsShared")
    private List<CardData> cardsShared;
    @JsonProperty("CardsFirstSeries")
    private List<CardData> cardsFirstSeries;
    @JsonProperty("CardsSecondSeries")
    private List<CardData> cardsSecondSeries;

    public static CommunityCardsData getInstance(ServerMessageData data) {
        return data.convert(CommunityCardsData.class);
    }

    public int getIdTable() {
        return idTable;
    }

    /**
     * Returns the list as stored, not a copy, so changes made by a caller show in this object.
     */
    public List<CardData> getCardsShared() {
        return cardsShared;
    }

    public List<CardData> getCardsFirstSeries() {
        return cardsFirstSeries;
    }

    public List<CardData> getCardsSecondSeries() {
        return cardsSecondSeries;
    }
}
