/*
 * Every call carries both gateway lists, as read from PokerData, even when only one of them
 * changed.
 */
package com.melsaro.mobilepoker.ui.service.controlers;

import com.melsaro.mobilepoker.communication.server.messages.data.PaymentGatewayData;

import java.util.List;

/**
 * The cashier's deposit and withdraw tabs: receive the stored payment gateways whenever the server
 * sends new ones.
 */
public interface GatewayCallback extends Callback {
    void onGatewaysUpdated(List<PaymentGatewayData> depositGateways, List<PaymentGatewayData> withdrawGateways);
}
