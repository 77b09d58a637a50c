/*
 * Forwards the server's withdrawal answer to the withdraw callback, together with PokerData's
 * default currency and a success flag. When dispatchData returns false, the same outcome becomes
 * an error code and goes to the LocalRequestHandler as a local error request instead.
 */
package com.melsaro.mobilepoker.ui.service.controlers;

import com.melsaro.mobilepoker.communication.local.requests.LocalRequestHandler;
import com.melsaro.mobilepoker.communication.local.requests.messages.request.LocalErrorRequest;
import com.melsaro.mobilepoker.communication.server.messages.serverMessage.data.ErrorData;
import com.melsaro.mobilepoker.communication.server.messages.serverMessage.data.RequestWithdrawalResponseData;
import com.melsaro.mobilepoker.communication.server.websocket.ErrorType;
import com.melsaro.mobilepoker.ui.cashier.WithdrawCallback;
import com.melsaro.mobilepoker.ui.service.data.PokerData;

/**
 * Tells the withdraw screen the server's answer to a withdrawal request. When no withdraw screen
 * is open any more, the outcome goes out as a local error so the current screen still shows it.
 */
public class WithdrawController extends DefaultController<WithdrawCallback> {

    private final PokerData pokerData;
    private final LocalRequestHandler localRequestHandler;

    public WithdrawController(PokerData pokerData, LocalRequestHandler localRequestHandler) {
        this.pokerData = pokerData;
        this.localRequestHandler = localRequestHandler;
    }

    @Override
    protected void handleRequestWithdrawalResponse(RequestWithdrawalResponseData requestWithdrawalResponseData) {
        // Error code 0 means the request was accepted.
        final boolean result = requestWithdrawalResponseData.getErrorCode() == 0;
        // The currency is read when the answer arrives, not when the request was made.
        final boolean dispatched = dispatchData(callback -> callback.requestWithdrawalResponse(
                requestWithdrawalResponseData, pokerData.getDefaultCurrency(), result));

        if (!dispatched) {
            // Success maps to WITHDRAW_REQUEST_SENT; a failure keeps the server's own code, looked
            // up as an ErrorType.
            ErrorType errorType = result ? ErrorType.WITHDRAW_REQUEST_SENT : ErrorType.getByValue(requestWithdrawalResponseData.getErrorCode());
            ErrorData errorData = new ErrorData();
            // A server code with no matching ErrorType looks up as null and is sent as UNKNOWN, so
            // the local error always holds a known value; e.g. code 0 sends
            // WITHDRAW_REQUEST_SENT's value.
            errorData.setErrorCode(errorType != null ? errorType.getValue() : ErrorType.UNKNOWN.getValue());
            localRequestHandler.handleRequest(LocalErrorRequest.create(errorData));
        }
    }
}
