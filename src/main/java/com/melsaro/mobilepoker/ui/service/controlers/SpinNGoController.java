/*
 * Binds the shared tournament-list logic to the SPIN_N_GO type. The base class decides when a
 * resend is due, and dispatchTables packs the stored list, default currency and tickets into a
 * single callback.
 */
package com.melsaro.mobilepoker.ui.service.controlers;

import com.melsaro.mobilepoker.ui.service.data.PokerData;
import com.melsaro.mobilepoker.ui.table.data.TableType;

/**
 * The lobby's spin&go list.
 */
public class SpinNGoController extends TournamentListController<SpinNGoCallback> {

    public SpinNGoController(PokerData pokerData) {
        super(pokerData, TableType.SPIN_N_GO);
    }

    @Override
    protected void dispatchTables() {
        dispatchData(callback -> callback.updateSpinNGoTables(getTables(), pokerData.getDefaultCurrency(), pokerData.getTickets()));
    }
}
