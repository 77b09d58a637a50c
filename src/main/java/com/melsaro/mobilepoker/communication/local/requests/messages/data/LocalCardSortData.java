/*
 * Immutable wrapper around the chosen CardSortType, the only value the card sort request carries.
 */
package com.melsaro.mobilepoker.communication.local.requests.messages.data;

import com.melsaro.mobilepoker.model.BaseObject;
import com.melsaro.mobilepoker.ui.table.data.CardSortType;

/**
 * Payload of LOCAL_CARD_SORT: the order the user's cards are shown in.
 */
public class LocalCardSortData extends BaseObject {

    /**
     * The sort order to apply. It is stored as given, null included.
     */
    private final CardSortType cardSortType;

    public LocalCardSortData(CardSortType cardSortType) {
        this.cardSortType = cardSortType;
    }

    public CardSortType getCardSortType() {
        return cardSortType;
    }
}
