/*
 * Shared base of the sit&go, spin&go and tournament controllers. Each subclass fixes a TableType
 * and supplies dispatchTables, which sends that type's stored list. The overridden handlers only
 * decide whether an event concerns this tab. Summary lists of another type and updates for
 * tournaments not stored under this type are ignored, while tickets, filters and currency changes
 * always trigger a resend. The list is read from PokerData at send time, so whatever stores the
 * new data must run before these handlers.
 */
package com.melsaro.mobilepoker.ui.service.controlers;

import com.melsaro.mobilepoker.communication.local.requests.messages.data.LocalChangeCurrencyData;
import com.melsaro.mobilepoker.communication.local.requests.messages.data.LocalUpdateFilterData;
import com.melsaro.mobilepoker.communication.server.messages.data.LiveLobbyTournamentData;
import com.melsaro.mobilepoker.communication.server.messages.data.Ticket;
import com.melsaro.mobilepoker.communication.server.messages.data.TournamentInformationData;
import com.melsaro.mobilepoker.communication.server.messages.data.TournamentSummaries;
import com.melsaro.mobilepoker.ui.service.data.PokerData;
import com.melsaro.mobilepoker.ui.table.data.TableSummariesData;
import com.melsaro.mobilepoker.ui.table.data.TableType;

import java.util.List;

/**
 * Sends a lobby tab's tournament list (sit&go, spin&go or tournaments) again whenever one of its
 * stored summaries, the tickets, the filters or the default currency change.
 */
abstract class TournamentListController<T extends Callback> extends DefaultController<T> {

    /**
     * Protected so subclasses can add the default currency and tickets to their callback.
     */
    protected final PokerData pokerData;
    private final TableType tableType;

    TournamentListController(PokerData pokerData, TableType tableType) {
        this.pokerData = pokerData;
        this.tableType = tableType;
    }

    /**
     * An empty list carries no type; the stored list is sent again then, which changes nothing
     * when the empty list was of another type.
     */
    @Override
    protected <S extends TableSummariesData<?>> void handleTableSummaries(List<S> tableSummaries) {
        // Only the first entry's type code is compared with this tab's, so a list is taken to hold
        // a single type throughout. For example, a list of sit&go summaries sends nothing from
        // TourneyController.
        if (tableSummaries.isEmpty() || tableSummaries.get(0).getType() == tableType.getValue()) {
            dispatchTables();
        }
    }

    @Override
    protected void handleLiveLobbyTournament(LiveLobbyTournamentData liveLobbyTournamentData) {
        dispatchIfStored(liveLobbyTournamentData.getIdTournament());
    }

    @Override
    protected void handleTournamentSummaryUpdated(TournamentSummaries tournamentSummaries) {
        dispatchIfStored(tournamentSummaries.getId());
    }

    @Override
    protected void handleTournamentInformationData(TournamentInformationData tournamentInformationData) {
        dispatchIfStored(tournamentInformationData.getIdTournament());
    }

    @Override
    protected void handleTicketsResponse(List<Ticket> tickets) {
        // The ticket list itself is ignored; subclasses read the tickets again from PokerData.
        dispatchTables();
    }

    @Override
    protected void handleFilterUpdate(LocalUpdateFilterData localUpdateFilterData) {
        dispatchTables();
    }

    @Override
    protected void handleDefaultCurrencyChanged(LocalChangeCurrencyData localChangeCurrencyData) {
        dispatchTables();
    }

    /**
     * Only a change to one of this tab's stored summaries is sent on.
     */
    private void dispatchIfStored(int tournamentId) {
        // The id is looked up only under this tab's type, so an update for a tournament stored
        // under another tab sends nothing here.
        if (pokerData.getTableSummariesData(tableType, tournamentId) != null) {
            dispatchTables();
        }
    }

    protected List<TournamentSummaries> getTables() {
        return pokerData.getTableSummariesDataList(tableType);
    }

    protected abstract void dispatchTables();
}
