/*
 * Both triggers, a currency list from the server and a local default-currency change, rebuild the
 * same menu snapshot from PokerData, so the handler arguments are ignored. Nothing is sent until a
 * default currency exists.
 */
package com.melsaro.mobilepoker.ui.service.controlers;

import com.melsaro.mobilepoker.communication.local.requests.messages.data.LocalChangeCurrencyData;
import com.melsaro.mobilepoker.communication.server.messages.data.CurrencyData;
import com.melsaro.mobilepoker.ui.service.data.PokerData;

import java.util.List;

/**
 * Sends the lobby menu its currencies when they arrive and when the default currency changes.
 */
public class UpdateMenuDataController extends DefaultController<UpdateMenuDataCallback> {

    private final PokerData pokerData;

    public UpdateMenuDataController(PokerData pokerData) {
        this.pokerData = pokerData;
    }

    @Override
    protected void handleCurrenciesInfo(List<CurrencyData> currencyDataList) {
        dispatchMenuData();
    }

    @Override
    protected void handleDefaultCurrencyChanged(LocalChangeCurrencyData localChangeCurrencyData) {
        dispatchMenuData();
    }

    private void dispatchMenuData() {
        CurrencyData defaultCurrency = pokerData.getDefaultCurrency();
        // Without a default there is no id or position to send, so the menu keeps what it last
        // had.
        if (defaultCurrency == null) {
            return;
        }
        List<CurrencyData> currencies = pokerData.getPlayableCurrencies();
        // indexOf matches by CurrencyData's equals. With playable [A, B, C] and default B the
        // position is 1; a default outside the list gives -1.
        int selectedCurrency = currencies.indexOf(defaultCurrency);
        dispatchData(callback -> callback.updateMenuData(currencies, defaultCurrency.getId(), selectedCurrency, pokerData.getFilters()));
    }
}
