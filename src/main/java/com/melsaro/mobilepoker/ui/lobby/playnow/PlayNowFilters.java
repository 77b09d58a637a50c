/*
 * Holds the three parts of the play-now choice as plain mutable fields, and isSet reports whether
 * all three are present. Being Serializable, the whole choice can be stored or passed on at once.
 */
package com.melsaro.mobilepoker.ui.lobby.playnow;

import com.melsaro.mobilepoker.ui.lobby.playnow.model.BuyIn;
import com.melsaro.mobilepoker.ui.lobby.playnow.model.GameType;
import com.melsaro.mobilepoker.ui.lobby.playnow.model.NumberOfPlayer;

import java.io.Serializable;

/**
 * The player's play-now choice; set once all three parts are chosen.
 */
public class PlayNowFilters implements Serializable {

    private GameType gameType;
    private NumberOfPlayer numberOfPlayer;
    private BuyIn buyIn;

    /**
     * Example: a game type and table size with no buy-in gives false.
     */
    public boolean isSet() {
        return gameType != null && numberOfPlayer != null && buyIn != null;
    }

    public GameType getGameType() {
        return gameType;
    }

    public void setGameType(GameType gameType) {
        this.gameType = gameType;
    }

    public NumberOfPlayer getNumberOfPlayer() {
        return numberOfPlayer;
    }

    public void setNumberOfPlayer(NumberOfPlayer numberOfPlayer) {
        this.numberOfPlayer = numberOfPlayer;
    }

    public BuyIn getBuyIn() {
        return buyIn;
    }

    public void setBuyIn(BuyIn buyIn) {
        this.buyIn = buyIn;
    }
}
