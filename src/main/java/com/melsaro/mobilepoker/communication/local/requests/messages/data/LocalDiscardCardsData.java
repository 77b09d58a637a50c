/*
 * Immutable discard order for one hand at one table. It either replaces the selected cards or
 * stands pat.
 */
package com.melsaro.mobilepoker.communication.local.requests.messages.data;

import com.melsaro.mobilepoker.model.BaseObject;

/**
 * Payload of LOCAL_DISCARD_CARDS_MESSAGE: replace the selected cards in a hand, or none of
 * them (stand pat).
 */
public class LocalDiscardCardsData extends BaseObject {

    private final int tableId;
    /**
     * Ties the discard to a specific hand at the table.
     */
    private final int handNumber;
    /**
     * True means stand pat: no card is replaced, whatever is selected.
     */
    private final boolean replaceNoCards;

    public LocalDiscardCardsData(int tableId, int handNumber, boolean replaceNoCards) {
        this.tableId = tableId;
        this.handNumber = handNumber;
        this.replaceNoCards = replaceNoCards;
    }

    public int getTableId() {
        return tableId;
    }

    public int getHandNumber() {
        return handNumber;
    }

    public boolean isReplaceNoCards() {
        return replaceNoCards;
    }
}
