/*
 * A single signal to the login screen that carries no data.
 */
package com.melsaro.mobilepoker.ui.service.controlers;

/**
 * The login screen: the server has finished the login and the app can be used.
 */
public interface AppIsReadyCallback extends Callback {
    void onAppReady();
}
