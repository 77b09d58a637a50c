/*
 * Filters jackpot wins down to the active table and passes each one on with that table's currency,
 * read from PokerData.
 */
package com.melsaro.mobilepoker.ui.service.controlers;

import com.melsaro.mobilepoker.communication.server.messages.serverMessage.data.JackpotWonData;
import com.melsaro.mobilepoker.ui.service.data.PokerData;
import com.melsaro.mobilepoker.ui.table.data.TableData;

/**
 * Announces a jackpot won at the active table; PokerDataController has stored it on the table.
 */
public class JackpotController extends DefaultController<JackpotCallback> {

    private final PokerData pokerData;

    public JackpotController(PokerData pokerData) {
        this.pokerData = pokerData;
    }

    @Override
    protected void handleJackpotWon(JackpotWonData jackpotWonData) {
        // Wins at every other table are dropped here.
        if (jackpotWonData.getTableId() != pokerData.getActiveTableId()) {
            return;
        }
        TableData tableData = pokerData.getTableData(jackpotWonData.getTableId());
        // With no stored table there is no currency to show, so nothing is dispatched.
        if (tableData != null) {
            dispatchData(callback -> callback.onJackpotWon(jackpotWonData, tableData.getCurrencyData(),
                    jackpotWonData.getTableId()));
        }
    }
}
