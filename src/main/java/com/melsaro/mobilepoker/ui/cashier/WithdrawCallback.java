package com.melsaro.mobilepoker.ui.cashier;

import com.melsaro.mobilepoker.communication.server.messages.data.CurrencyData;
import com.melsaro.mobilepoker.communication.server.messages.serverMessage.data.RequestWithdrawalResponseData;
import com.melsaro.mobilepoker.ui.service.controlers.Callback;

/**
 * Receives the server's answer to a withdrawal request.
 */
public interface WithdrawCallback extends Callback {
    /**
     * The currency is the default one; result is true when the server accepted the request (error
     * code 0).
     */
    void requestWithdrawalResponse(RequestWithdrawalResponseData responseData, CurrencyData clientCurrencyData, boolean result);
}
