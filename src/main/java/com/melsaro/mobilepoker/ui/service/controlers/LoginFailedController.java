/*
 * Checks each game-token reply and reports it as a failed login when the token is null or empty,
 * passing on the server's error code and description.
 */
package com.melsaro.mobilepoker.ui.service.controlers;

import android.text.TextUtils;

import com.melsaro.mobilepoker.communication.server.retrofit.login.GameTokenApiResponse;

/**
 * Tells the login screen that a login reply came without a token, with the server's reason.
 */
public class LoginFailedController extends DefaultController<LoginFailedCallback> {

    @Override
    protected void handleGameToken(GameTokenApiResponse response) {
        if (TextUtils.isEmpty(response.getToken())) {
            dispatchData(callback -> callback.onLoginFailed(response.getErrorCode(), response.getErrorDescription()));
        }
    }
}
