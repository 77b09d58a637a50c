/*
 * Tournament lobby tab. After the base fragment calls createControllers, both show and the
 * service's tourney callback end in updateTournaments, which hands the data to a portrait
 * tournament controller. The fragment also acts as that controller's callback, answering whether
 * it is still added to its activity.
 */
package com.melsaro.mobilepoker.ui.lobby.tournament.tourney;

import com.melsaro.mobilepoker.communication.server.messages.data.CurrencyData;
import com.melsaro.mobilepoker.communication.server.messages.data.Ticket;
import com.melsaro.mobilepoker.communication.server.messages.data.TournamentSummaries;
import com.melsaro.mobilepoker.ui.lobby.tournament.TournamentListFragment;
import com.melsaro.mobilepoker.ui.service.controlers.TourneyCallback;
import com.melsaro.mobilepoker.ui.stockUI.ScreenOrientation;
import com.melsaro.mobilepoker.ui.table.data.TableType;

import java.util.List;

/**
 * Lobby tab of the tournaments, with a countdown to each start; a tap on one opens its details.
 */
public class TournamentFragment extends TournamentListFragment<TourneyFragmentUIController>
        implements TourneyCallback, TourneyFragmentUIController.TourneyFragmentCallback {

    public TournamentFragment() {
        super(TableType.TOURNAMENT);
    }

    @Override
    public void createControllers(ScreenOrientation screenOrientation) {
        super.createControllers(screenOrientation);
        // Passes this fragment as the controller's callback, which is how the controller reaches
        // isFragmentAdded.
        uiController = new PortraitTourneyFragmentUIController(getStockActivity(), this);
    }

    @Override
    protected void show(List<TournamentSummaries> tournaments, CurrencyData currency, List<Ticket> tickets) {
        updateTournaments(tournaments, currency, tickets);
    }

    @Override
    public void updateTournaments(List<TournamentSummaries> tournaments, CurrencyData currency, List<Ticket> tickets) {
        // Passes true as the last flag on every update, where the Sit & Go tabs pass the current
        // landscape state.
        uiController.updateData(tournaments, currency, tickets, true);
    }

    @Override
    public boolean isFragmentAdded() {
        // Reports the fragment's own attachment, so the controller can check it before touching
        // the screen.
        return isAdded();
    }
}
