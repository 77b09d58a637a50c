/*
 * Builds a LOCAL_DISCARD_CARDS_MESSAGE request that names the table and the hand number of the
 * draw, plus a flag for replacing no cards.
 */
package com.melsaro.mobilepoker.communication.local.requests.messages.request;

import com.melsaro.mobilepoker.communication.local.requests.LocalMessageRequest;
import com.melsaro.mobilepoker.communication.local.requests.messages.LocalRequestType;
import com.melsaro.mobilepoker.communication.local.requests.messages.data.LocalDiscardCardsData;

/**
 * Replaces the selected cards of a draw hand, or none of them.
 */
public class LocalDiscardCardsRequest extends LocalMessageRequest {

    /**
     * With replaceNoCards true the request is the "none of them" case; with false, the selected
     * cards are the ones replaced. The hand number ties the request to one hand at the table.
     */
    public static LocalMessageRequest create(int tableId, int handNumber, boolean replaceNoCards) {
        return new LocalDiscardCardsRequest(tableId, handNumber, replaceNoCards);
    }

    private LocalDiscardCardsRequest(int tableId, int handNumber, boolean replaceNoCards) {
        super(LocalRequestType.LOCAL_DISCARD_CARDS_MESSAGE,
                new LocalDiscardCardsData(tableId, handNumber, replaceNoCards));
    }
}
