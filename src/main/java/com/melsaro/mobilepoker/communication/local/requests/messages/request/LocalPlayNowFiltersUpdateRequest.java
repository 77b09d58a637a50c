/*
 * Packs the three play-now choices (game type, number of players and buy-in) into one
 * LocalPlayNowFiltersUpdateData under LOCAL_PLAY_NOW_FILTERS_UPDATE_MESSAGE. Every update
 * therefore carries the full choice, not only the part that changed.
 */
package com.melsaro.mobilepoker.communication.local.requests.messages.request;

import com.melsaro.mobilepoker.communication.local.requests.LocalMessageRequest;
import com.melsaro.mobilepoker.communication.local.requests.messages.LocalRequestType;
import com.melsaro.mobilepoker.communication.local.requests.messages.data.LocalPlayNowFiltersUpdateData;
import com.melsaro.mobilepoker.ui.lobby.playnow.model.BuyIn;
import com.melsaro.mobilepoker.ui.lobby.playnow.model.GameType;
import com.melsaro.mobilepoker.ui.lobby.playnow.model.NumberOfPlayer;

/**
 * The player changed the play-now choice.
 */
public class LocalPlayNowFiltersUpdateRequest extends LocalMessageRequest {

    /**
     * All three values are required positionally, and a null for any of them is passed on
     * unchecked.
     */
    public static LocalMessageRequest create(GameType gameType, NumberOfPlayer numberOfPlayer, BuyIn buyIn) {
        return new LocalPlayNowFiltersUpdateRequest(new LocalPlayNowFiltersUpdateData(gameType, numberOfPlayer, buyIn));
    }

    private LocalPlayNowFiltersUpdateRequest(LocalPlayNowFiltersUpdateData data) {
        super(LocalRequestType.LOCAL_PLAY_NOW_FILTERS_UPDATE_MESSAGE, data);
    }
}
