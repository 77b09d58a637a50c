/*
 * Produces a LOCAL_HAND_REPLAY_STOP_MESSAGE request with no payload, built only through the static
 * factory.
 */
package com.melsaro.mobilepoker.communication.local.requests.messages.request;

import com.melsaro.mobilepoker.communication.local.requests.LocalMessageRequest;
import com.melsaro.mobilepoker.communication.local.requests.messages.LocalRequestType;

/**
 * Stops the hand replay.
 */
public class LocalOnHandReplayStopRequest extends LocalMessageRequest {

    public static LocalMessageRequest create() {
        return new LocalOnHandReplayStopRequest();
    }

    private LocalOnHandReplayStopRequest() {
        // The data is null, and the type alone carries the stop.
        super(LocalRequestType.LOCAL_HAND_REPLAY_STOP_MESSAGE, null);
    }
}
