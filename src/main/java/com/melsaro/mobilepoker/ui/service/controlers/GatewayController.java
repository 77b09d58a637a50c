/*
 * Either gateway message triggers dispatchGateways. It ignores the list the message came with and
 * sends both lists as stored in PokerData.
 */
package com.melsaro.mobilepoker.ui.service.controlers;

import com.melsaro.mobilepoker.communication.server.messages.data.PaymentGatewayData;
import com.melsaro.mobilepoker.ui.service.data.PokerData;

import java.util.List;

/**
 * Hands the stored deposit and withdraw gateways to the cashier tabs whenever the server sends
 * either list.
 */
public class GatewayController extends DefaultController<GatewayCallback> {

    private final PokerData pokerData;

    public GatewayController(PokerData pokerData) {
        this.pokerData = pokerData;
    }

    @Override
    protected void handleDepositGateways(List<PaymentGatewayData> gateways) {
        dispatchGateways();
    }

    @Override
    protected void handleWithdrawGateways(List<PaymentGatewayData> gateways) {
        dispatchGateways();
    }

    private void dispatchGateways() {
        // Both lists are read inside the lambda, once for each callback, so each callback sees the
        // lists as stored at that moment.
        dispatchData(callback -> callback.onGatewaysUpdated(pokerData.getDepositGateways(), pokerData.getWithdrawGateways()));
    }
}
