/*
 * Forwards the server's reinstall url and force flag to the callbacks unchanged; the controller
 * keeps no state and does not act on the request itself.
 */
package com.melsaro.mobilepoker.ui.service.controlers;

import com.melsaro.mobilepoker.communication.server.messages.serverMessage.data.ReinstallData;

/**
 * Passes the server's reinstall request (code 1004) to the login screen.
 */
public class ReinstallController extends DefaultController<ReinstallCallback> {

    @Override
    protected void handleReinstall(ReinstallData reinstallData) {
        dispatchData(callback -> callback.onReinstall(reinstallData.getUrl(), reinstallData.isForce()));
    }
}
