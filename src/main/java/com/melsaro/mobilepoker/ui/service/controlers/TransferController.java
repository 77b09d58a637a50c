/*
 * Handles a transfer in two steps, with PokerData as its only state. The typed amount is converted
 * with the default currency, checked against that currency's cash balance, and handed back through
 * onTransfer for sending. The server's reply is forwarded with whatever default currency is
 * current when it arrives.
 */
package com.melsaro.mobilepoker.ui.service.controlers;

import com.melsaro.mobilepoker.communication.local.requests.messages.data.LocalTransferData;
import com.melsaro.mobilepoker.communication.server.messages.data.CurrencyData;
import com.melsaro.mobilepoker.communication.server.messages.serverMessage.data.TransferMoneyData;
import com.melsaro.mobilepoker.ui.service.data.PokerData;

/**
 * Turns the amount typed on the transfer screen into the default currency's server units and
 * hands it back for sending; passes the server's answer on with the same currency.
 */
public class TransferController extends DefaultController<TransferCallback> {

    private final PokerData pokerData;

    public TransferController(PokerData pokerData) {
        this.pokerData = pokerData;
    }

    @Override
    protected void handleTransferMessage(LocalTransferData localTransferData) {
        final CurrencyData currency = pokerData.getDefaultCurrency();
        if (currency == null) {
            // Without a default currency no conversion is possible, so the typed amount goes back
            // unconverted, with game id 0 and the flag set.
            dispatchData(callback -> callback.onTransfer(0, localTransferData.getAmount(), true));
            return;
        }
        // Conversion must come before the balance check, because the balance is compared in server
        // units.
        final long amount = currency.getValueFromUserFriendly(localTransferData.getAmount());
        // The player lacks the default currency for this transfer when its cash balance is below
        // the amount.
        final boolean noDefaultCurrency = pokerData.getCashCurrencyBalance(currency.getId()).getValue() < amount;
        // The transfer is handed back even when the balance is short; the flag lets the screen
        // decide what to do.
        dispatchData(callback -> callback.onTransfer(currency.getId(), amount, noDefaultCurrency));
    }

    @Override
    protected void handleTransferMoneyResponse(TransferMoneyData transferMoneyData) {
        dispatchData(callback -> callback.onTransferMoneyResponse(transferMoneyData, pokerData.getDefaultCurrency()));
    }
}
