/*
 * Each server config is forwarded at once. Readiness is checked again whenever skin colours,
 * currencies or themes arrive, since they can come in any order. The launch callback fires only
 * when the themes flag is set and PokerData reports it has the rest, and it then hands over the
 * stored settings and themes.
 */
package com.melsaro.mobilepoker.ui.service.controlers;

import com.melsaro.mobilepoker.communication.server.messages.data.CurrencyData;
import com.melsaro.mobilepoker.communication.server.messages.data.ServerConfigData;
import com.melsaro.mobilepoker.communication.server.messages.data.SkinColorsData;
import com.melsaro.mobilepoker.communication.server.retrofit.themes.PokerTheme;
import com.melsaro.mobilepoker.ui.service.data.PokerData;

import java.util.List;

/**
 * Tells the launcher when the server config is known, and when the settings, skin, currencies and
 * themes are all stored so the app can start.
 */
public class AppReadyToLaunchController extends DefaultController<AppReadyToLaunchCallback> {

    private final PokerData pokerData;
    /**
     * PokerData cannot tell an empty theme list from one that has not arrived yet.
     */
    private boolean themesReceived = false;

    public AppReadyToLaunchController(PokerData pokerData) {
        this.pokerData = pokerData;
    }

    /**
     * Both the cached config and the fresh one are passed on, so the launcher asks for the
     * settings of whichever skin it names.
     */
    @Override
    protected void handleServerConfigData(ServerConfigData serverConfigData, boolean isLocalCache) {
        dispatchData(callback -> callback.onServerDataFetched(serverConfigData));
    }

    @Override
    protected void handleSkinColors(SkinColorsData skinColorsData) {
        // Skin colours do not set any flag here; they only trigger the check.
        dispatchIfReady();
    }

    /**
     * The currencies are the last part of the game settings reply, so settings and skin settings
     * are stored by now.
     */
    @Override
    protected void handleCurrenciesInfo(List<CurrencyData> currencyDataList) {
        dispatchIfReady();
    }

    @Override
    protected void handleThemes(List<PokerTheme> themes) {
        themesReceived = true;
        dispatchIfReady();
    }

    /**
     * If themes arrive first, the check fails until currencies are stored; if currencies come
     * first, the themes message completes it.
     */
    private void dispatchIfReady() {
        if (themesReceived && pokerData.isAppReadyToLaunch()) {
            dispatchData(callback -> callback.onAppReadyToLaunch(pokerData.getSettings(), pokerData.getThemes()));
        }
    }
}
