/*
 * On a local open-dialog request, ignores the request's data and takes the active table from
 * PokerData. It looks up the cash balance in that table's currency before calling every screen.
 */
package com.melsaro.mobilepoker.ui.service.controlers;

import com.melsaro.mobilepoker.communication.local.requests.messages.data.LocalOpenBuyChipsDialogData;
import com.melsaro.mobilepoker.communication.server.messages.serverMessage.data.PlayerBalanceData;
import com.melsaro.mobilepoker.ui.service.data.PokerData;
import com.melsaro.mobilepoker.ui.table.data.TableData;

/**
 * Opens the buy-chips dialog of the active table, with the user's cash balance in the table's
 * currency.
 */
public class OpenBuyChipsDialogController extends DefaultController<OpenBuyChipsDialogCallback> {

    private final PokerData pokerData;

    public OpenBuyChipsDialogController(PokerData pokerData) {
        this.pokerData = pokerData;
    }

    @Override
    protected void handleOpenBuyChipsDialog(LocalOpenBuyChipsDialogData buyChipsDialogData) {
        TableData tableData = pokerData.getActiveTable();
        // With no active table there is no currency to look up, so no dialog opens.
        if (tableData == null) {
            return;
        }
        // The cash balance is chosen here, not the points balance used for gifts.
        PlayerBalanceData balance = pokerData.getCashCurrencyBalance(tableData.getCurrencyData().getId());
        dispatchData(callback -> callback.openBuyChipsDialog(tableData, balance));
    }
}
