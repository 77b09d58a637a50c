/*
 * Binds the shared tournament-list logic to the SIT_N_GO type. The base class decides when a
 * resend is due, and dispatchTables packs the stored list, default currency and tickets into one
 * callback.
 */
package com.melsaro.mobilepoker.ui.service.controlers;

import com.melsaro.mobilepoker.ui.service.data.PokerData;
import com.melsaro.mobilepoker.ui.table.data.TableType;

/**
 * The lobby's sit&go list.
 */
public class SitNGoController extends TournamentListController<SitNGoCallback> {

    public SitNGoController(PokerData pokerData) {
        super(pokerData, TableType.SIT_N_GO);
    }

    @Override
    protected void dispatchTables() {
        dispatchData(callback -> callback.updateSitNGoTables(getTables(), pokerData.getDefaultCurrency(), pokerData.getTickets()));
    }
}
