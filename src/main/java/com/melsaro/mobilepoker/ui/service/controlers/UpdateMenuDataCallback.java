/*
 * Declares the one call UpdateMenuDataController makes. selectedCurrency is -1 when the default
 * currency is not among the playable ones, so it cannot be used as an index unchecked.
 */
package com.melsaro.mobilepoker.ui.service.controlers;

import com.melsaro.mobilepoker.communication.server.messages.data.CurrencyData;
import com.melsaro.mobilepoker.ui.lobby.filters.Filters;

import java.util.List;
import java.util.Map;

/**
 * The lobby menu: the playable currencies, the default currency's id (defaultCurrencyId) and its
 * position in the list (selectedCurrency), and the lobby filters.
 */
public interface UpdateMenuDataCallback extends Callback {
    void updateMenuData(List<CurrencyData> currencies, int defaultCurrencyId, int selectedCurrency, Map<Integer, Filters> playableCurrencyFilters);
}
