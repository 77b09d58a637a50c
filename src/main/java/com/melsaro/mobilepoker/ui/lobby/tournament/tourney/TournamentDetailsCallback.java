/*
 * Contract through which the tournament details screen and its tabs receive the tournament's
 * state.
 */
package com.melsaro.mobilepoker.ui.lobby.tournament.tourney;

import com.melsaro.mobilepoker.communication.server.messages.data.CurrencyData;
import com.melsaro.mobilepoker.communication.server.messages.data.TournamentSummaries;
import com.melsaro.mobilepoker.ui.service.controlers.Callback;

/**
 * The tournament details screen and its tabs, told of the tournament's current state.
 */
public interface TournamentDetailsCallback extends Callback {
    /**
     * One call brings the summary together with what is needed to show it: the user's id, the
     * currency for amounts, the break length in minutes and whether numbers should be shortened.
     */
    void tournamentInfo(TournamentSummaries tournamentSummaries, int myId, CurrencyData currencyData,
                        int tournamentBreakMinutes, boolean shouldShortenNumbers);
}
