/*
 * Passes each anti-bot question straight to the callbacks, unchanged, as it arrives; this class
 * keeps no state.
 */
package com.melsaro.mobilepoker.ui.service.controlers;

import com.melsaro.mobilepoker.communication.server.messages.data.AntiBotQuestionData;

/**
 * Shows the server's anti-bot question; PokerDataController keeps it for screens opened later.
 */
public class AntiBotController extends DefaultController<AntiBotCallback> {

    @Override
    protected void handleAntiBotQuestion(AntiBotQuestionData antiBotQuestionData) {
        dispatchData(callback -> callback.displayAntiBotQuestion(antiBotQuestionData));
    }
}
