/*
 * Reacts to two server events, a player's private data and a straddle bid, by sending the active
 * table's stored TableData to the straddle control again. Both handlers go through dispatchStatus,
 * which drops events for other tables and for tables PokerData does not hold.
 */
package com.melsaro.mobilepoker.ui.service.controlers;

import com.melsaro.mobilepoker.communication.server.messages.serverMessage.data.PlayerBidActionData;
import com.melsaro.mobilepoker.communication.server.messages.serverMessage.data.PlayerPrivateData;
import com.melsaro.mobilepoker.ui.service.data.PokerData;
import com.melsaro.mobilepoker.ui.table.data.TableData;

/**
 * Tells the active table's straddle control that the user's straddle setting or a posted
 * straddle changed; the setting itself is stored by PokerDataController.
 */
public class StraddleController extends DefaultController<StraddleCallback> {

    private final PokerData pokerData;

    public StraddleController(PokerData pokerData) {
        this.pokerData = pokerData;
    }

    @Override
    protected void handlePlayerPrivateData(PlayerPrivateData playerPrivateData) {
        dispatchStatus(playerPrivateData.getTableId());
    }

    @Override
    protected void handleBidStraddle(PlayerBidActionData playerBidActionData) {
        dispatchStatus(playerBidActionData.getTableId());
    }

    private void dispatchStatus(int tableId) {
        // Only the table on screen has a straddle control to update, so events for background
        // tables are dropped and not kept for later.
        if (tableId != pokerData.getActiveTableId()) {
            return;
        }
        TableData tableData = pokerData.getTableData(tableId);
        // The active id can name a table PokerData no longer holds; nothing is sent then.
        if (tableData != null) {
            dispatchData(callback -> callback.onStraddleStatusChanged(tableData));
        }
    }
}
