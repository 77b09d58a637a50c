package com.melsaro.mobilepoker.ui.lobby.tournament.sitngo;

import android.view.View;

import com.melsaro.mobilepoker.R;
import com.melsaro.mobilepoker.communication.local.requests.messages.request.LocalFetchTablesRequest;
import com.melsaro.mobilepoker.communication.server.messages.data.CurrencyData;
import com.melsaro.mobilepoker.communication.server.messages.data.Ticket;
import com.melsaro.mobilepoker.communication.server.messages.data.TournamentSummaries;
import com.melsaro.mobilepoker.ui.service.controlers.SitNGoCallback;
import com.melsaro.mobilepoker.ui.service.data.PokerData;
import com.melsaro.mobilepoker.ui.stockUI.ScreenOrientation;
import com.melsaro.mobilepoker.ui.stockUI.StockFragment;
import com.melsaro.mobilepoker.ui.table.data.TableType;

import java.util.List;

/**
 * Lobby tab of the Sit & Go tournaments; a tap on one opens its details.
 */
public class SitNGoFragment extends StockFragment implements SitNGoCallback {

    private SitNGoFragmentUIController uiController;

    @Override
    protected int getLayout(ScreenOrientation screenOrientation) {
        return R.layout.lobby_table_list_fragment_layout;
    }

    @Override
    public void createControllers(ScreenOrientation screenOrientation) {
        super.createControllers(screenOrientation);
        uiController = new PortraitSitNGoFragmentUIController(getStockActivity(), TableType.SIT_N_GO);
    }

    @Override
    protected void createControllersView(View rootView) {
        super.createControllersView(rootView);
        uiController.initView(rootView);
    }

    /**
     * Shows the stored Sit & Gos at once; with none stored yet, they are asked for.
     */
    @Override
    protected void onGameServiceConnected(PokerData pokerData) {
        super.onGameServiceConnected(pokerData);
        List<TournamentSummaries> sitNGoTables = pokerData.getTableSummariesDataList(TableType.SIT_N_GO);
        updateSitNGoTables(sitNGoTables, pokerData.getDefaultCurrency(), pokerData.getTickets());
        if (sitNGoTables.isEmpty()) {
            sendLocalMessage(LocalFetchTablesRequest.create(TableType.SIT_N_GO));
        }
    }

    @Override
    public void updateSitNGoTables(List<TournamentSummaries> sitNGoTables, CurrencyData currency, List<Ticket> tickets) {
        uiController.updateData(sitNGoTables, currency, tickets, getStockActivity().getScreenOrientation().isAnyLandscape());
    }
}
