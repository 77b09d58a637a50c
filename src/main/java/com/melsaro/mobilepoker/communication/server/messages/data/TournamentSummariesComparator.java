/*
 * Sorts tournaments by parsed start time, then by id. The start time is parsed again through
 * TournamentUtil.parseDate on every comparison, so nothing is cached between calls.
 */
package com.melsaro.mobilepoker.communication.server.messages.data;

import com.melsaro.mobilepoker.util.TournamentUtil;

import java.util.Comparator;
import java.util.Date;

/**
 * Lobby order of tournaments: by start date, soonest first, with a missing or unreadable date
 * last, then by id.
 */
public class TournamentSummariesComparator implements Comparator<TournamentSummaries> {

    @Override
    public int compare(TournamentSummaries first, TournamentSummaries second) {
        int byStart = Long.compare(getStartTime(first), getStartTime(second));
        if (byStart != 0) {
            return byStart;
        }

        return Integer.compare(first.getId(), second.getId());
    }

    private static long getStartTime(TournamentSummaries summaries) {
        if (summaries.getDateStarting() == null) {
            // Long.MAX_VALUE places a tournament without a date after every real date. Two such
            // tournaments compare equal here and fall through to the id.
            return Long.MAX_VALUE;
        }

        Date start = TournamentUtil.parseDate(summaries.getDateStarting());
        // A null from parseDate is treated like a missing date, so an unreadable date also sorts
        // last.
        return start != null ? start.getTime() : Long.MAX_VALUE;
    }
}
