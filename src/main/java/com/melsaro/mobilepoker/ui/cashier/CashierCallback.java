/*
 * Listener for balance updates; each call carries the currency and its new balance data.
 */
package com.melsaro.mobilepoker.ui.cashier;

import com.melsaro.mobilepoker.communication.server.messages.data.CurrencyData;
import com.melsaro.mobilepoker.communication.server.messages.serverMessage.data.PlayerBalanceData;
import com.melsaro.mobilepoker.ui.service.controlers.Callback;

/**
 * Receives the cash balance of the default currency whenever a balance changes.
 */
public interface CashierCallback extends Callback {
    void playerBalanceChanged(CurrencyData currency, PlayerBalanceData playerBalanceData);
}
