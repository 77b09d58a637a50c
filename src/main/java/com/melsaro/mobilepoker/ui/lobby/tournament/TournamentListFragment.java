/*
 * Base class for the tournament tabs. A subclass chooses the TableType in its constructor, creates
 * uiController and implements show. This class binds the controller to the root view and, when the
 * service connects, passes show the stored tournaments of that type, the default currency and the
 * tickets. uiController must be set before createControllersView runs, or the initView call has
 * nothing to bind.
 */
package com.melsaro.mobilepoker.ui.lobby.tournament;

import android.view.View;

import com.melsaro.mobilepoker.R;
import com.melsaro.mobilepoker.communication.local.requests.messages.request.LocalFetchTablesRequest;
import com.melsaro.mobilepoker.communication.server.messages.data.CurrencyData;
import com.melsaro.mobilepoker.communication.server.messages.data.Ticket;
import com.melsaro.mobilepoker.communication.server.messages.data.TournamentSummaries;
import com.melsaro.mobilepoker.ui.service.data.PokerData;
import com.melsaro.mobilepoker.ui.stockUI.ScreenOrientation;
import com.melsaro.mobilepoker.ui.stockUI.StockFragment;
import com.melsaro.mobilepoker.ui.stockUI.StockUIController;
import com.melsaro.mobilepoker.ui.table.data.TableType;

import java.util.List;

/**
 * A lobby tab listing the tournaments of one type (Sit & Go, Spin & Go, tournaments) with its list
 * controller; a tap on one opens its details.
 */
public abstract class TournamentListFragment<C extends StockUIController<Void>> extends StockFragment {

    /**
     * Selects both which stored list is read and which fetch is sent.
     */
    private final TableType tableType;
    /**
     * Set by the subclass and used here only for initView.
     */
    protected C uiController;

    protected TournamentListFragment(TableType tableType) {
        this.tableType = tableType;
    }

    @Override
    protected int getLayout(ScreenOrientation screenOrientation) {
        return R.layout.lobby_table_list_fragment_layout;
    }

    @Override
    protected void createControllersView(View rootView) {
        super.createControllersView(rootView);
        uiController.initView(rootView);
    }

    /**
     * Shows the stored tournaments of the type at once; with none stored yet, they are asked for.
     */
    @Override
    protected void onGameServiceConnected(PokerData pokerData) {
        super.onGameServiceConnected(pokerData);
        List<TournamentSummaries> tournaments = pokerData.getTableSummariesDataList(tableType);
        show(tournaments, pokerData.getDefaultCurrency(), pokerData.getTickets());
        // show runs even for an empty list. A fetch is sent only in that case, so the tab fills on
        // a later update.
        if (tournaments.isEmpty()) {
            sendLocalMessage(LocalFetchTablesRequest.create(tableType));
        }
    }

    /**
     * What the tab's callback does with an update of its list.
     */
    protected abstract void show(List<TournamentSummaries> tournaments, CurrencyData currency, List<Ticket> tickets);
}
