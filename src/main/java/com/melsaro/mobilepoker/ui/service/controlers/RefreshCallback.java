/*
 * Fed by RefreshController with everything needed to draw the table from scratch: the user's
 * player entry at the table, the cash balance in the table's currency, a card layout, the server
 * settings, the server http value and the customized buttons; RefreshController always passes
 * atTable as true.
 */
package com.melsaro.mobilepoker.ui.service.controlers;

import com.melsaro.mobilepoker.communication.server.messages.data.SettingsData;
import com.melsaro.mobilepoker.communication.server.messages.serverMessage.data.PlayerBalanceData;
import com.melsaro.mobilepoker.communication.server.messages.serverMessage.data.PlayerData;
import com.melsaro.mobilepoker.ui.customize.buttons.CustomizedSettingsData;
import com.melsaro.mobilepoker.ui.table.data.CardConfig;
import com.melsaro.mobilepoker.ui.table.data.TableData;

/**
 * The active table is to be redrawn whole, with the settings now in force.
 */
public interface RefreshCallback extends Callback {

    void refresh(TableData tableData, PlayerData playerData, PlayerBalanceData balanceData, boolean atTable,
                 CardConfig cardConfig, SettingsData settingsData, String serverHttp,
                 CustomizedSettingsData customizedSettingsData);
}
