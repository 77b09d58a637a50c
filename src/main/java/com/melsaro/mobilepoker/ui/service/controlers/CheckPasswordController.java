/*
 * Runs when the server answers a private table password check. It finds the table's stored summary
 * by type and id and passes it to every password callback, which reads the outcome from the
 * summary's locked flag. If no summary is stored under that id, no callback is called.
 */
package com.melsaro.mobilepoker.ui.service.controlers;

import com.melsaro.mobilepoker.communication.server.messages.data.PrivateTablePasswordData;
import com.melsaro.mobilepoker.ui.service.data.PokerData;
import com.melsaro.mobilepoker.ui.table.data.TableSummariesData;
import com.melsaro.mobilepoker.ui.table.data.TableType;

/**
 * Tells the table password dialog the server's verdict on a private table's password, through
 * the stored summary whose locked flag PokerDataController has just updated.
 */
public class CheckPasswordController extends DefaultController<CheckPasswordCallback> {

    private final PokerData pokerData;

    public CheckPasswordController(PokerData pokerData) {
        this.pokerData = pokerData;
    }

    @Override
    protected void handlePrivateTablePasswordResponse(PrivateTablePasswordData privateTablePasswordData) {
        // Ring and play-now summaries are kept by table id, the others by tournament id.
        final TableType tableType = privateTablePasswordData.getTableType();
        // Example: a RING answer with table id 12 and tournament id 7 looks up summary 12. Any
        // type other than RING and PLAY_NOW would look up 7.
        final int id = tableType == TableType.RING || tableType == TableType.PLAY_NOW
                ? privateTablePasswordData.getTableId()
                : privateTablePasswordData.getTournamentId();
        final TableSummariesData<?> tableSummariesData = pokerData.getTableSummariesData(tableType, id);
        if (tableSummariesData == null) {
            return;
        }
        dispatchData(callback -> callback.onTablePasswordChecked(tableSummariesData));
    }
}
