/*
 * Fed by ShowEmptySeatsController with the same drawing inputs as RefreshCallback except the
 * user's player entry and the atTable flag; chips is the cash balance in the active table's
 * currency.
 */
package com.melsaro.mobilepoker.ui.service.controlers;

import com.melsaro.mobilepoker.communication.server.messages.data.SettingsData;
import com.melsaro.mobilepoker.communication.server.messages.serverMessage.data.PlayerBalanceData;
import com.melsaro.mobilepoker.ui.customize.buttons.CustomizedSettingsData;
import com.melsaro.mobilepoker.ui.table.data.CardConfig;
import com.melsaro.mobilepoker.ui.table.data.TableData;

/**
 * The show-empty-seats setting changed; the active table is to be redrawn.
 */
public interface ShowEmptySeatsCallback extends Callback {

    void onShowEmptySeatsChanged(TableData tableData, PlayerBalanceData chips, CardConfig cardConfig,
                                 SettingsData settingsData, String serverHttp, CustomizedSettingsData customizedSettingsData);
}
