/*
 * Immutable wrapper around the TournamentDetailsTableData row the user picked in a tournament's
 * details screen.
 */
package com.melsaro.mobilepoker.communication.local.requests.messages.data;

import com.melsaro.mobilepoker.model.BaseObject;
import com.melsaro.mobilepoker.ui.lobby.tournament.tourney.tournamentDetails.tabs.tables.TournamentDetailsTableData;

/**
 * Payload of LOCAL_OPEN_TOURNAMENT_TABLE: the tournament table picked in the details
 * screen.
 */
public class LocalOpenTournamentTableData extends BaseObject {

    /**
     * The chosen row as a whole, so the receiver can read whatever it needs to open that table.
     */
    private final TournamentDetailsTableData tournamentDetailsTableData;

    public LocalOpenTournamentTableData(TournamentDetailsTableData tournamentDetailsTableData) {
        this.tournamentDetailsTableData = tournamentDetailsTableData;
    }

    public TournamentDetailsTableData getTournamentDetailsTableData() {
        return tournamentDetailsTableData;
    }
}
