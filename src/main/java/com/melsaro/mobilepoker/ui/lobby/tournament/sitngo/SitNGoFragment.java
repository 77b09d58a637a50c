/*
 * Sit & Go lobby tab. The base list fragment calls createControllers and later show. show takes
 * the same path the service uses through the Sit & Go callback, passing tournaments, currency and
 * tickets on to a portrait Sit & Go controller.
 */
package com.melsaro.mobilepoker.ui.lobby.tournament.sitngo;

import com.melsaro.mobilepoker.communication.server.messages.data.CurrencyData;
import com.melsaro.mobilepoker.communication.server.messages.data.Ticket;
import com.melsaro.mobilepoker.communication.server.messages.data.TournamentSummaries;
import com.melsaro.mobilepoker.ui.lobby.tournament.TournamentListFragment;
import com.melsaro.mobilepoker.ui.service.controlers.SitNGoCallback;
import com.melsaro.mobilepoker.ui.stockUI.ScreenOrientation;
import com.melsaro.mobilepoker.ui.table.data.TableType;

import java.util.List;

/**
 * Lobby tab of the Sit & Go tournaments; a tap on one opens its details.
 */
public class SitNGoFragment extends TournamentListFragment<SitNGoFragmentUIController> implements SitNGoCallback {

    public SitNGoFragment() {
        super(TableType.SIT_N_GO);
    }

    @Override
    public void createControllers(ScreenOrientation screenOrientation) {
        // Base setup runs first; the controller is then made here whatever orientation is passed,
        // and it must exist before show or updateSitNGoTables is called.
        super.createControllers(screenOrientation);
        // The SIT_N_GO type tells the shared Sit & Go controller which kind of rows it holds.
        uiController = new PortraitSitNGoFragmentUIController(getStockActivity(), TableType.SIT_N_GO);
    }

    @Override
    protected void show(List<TournamentSummaries> tournaments, CurrencyData currency, List<Ticket> tickets) {
        updateSitNGoTables(tournaments, currency, tickets);
    }

    @Override
    public void updateSitNGoTables(List<TournamentSummaries> sitNGoTables, CurrencyData currency, List<Ticket> tickets) {
        // Reads the orientation on every update and passes whether it is any landscape, unlike the
        // tournament tab.
        uiController.updateData(sitNGoTables, currency, tickets, getStockActivity().getScreenOrientation().isAnyLandscape());
    }
}
