/*
 * Four triggers, two from the server and two local, all funnel into refreshActiveTable, which
 * ignores the triggering data and rebuilds every argument from PokerData. The user's player, the
 * cash balance and the card layout are computed once before dispatch, while the settings, server
 * http value and customizations are read inside the lambda. Nothing is sent when no table is
 * active.
 */
package com.melsaro.mobilepoker.ui.service.controlers;

import com.melsaro.mobilepoker.communication.server.messages.data.SettingsData;
import com.melsaro.mobilepoker.communication.server.messages.serverMessage.data.PlayerBalanceData;
import com.melsaro.mobilepoker.communication.server.messages.serverMessage.data.PlayerData;
import com.melsaro.mobilepoker.ui.customize.buttons.CustomizedSettingsData;
import com.melsaro.mobilepoker.ui.service.data.PokerData;
import com.melsaro.mobilepoker.ui.table.data.CardConfig;
import com.melsaro.mobilepoker.ui.table.data.TableData;

/**
 * Redraws the active table whole when the settings it is drawn with change: the server settings
 * or the user's customized buttons (both stored by PokerDataController first), or the switches of
 * stacks in big blinds (stored by the drawer first).
 */
public class RefreshController extends DefaultController<RefreshCallback> {

    private final PokerData pokerData;

    public RefreshController(PokerData pokerData) {
        this.pokerData = pokerData;
    }

    @Override
    protected void handleSettings(SettingsData data) {
        refreshActiveTable();
    }

    @Override
    protected void handleCacheCustomization(CustomizedSettingsData customizedSettingsData) {
        refreshActiveTable();
    }

    @Override
    protected void handleLocalBBsRingStatus() {
        refreshActiveTable();
    }

    @Override
    protected void handleLocalBBsTournamentStatus() {
        refreshActiveTable();
    }

    private void refreshActiveTable() {
        TableData tableData = pokerData.getActiveTable();
        if (tableData == null) {
            return;
        }
        // Looked up by the member profile's id, so this is the user's own entry at this table.
        PlayerData playerData = tableData.getPlayer(pokerData.getMemberProfile().getId());
        // The cash balance in the table's currency, not in the default currency.
        PlayerBalanceData balance = pokerData.getCashCurrencyBalance(tableData.getCurrencyData().getId());
        CardConfig cardConfig = CardConfig.forTable(tableData, pokerData);
        // atTable is always true here, since this line runs only with an active table.
        dispatchData(callback -> callback.refresh(tableData, playerData, balance, true, cardConfig,
                pokerData.getSettings(), pokerData.getServerConfigData().getServerHttp(),
                pokerData.getCustomizedSettingsData()));
    }
}
