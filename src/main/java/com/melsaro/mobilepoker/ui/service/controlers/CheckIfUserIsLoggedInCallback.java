/*
 * Gives the login screen, in one call, its login status, whether biometrics are allowed, whether
 * an update is available or forced, and the update's URL.
 */
package com.melsaro.mobilepoker.ui.service.controlers;

import com.melsaro.mobilepoker.ui.service.data.LoginStatus;

/**
 * The login screen: the answer to its login-status check, with the biometrics and app-update
 * settings.
 */
public interface CheckIfUserIsLoggedInCallback extends Callback {
    void onCheckIfUserIsLoggedInResponse(LoginStatus loginStatus, boolean allowBiometrics, boolean updateAvailable,
                                         boolean forceUpdate, String updateUrl);
}
