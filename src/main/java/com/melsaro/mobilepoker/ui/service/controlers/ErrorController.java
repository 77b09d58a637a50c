/*
 * Server error messages and refused login replies both go through dispatchError. It maps the
 * numeric code to an ErrorType and calls every error callback with both.
 */
package com.melsaro.mobilepoker.ui.service.controlers;

import android.text.TextUtils;

import com.melsaro.mobilepoker.communication.server.messages.serverMessage.data.ErrorData;
import com.melsaro.mobilepoker.communication.server.retrofit.login.GameTokenApiResponse;
import com.melsaro.mobilepoker.communication.server.websocket.ErrorType;

/**
 * Passes server and local errors, and the reason of a refused login, to the screens. Codes that
 * are no ErrorType are dropped.
 */
public class ErrorController extends DefaultController<ErrorCallback> {

    @Override
    protected void handleError(ErrorData errorData) {
        dispatchError(errorData);
    }

    /**
     * A login reply without a token carries the reason as an ErrorType value.
     */
    @Override
    protected void handleGameToken(GameTokenApiResponse response) {
        // A non-empty token means the login succeeded, so nothing is reported. A null token and an
        // empty token both count as a refusal.
        if (!TextUtils.isEmpty(response.getToken())) {
            return;
        }
        // The reply's code and description are copied into a new ErrorData, so both paths reach
        // the callbacks in the same form.
        ErrorData errorData = new ErrorData();
        errorData.setErrorCode(response.getErrorCode());
        errorData.setErrorText(response.getErrorDescription());
        dispatchError(errorData);
    }

    private void dispatchError(ErrorData errorData) {
        ErrorType errorType = ErrorType.getByValue(errorData.getErrorCode());
        if (errorType != null) {
            dispatchData(callback -> callback.error(errorType, errorData));
        }
    }
}
