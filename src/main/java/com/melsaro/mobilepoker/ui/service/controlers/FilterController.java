/*
 * Both handlers read the filters for the request's table type from PokerData and send them to
 * every filter callback. Only the filterChanged flag differs: false for a plain get, true after an
 * update.
 */
package com.melsaro.mobilepoker.ui.service.controlers;

import com.melsaro.mobilepoker.communication.local.requests.messages.data.LocalGetFiltersData;
import com.melsaro.mobilepoker.communication.local.requests.messages.data.LocalUpdateFilterData;
import com.melsaro.mobilepoker.ui.service.data.PokerData;

/**
 * Sends the stored lobby filters when a screen asks for them and after the user has changed them.
 */
public class FilterController extends DefaultController<FilterCallback> {

    private final PokerData pokerData;

    public FilterController(PokerData pokerData) {
        this.pokerData = pokerData;
    }

    @Override
    protected void handleGetFilters(LocalGetFiltersData localGetFiltersData) {
        dispatchData(callback -> callback.onFilterChanged(pokerData.getFilters(localGetFiltersData.getTableType()), false));
    }

    @Override
    protected void handleFilterUpdate(LocalUpdateFilterData localUpdateFilterData) {
        // The filters are read from PokerData, not from the update request itself.
        dispatchData(callback -> callback.onFilterChanged(pokerData.getFilters(localUpdateFilterData.getTableType()), true));
    }
}
