/*
 * Balance updates, package purchases and emoticon unlocks all call dispatchBalance. It ignores
 * each event's own data and sends the emotiken balance and currency stored in PokerData. The three
 * handlers differ only in which message triggers them.
 */
package com.melsaro.mobilepoker.ui.service.controlers;

import com.melsaro.mobilepoker.communication.server.messages.serverMessage.data.EmoticonUnlockData;
import com.melsaro.mobilepoker.communication.server.messages.serverMessage.data.EmotikenBuyPackageData;
import com.melsaro.mobilepoker.communication.server.messages.serverMessage.data.PlayerBalanceData;
import com.melsaro.mobilepoker.ui.service.data.PokerData;

/**
 * Sends the stored emotiken balance after every event that may change it: a balance update, an
 * emotiken package bought, an emoticon unlocked.
 */
public class EmotikenBalanceController extends DefaultController<EmotikenBalanceCallback> {

    private final PokerData pokerData;

    public EmotikenBalanceController(PokerData pokerData) {
        this.pokerData = pokerData;
    }

    @Override
    protected void handlePlayerBalance(PlayerBalanceData playerBalanceData) {
        dispatchBalance();
    }

    @Override
    protected void handleEmotikenBuyPackage(EmotikenBuyPackageData data) {
        dispatchBalance();
    }

    @Override
    protected void handleEmoticonUnlocked(EmoticonUnlockData data) {
        dispatchBalance();
    }

    private void dispatchBalance() {
        // Nothing is sent while the player has no emotiken balance.
        final PlayerBalanceData emotikenBalance = pokerData.getEmotikenBalance();
        if (emotikenBalance == null) {
            return;
        }
        // The balance is read once and shared by all callbacks, but the currency is read inside
        // the lambda, once for each callback.
        dispatchData(callback -> callback.onEmotikenBalanceChanged(emotikenBalance, pokerData.getEmotikenCurrency()));
    }
}
