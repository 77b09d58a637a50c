/*
 * On every settings message, builds a club Bundle from the stored settings with ClubController. It
 * sends the Bundle, with the stored server HTTP address, to every club settings callback.
 */
package com.melsaro.mobilepoker.ui.service.controlers;

import com.melsaro.mobilepoker.communication.server.messages.data.SettingsData;
import com.melsaro.mobilepoker.ui.joinclub.ClubController;
import com.melsaro.mobilepoker.ui.service.data.PokerData;

/**
 * Sends the lobby the club settings each time new settings are stored.
 */
public class ClubSettingsController extends DefaultController<ClubSettingsCallback> {

    private final PokerData pokerData;

    public ClubSettingsController(PokerData pokerData) {
        this.pokerData = pokerData;
    }

    @Override
    protected void handleSettings(SettingsData settingsData) {
        // Both values are read from PokerData inside the lambda, not taken from settingsData. Each
        // callback therefore gets the values as they are stored when it runs.
        dispatchData(callback -> callback.onClubSettingsChanged(
                ClubController.createClubBundleFromSettings(pokerData.getSettings()),
                pokerData.getServerConfigData().getServerHttp()));
    }
}
