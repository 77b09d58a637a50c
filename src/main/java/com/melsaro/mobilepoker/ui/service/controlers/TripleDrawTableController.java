/*
 * Bridges local card requests and the server's draw results to the active table's view. Every
 * table-bound handler goes through getActiveTable, so events for background or unknown tables are
 * dropped. The card-drawing handlers also build a CardConfig and read the HTTP server address from
 * PokerData before dispatching. The view sees whatever replaced counts are stored when this runs.
 */
package com.melsaro.mobilepoker.ui.service.controlers;

import com.melsaro.mobilepoker.communication.local.requests.messages.data.LocalCardSelectedData;
import com.melsaro.mobilepoker.communication.local.requests.messages.data.LocalDiscardCardCountData;
import com.melsaro.mobilepoker.communication.local.requests.messages.data.LocalDiscardCardsData;
import com.melsaro.mobilepoker.communication.server.messages.serverMessage.data.PlayerData;
import com.melsaro.mobilepoker.communication.server.messages.serverMessage.data.ReplaceCardsOverData;
import com.melsaro.mobilepoker.ui.service.data.PokerData;
import com.melsaro.mobilepoker.ui.table.data.CardConfig;
import com.melsaro.mobilepoker.ui.table.data.TableData;

/**
 * Draw games at the active table: the user's card selection and discard, and the cards other
 * players replaced. The replaced counts are stored by PokerDataController.
 */
public class TripleDrawTableController extends DefaultController<TripleDrawTableCallback> {

    private final PokerData pokerData;

    public TripleDrawTableController(PokerData pokerData) {
        this.pokerData = pokerData;
    }

    @Override
    protected void handleSelectCard(LocalCardSelectedData data) {
        TableData tableData = getActiveTable(data.getTableId());
        // The selection is kept on the user's own cards, so a table where the user is not seated
        // has nothing to select.
        if (tableData == null || tableData.getMyData() == null) {
            return;
        }
        // Built per event rather than kept, so it always reflects the table as currently stored.
        CardConfig cardConfig = CardConfig.forTable(tableData, pokerData);
        String serverHttp = pokerData.getServerConfigData().getServerHttp();
        dispatchData(callback -> callback.selectCard(tableData, data.getCardIndex(), data.isSelected(), cardConfig, serverHttp));
    }

    @Override
    protected void handleDiscardCount(LocalDiscardCardCountData data) {
        // This is the only handler with no table check: the count goes to the callback whatever
        // table is active.
        dispatchData(callback -> callback.discardCardCountChanged(data.getCount()));
    }

    @Override
    protected void handleDiscardCards(LocalDiscardCardsData data) {
        // Only the active-table check applies here; unlike card selection, discarding is not
        // refused when the user has no seat data.
        if (getActiveTable(data.getTableId()) == null) {
            return;
        }
        dispatchData(callback -> callback.discardSelectedCards(data.getTableId(), data.getHandNumber(), data.isReplaceNoCards()));
    }

    @Override
    protected void handleReplaceCardsOver(ReplaceCardsOverData replaceCardsOverData) {
        TableData tableData = getActiveTable(replaceCardsOverData.getTableId());
        if (tableData == null) {
            return;
        }
        PlayerData playerData = tableData.getPlayer(replaceCardsOverData.getPlayerId());
        if (playerData == null) {
            return;
        }
        CardConfig cardConfig = CardConfig.forTable(tableData, pokerData);
        String serverHttp = pokerData.getServerConfigData().getServerHttp();
        dispatchData(callback -> callback.playerReplacedCards(playerData, tableData, cardConfig, serverHttp));
    }

    /**
     * Null unless the table is known and is the active one.
     */
    private TableData getActiveTable(int tableId) {
        // Comparing ids first skips the lookup for background tables, and a known table that is
        // not active still yields null.
        if (tableId != pokerData.getActiveTableId()) {
            return null;
        }
        return pokerData.getTableData(tableId);
    }
}
