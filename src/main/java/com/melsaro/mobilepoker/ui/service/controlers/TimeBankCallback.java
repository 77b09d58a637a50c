package com.melsaro.mobilepoker.ui.service.controlers;

/**
 * A player at the active table started using the time bank.
 */
public interface TimeBankCallback extends Callback {

    /**
     * timeBankMillis is the time bank the player has from now on.
     */
    void onTimeBankStart(int playerId, long timeBankMillis);
}
