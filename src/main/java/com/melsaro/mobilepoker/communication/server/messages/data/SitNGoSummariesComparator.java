/*
 * Compares two TournamentSummaries key by key and returns at the first key that differs. The id
 * tie-break makes the order total, so summaries with the same fee and the same seat count still
 * sort the same way every time.
 */
package com.melsaro.mobilepoker.communication.server.messages.data;

import java.util.Comparator;

/**
 * Lobby order of sit-n-go and spin-n-go tournaments: by entry fee, lowest first, then by number
 * of seats, then by id.
 */
public class SitNGoSummariesComparator implements Comparator<TournamentSummaries> {

    @Override
    public int compare(TournamentSummaries first, TournamentSummaries second) {
        // Integer.compare is used instead of subtraction, which could overflow with very large or
        // negative fees.
        int byEntryFee = Integer.compare(first.getEntryFee(), second.getEntryFee());
        if (byEntryFee != 0) {
            return byEntryFee;
        }

        int byMaxPlayers = Integer.compare(first.getMaxPlayers(), second.getMaxPlayers());
        if (byMaxPlayers != 0) {
            return byMaxPlayers;
        }

        return Integer.compare(first.getId(), second.getId());
    }
}
