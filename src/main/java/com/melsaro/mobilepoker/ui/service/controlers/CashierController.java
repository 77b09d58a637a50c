/*
 * For each player balance update, reads the default currency and its cash balance from PokerData
 * and passes both to every cashier callback.
 */
package com.melsaro.mobilepoker.ui.service.controlers;

import com.melsaro.mobilepoker.communication.server.messages.data.CurrencyData;
import com.melsaro.mobilepoker.communication.server.messages.serverMessage.data.PlayerBalanceData;
import com.melsaro.mobilepoker.ui.cashier.CashierCallback;
import com.melsaro.mobilepoker.ui.service.data.PokerData;

/**
 * Keeps the cashier's balance label current: on any balance change it sends the stored cash
 * balance of the default currency.
 */
public class CashierController extends DefaultController<CashierCallback> {

    private final PokerData pokerData;

    public CashierController(PokerData pokerData) {
        this.pokerData = pokerData;
    }

    @Override
    protected void handlePlayerBalance(PlayerBalanceData playerBalanceData) {
        dispatchData(callback -> {
            // Read inside the lambda from the stored data, not from playerBalanceData, so each
            // callback gets the values as they stand when it is called.
            CurrencyData defaultCurrency = pokerData.getDefaultCurrency();
            callback.playerBalanceChanged(defaultCurrency, pokerData.getCashCurrencyBalance(defaultCurrency.getId()));
        });
    }
}
