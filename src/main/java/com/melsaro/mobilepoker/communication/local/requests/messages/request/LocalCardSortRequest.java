/*
 * Turns a CardSortType into a LOCAL_CARD_SORT request. The private constructor, not the factory,
 * wraps the sort type in LocalCardSortData, so create only forwards its argument.
 */
package com.melsaro.mobilepoker.communication.local.requests.messages.request;

import com.melsaro.mobilepoker.communication.local.requests.LocalMessageRequest;
import com.melsaro.mobilepoker.communication.local.requests.messages.LocalRequestType;
import com.melsaro.mobilepoker.communication.local.requests.messages.data.LocalCardSortData;
import com.melsaro.mobilepoker.ui.table.data.CardSortType;

/**
 * Stores the order the user's cards are shown in.
 */
public class LocalCardSortRequest extends LocalMessageRequest {

    public static LocalMessageRequest create(CardSortType cardSortType) {
        return new LocalCardSortRequest(cardSortType);
    }

    /**
     * The enum value is the payload's only content, and a null sort type is passed on without a
     * check.
     */
    private LocalCardSortRequest(CardSortType cardSortType) {
        super(LocalRequestType.LOCAL_CARD_SORT, new LocalCardSortData(cardSortType));
    }
}
