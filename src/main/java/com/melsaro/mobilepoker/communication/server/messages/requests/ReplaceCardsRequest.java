/*
 * Builds the draw request that names the cards to discard from one hand at one table. The factory
 * hands the list to the private constructor, which keeps the same reference and makes no copy. Any
 * change to that list before the request is written therefore shows up in it.
 */
package com.melsaro.mobilepoker.communication.server.messages.requests;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.melsaro.mobilepoker.communication.server.MessageRequest;
import com.melsaro.mobilepoker.communication.server.messages.RequestType;
import com.melsaro.mobilepoker.communication.server.messages.serverMessage.data.CardData;

import java.util.List;

/**
 * The cards the player discards in a draw game; an empty list keeps them all.
 */
public class ReplaceCardsRequest extends MessageRequest {
    @JsonProperty("IdTable")
    private final int tableId;
    @JsonProperty("HandNumber")
    private final int handNumber;
    /**
     * Written under "Cards" as a JSON array of CardData.
     */
    @JsonProperty("Cards")
    private final List<CardData> cards;

    public static ReplaceCardsRequest create(int tableId, int handNumber, List<CardData> cards) {
        return new ReplaceCardsRequest(tableId, handNumber, cards);
    }

    private ReplaceCardsRequest(int tableId, int handNumber, List<CardData> cards) {
        super(RequestType.REPLACE_CARDS.getValue());
        this.tableId = tableId;
        this.handNumber = handNumber;
        this.cards = cards;
    }
}
