package com.melsaro.mobilepoker.ui.lobby.tournament.tourney;

import android.view.View;

import com.melsaro.mobilepoker.R;
import com.melsaro.mobilepoker.communication.local.requests.messages.request.LocalFetchTablesRequest;
import com.melsaro.mobilepoker.communication.server.messages.data.CurrencyData;
import com.melsaro.mobilepoker.communication.server.messages.data.Ticket;
import com.melsaro.mobilepoker.communication.server.messages.data.TournamentSummaries;
import com.melsaro.mobilepoker.ui.service.controlers.TourneyCallback;
import com.melsaro.mobilepoker.ui.service.data.PokerData;
import com.melsaro.mobilepoker.ui.stockUI.ScreenOrientation;
import com.melsaro.mobilepoker.ui.stockUI.StockFragment;
import com.melsaro.mobilepoker.ui.table.data.TableType;

import java.util.List;

/**
 * Lobby tab of the tournaments, with a countdown to each start; a tap on one opens its details.
 */
public class TournamentFragment extends StockFragment implements TourneyCallback, TourneyFragmentUIController.TourneyFragmentCallback {

    private TourneyFragmentUIController uiController;

    @Override
    protected int getLayout(ScreenOrientation screenOrientation) {
        return R.layout.lobby_table_list_fragment_layout;
    }

    @Override
    public void createControllers(ScreenOrientation screenOrientation) {
        super.createControllers(screenOrientation);
        uiController = new PortraitTourneyFragmentUIController(getStockActivity(), this);
    }

    @Override
    protected void createControllersView(View rootView) {
        super.createControllersView(rootView);
        uiController.initView(rootView);
    }

    /**
     * Shows the stored tournaments at once; with none stored yet, they are asked for.
     */
    @Override
    protected void onGameServiceConnected(PokerData pokerData) {
        super.onGameServiceConnected(pokerData);
        List<TournamentSummaries> tournaments = pokerData.getTableSummariesDataList(TableType.TOURNAMENT);
        updateTournaments(tournaments, pokerData.getDefaultCurrency(), pokerData.getTickets());
        if (tournaments.isEmpty()) {
            sendLocalMessage(LocalFetchTablesRequest.create(TableType.TOURNAMENT));
        }
    }

    @Override
    public void updateTournaments(List<TournamentSummaries> tournaments, CurrencyData currency, List<Ticket> tickets) {
        uiController.updateData(tournaments, currency, tickets, true);
    }

    @Override
    public boolean isFragmentAdded() {
        return isAdded();
    }
}
