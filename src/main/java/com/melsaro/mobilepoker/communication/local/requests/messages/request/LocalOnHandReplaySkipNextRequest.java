/*
 * Produces a LOCAL_HAND_REPLAY_SKIP_NEXT_MESSAGE request with no payload; each request sent stands
 * for a single skip.
 */
package com.melsaro.mobilepoker.communication.local.requests.messages.request;

import com.melsaro.mobilepoker.communication.local.requests.LocalMessageRequest;
import com.melsaro.mobilepoker.communication.local.requests.messages.LocalRequestType;

/**
 * Skips the hand replay to its next step.
 */
public class LocalOnHandReplaySkipNextRequest extends LocalMessageRequest {

    public static LocalMessageRequest create() {
        return new LocalOnHandReplaySkipNextRequest();
    }

    private LocalOnHandReplaySkipNextRequest() {
        // The data is null, so no step count can be given.
        super(LocalRequestType.LOCAL_HAND_REPLAY_SKIP_NEXT_MESSAGE, null);
    }
}
