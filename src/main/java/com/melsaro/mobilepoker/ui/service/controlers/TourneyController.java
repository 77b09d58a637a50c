/*
 * Hands each TourneyCallback the TOURNAMENT-type tables the superclass keeps, with the default
 * currency and tickets read from PokerData each time a callback runs.
 */
package com.melsaro.mobilepoker.ui.service.controlers;

import com.melsaro.mobilepoker.ui.service.data.PokerData;
import com.melsaro.mobilepoker.ui.table.data.TableType;

/**
 * The lobby's tournament list.
 */
public class TourneyController extends TournamentListController<TourneyCallback> {

    public TourneyController(PokerData pokerData) {
        super(pokerData, TableType.TOURNAMENT);
    }

    @Override
    protected void dispatchTables() {
        dispatchData(callback -> callback.updateTournaments(getTables(), pokerData.getDefaultCurrency(), pokerData.getTickets()));
    }
}
