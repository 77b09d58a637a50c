/*
 * Four triggers rebuild the lobby's ring list: new table summaries of ring type, live lobby ring
 * updates, a filter change and a default currency change. Apart from the type check on summaries,
 * each ignores its payload and dispatches updateRingTables, which reads the stored ring summaries,
 * the ring player count, the banners and the default currency from PokerData. The static
 * updateRingTables lets another controller send the same list with the same argument order.
 */
package com.melsaro.mobilepoker.ui.service.controlers;

import com.melsaro.mobilepoker.communication.local.requests.messages.data.LocalChangeCurrencyData;
import com.melsaro.mobilepoker.communication.local.requests.messages.data.LocalUpdateFilterData;
import com.melsaro.mobilepoker.communication.server.messages.data.LiveLobbyRingData;
import com.melsaro.mobilepoker.communication.server.messages.data.RingSummariesData;
import com.melsaro.mobilepoker.ui.service.data.PokerData;
import com.melsaro.mobilepoker.ui.table.data.TableSummariesData;
import com.melsaro.mobilepoker.ui.table.data.TableType;

import java.util.ArrayList;
import java.util.List;

/**
 * Sends the lobby's ring list again whenever the stored ring tables, the filters or the default
 * currency change.
 */
public class RingController extends DefaultController<RingGameCallback> {

    /**
     * Neither the settings nor the profile say whether a rejoin may ask for the user's preferred
     * seat, so it is not offered.
     */
    private static final boolean ALLOW_MY_PREFERRED_REJOIN_SEAT = false;

    private final PokerData pokerData;

    public RingController(PokerData pokerData) {
        this.pokerData = pokerData;
    }

    /**
     * An empty list carries no type; the stored ring list is sent again then, which changes nothing
     * when the empty list was of another type.
     */
    @Override
    protected <S extends TableSummariesData<?>> void handleTableSummaries(List<S> tableSummaries) {
        // Only the first element's type is checked, so the list is treated as all one type; e.g. a
        // list starting with a tournament summary is skipped even if ring entries follow.
        if (tableSummaries.isEmpty() || tableSummaries.get(0).getType() == TableType.RING.getValue()) {
            dispatchRingTables();
        }
    }

    @Override
    protected void handleLiveLobbyRing(LiveLobbyRingData liveLobbyRingData) {
        dispatchRingTables();
    }

    @Override
    protected void handleFilterUpdate(LocalUpdateFilterData localUpdateFilterData) {
        dispatchRingTables();
    }

    @Override
    protected void handleDefaultCurrencyChanged(LocalChangeCurrencyData localChangeCurrencyData) {
        dispatchRingTables();
    }

    private void dispatchRingTables() {
        // The call is deferred into the lambda, so PokerData is read per callback at dispatch
        // time.
        dispatchData(callback -> updateRingTables(callback, pokerData));
    }

    /**
     * Shared with LiveLobbySelectedController, which sends the same list.
     */
    static void updateRingTables(RingGameCallback callback, PokerData pokerData) {
        // The RING type selects the stored ring summaries; the list is passed on as returned, with
        // no copy made here.
        ArrayList<RingSummariesData> ringTables = pokerData.getTableSummariesDataList(TableType.RING);
        callback.updateRingTables(ringTables,
                pokerData.getPlayerOnline().getPlayersRing(),
                pokerData.getSettings().getBanners(),
                pokerData.getDefaultCurrency(),
                ALLOW_MY_PREFERRED_REJOIN_SEAT);
    }
}
