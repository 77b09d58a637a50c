/*
 * Implemented by the casino screen to receive the CasinoData that carries its token.
 */
package com.melsaro.mobilepoker.ui.service.controlers;

import com.melsaro.mobilepoker.communication.server.messages.serverMessage.data.CasinoData;

/**
 * The casino screen: receives the casino authentication token.
 */
public interface CasinoCallback extends Callback {
    void onCasinoAuthToken(CasinoData casinoData);
}
