/*
 * Each response handler checks isSuccess and calls either the success method or the failure method
 * on every callback, passing the server's error description on failure. Nothing is stored between
 * the two steps.
 */
package com.melsaro.mobilepoker.ui.service.controlers;

import com.melsaro.mobilepoker.communication.server.retrofit.forgotpassword.ForgotPasswordResponse;

/**
 * Tells the forgot-password screen the outcome of the two HTTP steps: sending the security code
 * and resetting the password with it.
 */
public class ForgotPasswordController extends DefaultController<ForgotPasswordCallback> {

    @Override
    protected void handleGetSecurityCodeResponse(ForgotPasswordResponse forgotPasswordResponse) {
        if (forgotPasswordResponse.isSuccess()) {
            dispatchData(callback -> callback.onSecurityCodeSent());
        } else {
            dispatchData(callback -> callback.onSecurityCodeFailed(forgotPasswordResponse.getErrorDescription()));
        }
    }

    @Override
    protected void handleResetPasswordWithSecurityCodeResponse(ForgotPasswordResponse forgotPasswordResponse) {
        // The same split as the security code step, applied to the reset reply.
        if (forgotPasswordResponse.isSuccess()) {
            dispatchData(callback -> callback.onPasswordReset());
        } else {
            dispatchData(callback -> callback.onPasswordResetFailed(forgotPasswordResponse.getErrorDescription()));
        }
    }
}
