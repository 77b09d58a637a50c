/*
 * Forwards each casino auth token message unchanged to every casino callback. It keeps no state
 * and reads nothing from PokerData.
 */
package com.melsaro.mobilepoker.ui.service.controlers;

import com.melsaro.mobilepoker.communication.server.messages.serverMessage.data.CasinoData;

/**
 * Hands the casino authentication token to the casino screen.
 */
public class CasinoController extends DefaultController<CasinoCallback> {

    @Override
    protected void handleCasinoAuthToken(CasinoData data) {
        dispatchData(callback -> callback.onCasinoAuthToken(data));
    }
}
