package com.melsaro.mobilepoker.ui.lobby.tournament.spinngo;

import android.view.View;

import com.melsaro.mobilepoker.R;
import com.melsaro.mobilepoker.communication.local.requests.messages.request.LocalFetchTablesRequest;
import com.melsaro.mobilepoker.communication.server.messages.data.CurrencyData;
import com.melsaro.mobilepoker.communication.server.messages.data.Ticket;
import com.melsaro.mobilepoker.communication.server.messages.data.TournamentSummaries;
import com.melsaro.mobilepoker.ui.lobby.tournament.sitngo.PortraitSitNGoFragmentUIController;
import com.melsaro.mobilepoker.ui.lobby.tournament.sitngo.SitNGoFragmentUIController;
import com.melsaro.mobilepoker.ui.service.controlers.SpinNGoCallback;
import com.melsaro.mobilepoker.ui.service.data.PokerData;
import com.melsaro.mobilepoker.ui.stockUI.ScreenOrientation;
import com.melsaro.mobilepoker.ui.stockUI.StockFragment;
import com.melsaro.mobilepoker.ui.table.data.TableType;

import java.util.List;

/**
 * Lobby tab of the Spin & Go tournaments, shown as Sit & Go rows; a tap on one opens its details.
 */
public class SpinNGoFragment extends StockFragment implements SpinNGoCallback {

    private SitNGoFragmentUIController uiController;

    @Override
    protected int getLayout(ScreenOrientation screenOrientation) {
        return R.layout.lobby_table_list_fragment_layout;
    }

    @Override
    public void createControllers(ScreenOrientation screenOrientation) {
        super.createControllers(screenOrientation);
        uiController = new PortraitSitNGoFragmentUIController(getStockActivity(), TableType.SPIN_N_GO);
    }

    @Override
    protected void createControllersView(View rootView) {
        super.createControllersView(rootView);
        uiController.initView(rootView);
    }

    /**
     * Shows the stored Spin & Gos at once; with none stored yet, they are asked for.
     */
    @Override
    protected void onGameServiceConnected(PokerData pokerData) {
        super.onGameServiceConnected(pokerData);
        List<TournamentSummaries> spinNGoTables = pokerData.getTableSummariesDataList(TableType.SPIN_N_GO);
        updateSpinNGoTables(spinNGoTables, pokerData.getDefaultCurrency(), pokerData.getTickets());
        if (spinNGoTables.isEmpty()) {
            sendLocalMessage(LocalFetchTablesRequest.create(TableType.SPIN_N_GO));
        }
    }

    @Override
    public void updateSpinNGoTables(List<TournamentSummaries> spinNGoTables, CurrencyData currency, List<Ticket> tickets) {
        uiController.updateData(spinNGoTables, currency, tickets, getStockActivity().getScreenOrientation().isAnyLandscape());
    }
}
