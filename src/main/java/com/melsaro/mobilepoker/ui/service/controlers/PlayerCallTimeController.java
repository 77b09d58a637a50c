/*
 * Redraws the active table at most once per batch of call-time updates, and only when the batch
 * holds an entry for that table; the PokerData reference is only read.
 */
package com.melsaro.mobilepoker.ui.service.controlers;

import com.melsaro.mobilepoker.communication.server.messages.serverMessage.data.PlayerCallTimeData;
import com.melsaro.mobilepoker.ui.service.data.PokerData;
import com.melsaro.mobilepoker.ui.table.data.TableData;

import java.util.List;

/**
 * Tells the active table that its players' call time changed; PokerDataController has stored the
 * call time on each player.
 */
public class PlayerCallTimeController extends DefaultController<PlayerCallTimeCallback> {

    private final PokerData pokerData;

    public PlayerCallTimeController(PokerData pokerData) {
        this.pokerData = pokerData;
    }

    @Override
    protected void handlePlayerCallTimeStatus(List<PlayerCallTimeData> playerCallTimeData) {
        TableData tableData = pokerData.getActiveTable();
        if (tableData == null) {
            return;
        }
        for (PlayerCallTimeData callTimeData : playerCallTimeData) {
            if (callTimeData.getTableId() == pokerData.getActiveTableId()) {
                dispatchData(callback -> callback.onPlayersCallTimeStatusChanged(tableData));
                // Return after the first match, so a batch holding several entries for the active
                // table redraws it once, not once per entry.
                return;
            }
        }
    }
}
