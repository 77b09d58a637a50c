/*
 * Builds the end-of-hand request that shows or mucks the user's cards. Two factories pick the
 * direction, and both send the same request type. The "Show" flag, not the type, tells the server
 * which choice was made.
 */
package com.melsaro.mobilepoker.communication.server.messages.requests;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.melsaro.mobilepoker.communication.server.MessageRequest;
import com.melsaro.mobilepoker.communication.server.messages.RequestType;

/**
 * Shows or mucks the user's cards at the end of a hand.
 */
public class ShowCardsRequest extends MessageRequest {

    @JsonProperty("IdTable")
    private final int tableId;
    @JsonProperty("HandNumber")
    private final int handNumber;
    @JsonProperty("Show")
    private final boolean show;

    public static ShowCardsRequest showCards(int tableId, int handNumber) {
        return new ShowCardsRequest(tableId, handNumber, true);
    }

    public static ShowCardsRequest hideCards(int tableId, int handNumber) {
        return new ShowCardsRequest(tableId, handNumber, false);
    }

    private ShowCardsRequest(int tableId, int handNumber, boolean show) {
        // MUCK_CARDS is used even when showing, so matching on the type alone cannot tell a show
        // from a muck.
        super(RequestType.MUCK_CARDS.getValue());
        this.tableId = tableId;
        this.handNumber = handNumber;
        this.show = show;
    }
}
