/*
 * Spin & Go lobby tab built on the Sit & Go list. It uses the Sit & Go controller type and
 * portrait controller, told apart from the Sit & Go tab only by the table type given at creation.
 * The base fragment calls createControllers before show. show forwards to the same update the
 * service calls through the Spin & Go callback.
 */
package com.melsaro.mobilepoker.ui.lobby.tournament.spinngo;

import com.melsaro.mobilepoker.communication.server.messages.data.CurrencyData;
import com.melsaro.mobilepoker.communication.server.messages.data.Ticket;
import com.melsaro.mobilepoker.communication.server.messages.data.TournamentSummaries;
import com.melsaro.mobilepoker.ui.lobby.tournament.TournamentListFragment;
import com.melsaro.mobilepoker.ui.lobby.tournament.sitngo.PortraitSitNGoFragmentUIController;
import com.melsaro.mobilepoker.ui.lobby.tournament.sitngo.SitNGoFragmentUIController;
import com.melsaro.mobilepoker.ui.service.controlers.SpinNGoCallback;
import com.melsaro.mobilepoker.ui.stockUI.ScreenOrientation;
import com.melsaro.mobilepoker.ui.table.data.TableType;

import java.util.List;

/**
 * Lobby tab of the Spin & Go tournaments, shown as Sit & Go rows; a tap on one opens its details.
 */
public class SpinNGoFragment extends TournamentListFragment<SitNGoFragmentUIController> implements SpinNGoCallback {

    public SpinNGoFragment() {
        super(TableType.SPIN_N_GO);
    }

    @Override
    public void createControllers(ScreenOrientation screenOrientation) {
        super.createControllers(screenOrientation);
        // The SPIN_N_GO type is the only thing separating this controller from the Sit & Go tab's;
        // it is set whatever orientation is given.
        uiController = new PortraitSitNGoFragmentUIController(getStockActivity(), TableType.SPIN_N_GO);
    }

    @Override
    protected void show(List<TournamentSummaries> tournaments, CurrencyData currency, List<Ticket> tickets) {
        updateSpinNGoTables(tournaments, currency, tickets);
    }

    @Override
    public void updateSpinNGoTables(List<TournamentSummaries> spinNGoTables, CurrencyData currency, List<Ticket> tickets) {
        // Reads the orientation at each update rather than once at creation, so a rotation is
        // reflected on the next data push.
        uiController.updateData(spinNGoTables, currency, tickets, getStockActivity().getScreenOrientation().isAnyLandscape());
    }
}
