/*
 * Produces a LOCAL_RESET_PLAYER_REBUY_DATA request with no payload. It carries no table id, so
 * nothing in the request selects a particular offer.
 */
package com.melsaro.mobilepoker.communication.local.requests.messages.request;

import com.melsaro.mobilepoker.communication.local.requests.LocalMessageRequest;
import com.melsaro.mobilepoker.communication.local.requests.messages.LocalRequestType;

/**
 * Clears the pending rebuy offer once the user answered it.
 */
public class LocalResetPlayerRebuyDataRequest extends LocalMessageRequest {

    public static LocalMessageRequest create() {
        return new LocalResetPlayerRebuyDataRequest();
    }

    private LocalResetPlayerRebuyDataRequest() {
        // The data is null, so the type is the only content.
        super(LocalRequestType.LOCAL_RESET_PLAYER_REBUY_DATA, null);
    }
}
