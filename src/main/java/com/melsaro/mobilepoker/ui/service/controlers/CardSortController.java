/*
 * On a local card sort request, looks up the active table and the user's seat at it. It then
 * builds the table's card settings and passes all three to every card-sort callback.
 */
package com.melsaro.mobilepoker.ui.service.controlers;

import com.melsaro.mobilepoker.communication.local.requests.messages.data.LocalCardSortData;
import com.melsaro.mobilepoker.communication.server.messages.serverMessage.data.PlayerData;
import com.melsaro.mobilepoker.ui.service.data.PokerData;
import com.melsaro.mobilepoker.ui.table.data.CardConfig;
import com.melsaro.mobilepoker.ui.table.data.TableData;

/**
 * Redraws the user's cards at the active table in the order just chosen; PokerDataController has
 * already stored the order.
 */
public class CardSortController extends DefaultController<CardSortCallback> {

    private final PokerData pokerData;

    public CardSortController(PokerData pokerData) {
        this.pokerData = pokerData;
    }

    @Override
    protected void handleLocalCardSort(LocalCardSortData localCardSortData) {
        TableData tableData = pokerData.getActiveTable();
        // If there is no active table or the user has no seat there, there is nothing to redraw,
        // so no callback is called.
        if (tableData == null) {
            return;
        }
        PlayerData myData = tableData.getMyData();
        if (myData == null) {
            return;
        }
        // Built once, before the dispatch, so every callback gets the same settings.
        CardConfig cardConfig = CardConfig.forTable(tableData, pokerData);
        dispatchData(callback -> callback.sortCards(tableData, myData, cardConfig));
    }
}
