/*
 * Immutable record of one card toggle at one table: which card, by index, and its new selection
 * state.
 */
package com.melsaro.mobilepoker.communication.local.requests.messages.data;

import com.melsaro.mobilepoker.model.BaseObject;

/**
 * Payload of LOCAL_CARD_SELECTED: one of the user's cards was selected for discard, or
 * unselected.
 */
public class LocalCardSelectedData extends BaseObject {

    private final int tableId;
    /**
     * Index into the user's hand. It is not range-checked here.
     */
    private final int cardIndex;
    /**
     * True when the card joined the discard selection, false when it left it.
     */
    private final boolean selected;

    public LocalCardSelectedData(int tableId, int cardIndex, boolean selected) {
        this.tableId = tableId;
        this.cardIndex = cardIndex;
        this.selected = selected;
    }

    public int getTableId() {
        return tableId;
    }

    public int getCardIndex() {
        return cardIndex;
    }

    public boolean isSelected() {
        return selected;
    }
}
