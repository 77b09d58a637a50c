/*
 * Immutable payload that shows or hides the user's folded cards at one table.
 */
package com.melsaro.mobilepoker.communication.local.requests.messages.data;

import com.melsaro.mobilepoker.communication.server.messages.serverMessage.data.PlayerData;
import com.melsaro.mobilepoker.model.BaseObject;

/**
 * Payload of LOCAL_PLAYER_SHOW_FOLDED_CARDS: show (while pressed) or hide the user's folded
 * cards.
 */
public class LocalPlayerShowFoldedCardsData extends BaseObject {

    /**
     * The player whose folded cards are affected.
     */
    private final PlayerData playerData;
    /**
     * True shows the cards and false hides them again.
     */
    private final boolean show;
    private final int tableId;

    public LocalPlayerShowFoldedCardsData(PlayerData playerData, boolean show, int tableId) {
        this.playerData = playerData;
        this.show = show;
        this.tableId = tableId;
    }

    public PlayerData getPlayerData() {
        return playerData;
    }

    public boolean isShow() {
        return show;
    }

    public int getTableId() {
        return tableId;
    }
}
