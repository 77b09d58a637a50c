/*
 * Turns a TournamentDetailsTableData row from the tournament details screen into a
 * LOCAL_OPEN_TOURNAMENT_TABLE request by wrapping it in LocalOpenTournamentTableData. The factory
 * passes the row through and the constructor does the wrapping.
 */
package com.melsaro.mobilepoker.communication.local.requests.messages.request;

import com.melsaro.mobilepoker.communication.local.requests.LocalMessageRequest;
import com.melsaro.mobilepoker.communication.local.requests.messages.LocalRequestType;
import com.melsaro.mobilepoker.communication.local.requests.messages.data.LocalOpenTournamentTableData;
import com.melsaro.mobilepoker.ui.lobby.tournament.tourney.tournamentDetails.tabs.tables.TournamentDetailsTableData;

/**
 * Opens a table of a running tournament picked in its details screen.
 */
public class LocalOpenTournamentTableRequest extends LocalMessageRequest {

    public static LocalMessageRequest create(TournamentDetailsTableData tournamentDetailsTableData) {
        return new LocalOpenTournamentTableRequest(tournamentDetailsTableData);
    }

    /**
     * The whole row object is handed on instead of a bare id, so the payload keeps every field
     * that the row held.
     */
    private LocalOpenTournamentTableRequest(TournamentDetailsTableData tournamentDetailsTableData) {
        super(LocalRequestType.LOCAL_OPEN_TOURNAMENT_TABLE,
                new LocalOpenTournamentTableData(tournamentDetailsTableData));
    }
}
