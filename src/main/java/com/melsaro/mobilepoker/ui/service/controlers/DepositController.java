/*
 * Forwards each deposit initiate response unchanged to every deposit callback, together with the
 * default currency read from PokerData.
 */
package com.melsaro.mobilepoker.ui.service.controlers;

import com.melsaro.mobilepoker.communication.server.messages.serverMessage.data.DepositInitiateResponseData;
import com.melsaro.mobilepoker.ui.service.data.PokerData;

/**
 * Tells the deposit screen the server's answer to a deposit request, with the default currency
 * its limits are read from.
 */
public class DepositController extends DefaultController<DepositCallback> {

    private final PokerData pokerData;

    public DepositController(PokerData pokerData) {
        this.pokerData = pokerData;
    }

    @Override
    protected void handleDepositResponse(DepositInitiateResponseData depositInitiateResponseData) {
        // getDefaultCurrency is called inside the lambda, once for each callback.
        dispatchData(callback -> callback.onDepositResponse(depositInitiateResponseData, pokerData.getDefaultCurrency()));
    }
}
