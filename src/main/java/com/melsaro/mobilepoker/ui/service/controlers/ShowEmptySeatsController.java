/*
 * Handles one local request by rebuilding the active table's drawing inputs from PokerData and
 * dispatching them; the request's own data is not read. Nothing is sent when no table is active.
 */
package com.melsaro.mobilepoker.ui.service.controlers;

import com.melsaro.mobilepoker.communication.local.requests.messages.data.LocalShowEmptySeatsData;
import com.melsaro.mobilepoker.communication.server.messages.serverMessage.data.PlayerBalanceData;
import com.melsaro.mobilepoker.ui.service.data.PokerData;
import com.melsaro.mobilepoker.ui.table.data.CardConfig;
import com.melsaro.mobilepoker.ui.table.data.TableData;

/**
 * Redraws the active table when the user switches showing empty seats on or off.
 */
public class ShowEmptySeatsController extends DefaultController<ShowEmptySeatsCallback> {

    private final PokerData pokerData;

    public ShowEmptySeatsController(PokerData pokerData) {
        this.pokerData = pokerData;
    }

    @Override
    protected void handleShowEmptySeats(LocalShowEmptySeatsData localShowEmptySeatsData) {
        TableData tableData = pokerData.getActiveTable();
        if (tableData == null) {
            return;
        }
        // Balance and card layout are built once before dispatch, while settings, the http value
        // and customizations are read in the lambda at dispatch time.
        PlayerBalanceData balance = pokerData.getCashCurrencyBalance(tableData.getCurrencyData().getId());
        CardConfig cardConfig = CardConfig.forTable(tableData, pokerData);
        dispatchData(callback -> callback.onShowEmptySeatsChanged(tableData, balance, cardConfig,
                pokerData.getSettings(), pokerData.getServerConfigData().getServerHttp(),
                pokerData.getCustomizedSettingsData()));
    }
}
