/*
 * Turns two local requests into screen callbacks. Player info is forwarded whatever the table,
 * together with the server http value read from the stored config. Showing folded cards is
 * forwarded only for the active table, and only once its data is known, with a card layout built
 * for that table. The PokerData reference is only read, never written.
 */
package com.melsaro.mobilepoker.ui.service.controlers;

import com.melsaro.mobilepoker.communication.local.requests.messages.data.LocalPlayerInfoData;
import com.melsaro.mobilepoker.communication.local.requests.messages.data.LocalPlayerShowFoldedCardsData;
import com.melsaro.mobilepoker.ui.service.data.PokerData;
import com.melsaro.mobilepoker.ui.table.data.CardConfig;
import com.melsaro.mobilepoker.ui.table.data.TableData;

/**
 * Opens a seated player's info on request, and shows or hides the user's folded cards at the
 * active table.
 */
public class PlayerInfoController extends DefaultController<PlayerInfoCallback> {

    private final PokerData pokerData;

    public PlayerInfoController(PokerData pokerData) {
        this.pokerData = pokerData;
    }

    @Override
    protected void handlePlayerInfo(LocalPlayerInfoData data) {
        String serverHttp = pokerData.getServerConfigData().getServerHttp();
        dispatchData(callback -> callback.onPlayerInfo(data.isMe(), serverHttp, data.getPlayerData(),
                data.getNote(), data.getNoteColorId(), data.getCurrencyData(), data.getTableId()));
    }

    @Override
    protected void handlePlayerShowFoldedCards(LocalPlayerShowFoldedCardsData data) {
        // A request for any other table is dropped, even when that table's data is known.
        if (data.getTableId() != pokerData.getActiveTableId()) {
            return;
        }
        TableData tableData = pokerData.getTableData(data.getTableId());
        if (tableData == null) {
            return;
        }
        // Built once outside the lambda, so every callback shares the same layout instance.
        CardConfig cardConfig = CardConfig.forTable(tableData, pokerData);
        dispatchData(callback -> callback.onShowFoldedCards(data.getPlayerData(), cardConfig, data.isShow()));
    }
}
