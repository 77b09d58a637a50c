/*
 * On each default-currency change it looks up a PokerTheme by the new currency's id and passes it
 * to the lobby. A currency without a theme produces no call, so whatever theme is showing stays.
 */
package com.melsaro.mobilepoker.ui.service.controlers;

import com.melsaro.mobilepoker.communication.local.requests.messages.data.LocalChangeCurrencyData;
import com.melsaro.mobilepoker.communication.server.retrofit.themes.PokerTheme;
import com.melsaro.mobilepoker.ui.service.data.PokerData;

/**
 * Offers the lobby the theme of the new default currency, when that currency has one.
 */
public class ThemedCurrencyController extends DefaultController<ThemedCurrencyCallback> {

    private final PokerData pokerData;

    public ThemedCurrencyController(PokerData pokerData) {
        this.pokerData = pokerData;
    }

    @Override
    protected void handleDefaultCurrencyChanged(LocalChangeCurrencyData localChangeCurrencyData) {
        // The currency is read from PokerData and not from the change message, so the new default
        // must already be stored when this runs.
        PokerTheme pokerTheme = pokerData.getThemeForCurrency(pokerData.getDefaultCurrency().getId());
        if (pokerTheme != null) {
            dispatchData(callback -> callback.onChangeThemeForCurrency(pokerTheme));
        }
    }
}
