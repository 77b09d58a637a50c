/*
 * Resends the play-now state from one place, dispatchPlayNow, on three triggers. These are a
 * table-summaries batch that is empty or starts with a PLAY_NOW entry, a filter update and a
 * default-currency change. Everything is read from PokerData at dispatch time; the triggering
 * message's content is not used.
 */
package com.melsaro.mobilepoker.ui.service.controlers;

import com.melsaro.mobilepoker.communication.local.requests.messages.data.LocalChangeCurrencyData;
import com.melsaro.mobilepoker.communication.local.requests.messages.data.LocalPlayNowFiltersUpdateData;
import com.melsaro.mobilepoker.ui.service.data.PokerData;
import com.melsaro.mobilepoker.ui.table.data.TableSummariesData;
import com.melsaro.mobilepoker.ui.table.data.TableType;

import java.util.List;

/**
 * Sends the play-now tables and the play-now choice again whenever the stored play-now tables, the
 * choice or the default currency change.
 */
public class PlayNowController extends DefaultController<PlayNowCallback> {

    private final PokerData pokerData;

    public PlayNowController(PokerData pokerData) {
        this.pokerData = pokerData;
    }

    /**
     * An empty list carries no type; the stored list is sent again then, which changes nothing
     * when the empty list was of another type.
     */
    @Override
    protected <S extends TableSummariesData<?>> void handleTableSummaries(List<S> tableSummaries) {
        // Only the first entry's type is checked. A batch starting with a ring summary is ignored,
        // while a batch starting with a play-now summary is taken as play-now.
        if (tableSummaries.isEmpty() || tableSummaries.get(0).getType() == TableType.PLAY_NOW.getValue()) {
            dispatchPlayNow();
        }
    }

    @Override
    protected void handlePlayNowFilterUpdate(LocalPlayNowFiltersUpdateData localPlayNowFiltersUpdateData) {
        dispatchPlayNow();
    }

    @Override
    protected void handleDefaultCurrencyChanged(LocalChangeCurrencyData localChangeCurrencyData) {
        dispatchPlayNow();
    }

    private void dispatchPlayNow() {
        dispatchData(callback -> callback.updatePlayNow(pokerData.getTableSummariesDataList(TableType.PLAY_NOW),
                pokerData.getPlayNowFilters(),
                pokerData.getDefaultCurrency()));
    }
}
