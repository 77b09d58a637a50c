/*
 * Callback through which LoginFailedController reports a refused login with its code and text.
 */
package com.melsaro.mobilepoker.ui.service.controlers;

/**
 * The login screen: the login was refused. The reason code is an ErrorType value.
 */
public interface LoginFailedCallback extends Callback {
    void onLoginFailed(int reasonCode, String errorDescription);
}
