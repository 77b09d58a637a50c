/*
 * Receiver for drawer refreshes: player balances, the default and virtual currencies, and whether
 * points should be shown.
 */
package com.melsaro.mobilepoker.ui.service.controlers;

import com.melsaro.mobilepoker.communication.server.messages.data.CurrencyData;
import com.melsaro.mobilepoker.communication.server.messages.serverMessage.data.PlayerBalanceData;

import java.util.List;

public interface UpdateDrawerDataCallback extends Callback {

    void updateDrawerData(List<PlayerBalanceData> playerBalanceDataList, CurrencyData defaultCurrency, CurrencyData virtualCurrency, boolean shouldShowPoints);
}
