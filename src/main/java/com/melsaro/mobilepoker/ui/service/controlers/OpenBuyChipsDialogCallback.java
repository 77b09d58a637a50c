/*
 * Callback that opens the buy-chips dialog with the active table's data and the user's cash
 * balance in that table's currency.
 */
package com.melsaro.mobilepoker.ui.service.controlers;

import com.melsaro.mobilepoker.communication.server.messages.serverMessage.data.PlayerBalanceData;
import com.melsaro.mobilepoker.ui.table.data.TableData;

/**
 * The user asked to buy chips at the active table.
 */
public interface OpenBuyChipsDialogCallback extends Callback {

    void openBuyChipsDialog(TableData tableData, PlayerBalanceData balanceData);
}
