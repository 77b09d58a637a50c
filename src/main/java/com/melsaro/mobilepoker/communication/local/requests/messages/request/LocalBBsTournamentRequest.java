/*
 * Builds the data-free request that signals a change to the big-blind display setting for
 * tournament tables.
 */
package com.melsaro.mobilepoker.communication.local.requests.messages.request;

import com.melsaro.mobilepoker.communication.local.requests.LocalMessageRequest;
import com.melsaro.mobilepoker.communication.local.requests.messages.LocalRequestType;

/**
 * Tells the service the show-in-big-blinds setting for tournament tables changed (the value is
 * in the table settings storage).
 */
public class LocalBBsTournamentRequest extends LocalMessageRequest {

    public static LocalMessageRequest create() {
        return new LocalBBsTournamentRequest();
    }

    private LocalBBsTournamentRequest() {
        // The payload is null. Handlers read the new value from the table settings storage.
        super(LocalRequestType.LOCAL_BBS_TOURNAMENT_STATUS, null);
    }
}
