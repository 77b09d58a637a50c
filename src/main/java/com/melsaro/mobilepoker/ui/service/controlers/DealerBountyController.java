/*
 * Award and collect messages follow the same path. The table is looked up only if it is the active
 * one. The table's card settings and the server HTTP address are then gathered and passed, with
 * the message, to every bounty callback. Messages for any other table are ignored.
 */
package com.melsaro.mobilepoker.ui.service.controlers;

import com.melsaro.mobilepoker.communication.server.messages.serverMessage.data.BountyRingData;
import com.melsaro.mobilepoker.ui.service.data.PokerData;
import com.melsaro.mobilepoker.ui.table.data.CardConfig;
import com.melsaro.mobilepoker.ui.table.data.TableData;

/**
 * Shows ring-game bounty awards and collections at the active table; PokerDataController has
 * already stored the player's money and the bounty pot.
 */
public class DealerBountyController extends DefaultController<DealerBountyCallback> {

    private final PokerData pokerData;

    public DealerBountyController(PokerData pokerData) {
        this.pokerData = pokerData;
    }

    @Override
    protected void handleBountyRingAward(BountyRingData bountyRingData) {
        TableData tableData = getActiveTable(bountyRingData.getTableId());
        if (tableData == null) {
            return;
        }
        // Computed once, before the dispatch, so every callback shares one CardConfig.
        CardConfig cardConfig = CardConfig.forTable(tableData, pokerData);
        String serverHttp = pokerData.getServerConfigData().getServerHttp();
        dispatchData(callback -> callback.bountyAwarded(tableData, bountyRingData, cardConfig, serverHttp));
    }

    @Override
    protected void handleBountyRingCollect(BountyRingData bountyRingData) {
        TableData tableData = getActiveTable(bountyRingData.getTableId());
        if (tableData == null) {
            return;
        }
        // Same steps as for an award; only the callback method differs.
        CardConfig cardConfig = CardConfig.forTable(tableData, pokerData);
        String serverHttp = pokerData.getServerConfigData().getServerHttp();
        dispatchData(callback -> callback.bountyCollected(tableData, bountyRingData, cardConfig, serverHttp));
    }

    /**
     * Null unless the table is known and is the active one.
     */
    private TableData getActiveTable(int tableId) {
        // The ids are compared first, so a message for any table other than the active one returns
        // null without a lookup.
        if (tableId != pokerData.getActiveTableId()) {
            return null;
        }
        return pokerData.getTableData(tableId);
    }
}
