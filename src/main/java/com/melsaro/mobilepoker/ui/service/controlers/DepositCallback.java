/*
 * currencyData is the default currency from PokerData, read when the answer is dispatched.
 */
package com.melsaro.mobilepoker.ui.service.controlers;

import com.melsaro.mobilepoker.communication.server.messages.data.CurrencyData;
import com.melsaro.mobilepoker.communication.server.messages.serverMessage.data.DepositInitiateResponseData;

/**
 * Receives the server's answer to a deposit request, with the default currency.
 */
public interface DepositCallback extends Callback {
    void onDepositResponse(DepositInitiateResponseData depositResponse, CurrencyData currencyData);
}
