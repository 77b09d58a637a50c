/*
 * Produces a LOCAL_JOIN_PLAY_NOW_TABLE request with no payload; the play-now filters it matches
 * are not carried in the request itself.
 */
package com.melsaro.mobilepoker.communication.local.requests.messages.request;

import com.melsaro.mobilepoker.communication.local.requests.LocalMessageRequest;
import com.melsaro.mobilepoker.communication.local.requests.messages.LocalRequestType;

/**
 * Asks the service to join a table matching the play-now filters.
 */
public class LocalJoinPlayNowTableRequest extends LocalMessageRequest {

    public static LocalMessageRequest create() {
        return new LocalJoinPlayNowTableRequest();
    }

    /**
     * The data is null, so only the type reaches the handler.
     */
    private LocalJoinPlayNowTableRequest() {
        super(LocalRequestType.LOCAL_JOIN_PLAY_NOW_TABLE, null);
    }
}
