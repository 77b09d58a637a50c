/*
 * Immutable carrier of the number of cards currently selected for discard.
 */
package com.melsaro.mobilepoker.communication.local.requests.messages.data;

import com.melsaro.mobilepoker.model.BaseObject;

/**
 * Payload of LOCAL_DISCARD_COUNT_MESSAGE: how many of the user's cards are selected for discard.
 */
public class LocalDiscardCardCountData extends BaseObject {

    /**
     * A count of selected cards, so 0 means none are selected. It is not range-checked here.
     */
    private final int count;

    public LocalDiscardCardCountData(int count) {
        this.count = count;
    }

    public int getCount() {
        return count;
    }
}
