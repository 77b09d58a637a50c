/*
 * Reacts to any table-filter message by sending the callback the full filter map stored in
 * pokerData.
 */
package com.melsaro.mobilepoker.ui.service.controlers;

import com.melsaro.mobilepoker.communication.server.messages.serverMessage.data.TableFiltersData;
import com.melsaro.mobilepoker.ui.service.data.PokerData;

public class TableFiltersController extends DefaultController<TableFiltersCallback> {

    private final PokerData pokerData;

    public TableFiltersController(PokerData pokerData) {
        this.pokerData = pokerData;
    }

    @Override
    protected void handleTableFilters(TableFiltersData data) {
        // The whole map is passed, not only the incoming entry, so the callback can rebuild all
        // filters from one call.
        dispatchData(callback -> callback.onTableFiltersChanged(pokerData.getAllTableFilters()));
    }
}
