/*
 * Builds a LOCAL_CARD_SELECTED request whose payload bundles three values into one
 * LocalCardSelectedData: the table id, the card's index and whether the card is now selected.
 */
package com.melsaro.mobilepoker.communication.local.requests.messages.request;

import com.melsaro.mobilepoker.communication.local.requests.LocalMessageRequest;
import com.melsaro.mobilepoker.communication.local.requests.messages.LocalRequestType;
import com.melsaro.mobilepoker.communication.local.requests.messages.data.LocalCardSelectedData;

/**
 * The player picked or dropped one of his cards for a draw.
 */
public class LocalCardSelectedRequest extends LocalMessageRequest {

    /**
     * The arguments reach LocalCardSelectedData in the same order, and both ids are plain ints, so
     * swapping table id and card index compiles without error.
     */
    public static LocalMessageRequest create(int tableId, int cardIndex, boolean selected) {
        return new LocalCardSelectedRequest(new LocalCardSelectedData(tableId, cardIndex, selected));
    }

    private LocalCardSelectedRequest(LocalCardSelectedData data) {
        super(LocalRequestType.LOCAL_CARD_SELECTED, data);
    }
}
