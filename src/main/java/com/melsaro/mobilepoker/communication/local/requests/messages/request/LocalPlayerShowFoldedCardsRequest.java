/*
 * Builds a LOCAL_PLAYER_SHOW_FOLDED_CARDS request from the player's data, a show/hide flag and a
 * table id. One request type covers both showing and hiding, and the flag chooses between them.
 */
package com.melsaro.mobilepoker.communication.local.requests.messages.request;

import com.melsaro.mobilepoker.communication.local.requests.LocalMessageRequest;
import com.melsaro.mobilepoker.communication.local.requests.messages.LocalRequestType;
import com.melsaro.mobilepoker.communication.local.requests.messages.data.LocalPlayerShowFoldedCardsData;
import com.melsaro.mobilepoker.communication.server.messages.serverMessage.data.PlayerData;

/**
 * Shows or hides the user's folded cards.
 */
public class LocalPlayerShowFoldedCardsRequest extends LocalMessageRequest {

    /**
     * With show true the folded cards are to be revealed, with false hidden. The table id ties the
     * request to one table.
     */
    public static LocalMessageRequest create(PlayerData playerData, boolean show, int tableId) {
        return new LocalPlayerShowFoldedCardsRequest(playerData, show, tableId);
    }

    private LocalPlayerShowFoldedCardsRequest(PlayerData playerData, boolean show, int tableId) {
        super(LocalRequestType.LOCAL_PLAYER_SHOW_FOLDED_CARDS,
                new LocalPlayerShowFoldedCardsData(playerData, show, tableId));
    }
}
