/*
 * Handles two server time-bank messages, and both write into the player's PlayerData held by
 * PokerData. A status message stores the balance and marks the bank idle. A using message stores
 * the balance with the current time as its start. Only a using message for the active table also
 * calls onTimeBankStart.
 */
package com.melsaro.mobilepoker.ui.service.controlers;

import com.melsaro.mobilepoker.communication.server.messages.serverMessage.data.PlayerData;
import com.melsaro.mobilepoker.communication.server.messages.serverMessage.data.TimeBankStatusData;
import com.melsaro.mobilepoker.ui.service.data.PokerData;

/**
 * Keeps each player's time bank and starts its countdown at the active table when the player
 * starts using it. The player's seat reads the stored start and balance when it is redrawn.
 */
public class TimeBankController extends DefaultController<TimeBankCallback> {

    private final PokerData pokerData;

    public TimeBankController(PokerData pokerData) {
        this.pokerData = pokerData;
    }

    /**
     * The bank is not running: only its balance is kept.
     */
    @Override
    protected void handleTimeBankStatus(TimeBankStatusData data) {
        PlayerData playerData = pokerData.getPlayer(data.getTableId(), data.getPlayerId());
        if (playerData == null) {
            return;
        }
        // A start time of zero is what marks the bank as idle for whoever reads PlayerData.
        playerData.setTimeBankStarted(0);
        playerData.setTimeBalanceMillis(data.getTimeBankBalanceMillis());
    }

    @Override
    protected void handleTimeBankUsing(TimeBankStatusData data) {
        PlayerData playerData = pokerData.getPlayer(data.getTableId(), data.getPlayerId());
        if (playerData == null) {
            return;
        }
        // The start is stamped with this device's clock, so the countdown runs from when the
        // message arrived.
        playerData.setTimeBankStarted(System.currentTimeMillis());
        playerData.setTimeBalanceMillis(data.getTimeBankBalanceMillis());

        // Background tables still get the stored start and balance, so their seats show the
        // countdown when drawn.
        if (data.getTableId() == pokerData.getActiveTableId()) {
            dispatchData(callback -> callback.onTimeBankStart(data.getPlayerId(), data.getTimeBankBalanceMillis()));
        }
    }
}
