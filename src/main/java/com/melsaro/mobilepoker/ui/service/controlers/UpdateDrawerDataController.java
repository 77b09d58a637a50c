/*
 * Refreshes the navigation drawer whenever the default currency changes, reading balances and both
 * currencies from PokerData and passing them to UpdateDrawerDataCallback.
 */
package com.melsaro.mobilepoker.ui.service.controlers;

import com.melsaro.mobilepoker.communication.local.requests.messages.data.LocalChangeCurrencyData;
import com.melsaro.mobilepoker.communication.server.messages.data.CurrencyData;
import com.melsaro.mobilepoker.communication.server.messages.serverMessage.data.PlayerBalanceData;
import com.melsaro.mobilepoker.ui.service.data.PokerData;

import java.util.List;

public class UpdateDrawerDataController extends DefaultController<UpdateDrawerDataCallback> {

    private final PokerData pokerData;

    public UpdateDrawerDataController(PokerData pokerData) {
        this.pokerData = pokerData;
    }

    @Override
    protected void handleDefaultCurrencyChanged(LocalChangeCurrencyData localChangeCurrencyData) {
        // The message content itself is not read. Every value is fetched inside the lambda, so it
        // reflects PokerData at the moment the callback runs. The show-points flag is asked for
        // using the default currency's id.
        dispatchData(updateDrawerDataCallback -> {
            List<PlayerBalanceData> playerBalanceList = pokerData.getPlayerBalanceList();
            CurrencyData defaultCurrency = pokerData.getDefaultCurrency();
            CurrencyData virtualCurrency = pokerData.getVirtualCurrency();
            updateDrawerDataCallback.updateDrawerData(
                    playerBalanceList,
                    defaultCurrency,
                    virtualCurrency,
                    pokerData.shouldShowPointsForCurrency(pokerData.getDefaultCurrency().getId()));
        });
    }
}
