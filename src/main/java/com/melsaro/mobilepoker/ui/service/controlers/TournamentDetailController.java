/*
 * Keeps the tournament details screen current: a tournament-information message or an updated
 * tournament summary both lead to the summaries stored in PokerData under that tournament id. If
 * PokerData has the summaries, they are sent to the callback together with the member's id, the
 * tournament's currency and two display settings; if not, nothing is sent.
 */
package com.melsaro.mobilepoker.ui.service.controlers;

import com.melsaro.mobilepoker.communication.server.messages.data.TournamentInformationData;
import com.melsaro.mobilepoker.communication.server.messages.data.TournamentSummaries;
import com.melsaro.mobilepoker.ui.lobby.tournament.tourney.TournamentDetailsCallback;
import com.melsaro.mobilepoker.ui.service.data.PokerData;

public class TournamentDetailController extends DefaultController<TournamentDetailsCallback> {

    private final PokerData pokerData;

    public TournamentDetailController(PokerData pokerData) {
        this.pokerData = pokerData;
    }

    @Override
    protected void handleTournamentInformationData(TournamentInformationData data) {
        final TournamentSummaries tournamentSummariesById = pokerData.getAnyTournamentSummaries(data.getIdTournament());
        if(tournamentSummariesById == null)
            return;

        // The member id is read now, while the currency and settings inside the lambda are read
        // only when the callback runs.
        final int activePlayerId = pokerData.getMemberProfile().getId();
        dispatchData(callback -> callback.tournamentInfo(
                tournamentSummariesById,
                activePlayerId,
                pokerData.getCurrencyForId(tournamentSummariesById.getCurrency()),
                pokerData.getSettings().getTournamentBreakMinutes(),
                pokerData.getSettings().shouldShortenNumbers())
        );
    }

    /**
     * Sends the summaries held in PokerData under the update's id rather than the update object
     * itself.
     */
    @Override
    protected void handleTournamentSummaryUpdated(TournamentSummaries tourneyUpdate) {
        final TournamentSummaries tournamentSummariesById = pokerData.getAnyTournamentSummaries(tourneyUpdate.getId());
        if(tournamentSummariesById == null)
            return;

        final int activePlayerId = pokerData.getMemberProfile().getId();
        dispatchData(callback -> callback.tournamentInfo(
                tournamentSummariesById,
                activePlayerId,
                pokerData.getCurrencyForId(tournamentSummariesById.getCurrency()),
                pokerData.getSettings().getTournamentBreakMinutes(),
                pokerData.getSettings().shouldShortenNumbers())
        );
    }
}
