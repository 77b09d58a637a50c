/*
 * Immutable set of the three play-now choices: game type, number of players and buy-in, stored
 * together as one update.
 */
package com.melsaro.mobilepoker.communication.local.requests.messages.data;

import com.melsaro.mobilepoker.model.BaseObject;
import com.melsaro.mobilepoker.ui.lobby.playnow.model.BuyIn;
import com.melsaro.mobilepoker.ui.lobby.playnow.model.GameType;
import com.melsaro.mobilepoker.ui.lobby.playnow.model.NumberOfPlayer;

/**
 * Payload of LOCAL_PLAY_NOW_FILTERS_UPDATE_MESSAGE: the play-now choices to store.
 */
public class LocalPlayNowFiltersUpdateData extends BaseObject {

    private final GameType gameType;
    private final NumberOfPlayer numberOfPlayer;
    /**
     * All three values are stored as given, null included. Nothing here checks that they fit
     * together.
     */
    private final BuyIn buyIn;

    public LocalPlayNowFiltersUpdateData(GameType gameType, NumberOfPlayer numberOfPlayer, BuyIn buyIn) {
        this.gameType = gameType;
        this.numberOfPlayer = numberOfPlayer;
        this.buyIn = buyIn;
    }

    public GameType getGameType() {
        return gameType;
    }

    public NumberOfPlayer getNumberOfPlayer() {
        return numberOfPlayer;
    }

    public BuyIn getBuyIn() {
        return buyIn;
    }
}
