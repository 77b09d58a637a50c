/*
 * Declares the two stages of a transfer: onTransfer comes back before anything is sent, and
 * onTransferMoneyResponse brings the server's result.
 */
package com.melsaro.mobilepoker.ui.service.controlers;

import com.melsaro.mobilepoker.communication.server.messages.data.CurrencyData;
import com.melsaro.mobilepoker.communication.server.messages.serverMessage.data.TransferMoneyData;

/**
 * The transfer screen: asked to send a transfer once the typed amount is converted, and told the
 * server's answer.
 */
public interface TransferCallback extends Callback {
    /**
     * gameId is the default currency's id and amount is in its server units; noDefaultCurrency is
     * true when there is no default currency or its cash balance is below the amount.
     */
    void onTransfer(int gameId, long amount, boolean noDefaultCurrency);

    /**
     * currencyData is the default currency when the answer arrives; it may be null, and it may
     * differ from the currency the transfer used.
     */
    void onTransferMoneyResponse(TransferMoneyData transferMoneyResponse, CurrencyData currencyData);
}
