/*
 * Orders players for the players list. compare first splits them on whether they hold chips, then
 * sorts within each group by chip count, or by finishing place through placeOrder.
 */
package com.melsaro.mobilepoker.ui.lobby.tournament.tourney.tournamentDetails.tabs.playersandprizes;

import com.melsaro.mobilepoker.communication.server.messages.data.TournamentInformationData;

import java.util.Comparator;

/**
 * Ranks tournament players: those still in play first, most chips first; then those out, by the
 * place they finished (1st first); players not placed yet go last.
 */
public class TournamentDetailsPlayersComparator implements Comparator<TournamentInformationData.Players> {

    @Override
    public int compare(TournamentInformationData.Players first, TournamentInformationData.Players second) {
        boolean firstPlaying = first.getNbChips() > 0;
        boolean secondPlaying = second.getNbChips() > 0;
        // A player with chips comes before one without, whatever their other values.
        if (firstPlaying != secondPlaying) {
            return firstPlaying ? -1 : 1;
        }
        if (firstPlaying) {
            // Arguments are swapped to sort in descending order, e.g. 5000 chips before 1200.
            return Integer.compare(second.getNbChips(), first.getNbChips());
        }
        return Integer.compare(placeOrder(first), placeOrder(second));
    }

    /**
     * A position of 0 or less means not placed yet, so it sorts after every real place.
     */
    private static int placeOrder(TournamentInformationData.Players player) {
        // Example: places 2 and 0 give 2 and Integer.MAX_VALUE, so the unplaced player sorts after
        // 2nd; two unplaced players compare equal.
        return player.getPositionEnded() > 0 ? player.getPositionEnded() : Integer.MAX_VALUE;
    }
}
