/*
 * One success method and one failure method for each of the two steps; each HTTP response calls
 * exactly one method of its pair.
 */
package com.melsaro.mobilepoker.ui.service.controlers;

/**
 * The forgot-password screen: told the outcome of both steps, asking for a security code and
 * resetting the password with it. A failure carries the server's description (may be null).
 */
public interface ForgotPasswordCallback extends Callback {
    void onSecurityCodeSent();

    void onSecurityCodeFailed(String errorDescription);

    void onPasswordReset();

    void onPasswordResetFailed(String errorDescription);
}
