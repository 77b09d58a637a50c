/*
 * Turns every table-related event (player status, player leave, table info, table switch, local
 * leave) into one status refresh for the table it names. All of them go through dispatchStatus,
 * which reports only the table that pokerData marks as active. It sends that table's data and the
 * logged-in member's player entry to the callback.
 */
package com.melsaro.mobilepoker.ui.service.controlers;

import com.melsaro.mobilepoker.communication.local.requests.messages.data.LocalLeaveTableData;
import com.melsaro.mobilepoker.communication.server.messages.serverMessage.data.InfoTableData;
import com.melsaro.mobilepoker.communication.server.messages.serverMessage.data.PlayerData;
import com.melsaro.mobilepoker.communication.server.messages.serverMessage.data.PlayerLeaveData;
import com.melsaro.mobilepoker.communication.server.messages.serverMessage.data.PlayerStatusData;
import com.melsaro.mobilepoker.communication.server.messages.serverMessage.data.TableInformationData;
import com.melsaro.mobilepoker.ui.service.data.PokerData;
import com.melsaro.mobilepoker.ui.table.data.TableData;

public class SitoutController extends DefaultController<SitoutCallback> {
    private final PokerData pokerData;

    public SitoutController(PokerData pokerData) {
        this.pokerData = pokerData;
    }

    @Override
    protected void handlePlayerStatus(PlayerStatusData playerStatusData) {
        dispatchStatus(playerStatusData.getIdTable());
    }

    @Override
    protected void handlePlayerLeave(PlayerLeaveData playerLeaveData) {
        dispatchStatus(playerLeaveData.getIdTable());
    }

    @Override
    protected void handleTableInfo(TableInformationData tableInformationData) {
        dispatchStatus(tableInformationData.getId());
    }

    @Override
    protected void handleInfoTable(InfoTableData infoTableData) {
        dispatchStatus(infoTableData.getTableId());
    }

    @Override
    protected void handleSwitchTable(int tableId) {
        dispatchStatus(tableId);
    }

    @Override
    protected void handleLeaveTableLocal(LocalLeaveTableData localLeaveTableData) {
        dispatchStatus(localLeaveTableData.getTableId());
    }

    /**
     * Unknown table ids stop here, so events for tables not held in pokerData never reach the
     * callback.
     */
    private void dispatchStatus(int tableId) {
        TableData tableData = pokerData.getTableData(tableId);
        if (tableData == null) {
            return;
        }

        // Events for background tables are dropped; only the currently active table drives the
        // callback.
        if (tableId == pokerData.getActiveTableId()) {
            // The player is looked up by the member profile id, so the callback sees the member's
            // own seat on that table.
            PlayerData player = tableData.getPlayer(pokerData.getMemberProfile().getId());
            dispatchData(callback -> callback.onPlayerStatusChanged(tableData, player));
        }
    }
}
