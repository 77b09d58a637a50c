/*
 * Static helper with a private constructor and one linear search.
 */
package com.melsaro.mobilepoker.ui.table.waitlist;

import java.util.List;

/**
 * Looks the user up in a table's wait list, which the server sends as user names.
 */
public class WaitListUtil {

    private WaitListUtil() {
    }

    /**
     * Names are compared ignoring case; a null name or list never matches.
     */
    public static boolean isPlayerInList(String username, List<String> waitingPlayers) {
        if (username == null || waitingPlayers == null) {
            return false;
        }
        for (String waitingPlayer : waitingPlayers) {
            // Called on username, so a null entry in the list is skipped instead of throwing.
            // "Bob" matches "bob".
            if (username.equalsIgnoreCase(waitingPlayer)) {
                return true;
            }
        }
        return false;
    }
}
