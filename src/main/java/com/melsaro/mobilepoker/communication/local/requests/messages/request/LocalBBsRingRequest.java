/*
 * Builds the data-free request that signals a change to the big-blind display setting for ring
 * tables.
 */
package com.melsaro.mobilepoker.communication.local.requests.messages.request;

import com.melsaro.mobilepoker.communication.local.requests.LocalMessageRequest;
import com.melsaro.mobilepoker.communication.local.requests.messages.LocalRequestType;

/**
 * Tells the service the show-in-big-blinds setting for ring tables changed (the value is in
 * the table settings storage).
 */
public class LocalBBsRingRequest extends LocalMessageRequest {

    public static LocalMessageRequest create() {
        return new LocalBBsRingRequest();
    }

    private LocalBBsRingRequest() {
        // The payload is null, so handlers of this type must not use getData.
        super(LocalRequestType.LOCAL_BBS_RING_STATUS, null);
    }
}
