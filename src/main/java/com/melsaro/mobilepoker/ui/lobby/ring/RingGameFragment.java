/*
 * Fragment for the ring tab. createControllers swaps the Null UI controller for the portrait one,
 * and createControllersView binds that controller to the root view. When the service connects, the
 * fragment takes the service's ring filters and pushes the stored tables, the online ring player
 * count, the banners and the default currency into the controller. Later updates arrive through
 * the RingGameCallback method updateRingTables, which also passes whether any filter is active.
 */
package com.melsaro.mobilepoker.ui.lobby.ring;

import android.view.View;

import com.melsaro.mobilepoker.R;
import com.melsaro.mobilepoker.communication.local.requests.messages.request.LocalFetchTablesRequest;
import com.melsaro.mobilepoker.communication.server.messages.data.BannerData;
import com.melsaro.mobilepoker.communication.server.messages.data.CurrencyData;
import com.melsaro.mobilepoker.communication.server.messages.data.RingSummariesData;
import com.melsaro.mobilepoker.ui.lobby.filters.Filters;
import com.melsaro.mobilepoker.ui.service.controlers.RingGameCallback;
import com.melsaro.mobilepoker.ui.service.data.PokerData;
import com.melsaro.mobilepoker.ui.stockUI.ScreenOrientation;
import com.melsaro.mobilepoker.ui.stockUI.StockFragment;
import com.melsaro.mobilepoker.ui.table.data.TableType;

import java.util.ArrayList;
import java.util.List;

/**
 * Lobby tab of the ring tables (with the lobby banners); a tap on a table joins it.
 */
public class RingGameFragment extends StockFragment implements RingGameCallback {

    /**
     * Starts as the Null variant, so the field is never null, even before createControllers.
     */
    private RingGameFragmentUIController uiController = new RingGameFragmentUIController.Null();
    /**
     * The service's lobby filters, changed in place when the user picks a filter.
     */
    private Filters filters;

    @Override
    protected int getLayout(ScreenOrientation screenOrientation) {
        return R.layout.lobby_table_list_fragment_layout;
    }

    @Override
    public void createControllers(ScreenOrientation screenOrientation) {
        super.createControllers(screenOrientation);
        uiController = new PortraitRingGameFragmentUIController(getStockActivity());
    }

    @Override
    protected void createControllersView(View rootView) {
        super.createControllersView(rootView);
        uiController.initView(rootView);
    }

    /**
     * Shows the stored tables at once; with none stored yet, they are asked for.
     */
    @Override
    protected void onGameServiceConnected(PokerData pokerData) {
        super.onGameServiceConnected(pokerData);
        // Kept by reference, so later changes made in place are seen by each updateRingTables.
        filters = pokerData.getFilters(TableType.RING);
        ArrayList<RingSummariesData> ringTables = pokerData.getTableSummariesDataList(TableType.RING);
        updateRingTables(ringTables, pokerData.getPlayerOnline().getPlayersRing(), pokerData.getSettings().getBanners(),
                pokerData.getDefaultCurrency(), false);
        // The stored list is shown even when empty. A fetch is sent only in that case, and the
        // update that follows fills the tab.
        if (ringTables.isEmpty()) {
            sendLocalMessage(LocalFetchTablesRequest.create(TableType.RING));
        }
    }

    @Override
    public void updateRingTables(ArrayList<RingSummariesData> ringTablesData, int ringCount, List<BannerData> ringBanners, CurrencyData currency,
                                 boolean allowMyPreferredRejoinSeat) {
        // filters is null until the service connects and then counts as no active filter. It is
        // read on every call, so a filter changed in place shows on the next update.
        uiController.updateBannersAndData(ringBanners, ringCount, ringTablesData, currency, filters != null && filters.isAnyFilterActive());
    }
}
