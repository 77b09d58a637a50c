/*
 * Fed by ReinstallController; force is passed unchanged from the server message.
 */
package com.melsaro.mobilepoker.ui.service.controlers;

/**
 * The login screen: the server asks for the app to be reinstalled from the url.
 */
public interface ReinstallCallback extends Callback {
    void onReinstall(String url, boolean force);
}
