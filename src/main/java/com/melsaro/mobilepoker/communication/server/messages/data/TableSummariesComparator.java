/*
 * Comparator for RingSummariesData whose first key is switched on or off by the constructor flag.
 * The other keys always apply in the same order: blind, then player count with more players first,
 * then id.
 */
package com.melsaro.mobilepoker.communication.server.messages.data;

import java.util.Comparator;

/**
 * Lobby order of ring tables: access-limited tables first when the skin asks for it, then by
 * blind, lowest first, then the fuller table first, then by id.
 */
public class TableSummariesComparator implements Comparator<RingSummariesData> {
    private final boolean accessLimitedTablesAtTop;

    public TableSummariesComparator(boolean accessLimitedTablesAtTop) {
        this.accessLimitedTablesAtTop = accessLimitedTablesAtTop;
    }

    @Override
    public int compare(RingSummariesData first, RingSummariesData second) {
        // This applies only when the flag is set and exactly one of the two tables is
        // access-limited; that table sorts first. With the flag off, the check is skipped
        // entirely.
        if (accessLimitedTablesAtTop && first.getAccessLimited() != second.getAccessLimited()) {
            return first.getAccessLimited() ? -1 : 1;
        }

        int byBlind = Long.compare(first.getBlind(), second.getBlind());
        if (byBlind != 0) {
            return byBlind;
        }

        // The arguments are swapped so fuller tables sort first. With 6 players against 4,
        // compare(4, 6) is negative, so the 6-player table comes first.
        int byPlayers = Integer.compare(second.getPlayerCount(), first.getPlayerCount());
        if (byPlayers != 0) {
            return byPlayers;
        }

        return Integer.compare(first.getId(), second.getId());
    }
}
